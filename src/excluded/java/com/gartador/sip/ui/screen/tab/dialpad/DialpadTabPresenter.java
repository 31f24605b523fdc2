package com.gartador.sip.ui.screen.tab.dialpad;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;

import Kb.D_2;

import app.messaging2.ApiGateway;

import P4.m_2;

import app.resources.ResourceProvider;

import Zb.l_2;

import ac.h_2;
import ac.p_2;

import ui.dialpad.DialpadTabView;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.GetBalanceReply;
import com.gartador.sip.ui.Screens;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.call.CallPresenter;
import com.gartador.sip.ui.screen.settings.profiles.ProfilesPresenter;

import phone.PhoneNumberFormatter;
import app.common.PhoneNumberValidator;

import hb.o_2;

import java.util.List;

import jc.A_2;
import jc.C_2;
import jc.x_2;

import database.TableVersionMismatchException;

import app.push.PushTokenManager;

import moxy.InjectViewState;

import model.RegistrationStatus;

import app.calllog.CallLogRecord;
import app.calllog.CallLogRepository;

import api.BalancePresenter;

import analytics.Analytics;

import deeplink.TelephonyAdapter;

import settings.SettingsGateway;

/**
 * Presenter for the dialpad tab. It owns the typed number in `number` and keeps the view's number,
 * cursor, account, balance and registration status in sync. It also listens for registration
 * changes so it can update the status of the current account.
 */
@InjectViewState
public final class DialpadTabPresenter extends BasePresenter<DialpadTabView> implements SipServiceClient.RegistrationListener {

    /**
     * Companion holds no state.
     */
    public static final Companion companion = new Companion(null);
    public static final int STABILITY_FLAGS;
    public kb.a_2 disposables;
    public m_2 router;
    public CallLogRepository callLogGateway;
    public AccountRepository accountGateway;
    public BalancePresenter balanceSubscriber;
    public SipServiceClient phoneClient;
    public ApiGateway apiGateway;
    public Analytics analytics;
    public TelephonyAdapter deepLinkCallInteractor;
    public PushTokenManager tokenManager;
    public SettingsGateway settingsGateway;
    public ResourceProvider resourceHelper;
    public kb.b_2 balanceDisposable;
    public AccountRecord currentAccount;
    public kb.b_2 deepLinkDisposable;
    /**
     * Kept in a final field so that the same listener instance given to addListener in
     * onFirstViewAttach can be removed in onDestroy.
     */
    public final l_2 accountChangeListener = it -> onAccountChanged(this, (AccountRecord) it);
    /**
     * Starts as "" rather than null, so length() and concatenation always work.
     */
    public String number = "";

    static {
        STABILITY_FLAGS = 8;
    }

    /**
     * Injection fills the public fields here. Each getter's null branch is reached only when
     * injection left that field unset.
     */
    public DialpadTabPresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    /**
     * Unlike setNumber, this sets the number without normalizing it and submits it at once.
     * Normalization happens later in startCall.
     */
    public static D_2 applyCallLink(DialpadTabPresenter presenter, String link) {
        presenter.number = x_2.J(link, "call:", "", false, 4, null);
        presenter.submitNumber();
        return D_2.a;
    }

    /**
     * A call starts only when no call is in progress. Otherwise the request is dropped.
     */
    public static D_2 onConnectionChanged(DialpadTabPresenter presenter, boolean inCall) {
        if (!inCall) {
            Fb.a_2.a(Fb.b_2.h(AccountGatewayExt.activeSingle(presenter.getAccountGateway(), null, 1, null),
                    it -> handleCallError(presenter, (Throwable) it),
                    it -> startCall(presenter, (AccountRecord) it)), presenter.getDisposables());
        }
        return D_2.a;
    }

    public static D_2 handleCallError(DialpadTabPresenter presenter, Throwable it) {
        p_2.f(it, "it");
        presenter.showError(it);
        return D_2.a;
    }

    /**
     * Accounts with an API error start no call and keep the typed number. After navigating, the
     * number is cleared and the cursor goes to 0.
     */
    public static D_2 startCall(DialpadTabPresenter presenter, AccountRecord it) {
        p_2.f(it, "it");
        if (!it.getApiError()) {
            presenter.getRouter()
                    .e(Screens.INSTANCE.callScreen(CallPresenter.CallParams.Companion.create(
                            it.makeToUri(PhoneNumberFormatter.normalize(presenter.number)), it.uriString(), "")));
            presenter.number = "";
            presenter.getViewState().updateNumber(presenter.number, 0);
        }
        return D_2.a;
    }

    public static D_2 ignoreError(Throwable it) {
        p_2.f(it, "it");
        return D_2.a;
    }

