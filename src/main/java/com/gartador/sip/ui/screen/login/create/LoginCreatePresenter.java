/*
 * Backs the login screen: the fragment calls it for error messages, navigation and the login
 * request. The public fields are filled by the app component's inject call in the constructor.
 * login subscribes to LoginService and drives the loading indicator through the view state; on
 * completion it moves to the home screen. Failures go to handleError, which keeps API errors on
 * screen and exits otherwise. Pending subscriptions live in disposables and are cleared in
 * onDestroy.
 */
package com.gartador.sip.ui.screen.login.create;

import kotlin.Unit;

import navigation.Router;

import app.resources.ResourceProvider;

import account.auth.LoginService;

import api.ApiError;

import app.bluetooth.SystemMessage;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;



import settings.SettingsGateway;

import analytics.AnalyticsTracker;

import logincreate.LoginCreateView;

import moxy.InjectViewState;

@InjectViewState
public final class LoginCreatePresenter extends BasePresenter<LoginCreateView> {

    public Router router;
    public LoginService loginGateway;
    public AnalyticsTracker loginInteractor;
    public SystemMessage systemMessage;
    public ResourceProvider resourceHelper;
    public SettingsGateway settingsGateway;
    /**
     * clear in onDestroy disposes any running login request but leaves this container usable.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    public LoginCreatePresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public final LoginService getLoginGateway() {
        return loginGateway;
    }

    public final AnalyticsTracker getLoginInteractor() {
        return loginInteractor;
    }

    public final ResourceProvider getResourceHelper() {
        return resourceHelper;
    }

    public final Router getRouter() {
        return router;
    }

    public final SystemMessage getSystemMessage() {
        return systemMessage;
    }

    /**
     * The three show*Error methods only map a resource string to showError; the fragment decides
     * which one applies.
     */
    public final void showEmptyNumberError() {
        getViewState().showError(getResourceHelper().getString(2131951854));
    }

    public final void showEmptyPasswordError() {
        getViewState().showError(getResourceHelper().getString(2131951856));
    }

    public final void showInvalidPasswordError() {
        getViewState().showError(getResourceHelper().getString(2131951914));
    }

    public final void openPrivacyScreen() {
        // The privacy and support links both open viewScreen with a URI taken from resources,
        // differing only in the resource used.
        getRouter().navigateTo(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(2131952263)));
    }

    public final void openScannerScreen() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.loginScannerScreen());
    }

    public final void openSupportScreen() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.viewScreen(getResourceHelper().getUri(2131952264)));
    }

    public final void openForgotScreen() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.loginForgotScreen());
    }

    public final void openLookTabsScreen() {
        getRouter().navigateTo(ScreenRouter.INSTANCE.loginLookTabsScreen());
    }

    public final void login(String number, String password) {
        // The client id and the client info code from loginInteractor travel with the credentials.
        // doOnSubscribe shows loading as soon as the request starts, and doFinally hides it after
        // success, error or disposal, so clearing disposables in onDestroy also resets the
        // indicator.
        io.reactivex.rxjava3.core.Completable requestWithFinally = getLoginGateway().login(number, password, getLoginInteractor().getClientId(), getLoginInteractor().getClientInfo().getCode())
                .doOnSubscribe(disposable -> getViewState().setLoadingVisible(true))
                .doFinally(() -> getViewState().setLoadingVisible(false));

        disposables.add(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(requestWithFinally,
                throwable -> {
                    handleError(throwable);
                    return Unit.INSTANCE;
                }, () -> {
                    getRouter().replaceScreen(ScreenRouter.INSTANCE.homeScreen());
                    return Unit.INSTANCE;
                }));
    }

    /**
     * API errors stay on this screen and show their comment. Any other error is shown as a system
     * message before router.exit() is called.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof ApiError) {
            showApiError((ApiError) throwable);

            return;
        }

        // getMessage may be null for some throwables; it is passed to the system message
        // unchanged.
        getSystemMessage().show(throwable.getMessage());
        getRouter().exit();
    }

    private void showApiError(ApiError apiError) {
        String comment = apiError.getComment();
        // A missing comment falls back to a fixed resource string, so showError never receives
        // null from this path.
        if (comment == null) {
            comment = getResourceHelper().getString(2131952240);
        }

        getViewState().showError(comment);
    }
}
