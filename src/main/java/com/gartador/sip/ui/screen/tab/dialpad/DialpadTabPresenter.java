/*
 * Keeps the number being dialed in the dialpad tab, edits it as keys are typed or deleted, and
 * sends the user to the call, profiles, text or store screens. Key input goes through insertChar
 * and deleteAt into the number field, and each change is pushed to the view together with a cursor
 * position. submitNumber either recalls the last call-log number or checks for an active call,
 * loads the account and opens the call screen. On first view attach the presenter loads the
 * selected account and the account list, subscribes to the balance, registration events and
 * deep-link numbers, and onDestroy undoes these. Asynchronous results arrive through static
 * callbacks that take the presenter as their first argument.
 */
package com.gartador.sip.ui.screen.tab.dialpad;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;

import kotlin.Unit;

import app.messaging2.ApiGateway;

import navigation.Router;

import app.resources.ResourceProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.dialpad.DialpadTabView;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.GetBalanceReply;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.call.CallPresenter;
import com.gartador.sip.ui.screen.settings.profiles.ProfilesPresenter;

import phone.PhoneNumberFormatter;
import app.common.PhoneNumberValidator;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.text.StringsKt;


import database.TableVersionMismatchException;

import app.push.PushTokenManager;

import moxy.InjectViewState;

import model.RegistrationStatus;

import app.calllog.CallLogRecord;
import app.calllog.CallLogRepository;

import api.BalancePresenter;

import analytics.Analytics;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import deeplink.TelephonyAdapter;

import settings.SettingsGateway;

/**
 * Registers itself with the phone client as a RegistrationListener in onFirstViewAttach, so
 * registration changes reach onRegistrationChanged until onDestroy removes it.
 */
@InjectViewState
public final class DialpadTabPresenter extends BasePresenter<DialpadTabView> implements SipServiceClient.RegistrationListener {

    public static final Companion companion = new Companion(null);
    public static final int STABILITY_FLAGS;
    /**
     * Collects the one-shot subscriptions (account, account list, call log, call start) so that
     * onDestroy can cancel them all at once; the balance and deep-link subscriptions are kept in
     * their own fields instead.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    public Router router;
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
    /**
     * Held separately so observeBalance can cancel the previous balance subscription before it
     * subscribes again.
     */
    public io.reactivex.rxjava3.disposables.Disposable balanceDisposable;
    /**
     * The last account delivered to onAccountLoaded; it stays null until the first load finishes,
     * and until then onRegistrationChanged ignores every event.
     */
    public AccountRecord currentAccount;
    public io.reactivex.rxjava3.disposables.Disposable deepLinkDisposable;
    /**
     * Stored as one final instance so the exact object added in onFirstViewAttach can be removed
     * in onDestroy; the changed record is ignored and both account queries are simply rerun.
     */
    public final Function1 accountChangeListener = it -> onAccountChanged(this, (AccountRecord) it);
    /**
     * Starts empty; every change to it is followed by an updateNumber call so the view shows the
     * same text and cursor.
     */
    public String number = "";

    static {
        STABILITY_FLAGS = 8;
    }

    /**
     * Injection fills the public dependency fields here; every getter below throws if its field is
     * still null.
     */
    public DialpadTabPresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    /**
     * Removes every occurrence of "call:" (case-sensitive), so "call:123" becomes "123", then
     * submits; if nothing is left, submitNumber loads the call log instead of dialing.
     */
    public static Unit applyCallLink(DialpadTabPresenter presenter, String link) {
        presenter.number = StringsKt.replace(link, "call:", "", false);
        presenter.submitNumber();
        return Unit.INSTANCE;
    }

