/*
 * Static setters, one per injected field of LoginForgotCheckPresenter, each assigning its argument
 * directly with no null check, so the last call for a field wins.
 */
package app.login.check;

import app.account.gateway.AccountRepository;
import app.bluetooth.SystemMessage;
import app.messaging2.ApiGateway;
import app.resources.ResourceProvider;
import com.gartador.sip.ui.screen.login.check.LoginForgotCheckPresenter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import navigation.Router;

/**
 * Sets the injected fields of LoginForgotCheckPresenter; the component calls these after building their values.
 */
public abstract class LoginForgotCheckPresenterInjector {
    public static void injectRouter(LoginForgotCheckPresenter target, Router value) {
        target.router = value;
    }

    /**
     * The ResourceProvider is stored in the field resourceHelper.
     */
    public static void injectResourceProvider(LoginForgotCheckPresenter target, ResourceProvider value) {
        target.resourceHelper = value;
    }

    public static void injectApiGateway(LoginForgotCheckPresenter target, ApiGateway value) {
        target.apiGateway = value;
    }

    /**
     * The CompositeDisposable, though the setter is named for schedulers, is stored in
     * disposables.
     */
    public static void injectRxSchedulers(LoginForgotCheckPresenter target, CompositeDisposable value) {
        target.disposables = value;
    }

    /**
     * The AccountRepository is stored as accountGateway.
     */
    public static void injectAccountRepository(LoginForgotCheckPresenter target, AccountRepository value) {
        target.accountGateway = value;
    }

    /**
     * SystemMessage is the type SystemMessageProvider builds anew on each get.
     */
    public static void injectSystemMessage(LoginForgotCheckPresenter target, SystemMessage value) {
        target.systemMessage = value;
    }
}
