/*
 * Static setters for LoginWelcomePresenter's three injected fields, each a direct field assignment
 * with no null check.
 */
package app.login.welcome;

import app.account.gateway.AccountRepository;
import app.resources.ResourceProvider;
import com.gartador.sip.ui.screen.login.welcome.LoginWelcomePresenter;
import navigation.Router;

/**
 * Sets the injected fields of LoginWelcomePresenter; the component calls these after building their values.
 */
public abstract class LoginWelcomePresenterInjector {
    public static void injectRouter(LoginWelcomePresenter target, Router value) {
        target.router = value;
    }

    /**
     * The ResourceProvider is stored in resourceHelper.
     */
    public static void injectResourceProvider(LoginWelcomePresenter target, ResourceProvider value) {
        target.resourceHelper = value;
    }

    /**
     * The AccountRepository is stored in accountGateway.
     */
    public static void injectAccountRepository(LoginWelcomePresenter target, AccountRepository value) {
        target.accountGateway = value;
    }
}
