/*
 * Static setters for LoginCreatePresenter's injected fields; each writes its argument straight
 * into a public field, so the field names, not the setter names, say where a value lands.
 */
package app.login.create;

import account.auth.LoginService;
import analytics.AnalyticsTracker;
import app.bluetooth.SystemMessage;
import app.resources.ResourceProvider;
import com.gartador.sip.ui.screen.login.create.LoginCreatePresenter;
import navigation.Router;
import settings.SettingsGateway;

/**
 * Sets the injected fields of LoginCreatePresenter; the component calls these after building their values.
 */
public abstract class LoginCreatePresenterInjector {
    public static void injectRouter(LoginCreatePresenter target, Router value) {
        target.router = value;
    }

    /**
     * The ResourceProvider lands in resourceHelper.
     */
    public static void injectResourceProvider(LoginCreatePresenter target, ResourceProvider value) {
        target.resourceHelper = value;
    }

    /**
     * The AnalyticsTracker is stored in loginInteractor.
     */
    public static void injectLoginRouter(LoginCreatePresenter target, AnalyticsTracker value) {
        target.loginInteractor = value;
    }

    /**
     * The SettingsGateway is stored in settingsGateway.
     */
    public static void injectSipSettings(LoginCreatePresenter target, SettingsGateway value) {
        target.settingsGateway = value;
    }

    public static void injectSystemMessage(LoginCreatePresenter target, SystemMessage value) {
        target.systemMessage = value;
    }

    /**
     * The LoginService is stored in loginGateway.
     */
    public static void injectLoginService(LoginCreatePresenter target, LoginService value) {
        target.loginGateway = value;
    }
}
