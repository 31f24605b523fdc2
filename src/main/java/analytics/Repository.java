package analytics;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import app.account.gateway.AccountRepository;
import app.common.DeviceInfo;
import app.messaging2.ApiGateway;
import com.gartador.sip.data.profile.AccountRecord;
import io.reactivex.rxjava3.schedulers.Schedulers;
import logging.AppLog;
import settings.SettingsGateway;

import java.util.List;

/**
 * Call events for analytics (placed, confirmed, ringing, hung up, cancelled, released), each with
 * the account's number and the push sign of the call. Each goes to Firebase Analytics and, for a
 * stored account, to the API's call-event log (android/analytics/call/event/) with the time on the
 * server's clock and the app, system and device versions.
 */
public final class Repository {
    public final Context context;
    public final Analytics analytics;
    public final ApiGateway apiGateway;
    public final AccountRepository accountGateway;
    public final SettingsGateway settingsGateway;

    public Repository(Context context, ApiGateway apiGateway, AccountRepository accountGateway, SettingsGateway settingsGateway) {
        this.context = context;
        this.analytics = new Analytics(context);
        this.apiGateway = apiGateway;
        this.accountGateway = accountGateway;
        this.settingsGateway = settingsGateway;
    }

    public final void onCallPlaced(String accountId, String pushSign) {
        track("call_placed", accountId, pushSign);
    }

    public final void onCallConfirmed(String accountId, String pushSign) {
        track("call_confirmed", accountId, pushSign);
    }

    public final void trackCall(String accountId, String pushSign) {
        track("call_incoming", accountId, pushSign);
    }

    public final void trackRinging(String accountId, String pushSign) {
        track("call_ringing", accountId, pushSign);
    }

    public final void trackHangup(String accountId, String pushSign) {
        track("call_hangup", accountId, pushSign);
    }

    public final void trackCancelled(String accountId, String pushSign) {
        track("call_cancelled", accountId, pushSign);
    }

    public final void trackRelease(String accountId, String pushSign) {
        track("call_release", accountId, pushSign);
    }

    public final void track(String event, String accountId, String pushSign) {
        Bundle params = new Bundle();
        params.putString("account", accountId);
        params.putString("push_sign", pushSign);
        analytics.logEvent(event, params);
        // The push's time plus the server delay is the phone's time, so the server's is the reverse.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000 - settingsGateway.getServerDelay());
        accountGateway.getAll().subscribeOn(Schedulers.io()).subscribe(accounts -> {
            for (AccountRecord account : (List<AccountRecord>) accounts) {
                if (account.getNumber().equals(accountId)) {
                    apiGateway.sendCallEvent(account, event, pushSign == null ? "" : pushSign, timestamp, DeviceInfo.getAppVersion(context), Build.VERSION.RELEASE, Build.MODEL)
                            .subscribe(reply -> { }, error -> AppLog.INSTANCE.error((Throwable) error, "call event " + event + " not sent"));
                    return;
                }
            }
        }, error -> AppLog.INSTANCE.error((Throwable) error, "call event " + event + ": no accounts"));
    }
}
