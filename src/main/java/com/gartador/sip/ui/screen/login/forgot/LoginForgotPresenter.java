/*
 * Runs the forgot-password screen: it maps fragment events to view commands, to navigation and to
 * a code request through ApiGateway. The public fields are filled by the app component's inject
 * call in the constructor. requestPasswordCode shows loading when the request starts and hides it
 * in both outcomes. On success it replaces the screen with the check screen, carrying the same
 * number; failures go to handleError. Each subscription is added to the disposables container.
 */
package com.gartador.sip.ui.screen.login.forgot;

import kotlin.Unit;

import navigation.Router;

import app.resources.ResourceProvider;

import api.ApiError;

import app.bluetooth.SystemMessage;
import app.messaging2.ApiGateway;

import com.gartador.sip.ZApp;
import com.gartador.sip.network.reply.LostPassGetCodeReply;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.login.check.LoginForgotCheckPresenter;



import io.reactivex.rxjava3.disposables.CompositeDisposable;

import loginforgot.LoginForgotView;

import moxy.InjectViewState;

@InjectViewState
public final class LoginForgotPresenter extends BasePresenter<LoginForgotView> {

    public Router router;
    public ApiGateway apiGateway;
    public SystemMessage systemMessage;
    public ResourceProvider resourceHelper;
    /**
     * This container is not created here, and requestPasswordCode adds to it through
     * getDisposables, so it must be set before the first request.
     */
    public CompositeDisposable disposables;

    public LoginForgotPresenter() {
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        
    }

    public final ApiGateway getApiGateway() {
        return apiGateway;
    }

    public final CompositeDisposable getDisposables() {
        return disposables;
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

    public final void showEmptyNumberError() {
        getViewState().showError(getResourceHelper().getString(2131951854));
    }

    public final void setFormEnabled(boolean isEnabled) {
        // The flag is inverted here: setFormEnabled(true) calls setFormVisible(false).
        getViewState().setFormVisible(!isEnabled);
    }

    public final void navigateBack() {
        getRouter().exit();
    }

    public final void requestPasswordCode(String number) {
        io.reactivex.rxjava3.core.Single<LostPassGetCodeReply> request = getApiGateway()
                .getLostPassCode(number)
                .doOnSubscribe(disposable -> getViewState().setLoadingVisible(true));
        // Loading is hidden separately in each callback because there is no doFinally; a disposal
        // before either callback leaves the indicator as it was.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(request,
                throwable -> {
                    getViewState().setLoadingVisible(false);
                    handleError(throwable);
                    return Unit.INSTANCE;
                }, lostPassGetCodeReply -> {
                    getViewState().setLoadingVisible(false);
                    // The number the user typed goes to the check screen inside
                    // LoginForgotCheckPresenter.Params.
                    getRouter().replaceScreen(ScreenRouter.INSTANCE.loginForgotCheckScreen(new LoginForgotCheckPresenter.Params(number)));
                    return Unit.INSTANCE;
                }), getDisposables());
    }

    /**
     * API errors keep the user on this screen. Any other error is shown as a system message before
     * router.exit() is called.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof ApiError) {
            showApiError((ApiError) throwable);

            return;
        }

        getSystemMessage().show(throwable.getMessage());
        getRouter().exit();
    }

    private void showApiError(ApiError apiError) {
        String comment = apiError.getComment();
        if (comment == null) {
            // A null comment falls back to a fixed resource string, so showError always gets text
            // from this path.
            comment = getResourceHelper().getString(2131952240);
        }

        getViewState().showError(comment);
    }
}
