package app.settings;

import analytics.Analytics;

import app.account.gateway.AccountRepository;

import app.resources.ResourceProvider;

import com.gartador.sip.core.service.SipServiceClient;

import com.gartador.sip.ui.screen.tab.settings.SettingsTabPresenter;

import disposables.CompositeDisposable;

import navigation.Router;

/**
 * Each method assigns exactly one presenter field. Which field it sets follows from the parameter
 * type, not the method name. For example, bindAccountRepository stores the disposables and
 * bindResources stores the router.
 */
public abstract class SettingsTabPresenterBinder {

    public static void bindNavigator(SettingsTabPresenter target, AccountRepository accountGateway) {
        target.accountGateway = accountGateway;
    }

    public static void bindAnalytics(SettingsTabPresenter target, Analytics analytics) {
        target.analytics = analytics;
    }

    public static void bindAccountRepository(SettingsTabPresenter target, CompositeDisposable disposables) {
        target.disposables = disposables;
    }

    public static void bindSipService(SettingsTabPresenter target, SipServiceClient phoneClient) {
        target.phoneClient = phoneClient;
    }

    public static void bindPreferences(SettingsTabPresenter target, ResourceProvider resourceHelper) {
        target.resourceHelper = resourceHelper;
    }

    public static void bindResources(SettingsTabPresenter target, Router router) {
        target.router = router;
    }
}
