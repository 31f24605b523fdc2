package app.login.splash;

import com.gartador.sip.ui.screen.login.splash.LoginSplashPresenter;
import navigation.Router;

/**
 * Sets the injected fields of LoginSplashPresenter; the component calls these after building their values.
 */
public abstract class LoginSplashPresenterInjector {
    public static void injectRouter(LoginSplashPresenter target, Router value) {
        target.router = value;
    }
}