    public static Unit onInCallQueried(DialpadTabPresenter presenter, boolean inCall) {
        // A call request made while a call is already in progress is dropped without any message.
        if (!inCall) {
            DisposableKt.addTo(SubscribersKt.subscribeBy(AccountGatewayExt.getAccount(presenter.getAccountGateway(), null),
                    it -> handleCallError(presenter, (Throwable) it),
                    it -> startCall(presenter, (AccountRecord) it)), presenter.getDisposables());
        }
        return Unit.INSTANCE;
    }

    public static Unit handleCallError(DialpadTabPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.showError(it);
        return Unit.INSTANCE;
    }

    /**
     * Runs once the account has loaded. If the account reports an API error, nothing happens and
     * the typed number is kept.
     */
    public static Unit startCall(DialpadTabPresenter presenter, AccountRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (!it.getApiError()) {
            // The number is normalized again here before the target URI is built, and the
            // account's own URI is passed as the caller.
            presenter.getRouter()
                    .navigateTo(ScreenRouter.INSTANCE.callScreen(CallPresenter.Params.Companion.ofOutgoing(
                            it.makeToUri(PhoneNumberFormatter.normalize(presenter.number)), it.uriString(), "")));
            // The number is cleared only after navigation, so a failed account load leaves it in
            // place.
            presenter.number = "";
            presenter.getViewState().updateNumber(presenter.number, 0);
        }
        return Unit.INSTANCE;
    }

    public static Unit ignoreError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public static Unit doNothing() {
        return Unit.INSTANCE;
    }

    /**
     * A throwable without a message is only printed; the view gets no error text.
     */
    private void showError(Throwable e) {
        e.printStackTrace();
        String msg = e.getMessage();
        if(msg != null) {
            getViewState().showError(msg);
        }
    }

    public static Unit handleDeepLinkNumber(DialpadTabPresenter presenter, String value) {
        Intrinsics.checkNotNull(value);
        presenter.processDialInput(value);
        return Unit.INSTANCE;
    }