    public static D_2 doNothing() {
        return D_2.a;
    }

    /**
     * The stack trace is always printed, but the view gets an error only when the message is
     * non-null.
     */
    private void showError(Throwable e) {
        e.printStackTrace();
        String msg = e.getMessage();
        if(msg != null) {
            getViewState().showError(msg);
        }
    }

    /**
     * Deep-link numbers follow the same path as manual dial input, so invalid values are dropped
     * there.
     */
    public static D_2 handleDeepLinkNumber(DialpadTabPresenter presenter, String value) {
        p_2.c(value);
        presenter.processDialInput(value);
        return D_2.a;
    }

    public static void acceptValue(l_2 callback, Object value) {
        callback.c(value);
    }

    /**
     * TableVersionMismatchException is swallowed without telling the user. Every other load error
     * is shown.
     */
    public static D_2 handleLoadError(DialpadTabPresenter presenter, Throwable it) {
        p_2.f(it, "it");
        if (!(it instanceof TableVersionMismatchException)) {
            presenter.showError(it);
        }
        return D_2.a;
    }

    public static D_2 onLastCallLoaded(DialpadTabPresenter presenter, CallLogRecord it) {
        p_2.f(it, "it");
        presenter.number = it.getRemoteParty().getNumber();
        DialpadTabView viewState = presenter.getViewState();
        String number = presenter.number;
        // The cursor goes after the last character of the loaded number.
        viewState.updateNumber(number, number.length());
        return D_2.a;
    }

    public static D_2 handleCallLogError(DialpadTabPresenter presenter, Throwable it) {
        p_2.f(it, "it");
        presenter.showError(it);
        return D_2.a;
    }

    public static D_2 showRecentCalls(DialpadTabPresenter presenter, List it) {
        p_2.f(it, "it");
        presenter.getViewState().showAccountChooser(it);
        return D_2.a;
    }

    public static D_2 showBalance(DialpadTabPresenter presenter, GetBalanceReply reply) {
        // An empty balance reply blanks the balance text instead of formatting it.
        if (!p_2.a(reply, GetBalanceReply.Companion.empty())) {
            presenter.getViewState().setBalance(reply.getFormattedBalance());
        } else {
            presenter.getViewState().setBalance("");
        }
        return D_2.a;
    }

    public static void acceptBalance(l_2 callback, Object value) {
        callback.c(value);
    }

    public static D_2 onAccountChanged(DialpadTabPresenter presenter, AccountRecord record) {
        presenter.refreshAccounts();
        return D_2.a;
    }

    public static D_2 showAccounts(DialpadTabPresenter presenter, List it) {
        p_2.f(it, "it");
        presenter.getViewState().showAccounts(it);
        return D_2.a;
    }

    public static D_2 handleStartError(DialpadTabPresenter presenter, Throwable it) {
        p_2.f(it, "it");
        presenter.showError(it);
        return D_2.a;
    }

    /**
     * Stored so that onRegistrationChanged can match incoming events against this account's URI.
     */
    public static D_2 onAccountLoaded(DialpadTabPresenter presenter, AccountRecord account) {
        p_2.f(account, "account");
        presenter.currentAccount = account;
        presenter.getViewState().showAccount(account);
        presenter.getPhoneClient().sendAction1022(account.uriString(),
                it -> showRegistrationStatus(presenter, account, (RegistrationStatus) it));
        return D_2.a;
    }

    public static D_2 showRegistrationStatus(DialpadTabPresenter presenter, AccountRecord record, RegistrationStatus it) {
        p_2.f(it, "it");
        presenter.getViewState().updateRegistrationStatus(record, it);
        return D_2.a;
    }

    public static D_2 handleFailure(DialpadTabPresenter presenter, Throwable it) {
        p_2.f(it, "it");
        presenter.showError(it);
        return D_2.a;
    }

    /**
     * The injected fields are set in the constructor, so the null branch below runs only if
     * injection left this field unset.
     */
    public AccountRepository getAccountGateway() {
        AccountRepository gateway = this.accountGateway;
        if (gateway != null) {
            return gateway;
        }
        p_2.s("accountGateway");
        return null;
    }

