/*
 * Writes dependencies the component has built into the fields of a SipHomePresenter, one static
 * setter per field. The setters keep no state, check nothing and may run in any order. Each only
 * assigns, so a repeated call keeps the last value and a null is stored as given.
 */
package app.sip.home;

import api.BalancePresenter;
import app.account.gateway.AccountRepository;
import app.callsync.CallLogSync;
import app.connectivity.NetworkMonitor;
import app.messaging.tasks.MessageNotifier;
import app.push.TokenManager;
import app.resources.ResourceProvider;
import com.gartador.sip.ui.SipHomePresenter;
import navigation.Router;
import settings.SettingsGateway;

/**
 * Sets the injected fields of SipHomePresenter; the component calls these after building their values.
 */
public abstract class SipHomePresenterInjector {
    public static void injectRouter(SipHomePresenter target, Router value) {
        target.router = value;
    }

    public static void injectAccountRepository(SipHomePresenter target, AccountRepository value) {
        target.accountGateway = value;
    }

    public static void injectBalanceSubscriber(SipHomePresenter target, BalancePresenter value) {
        target.balanceSubscriber = value;
    }

    /**
     * A NetworkMonitor is stored in the presenter's syncManager field.
     */
    public static void injectSyncScheduler(SipHomePresenter target, NetworkMonitor value) {
        target.syncManager = value;
    }

    public static void injectPushTokenManager(SipHomePresenter target, TokenManager value) {
        target.tokenManager = value;
    }

    /**
     * A MessageNotifier lands in historyManager; read the body, not the method name, to find the
     * field.
     */
    public static void injectMessageNotifier(SipHomePresenter target, MessageNotifier value) {
        target.historyManager = value;
    }

    public static void injectSipSettings(SipHomePresenter target, SettingsGateway value) {
        target.settingsGateway = value;
    }

    public static void injectResourceProvider(SipHomePresenter target, ResourceProvider value) {
        target.resourceHelper = value;
    }

    /**
     * A CallLogSync is stored in reviewInteractor.
     */
    public static void injectRateAppManager(SipHomePresenter target, CallLogSync value) {
        target.reviewInteractor = value;
    }
}
