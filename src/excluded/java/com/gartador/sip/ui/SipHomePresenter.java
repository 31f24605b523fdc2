package com.gartador.sip.ui;

import Fb.a_2;
import Fb.b_2;

import P4.m_2;
import P4.n_2;

import app.account.gateway.AccountRepository;

import android.net.Uri;

import androidx.annotation.NonNull;

import balance.BalanceSubscriber;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.login.LoginPresenter;
import com.gartador.sip.ui.screen.start.StartPresenter;

import app.messaging.tasks.MessageNotifier;

import home.SipHomeView;

import javax.inject.Inject;

import kotlin.Unit;

import moxy.InjectViewState;

import app.resources.ResourceProvider;

import review.CallLogSync;

import settings.SettingsGateway;

import sync.NetworkMonitor;

import app.push.PushTokenManager;

/**
 * Nothing but the first view hookup and processAccountLink does anything until loaded is true.
 * Only processAccountLink sets it, once an account exists and no start screen is due.
 */
@InjectViewState
public final class SipHomePresenter extends BasePresenter<SipHomeView> {

    @Inject public m_2 router;
    @Inject public AccountRepository accountGateway;
    @Inject public BalanceSubscriber balanceSubscriber;
    @Inject public NetworkMonitor syncManager;
    @Inject public PushTokenManager tokenManager;
    @Inject public MessageNotifier historyManager;
    @Inject public SettingsGateway settingsGateway;
    @Inject public ResourceProvider resourceHelper;
    @Inject public CallLogSync reviewInteractor;
    /**
     * Gates refreshAccounts, refreshBalance and loadReviewState; this class never resets it.
     */
    public boolean loaded;
    /**
     * Every subscription made here is added to this and cleared in onDestroy.
     */
    @NonNull public final kb.a_2 disposables = new kb.a_2();

    public SipHomePresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void attachView(SipHomeView view) {
        super.attachView(view);

        // These three return at once while loaded is false, but sync, token and history always run
        // on attach.
        refreshAccounts();
        refreshBalance();
        getSyncManager().start();
        // Kotlin default-argument bridge: mask 1 leaves the first optional parameter at its
        // default.
        PushTokenManager.refreshToken$default(getTokenManager(), null, 1, null);
        getHistoryManager().refreshHistory();
        loadReviewState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getBalanceSubscriber().unsubscribe();
        disposables.e();
    }

    public final void selectTab(int tabId) {
        // The view is marked before navigation starts.
        setSelectedTabInView(tabId);
        n_2 tabScreen = AdjustTabIndexAndReturnScreen(tabId);
        getRouter().g(tabScreen);
    }

    /**
     * Updates the selected tab in the view.
     */
    public final void setSelectedTabInView(int tabId) {
        getViewState().setSelectedTab(tabId);
    }

    /**
     * Returns the screen of the tab at the given index; unknown indices get the dialpad.
     */
    public final n_2 AdjustTabIndexAndReturnScreen(int index) {
        // Checks run in order and the first match wins. With the flag off, contacts compares
        // against -1, so tab id 1 reaches the dialpad through adjustTabIndex(2).
        if (index == adjustTabIndex(0)) {
            return new ScreenRouter.ContactsTab();
        } else if (index == adjustTabIndex(1)) {
            return new ScreenRouter.RecentTab();
        } else if (index == adjustTabIndex(2)) {
            return new ScreenRouter.DialpadTab();
        } else if (index == adjustTabIndex(3)) {
            return new ScreenRouter.MessagingTab();
        } else if (index == adjustTabIndex(4)) {
            return new ScreenRouter.SettingsTab();
        }
        return new ScreenRouter.DialpadTab();
    }

    public final void showToast(@NonNull String text) {
        getRouter().e(ScreenRouter.INSTANCE.messagingTextScreen(text));
    }

    public final void showLoginPrompt() {
        if (getTokenManager().isHcmAvailable()) {
            getRouter().e(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(2131951906)));
        } else {
            getRouter().e(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(2131951894)));
        }
    }

    public final void refreshBalance() {
        if (loaded) {
            getBalanceSubscriber().start();
        }
    }

    /**
     * Tab indices shift down by one unless the boolean resource is set.
     */
    public final int adjustTabIndex(int index) {
        // Example: with the flag off, adjustTabIndex(2) is 1 and adjustTabIndex(0) is -1.
        return getResourceHelper().getBoolean(2131034115) ? index : index - 1;
    }

    public final void loadReviewState() {
        if (!loaded) {
            return;
        }
        // Errors are only printed; the view hears showHcmAvailable only when the review state is
        // true.
        a_2.a(b_2.h(getReviewInteractor().getReviewState(),
                it -> {
                    it.printStackTrace();
                    return Unit.INSTANCE;
                },
                it -> {
                    if (it) {
                        getViewState().showHcmAvailable(getTokenManager().isHcmAvailable());
                    }
                    return Unit.INSTANCE;
                }), disposables);
    }

    /**
     * Acts only before the first load; links arriving after that are ignored.
     */
    public final void processAccountLink(Uri uri) {
        if (loaded) {
            return;
        }
        a_2.a(b_2.h(getAccountGateway().getAll(), it -> {
            rethrowError(it);
            return Unit.INSTANCE;
        }, it -> {
            if (it.isEmpty()) {
                // A null uri is passed on as an empty string.
                getRouter().g(ScreenRouter.INSTANCE.loginScreen(new LoginPresenter.Params(uri != null ? uri.toString() : "")));
            } else if (getSettingsGateway().shouldShowStart()) {
                getRouter().e(ScreenRouter.INSTANCE.startScreen(new StartPresenter.Params(false)));
            } else if (!loaded) {
                // Set first, since refreshBalance and loadReviewState both return early while
                // loaded is false.
                loaded = true;
                getViewState().onAccountsLoaded();
                refreshBalance();
                loadReviewState();
            }
            return Unit.INSTANCE;
        }), disposables);
    }

    public final void refreshAccounts() {
        if (!loaded) {
            return;
        }
        // Once loaded, an empty account list sends the user back to login.
        a_2.a(b_2.h(getAccountGateway().getAll(),
                it -> {
                    rethrowError(it);
                    return Unit.INSTANCE;
                },
                it -> {
                    if (it.isEmpty()) {
                        getRouter().g(ScreenRouter.loginScreen$default(ScreenRouter.INSTANCE, null, 1, null));
                    }
                    return Unit.INSTANCE;
                }
        ), disposables);
    }

    /**
     * Rethrows the error unchanged, without wrapping it.
     */
    public final void rethrowError(Throwable e) {
        // rethrowUnchecked always throws, so this throw never runs; it only tells the compiler the
        // method cannot return normally.
        throw SipHomePresenter.<RuntimeException>rethrowUnchecked(e);
    }

    public final AccountRepository getAccountGateway() {
        return accountGateway;
    }

    public final BalanceSubscriber getBalanceSubscriber() {
        return balanceSubscriber;
    }

    public final MessageNotifier getHistoryManager() {
        return historyManager;
    }

    public final ResourceProvider getResourceHelper() {
        return resourceHelper;
    }

    public final CallLogSync getReviewInteractor() {
        return reviewInteractor;
    }

    public final m_2 getRouter() {
        return this.router;
    }

    public final SettingsGateway getSettingsGateway() {
        return settingsGateway;
    }

    public final NetworkMonitor getSyncManager() {
        return syncManager;
    }

    public final PushTokenManager getTokenManager() {
        return tokenManager;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
