package ui.dialpad;

import app.account.gateway.AccountRepository;

import api.BalancePresenter;

import app.resources.ResourceProvider;

import app.ui.common.TelephonyAdapter;

import app.analytics.Analytics;

import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.screen.tab.dialpad.DialpadTabPresenter;

import app.push.PushTokenManager;

import app.calllog.CallLogRepository;

import kb.a_2;

import app.settings.SettingsGateway;

import P4.m_2;

import app.messaging2.ApiGateway;

/**
 * Setters for DialpadTabPresenter fields. The field each one writes is fixed by its body and
 * parameter type, not by its method name: setDialpadSettings, for example, stores the Analytics in
 * analytics. There is no null check, and a later call replaces the earlier value.
 */
public abstract class DialpadTabPresenterInjector {
    public static void setDialpadNavigator(DialpadTabPresenter target, AccountRepository source) {
        target.accountGateway = source;
    }

    public static void setDialpadSettings(DialpadTabPresenter target, Analytics source) {
        target.analytics = source;
    }

    public static void setDialpadCallState(DialpadTabPresenter target, ApiGateway source) {
        target.settingsStore = source;
    }

    public static void setDialpadDialer(DialpadTabPresenter target, BalancePresenter source) {
        target.balanceSubscriber = source;
    }

    public static void setDialpadInteractor(DialpadTabPresenter target, CallLogRepository source) {
        target.callLogGateway = source;
    }

    public static void setDialpadAnalytics(DialpadTabPresenter target, TelephonyAdapter source) {
        target.deepLinkCallInteractor = source;
    }

    public static void setDialpadAccounts(DialpadTabPresenter target, a_2 source) {
        target.disposables = source;
    }

    public static void setDialpadSipService(DialpadTabPresenter target, SipServiceClient source) {
        target.phoneClient = source;
    }

    public static void setDialpadContacts(DialpadTabPresenter target, ResourceProvider source) {
        target.resourceHelper = source;
    }

    public static void setDialpadPermissions(DialpadTabPresenter target, m_2 source) {
        target.router = source;
    }

    public static void setDialpadHistory(DialpadTabPresenter target, SettingsGateway source) {
        target.contactsGateway = source;
    }

    public static void setDialpadResources(DialpadTabPresenter target, PushTokenManager source) {
        target.tokenManager = source;
    }
}