    /**
     * Adapts the Kotlin Function1 to the lambda that the Rx subscribe call accepts.
     */
    public static void acceptValue(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public static Unit handleLoadError(DialpadTabPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A TableVersionMismatchException is swallowed silently and the number stays empty; every
        // other error is shown.
        if (!(it instanceof TableVersionMismatchException)) {
            presenter.showError(it);
        }
        return Unit.INSTANCE;
    }

    public static Unit onLastCallLoaded(DialpadTabPresenter presenter, CallLogRecord it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The call-log number is used exactly as stored, without normalization, and the cursor is
        // placed at its end.
        presenter.number = it.getRemoteAddress().getNumber();
        DialpadTabView viewState = presenter.getViewState();
        String number = presenter.number;
        viewState.updateNumber(number, number.length());
        return Unit.INSTANCE;
    }

    public static Unit handleAccountListError(DialpadTabPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.showError(it);
        return Unit.INSTANCE;
    }

    public static Unit showProfileSelector(DialpadTabPresenter presenter, List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.getViewState().showProfileSelector(it);
        return Unit.INSTANCE;
    }

    public static Unit showBalance(DialpadTabPresenter presenter, GetBalanceReply reply) {
        // The empty sentinel is detected by equals and shown as blank text rather than as a
        // formatted amount.
        if (!Intrinsics.areEqual(reply, GetBalanceReply.Companion.getEmpty())) {
            presenter.getViewState().updateBalance(reply.formatBalance());
        } else {
            presenter.getViewState().updateBalance("");
        }
        return Unit.INSTANCE;
    }

    public static void acceptBalance(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public static Unit onAccountChanged(DialpadTabPresenter presenter, AccountRecord record) {
        presenter.refreshAccounts();
        return Unit.INSTANCE;
    }

    public static Unit showAccounts(DialpadTabPresenter presenter, List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.getViewState().updateAccounts(it);
        return Unit.INSTANCE;
    }

    public static Unit handleStartError(DialpadTabPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.showError(it);
        return Unit.INSTANCE;
    }

    /**
     * Stores the account first so that onRegistrationChanged can match later events against it,
     * then asks the phone client for the current status of this account.
     */
    public static Unit onAccountLoaded(DialpadTabPresenter presenter, AccountRecord account) {
        Intrinsics.checkNotNullParameter(account, "account");
        presenter.currentAccount = account;
        presenter.getViewState().updateSelectedProfile(account);
        presenter.getPhoneClient().sendAction1022(account.uriString(),
                it -> showRegistrationStatus(presenter, account, (RegistrationStatus) it));
        return Unit.INSTANCE;
    }

    public static Unit showRegistrationStatus(DialpadTabPresenter presenter, AccountRecord record, RegistrationStatus it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.getViewState().updateRegistrationStatus(record, it);
        return Unit.INSTANCE;
    }

    public static Unit handleFailure(DialpadTabPresenter presenter, Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        presenter.showError(it);
        return Unit.INSTANCE;
    }

    /**
     * Each getter follows the same pattern: it returns the injected field, or throws
     * UninitializedPropertyAccessException when the field is null. The trailing return null is
     * never reached.
     */
    public AccountRepository getAccountGateway() {
        AccountRepository gateway = this.accountGateway;
        if (gateway != null) {
            return gateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accountGateway");
        return null;
    }

    public Analytics getAnalytics() {
        Analytics analytics = this.analytics;
        if (analytics != null) {
            return analytics;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analytics");
        return null;
    }

    public BalancePresenter getBalanceSubscriber() {
        BalancePresenter subscriber = this.balanceSubscriber;
        if (subscriber != null) {
            return subscriber;
        }
        Intrinsics.throwUninitializedPropertyAccessException("balanceSubscriber");
        return null;
    }

    public CallLogRepository getCallLogGateway() {
        CallLogRepository gateway = this.callLogGateway;
        if (gateway != null) {
            return gateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("callLogGateway");
        return null;
    }

    public TelephonyAdapter getDeepLinkCallInteractor() {
        TelephonyAdapter interactor = this.deepLinkCallInteractor;
        if (interactor != null) {
            return interactor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("deepLinkCallInteractor");
        return null;
    }

    public io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            return disposables;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposables");
        return null;
    }

    public SipServiceClient getPhoneClient() {
        SipServiceClient client = this.phoneClient;
        if (client != null) {
            return client;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneClient");
        return null;
    }

    public ResourceProvider getResourceHelper() {
        ResourceProvider helper = this.resourceHelper;
        if (helper != null) {
            return helper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resourceHelper");
        return null;
    }

    public Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public PushTokenManager getTokenManager() {
        PushTokenManager manager = this.tokenManager;
        if (manager != null) {
            return manager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tokenManager");
        return null;
    }

    public void openProfiles() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.profilesScreen(new ProfilesPresenter.Params(true, null, 2, null)));
    }

    public void openStorePage() {
        // Picks one of two resource URIs depending on whether the push token manager reports HMS
        // as available.
        if (getTokenManager().isHmsAvailable()) {
            getRouter().navigateTo(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(2131951906)));
            return;
        }
        getRouter().navigateTo(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(2131951894)));
    }
    
    /**
     * Input that fails validation is ignored. A "call:" link is deferred through queueOrRun and
     * then dialed. Any other valid input only fills the field through setNumber and does not start
     * a call.
     */
    public void processDialInput(final String number) {
        if (PhoneNumberValidator.isValid(number)) {
            if (StringsKt.startsWith(number, "call:", false)) {
                final DialpadTabPresenter presenter = this;
                getPhoneClient().queueOrRun(() -> applyCallLink(presenter, number));
                return;
            }
            setNumber(number);
        }
    }

    public void openTextScreen(final String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        getRouter().navigateTo(ScreenRouter.INSTANCE.messagingTextScreen(text));
    }

    public void callIfIdle() {
        // The answer arrives asynchronously through onInCallQueried, which starts the call only
        // when no call is active.
        getPhoneClient().queryInCall(it -> onInCallQueried(this, (Boolean) it));
    }
    
    public void openProfile(final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        getRouter().navigateTo(ScreenRouter.INSTANCE.profilesScreen(new ProfilesPresenter.Params(false, id)));
    }
    
    public void setAccountActive(final String id, boolean active) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Errors are ignored and completion does nothing, so the view is never told whether the
        // change succeeded.
        SubscribersKt.subscribeBy(getAccountGateway().setActive(id, active), it -> ignoreError((Throwable) it), () -> doNothing());
    }
    
    public void loadAccountList() {
        // The result opens the profile selector, whereas refreshAccounts sends the same list to
        // updateAccounts.
        DisposableKt.addTo(SubscribersKt.subscribeBy(getAccountGateway().getAll(), it -> handleAccountListError(this, (Throwable) it),
                it -> showProfileSelector(this, (List) it)), getDisposables());
    }
    
    public void loadCallLog() {
        DisposableKt.addTo(SubscribersKt.subscribeBy(getCallLogGateway().latestCallLog(), it -> handleLoadError(this, (Throwable) it),
                it -> onLastCallLoaded(this, (CallLogRecord) it)), getDisposables());
    }
    
    /**
     * Worked cases with "123": start 3 appends, giving "1234" with the cursor at 4; start=end=1
     * inserts, giving "1923" with the cursor at 2; start 0, end 2 replaces the selection, giving
     * "93" with the cursor at 1.
     */
    public void insertChar(char ch, int start, int end) {
        if (start >= this.number.length()) {
            this.number = this.number + ch;
            getViewState().updateNumber(this.number, this.number.length());
        } else {
            this.number = StringsKt.replaceRange(this.number, start, end, String.valueOf(ch)).toString();
            getViewState().updateNumber(this.number, start + 1);
        }
        // Checked after every insert, so the code triggers as soon as its last character is typed;
        // deletions never check it.
        checkSecretCode();
    }
    
    /**
     * With the cursor at or past the end, the last character is dropped, so "12345" at 5 becomes
     * "1234". An empty number stays empty.
     */
    public void deleteAt(int start, int end) {
        // Cursor at the end: drop the last character.
        if (start >= this.number.length()) {
            this.number = StringsKt.dropLast(this.number, 1);
            getViewState().updateNumber(this.number, this.number.length());
            return;
        }
        // A selection is removed, so "12345" with start 1 and end 3 becomes "145" with the cursor
        // at 1. With start=end=0 the range is empty, so nothing changes.
        if (start != end || start == 0) {
            this.number = StringsKt.replaceRange(this.number, start, end, "").toString();
            getViewState().updateNumber(this.number, start);
            return;
        }
        // No selection: remove the character before the cursor.
        int updPos = start - 1;
        // With no selection, the character before the cursor is removed, so "12345" at 2 removes
        // index 1 and gives "1345" with the cursor at 1.
        this.number = StringsKt.replaceRange(this.number, updPos, end, "").toString();
        int selection = updPos;
        getViewState().updateNumber(this.number, selection);
    }
    
    /**
     * The two queries are independent subscriptions, so a failure in one does not stop the other.
     * Each has its own error callback.
     */
    private void refreshAccounts() {
        DisposableKt.addTo(SubscribersKt.subscribeBy(AccountGatewayExt.getAccount(getAccountGateway(), null),
                it -> handleStartError(this, (Throwable) it),
                it -> onAccountLoaded(this, (AccountRecord) it)), getDisposables());
        DisposableKt.addTo(SubscribersKt.subscribeBy(getAccountGateway().getAll(), it -> handleFailure(this, (Throwable) it),
                it -> showAccounts(this, (List) it)), getDisposables());
    }
    
    public void setNumber(String number) {
        Intrinsics.checkNotNullParameter(number, "number");
        // Normalized on entry, and the cursor goes to the end of the normalized text.
        this.number = PhoneNumberFormatter.normalize(number);
        getViewState().updateNumber(this.number, this.number.length());
    }
    
    public void submitNumber() {
        // An empty number loads the last number from the call log.
        if (PhoneNumberValidator.isBlank(this.number)) {
            loadCallLog();
        } else {
            // A non-blank number is dialed only after the in-call check succeeds.
            callIfIdle();
        }
    }

    public void clearNumber() {
        this.number = "";
        getViewState().updateNumber(this.number, 0);
    }

    public void switchAccount(final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        getAnalytics().logEvent("switch_account", null);
        getAccountGateway().setSelectedAccount(id);
    }
    
    /**
     * Disposing the old subscription first keeps repeated calls from leaving two balance streams
     * writing to the view.
     */
    public void observeBalance() {
        io.reactivex.rxjava3.disposables.Disposable disposable = this.balanceDisposable;
        if (disposable != null) {
            if (disposable != null) {
                disposable.dispose();
            }
        }
        Observable obs = getBalanceSubscriber().getBalanceSubject();
        Function1 consumer = it -> showBalance(this, (GetBalanceReply) it);
        this.balanceDisposable = obs.subscribe(it -> acceptBalance(consumer, it));
    }
    
    @Override
    public void onDestroy() {
        // Undoes each registration made in onFirstViewAttach: the account listener, the balance
        // stream, the registration listener and the deep-link stream. The composite of one-shot
        // requests is disposed last.
        super.onDestroy();
        getAccountGateway().removeListener(this.accountChangeListener);
        io.reactivex.rxjava3.disposables.Disposable disposable = this.balanceDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        getPhoneClient().removeRegistrationListener(this);
        io.reactivex.rxjava3.disposables.Disposable disposable2 = this.deepLinkDisposable;
        if (disposable2 != null) {
            disposable2.dispose();
        }
        // Once it is disposed, RxJava's CompositeDisposable immediately disposes anything added to
        // it later, so callbacks that arrive late cannot start new work.
        getDisposables().dispose();
    }
    
    @Override
    public void onFirstViewAttach() {
        // initView runs before the first updateNumber so that the number is shown in an
        // initialized view; the number may already be non-empty if it was set before attach.
        super.onFirstViewAttach();
        getViewState().initView();
        getViewState().updateNumber(this.number, this.number.length());
        refreshAccounts();
        getAccountGateway().addListener(this.accountChangeListener);
        observeBalance();
        getPhoneClient().addRegistrationListener(this);
        Observable deepLinks = getDeepLinkCallInteractor().observeNumbers();
        Function1 consumer = it -> handleDeepLinkNumber(this, (String) it);
        // Each number from the deep-link stream goes through processDialInput, so invalid values
        // are ignored and "call:" links are dialed.
        this.deepLinkDisposable = deepLinks.subscribe(it -> acceptValue(consumer, it));
    }

    @Override
    public void onRegistrationChanged(String accId, RegistrationStatus regStatus) {
        Intrinsics.checkNotNullParameter(accId, "accId");
        Intrinsics.checkNotNullParameter(regStatus, "regStatus");
        AccountRecord acc = this.currentAccount;
        if (acc != null && Intrinsics.areEqual(acc.uriString(), accId)) {
            getViewState().updateRegistrationStatus(acc, regStatus);
        }
    }
    
    /**
     * Requires an exact match of the whole number. The number is cleared before the review is
     * shown, and the HMS availability flag is passed on to the view.
     */
    public void checkSecretCode() {
        // Hidden dial code that opens the review prompt.
        if (Intrinsics.areEqual(this.number, "*#3535359#")) {
            this.number = "";
            getViewState().updateNumber(this.number, 0);
            getAnalytics().logEvent("review_triggered_by_secret_code", null);
            getViewState().showReview(getTokenManager().isHmsAvailable());
        }
    }

    /**
     * Has no members of its own; the marker constructor just delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
