/*
 * Obtains a push token from Firebase, from HCM, or as a stub, and queues WorkManager jobs that
 * send it for each account through SendTokenTask. AccountRepository reports account changes, and
 * each change registers or unregisters that account. sendToken registers one token for every
 * stored account. obtainToken picks the source in a fixed order: Firebase when Google Play
 * services are available, otherwise HCM, otherwise the stub. Each send is a separate one-time work
 * request that waits for a network connection and retries with exponential backoff.
 */
package app.push;

import app.account.gateway.AccountRepository;

import app.common.SchedulersKt;

import app.hcm.HcmAvailability;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gartador.sip.core.push.SendTokenTask;
import com.gartador.sip.data.profile.AccountRecord;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TokenManager implements PushTokenManager {
    public final Context context;
    public AccountRepository accountGateway;
    /**
     * Holds the account-list subscriptions started by sendToken. Disposing it cancels any that are
     * still pending.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    public TokenManager(Context context, AccountRepository accountGateway, io.reactivex.rxjava3.disposables.CompositeDisposable disposables) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountGateway, "accountGateway");
        Intrinsics.checkNotNullParameter(disposables, "disposables");
        this.context = context;
        this.accountGateway = accountGateway;
        this.disposables = disposables;
        // The listener is registered in the constructor, so account changes are handled from the
        // moment the manager exists. The lambda keeps a reference to this manager.
        accountGateway.addListener(record -> onAccountChanged(this, (AccountRecord) record));
    }

    /**
     * A null record is ignored. A deleted record gets the stub token with enabled false, and any
     * other record is registered with a freshly obtained token.
     */
    public static final Unit onAccountChanged(TokenManager manager, AccountRecord account) {
        if (account != null) {
            if (account.getDeleted()) {
                manager.unregisterRecord(account);
            } else {
                manager.registerRecord(account);
            }
        }
        return Unit.INSTANCE;
    }

    public final boolean isHmsAvailable() {
        // Counts HCM as available only when HcmAvailability returns result code 0.
        return HcmAvailability.INSTANCE.isAvailable(this.context) == 0;
    }

    public final boolean isGmsAvailable() {
        // ConnectionResult.SUCCESS is 0, so any other status, such as an update being required,
        // counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context) == 0;
    }

    public static final io.reactivex.rxjava3.core.SingleSource fetchHcmToken(TokenManager manager) {
        // Runs inside Single.defer, so the token request happens when the Single is subscribed,
        // not when obtainToken builds it. The second argument is read from a string resource.
        return io.reactivex.rxjava3.core.Single.just(HcmAvailability.INSTANCE.getToken(manager.context, manager.context.getString(2131951907), "HCM"));
    }

    public static final Unit emitFallbackToken(Function1 lambda, String token) {
        Intrinsics.checkNotNull(token);
        // Wraps the HCM token as type 1002, which sendToken later skips whenever Play services are
        // available.
        lambda.invoke(new PushToken(token, 1002));
        return Unit.INSTANCE;
    }

    public static final Unit reportTokenError(Function1 lambda, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        lambda.invoke(PushToken.Companion.createStub());
        return Unit.INSTANCE;
    }

    /**
     * A failed task yields the stub. A successful task with a null result never calls lambda, so
     * the caller then receives no token at all.
     */
    public static final void onFcmTokenTask(Function1 lambda, Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            if (str != null) {
                lambda.invoke(new PushToken(str, 1001));
                return;
            }
            return;
        }
        lambda.invoke(PushToken.Companion.createStub());
    }

    /**
     * lambda is called at most once. The call is asynchronous on the Firebase and HCM paths, and
     * synchronous with the stub when neither service is available.
     */
    public final void obtainToken(final Function1 lambda) {
        Intrinsics.checkNotNullParameter(lambda, "lambda");
        if (isGmsAvailable()) {
            Task<String> tokenTask = FirebaseMessaging.getInstance().getToken();
            Task<String> onCompleteListener = tokenTask.addOnCompleteListener(task -> onFcmTokenTask(lambda, task));
            Intrinsics.checkNotNull(onCompleteListener);
            return;
        }
        if (isHmsAvailable()) {
            io.reactivex.rxjava3.core.Single single = io.reactivex.rxjava3.core.Single.defer(() -> fetchHcmToken(this));
            Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
            io.reactivex.rxjava3.core.Single observeOnSingle = SchedulersKt.observeOnSingle(single);
            final Function1 function12 = error -> reportTokenError(lambda, (Throwable) error);
            final Function1 function13 = token -> emitFallbackToken(lambda, (String) token);
            SubscribersKt.subscribeBy(observeOnSingle, function12, function13);
            return;
        }
        lambda.invoke(PushToken.Companion.createStub());
    }

    /**
     * Treats the token as omitted when bit 0 of the mask i is set. For example, i = 1 fetches a
     * token, and i = 0 sends pushToken as given.
     */
    public static void sendOrFetchToken$default(TokenManager tokenManager, PushToken pushToken, int i, Object obj) {
        if ((i & 1) != 0) {
            pushToken = null;
        }
        tokenManager.sendOrFetchToken(pushToken);
    }

    /**
     * A null token means one is fetched first through obtainToken and then sent. A non-null token
     * is sent at once.
     */
    public final void sendOrFetchToken(PushToken token) {
        if (token == null) {
            obtainToken(it -> emitToken(this, (PushToken) it));
        } else {
            sendToken(token);
        }
    }

    public static final Unit emitToken(TokenManager manager, PushToken it) {
        Intrinsics.checkNotNullParameter(it, "it");
        manager.sendToken(it);
        return Unit.INSTANCE;
    }

    public final void sendToken(PushToken token) {
        // An HCM token is not sent while FCM is available
        if (token.getType() != 1002 || !isGmsAvailable()) {
            io.reactivex.rxjava3.core.Single all = this.accountGateway.getAll();
            // ignoreError swallows errors from loading the accounts, so a failed load sends
            // nothing and logs nothing. The subscription is added to disposables.
            DisposableKt.addTo(SubscribersKt.subscribeBy(all, error -> ignoreError((Throwable) error),
                    records -> registerAllRecords(this, token, (List) records)), this.disposables);
        }
    }

    /**
     * Queues one work request per account, all with the same token. An empty list queues none.
     */
    public static final Unit registerAllRecords(TokenManager manager, PushToken token, List records) {
        Intrinsics.checkNotNullParameter(records, "it");
        Iterator it = records.iterator();
        while (it.hasNext()) {
            manager.sendRecordToken(token, (AccountRecord) it.next());
        }
        return Unit.INSTANCE;
    }

    public static final Unit ignoreError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public final void registerRecord(final AccountRecord record) {
        obtainToken(it -> registerWithToken(this, record, (PushToken) it));
    }

    public static final Unit registerWithToken(TokenManager manager, AccountRecord record, PushToken it) {
        Intrinsics.checkNotNullParameter(it, "it");
        manager.sendRecordToken(it, record);
        return Unit.INSTANCE;
    }

    /**
     * enabled is the negation of record.dndNever(), so a record whose dndNever() is true is sent
     * with enabled false.
     */
    public final void sendRecordToken(PushToken token, AccountRecord record) {
        enqueueSendTokenWork(token, record, !record.dndNever());
    }

    /**
     * Unregistering queues the stub token with enabled false. Work queued earlier for the record
     * is not cancelled.
     */
    public final void unregisterRecord(AccountRecord record) {
        enqueueSendTokenWork(PushToken.Companion.createStub(), record, false);
    }

    /**
     * Each call enqueues a new independent request, not unique work, so several calls for one
     * account each run. The account travels as JSON under data_account, followed by the token
     * text, the token type and the enabled flag.
     */
    public final void enqueueSendTokenWork(PushToken token, AccountRecord record, boolean enabled) {
        Constraints build = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Data build2 = new Data.Builder().putString("data_account", record.toJson()).putString("data_token", token.getToken()).putInt("data_token_type", token.getType()).putBoolean("data_enabled", enabled).build();
        // With EXPONENTIAL backoff starting at 15 seconds, retries wait about 15 s, 30 s, 60 s and
        // so on, doubling each attempt.
        OneTimeWorkRequest build3 = new OneTimeWorkRequest.Builder(SendTokenTask.class).setConstraints(build).setInputData(build2).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15L, TimeUnit.SECONDS).build();
        WorkManager.getInstance(this.context).enqueue(build3);
    }
}
