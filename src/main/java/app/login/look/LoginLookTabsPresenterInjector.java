package app.login.look;

import com.gartador.sip.ui.screen.login.look.LoginLookTabsPresenter;
import navigation.Router;

/**
 * Sets the injected fields of LoginLookTabsPresenter; the component calls these after building their values.
 */
public abstract class LoginLookTabsPresenterInjector {
    public static void injectRouter(LoginLookTabsPresenter target, Router value) {
        target.router = value;
    }
}
