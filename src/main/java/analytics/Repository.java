package analytics;

import android.os.Bundle;

/**
 * Call events for analytics (placed, confirmed, hung up, cancelled, released), each with the
 * account and the push sign of the call.
 */
public final class Repository {
    public final Analytics analytics;

    public Repository(Analytics analytics) {
        this.analytics = analytics;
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
    }
}
