/*
 * Static setters that write each injected value straight into a public field of LoginPresenter;
 * each call overwrites what the field held, and none checks for null.
 */
package app.login;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.account.gateway.AccountRepository;
import app.messaging2.ApiGateway;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.screen.login.LoginPresenter;
import navigation.Router;

/**
 * Sets the injected fields of LoginPresenter; the component calls these after building their values.
 */
public abstract class LoginPresenterInjector {
    public static void injectRouter(LoginPresenter target, Router value) {
        target.router = value;
    }

    public static void injectApiGateway(LoginPresenter target, ApiGateway value) {
        target.apiGateway = value;
    }

    /**
     * The AnalyticsTracker goes into the field named resourceHelper.
     */
    public static void injectLoginRouter(LoginPresenter target, AnalyticsTracker value) {
        target.resourceHelper = value;
    }

    /**
     * The AccountRepository is stored as accountGateway.
     */
    public static void injectAccountRepository(LoginPresenter target, AccountRepository value) {
        target.accountGateway = value;
    }

    /**
     * The SipServiceClient is stored as sipService.
     */
    public static void injectCoreService(LoginPresenter target, SipServiceClient value) {
        target.sipService = value;
    }

    /**
     * The Analytics value goes into the field named settingsStore.
     */
    public static void injectAnalyticsTracker(LoginPresenter target, Analytics value) {
        target.settingsStore = value;
    }
}
