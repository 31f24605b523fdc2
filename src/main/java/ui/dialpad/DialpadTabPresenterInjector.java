/*
 * Sets each of twelve DialpadTabPresenter dependency fields through a static method of its own,
 * with one parameter type per field. Nothing here orders the calls or checks that all twelve ran;
 * a field whose method was never called keeps whatever value it had before.
 */
package ui.dialpad;

import app.account.gateway.AccountRepository;

import api.BalancePresenter;

import app.resources.ResourceProvider;

import deeplink.TelephonyAdapter;

import analytics.Analytics;

import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.screen.tab.dialpad.DialpadTabPresenter;

import app.push.PushTokenManager;

import app.calllog.CallLogRepository;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import settings.SettingsGateway;

import navigation.Router;

import app.messaging2.ApiGateway;

/**
 * Setters for DialpadTabPresenter fields, named after the component's bindings: injectAnalyticsTracker,
 * for example, stores the Analytics in analytics. There is no null check, and a later call replaces
 * the earlier value.
 */
public abstract class DialpadTabPresenterInjector {
    public static void injectAccountRepository(DialpadTabPresenter target, AccountRepository source) {
        target.accountGateway = source;
    }

    public static void injectAnalyticsTracker(DialpadTabPresenter target, analytics.Analytics source) {
        target.analytics = source;
    }

    public static void injectApiGateway(DialpadTabPresenter target, ApiGateway source) {
        target.apiGateway = source;
    }

    public static void injectBalanceSubscriber(DialpadTabPresenter target, BalancePresenter source) {
        target.balanceSubscriber = source;
    }

    /**
     * The call log repository is stored in callLogGateway.
     */
    public static void injectRecentCallsGateway(DialpadTabPresenter target, CallLogRepository source) {
        target.callLogGateway = source;
    }

    /**
     * injectAppEvents takes a TelephonyAdapter and stores it in deepLinkCallInteractor.
     */
    public static void injectAppEvents(DialpadTabPresenter target, TelephonyAdapter source) {
        target.deepLinkCallInteractor = source;
    }

    /**
     * injectRxSchedulers takes a CompositeDisposable and stores it in disposables.
     */
    public static void injectRxSchedulers(DialpadTabPresenter target, CompositeDisposable source) {
        target.disposables = source;
    }

    /**
     * injectCoreService stores the SipServiceClient in phoneClient.
     */
    public static void injectCoreService(DialpadTabPresenter target, SipServiceClient source) {
        target.phoneClient = source;
    }

    public static void injectResourceProvider(DialpadTabPresenter target, ResourceProvider source) {
        target.resourceHelper = source;
    }

    public static void injectRouter(DialpadTabPresenter target, Router source) {
        target.router = source;
    }

    public static void injectSipSettings(DialpadTabPresenter target, settings.SettingsGateway source) {
        target.settingsGateway = source;
    }

    public static void injectPushTokenManager(DialpadTabPresenter target, PushTokenManager source) {
        target.tokenManager = source;
    }
}
