package api;

import Kb.D_2;

import Zb.l_2;

import ac.h_2;
import ac.p_2;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;
import app.common.ReplyRxKt;
import app.messaging2.ApiGateway;

import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.GetBalanceReply;

/**
 * Publishes the latest balance through balanceSubject, which starts as the empty reply. It reloads
 * on every account change.
 */
public final class BalancePresenter {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    public final ApiGateway apiGateway;
    public kb.b_2 balanceRequest;
    public final Hb.a_2<GetBalanceReply> balanceSubject;
    public final AccountRepository accountGateway;

    public final l_2 accountListener;
    /**
     * True from subscribeAccount until stopRefreshing. It lets start restart instead of adding the
     * listener again.
     */
    public boolean refreshing;

    public static final class Companion {
        public Companion() {
        }

        public Companion(h_2 marker) {
            this();
        }
    }

    public BalancePresenter(ApiGateway apiGateway, AccountRepository accountGateway) {
        p_2.f(apiGateway, "apiGateway");
        p_2.f(accountGateway, "accountGateway");
        this.apiGateway = apiGateway;
        this.accountGateway = accountGateway;
        // Created once so that removeListener in unsubscribe gets the same instance that was
        // added.
        this.accountListener = account -> onAccountChanged(this, (AccountRecord) account);
        Hb.a_2<GetBalanceReply> subject = Hb.a_2.C(GetBalanceReply.Companion.getEmpty());
        p_2.e(subject, "createDefault(...)");
        this.balanceSubject = subject;
    }

    /**
     * Any account change, even to an equal record, restarts the fetch.
     */
    public static final D_2 onAccountChanged(BalancePresenter balancePresenter, AccountRecord record) {
        balancePresenter.restart();
        return D_2.a;
    }

    public final void subscribeAccount() {
        this.refreshing = true;
        // Account errors are only printed, and the last published balance stays.
        Fb.b_2.h(AccountGatewayExt.getAccount$default(this.accountGateway, null, 1, null),
                error -> logError((Throwable) error),
                account -> handleAccount(this, (AccountRecord) account));
    }

    public static final D_2 handleAccount(BalancePresenter balancePresenter, AccountRecord account) {
        p_2.f(account, "it");
        balancePresenter.fetchBalance(account);
        return D_2.a;
    }

    public static final D_2 logError(Throwable error) {
        p_2.f(error, "it");
        error.printStackTrace();
        return D_2.a;
    }

    public final void stopRefreshing() {
        this.refreshing = false;
        disposeRequest();
    }

    public final void restart() {
        stopRefreshing();
        subscribeAccount();
    }

    public final Hb.a_2<GetBalanceReply> getBalanceSubject() {
        return this.balanceSubject;
    }

    /**
     * A repeated start while refreshing restarts without adding the listener a second time.
     */
    public final void start() {
        if (this.refreshing) {
            restart();
            return;
        }
        subscribeAccount();
        this.accountGateway.addListener(this.accountListener);
    }

    /**
     * Removes the listener first, so an account change during teardown cannot restart the fetch.
     */
    public final void unsubscribe() {
        this.accountGateway.removeListener(this.accountListener);
        stopRefreshing();
    }

    public final void fetchBalance(AccountRecord account) {
        hb.u_2 request = this.apiGateway.refreshToken(account);
        l_2 errorHandler = error -> handleBalanceError(this, (Throwable) error);
        // The handler runs as a side effect; the error still reaches the subscription.
        hb.u_2 guardedRequest = request.f(error -> forward(errorHandler, error));
        p_2.e(guardedRequest, "doOnError(...)");
        // Keeps the subscription so disposeRequest can cancel it. 180 uses the default unit of
        // withTimeout.
        this.balanceRequest = Fb.b_2.k(ReplyRxKt.withTimeout$default(guardedRequest, 180L, null, 2, null), null, null,
                reply -> publishBalance(this, (GetBalanceReply) reply), 3, null);
    }

    public static final void forward(l_2 function, Object value) {
        function.c(value);
    }

    public static final D_2 handleBalanceError(BalancePresenter balancePresenter, Throwable error) {
        // Only a 403 ApiError resets the balance to empty; other errors keep the last value.
        if ((error instanceof ApiError) && ((ApiError) error).getCode() == 403) {
            balancePresenter.balanceSubject.d(GetBalanceReply.Companion.getEmpty());
        }
        return D_2.a;
    }

    public static final D_2 publishBalance(BalancePresenter balancePresenter, GetBalanceReply it) {
        balancePresenter.balanceSubject.d(it);
        return D_2.a;
    }

    /**
     * Null-safe and repeatable: disposes any running request, then forgets it.
     */
    public final void disposeRequest() {
        kb.b_2 disposable = this.balanceRequest;
        if (disposable != null) {
            disposable.e();
        }
        this.balanceRequest = null;
    }
}