    public Analytics getAnalytics() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            return analytics;
        }
        p_2.s("analytics");
        return null;
    }

    public BalancePresenter getBalanceSubscriber() {
        BalancePresenter subscriber = this.balanceSubscriber;
        if (subscriber != null) {
            return subscriber;
        }
        p_2.s("balanceSubscriber");
        return null;
    }

    public CallLogRepository getCallLogGateway() {
        CallLogRepository gateway = this.callLogGateway;
        if (gateway != null) {
            return gateway;
        }
        p_2.s("callLogGateway");
        return null;
    }

    public TelephonyAdapter getDeepLinkCallInteractor() {
        TelephonyAdapter interactor = this.deepLinkCallInteractor;
        if (interactor != null) {
            return interactor;
        }
        p_2.s("deepLinkCallInteractor");
        return null;
    }

    public kb.a_2 getDisposables() {
        kb.a_2 disposables = this.disposables;
        if (disposables != null) {
            return disposables;
        }
        p_2.s("disposables");
        return null;
    }

    public SipServiceClient getPhoneClient() {
        SipServiceClient client = this.phoneClient;
        if (client != null) {
            return client;
        }
        p_2.s("phoneClient");
        return null;
    }

    public ResourceProvider getResourceHelper() {
        ResourceProvider helper = this.resourceHelper;
        if (helper != null) {
            return helper;
        }
        p_2.s("resourceHelper");
        return null;
    }

    public m_2 getRouter() {
        m_2 router = this.router;
        if (router != null) {
            return router;
        }
        p_2.s("router");
        return null;
    }

    public PushTokenManager getTokenManager() {
        PushTokenManager manager = this.tokenManager;
        if (manager != null) {
            return manager;
        }
        p_2.s("tokenManager");
        return null;
    }

    public void openProfiles() {
        getRouter().e(Screens.INSTANCE.profilesScreen(new ProfilesPresenter.ProfilesParams(true, null, 2, null)));
    }

    /**
     * Which of the two resource URIs is opened depends on isHcmAvailable.
     */
    public void showLoginPrompt() {
        if (getTokenManager().isHcmAvailable()) {
            getRouter().e(Screens.INSTANCE.viewScreen(getResourceHelper().getUri(2131951906)));
            return;
        }
        getRouter().e(Screens.INSTANCE.viewScreen(getResourceHelper().getUri(2131951894)));
    }
    
    /**
     * Invalid input is ignored. Input that passes the "call:" check is deferred through queueOrRun
     * and then submitted. Any other valid input is only shown.
     */
    public void processDialInput(final String number) {
        if (PhoneNumberValidator.isValid(number)) {
            if (x_2.N(number, "call:", false, 2, null)) {
                final DialpadTabPresenter presenter = this;
                getPhoneClient().queueOrRun(() -> applyCallLink(presenter, number));
                return;
            }
            setNumber(number);
        }
    }

    public void openTextScreen(final String text) {
        p_2.f(text, "text");
        getRouter().e(Screens.INSTANCE.messagingTextScreen(text));
    }

    public void observeRegistration() {
        getPhoneClient().queryInCall(it -> onConnectionChanged(this, (Boolean) it));
    }
    
    public void openProfile(final String id) {
        p_2.f(id, "id");
        getRouter().e(Screens.INSTANCE.profilesScreen(new ProfilesPresenter.ProfilesParams(false, id)));
    }
    
    public void setAccountActive(final String id, boolean active) {
        p_2.f(id, "id");
        // Both errors and completion are ignored.
        Fb.b_2.d(getAccountGateway().setActive(id, active), it -> ignoreError((Throwable) it), () -> doNothing());
    }
    
    public void loadAccountList() {
        Fb.a_2.a(Fb.b_2.h(getAccountGateway().getAll(), it -> handleCallLogError(this, (Throwable) it),
                it -> showRecentCalls(this, (List) it)), getDisposables());
    }
    
    public void loadCallLog() {
        Fb.a_2.a(Fb.b_2.h(getCallLogGateway().latestCallLog(), it -> handleLoadError(this, (Throwable) it),
                it -> onLastCallLoaded(this, (CallLogRecord) it)), getDisposables());
    }
    
    /**
     * At or past the end of the number, the character is appended and the cursor moves to the end.
     * Otherwise it replaces start..end and the cursor lands right after it: start=2 gives cursor
     * 3.
     */
    public void insertChar(char ch, int start, int end) {
        if (start >= this.number.length()) {
            this.number = this.number + ch;
            getViewState().updateNumber(this.number, this.number.length());
        } else {
            this.number = A_2.A0(this.number, start, end, String.valueOf(ch)).toString();
            getViewState().updateNumber(this.number, start + 1);
        }
        // Every typed character may complete the hidden code, so the check runs after each insert.
        checkSecretCode();
    }
    
    public void deleteAt(int start, int end) {
        // Cursor at the end: drop the last character.
        if (start >= this.number.length()) {
            this.number = C_2.Z0(this.number, 1);
            getViewState().updateNumber(this.number, this.number.length());
            return;
        }
        // A selection, or a cursor at position 0, removes start..end and leaves the cursor at
        // start.
        if (start != end || start == 0) {
            this.number = A_2.A0(this.number, start, end, "").toString();
            getViewState().updateNumber(this.number, start);
            return;
        }
        // No selection: remove the character before the cursor.
        int updPos = start - 1;
        this.number = A_2.A0(this.number, updPos, end, "").toString();
        int selection = updPos;
        getViewState().updateNumber(this.number, selection);
    }
    
    /**
     * The active account and the full account list load as two separate subscriptions. Both are
     * added to disposables.
     */
    private void refreshAccounts() {
        Fb.a_2.a(Fb.b_2.h(AccountGatewayExt.activeSingle(getAccountGateway(), null, 1, null),
                it -> handleStartError(this, (Throwable) it),
                it -> onAccountLoaded(this, (AccountRecord) it)), getDisposables());
        Fb.a_2.a(Fb.b_2.h(getAccountGateway().getAll(), it -> handleFailure(this, (Throwable) it),
                it -> showAccounts(this, (List) it)), getDisposables());
    }
    
    public void setNumber(String number) {
        p_2.f(number, "number");
        // The number is stored normalized, and the cursor is placed at its end.
        this.number = PhoneNumberFormatter.normalize(number);
        getViewState().updateNumber(this.number, this.number.length());
    }
    
    public void submitNumber() {
        // An empty number loads the last number from the call log.
        if (PhoneNumberValidator.isBlank(this.number)) {
            loadCallLog();
        } else {
            observeRegistration();
        }
    }

    public void clearNumber() {
        this.number = "";
        getViewState().updateNumber(this.number, 0);
    }

    public void switchAccount(final String id) {
        p_2.f(id, "id");
        Analytics.logEvent$default(getAnalytics(), "switch_account", null, 2, null);
        getAccountGateway().deleteByNumber(id);
    }
    
    /**
     * The previous balance subscription is disposed before resubscribing, so repeated calls never
     * stack subscribers.
     */
    public void observeBalance() {
        kb.b_2 disposable = this.balanceDisposable;
        if (disposable != null) {
            if (disposable != null) {
                disposable.e();
            }
        }
        o_2 obs = getBalanceSubscriber().getBalanceSubject();
        l_2 consumer = it -> showBalance(this, (GetBalanceReply) it);
        this.balanceDisposable = obs.s(it -> acceptBalance(consumer, it));
    }
    
    @Override
    public void onDestroy() {
        // Everything registered in onFirstViewAttach is undone here. The subscription fields stay
        // null until onFirstViewAttach runs, hence the null checks.
        super.onDestroy();
        getAccountGateway().removeListener(this.accountChangeListener);
        kb.b_2 disposable = this.balanceDisposable;
        if (disposable != null) {
            disposable.e();
        }
        getPhoneClient().removeRegistrationListener(this);
        kb.b_2 disposable2 = this.deepLinkDisposable;
        if (disposable2 != null) {
            disposable2.e();
        }
    }
    
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // initView runs before any update, so the first updateNumber reaches a prepared view.
        getViewState().initView();
        getViewState().updateNumber(this.number, this.number.length());
        refreshAccounts();
        getAccountGateway().addListener(this.accountChangeListener);
        observeBalance();
        getPhoneClient().addRegistrationListener(this);
        o_2 deepLinks = getDeepLinkCallInteractor().observeNumbers();
        l_2 consumer = it -> handleDeepLinkNumber(this, (String) it);
        // Kept in a field so that onDestroy can dispose the deep-link subscription.
        this.deepLinkDisposable = deepLinks.s(it -> acceptValue(consumer, it));
    }

    @Override
    public void onRegistrationChanged(String accId, RegistrationStatus regStatus) {
        p_2.f(accId, "accId");
        p_2.f(regStatus, "regStatus");
        AccountRecord acc = this.currentAccount;
        // Events are ignored before any account has loaded, and for any account other than the
        // current one.
        if (acc != null && p_2.a(acc.uriString(), accId)) {
            getViewState().updateRegistrationStatus(acc, regStatus);
        }
    }
    
    public void checkSecretCode() {
        // Hidden dial code that opens the review prompt.
        if (p_2.a(this.number, "*#3535359#")) {
            // The number is cleared before the review prompt opens, so the hidden code is never
            // left in the field or dialled.
            this.number = "";
            getViewState().updateNumber(this.number, 0);
            Analytics.logEvent$default(getAnalytics(), "review_triggered_by_secret_code", null, 2, null);
            getViewState().showReview(getTokenManager().isHcmAvailable());
        }
    }

    public static final class Companion {
        /**
         * Delegates to the no-argument constructor. The marker is unused.
         */
        public Companion(h_2 marker) {
            this();
        }

        public Companion() {}
    }
}
