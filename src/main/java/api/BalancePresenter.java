/*
 * Keeps a BehaviorSubject holding the latest balance reply, starting with the empty reply, and
 * refreshes it for the current account. start fetches the account and then begins a repeating
 * balance request whose replies are pushed into the subject. A 403 ApiError resets the subject to
 * the empty reply. The account listener restarts the whole chain whenever the repository reports a
 * change, and unsubscribe removes that listener and disposes both subscriptions. The refreshing
 * flag records whether a chain is active, so a second start restarts the chain instead of
 * subscribing twice.
 */
package api;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;
import app.common.ReplyRxKt;
import app.messaging2.ApiGateway;

import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.GetBalanceReply;

public final class BalancePresenter {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    public final ApiGateway apiGateway;
    public io.reactivex.rxjava3.disposables.Disposable balanceRequest;
    private io.reactivex.rxjava3.disposables.Disposable accountRequest;
    /**
     * A BehaviorSubject, so every new subscriber at once gets the latest balance, or the empty
     * reply before any fetch has finished.
     */
    public final io.reactivex.rxjava3.subjects.BehaviorSubject<GetBalanceReply> balanceSubject;
    public final AccountRepository accountGateway;

    public final Function1 accountListener;
    public boolean refreshing;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public BalancePresenter(ApiGateway apiGateway, AccountRepository accountGateway) {
        Intrinsics.checkNotNullParameter(apiGateway, "apiGateway");
        Intrinsics.checkNotNullParameter(accountGateway, "accountGateway");
        this.apiGateway = apiGateway;
        this.accountGateway = accountGateway;
        // Kept in a field so that the same function object can be handed to removeListener in
        // unsubscribe.
        this.accountListener = account -> onAccountChanged(this, (AccountRecord) account);
        io.reactivex.rxjava3.subjects.BehaviorSubject<GetBalanceReply> subject = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(GetBalanceReply.Companion.getEmpty());
        Intrinsics.checkNotNullExpressionValue(subject, "createDefault(...)");
        this.balanceSubject = subject;
    }

    public static final Unit onAccountChanged(BalancePresenter balancePresenter, AccountRecord record) {
        balancePresenter.restart();
        return Unit.INSTANCE;
    }

    public final void subscribeAccount() {
        // This method does not dispose an earlier accountRequest; restart calls stopRefreshing
        // first, which does that. The balance request is created only after the account arrives.
        this.refreshing = true;
        this.accountRequest = io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(AccountGatewayExt.getAccount(this.accountGateway, null),
                error -> logError((Throwable) error),
                account -> handleAccount(this, (AccountRecord) account));
    }

    public static final Unit handleAccount(BalancePresenter balancePresenter, AccountRecord account) {
        Intrinsics.checkNotNullParameter(account, "it");
        balancePresenter.fetchBalance(account);
        return Unit.INSTANCE;
    }

    public static final Unit logError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");
        error.printStackTrace();
        return Unit.INSTANCE;
    }

    public final void stopRefreshing() {
        this.refreshing = false;
        disposeRequest();
    }

    /**
     * Disposing first keeps the old account and balance subscriptions from publishing alongside
     * the new ones.
     */
    public final void restart() {
        stopRefreshing();
        subscribeAccount();
    }

    public final io.reactivex.rxjava3.subjects.BehaviorSubject<GetBalanceReply> getBalanceSubject() {
        return this.balanceSubject;
    }

    public final void start() {
        // On a repeat start only the chain is restarted, because the first start already added the
        // listener. unsubscribe sets refreshing to false, so a later start adds the listener
        // again.
        if (this.refreshing) {
            restart();
            return;
        }
        subscribeAccount();
        this.accountGateway.addListener(this.accountListener);
    }

    public final void unsubscribe() {
        this.accountGateway.removeListener(this.accountListener);
        stopRefreshing();
    }

    public final void fetchBalance(AccountRecord account) {
        io.reactivex.rxjava3.core.Single request = this.apiGateway.getBalance(account);
        Function1 errorHandler = error -> handleBalanceError(this, (Throwable) error);
        // doOnError runs the handler as a side effect and still passes the error on to the retry
        // operator, so a 403 both clears the subject and is retried.
        io.reactivex.rxjava3.core.Single guardedRequest = request.doOnError(error -> forward(errorHandler, error));
        Intrinsics.checkNotNullExpressionValue(guardedRequest, "doOnError(...)");
        // Keeps the subscription so disposeRequest can cancel it. The request repeats every 180 seconds,
        // and after an error it is retried at the same interval.
        this.balanceRequest = ReplyRxKt.retryReply$default(guardedRequest, 180L, null, 2, null).subscribe(
                reply -> publishBalance(this, (GetBalanceReply) reply));
    }

    public static final void forward(Function1 function, Object value) {
        function.invoke(value);
    }

    public static final Unit handleBalanceError(BalancePresenter balancePresenter, Throwable error) {
        // Only a 403 ApiError resets the shown balance to empty; any other error leaves the last
        // published balance in place.
        if ((error instanceof ApiError) && ((ApiError) error).getCode() == 403) {
            balancePresenter.balanceSubject.onNext(GetBalanceReply.Companion.getEmpty());
        }
        return Unit.INSTANCE;
    }

    public static final Unit publishBalance(BalancePresenter balancePresenter, GetBalanceReply it) {
        balancePresenter.balanceSubject.onNext(it);
        return Unit.INSTANCE;
    }

    /**
     * Both fields are set to null after disposal, so a second call does nothing.
     */
    public final void disposeRequest() {
        io.reactivex.rxjava3.disposables.Disposable disposable = this.balanceRequest;
        if (disposable != null) {
            disposable.dispose();
        }
        this.balanceRequest = null;
        if (this.accountRequest != null) {
            this.accountRequest.dispose();
        }
        this.accountRequest = null;
    }
}
