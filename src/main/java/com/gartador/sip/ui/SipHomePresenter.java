/*
 * Drives the home screen. It injects its collaborators, decides whether the user goes to login, to
 * a start screen or into the tabbed home, and starts balance, sync, token, history and review
 * work. A loaded flag ties the flow together: processAccountLink runs only while it is false, and
 * it sets the flag once accounts exist and no start screen is needed. refreshAccounts,
 * refreshBalance and loadReviewState do nothing until the flag is true. Tab selection updates the
 * view, then replaces the router screen with the tab that adjustTabIndex maps to. All Rx
 * subscriptions go into one CompositeDisposable, which onDestroy disposes along with the balance
 * subscription.
 */
package com.gartador.sip.ui;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import navigation.Router;
import com.github.terrakok.cicerone.Screen;

import app.account.gateway.AccountRepository;

import android.net.Uri;

import androidx.annotation.NonNull;

import api.BalancePresenter;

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

import app.callsync.CallLogSync;

import settings.SettingsGateway;

import app.connectivity.NetworkMonitor;

import app.push.TokenManager;

@InjectViewState
public final class SipHomePresenter extends BasePresenter<SipHomeView> {

    /**
     * These fields are filled by the app component in the constructor, so the getters below return
     * null only if injection fails.
     */
    @Inject public Router router;
    @Inject public AccountRepository accountGateway;
    @Inject public BalancePresenter balanceSubscriber;
    @Inject public NetworkMonitor syncManager;
    @Inject public TokenManager tokenManager;
    @Inject public MessageNotifier historyManager;
    @Inject public SettingsGateway settingsGateway;
    @Inject public ResourceProvider resourceHelper;
    @Inject public CallLogSync reviewInteractor;
    /**
     * Set only by processAccountLink, after a non-empty account list with no start screen needed;
     * it gates the refresh methods.
     */
    public boolean loaded;
    /**
     * Holds every Rx subscription made here and is disposed in onDestroy. Any subscription added
     * after that is disposed at once by the composite.
     */
    @NonNull public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    public SipHomePresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void attachView(SipHomeView view) {
        super.attachView(view);

        // Until processAccountLink sets loaded, these three return immediately, while sync, token
        // and history work starts on every attach.
        refreshAccounts();
        refreshBalance();
        getSyncManager().start();
        // A null token makes the manager fetch a fresh one first.
        getTokenManager().sendOrFetchToken(null);
        getHistoryManager().refreshHistory();
        loadReviewState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The balance subscriber is stopped on its own because it is not held in disposables.
        getBalanceSubscriber().unsubscribe();
        disposables.dispose();
    }

    public final void selectTab(int tabId) {
        setSelectedTabInView(tabId);
        Screen tabScreen = AdjustTabIndexAndReturnScreen(tabId);
        getRouter().replaceScreen(tabScreen);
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
    public final Screen AdjustTabIndexAndReturnScreen(int index) {
        // Example: with the boolean resource false, contacts maps to -1, recent to 0, dialpad to
        // 1, messaging to 2 and settings to 3, so index 4 falls through to the dialpad. With it
        // true, indices 0 to 4 map in order.
        if (index == adjustTabIndex(0)) {
            return new ScreenRouter.ContactsTabScreen();
        } else if (index == adjustTabIndex(1)) {
            return new ScreenRouter.RecentTabScreen();
        } else if (index == adjustTabIndex(2)) {
            return new ScreenRouter.DialpadTabScreen();
        } else if (index == adjustTabIndex(3)) {
            return new ScreenRouter.MessagingTabScreen();
        } else if (index == adjustTabIndex(4)) {
            return new ScreenRouter.SettingsTabScreen();
        }
        return new ScreenRouter.DialpadTabScreen();
    }

    public final void openTextScreen(@NonNull String text) {
        getRouter().navigateTo(ScreenRouter.INSTANCE.messagingTextScreen(text));
    }

    public final void openStorePage() {
        // Which store URI resource is opened depends only on whether HMS is reported available.
        if (getTokenManager().isHmsAvailable()) {
            getRouter().navigateTo(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(2131951906)));
        } else {
            getRouter().navigateTo(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(2131951894)));
        }
    }

    public final void refreshBalance() {
        // Balance updates start only after processAccountLink has confirmed accounts and marked
        // the home loaded.
        if (loaded) {
            getBalanceSubscriber().start();
        }
    }

    /**
     * Tab indices shift down by one unless the boolean resource is set.
     */
    public final int adjustTabIndex(int index) {
        // Example: with the resource false, index 2 becomes 1 and index 0 becomes -1, which no tab
        // id matches.
        return getResourceHelper().getBoolean(2131034115) ? index : index - 1;
    }

    public final void loadReviewState() {
        if (!loaded) {
            return;
        }
        // Errors are only printed. A true review state makes the view show whether HMS is
        // available, and a false one changes nothing.
        DisposableKt.addTo(SubscribersKt.subscribeBy(getReviewInteractor().getReviewState(),
                it -> {
                    it.printStackTrace();
                    return Unit.INSTANCE;
                },
                it -> {
                    if ((Boolean) it) {
                        getViewState().showHcmAvailable(getTokenManager().isHmsAvailable());
                    }
                    return Unit.INSTANCE;
                }), disposables);
    }

    public final void processAccountLink(Uri uri) {
        // Runs only until the home is marked loaded, so links that arrive after that are ignored.
        if (loaded) {
            return;
        }
        DisposableKt.addTo(SubscribersKt.subscribeBy(getAccountGateway().getAll(), it -> {
            rethrowError(it);
            return Unit.INSTANCE;
        }, it -> {
            if (((java.util.List<?>) it).isEmpty()) {
                // With no accounts, login replaces this screen and receives the link as text, or
                // an empty string when uri is null.
                getRouter().replaceScreen(ScreenRouter.INSTANCE.loginScreen(new LoginPresenter.Params(uri != null ? uri.toString() : "")));
            } else if (getSettingsGateway().shouldShowStart()) {
                getRouter().navigateTo(ScreenRouter.INSTANCE.startScreen(new StartPresenter.Params(false)));
            } else if (!loaded) {
                // loaded must be set before the two calls below, because both return early while
                // it is false.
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
        // Once loaded, an emptied account list sends the user back to login with no link; errors
        // are rethrown.
        DisposableKt.addTo(SubscribersKt.subscribeBy(getAccountGateway().getAll(),
                it -> {
                    rethrowError(it);
                    return Unit.INSTANCE;
                },
                it -> {
                    if (((java.util.List<?>) it).isEmpty()) {
                        getRouter().replaceScreen(ScreenRouter.INSTANCE.loginScreen(new LoginPresenter.Params("")));
                    }
                    return Unit.INSTANCE;
                }
        ), disposables);
    }

    /**
     * Rethrows the error unchanged, without wrapping it.
     */
    public final void rethrowError(Throwable e) {
        // rethrowUnchecked never returns. This throw only lets the compiler treat the method as
        // ending abruptly.
        throw SipHomePresenter.<RuntimeException>rethrowUnchecked(e);
    }

    public final AccountRepository getAccountGateway() {
        return accountGateway;
    }

    public final BalancePresenter getBalanceSubscriber() {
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

    public final Router getRouter() {
        return this.router;
    }

    public final SettingsGateway getSettingsGateway() {
        return settingsGateway;
    }

    public final NetworkMonitor getSyncManager() {
        return syncManager;
    }

    public final TokenManager getTokenManager() {
        return tokenManager;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
