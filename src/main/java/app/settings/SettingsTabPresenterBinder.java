/*
 * Static helpers that write each dependency straight into a field of a SettingsTabPresenter, so a
 * caller can fill the presenter after it is built. Each method touches a different field, so the
 * order of the calls does not matter.
 */
package app.settings;

import analytics.Analytics;

import app.account.gateway.AccountRepository;

import app.resources.ResourceProvider;

import com.gartador.sip.core.service.SipServiceClient;

import com.gartador.sip.ui.screen.tab.settings.SettingsTabPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import navigation.Router;

/**
 * Each method assigns exactly one presenter field. Which field it sets follows from the parameter
 * type, not the method name. For example, injectRxSchedulers stores the disposables.
 */
public abstract class SettingsTabPresenterBinder {

    public static void injectAccountRepository(SettingsTabPresenter target, AccountRepository accountGateway) {
        // The repository is stored in the field named accountGateway.
        target.accountGateway = accountGateway;
    }

    public static void injectAnalyticsTracker(SettingsTabPresenter target, Analytics analytics) {
        target.analytics = analytics;
    }

    /**
     * Despite the method name, only the CompositeDisposable is stored, in the disposables field.
     */
    public static void injectRxSchedulers(SettingsTabPresenter target, CompositeDisposable disposables) {
        target.disposables = disposables;
    }

    public static void injectCoreService(SettingsTabPresenter target, SipServiceClient phoneClient) {
        // The SipServiceClient goes into the field named phoneClient.
        target.phoneClient = phoneClient;
    }

    public static void injectResourceProvider(SettingsTabPresenter target, ResourceProvider resourceHelper) {
        // The ResourceProvider goes into the field named resourceHelper.
        target.resourceHelper = resourceHelper;
    }

    public static void injectRouter(SettingsTabPresenter target, Router router) {
        target.router = router;
    }
}
