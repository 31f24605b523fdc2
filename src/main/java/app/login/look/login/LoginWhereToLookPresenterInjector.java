package app.login.look.login;

import app.resources.ResourceProvider;
import com.gartador.sip.ui.screen.login.look.login.LoginWhereToLookPresenter;
import navigation.Router;

/**
 * Sets the injected fields of LoginWhereToLookPresenter; the component calls these after building their values.
 */
public abstract class LoginWhereToLookPresenterInjector {
    public static void injectRouter(LoginWhereToLookPresenter target, Router value) {
        target.router = value;
    }

    public static void injectResourceProvider(LoginWhereToLookPresenter target, ResourceProvider value) {
        target.resourceHelper = value;
    }
}
