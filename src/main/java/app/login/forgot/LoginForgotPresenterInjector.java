/*
 * Static setters for LoginForgotPresenter's five injected fields, each assigning its argument with
 * no check; they take the same router, resource, gateway, disposable and message values as the
 * check screen's injector, minus the account repository.
 */
package app.login.forgot;

import app.bluetooth.SystemMessage;
import app.messaging2.ApiGateway;
import app.resources.ResourceProvider;
import com.gartador.sip.ui.screen.login.forgot.LoginForgotPresenter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import navigation.Router;

/**
 * Sets the injected fields of LoginForgotPresenter; the component calls these after building their values.
 */
public abstract class LoginForgotPresenterInjector {
    public static void injectRouter(LoginForgotPresenter target, Router value) {
        target.router = value;
    }

    /**
     * The ResourceProvider lands in resourceHelper.
     */
    public static void injectResourceProvider(LoginForgotPresenter target, ResourceProvider value) {
        target.resourceHelper = value;
    }

    public static void injectApiGateway(LoginForgotPresenter target, ApiGateway value) {
        target.apiGateway = value;
    }

    /**
     * The CompositeDisposable lands in disposables.
     */
    public static void injectRxSchedulers(LoginForgotPresenter target, CompositeDisposable value) {
        target.disposables = value;
    }

    public static void injectSystemMessage(LoginForgotPresenter target, SystemMessage value) {
        target.systemMessage = value;
    }
}
