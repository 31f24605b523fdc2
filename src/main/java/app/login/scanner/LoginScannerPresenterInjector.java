package app.login.scanner;

import account.auth.LoginService;
import analytics.AnalyticsTracker;
import com.gartador.sip.ui.screen.login.scanner.LoginScannerPresenter;
import navigation.Router;

/**
 * Sets the injected fields of LoginScannerPresenter; the component calls these after building their values.
 */
public abstract class LoginScannerPresenterInjector {
    public static void injectRouter(LoginScannerPresenter target, Router value) {
        target.router = value;
    }

    public static void injectLoginRouter(LoginScannerPresenter target, AnalyticsTracker value) {
        target.loginInteractor = value;
    }

    public static void injectLoginService(LoginScannerPresenter target, LoginService value) {
        target.loginGateway = value;
    }
}
