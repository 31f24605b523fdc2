package app.call2;

import app.account.gateway.AccountRepository;
// import blacklist.BlacklistController;
import app.bluetooth.GsmUtil;
import app.calllog.CallLogRepository;
import app.call.CallStateMonitor;
import config.RemoteConfigManager;
// import app.crm2.CrmContactsController;
import analytics.Analytics;
import analytics.Repository;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.messaging2.ApiGateway;
import app.push.PushTokenManager;
import app.resources.ResourceProvider;
import app.sip.call.PhoneController;

import com.gartador.sip.core.service.PhoneService;
import com.gartador.sip.ui.screen.call.CallNotification;

/**
 * Each setter writes exactly one PhoneService field, named by the component's inject methods.
 */
public abstract class PhoneServiceInjector {

    public static void injectAccountRepository(PhoneService service, AccountRepository value) {
        service.accounts = value;
    }

    public static void injectAnalyticsTracker(PhoneService service, Analytics value) {
        service.analytics = value;
    }

    public static void injectApiGateway(PhoneService service, ApiGateway value) {
        service.apiGateway = value;
    }

    // Pending (BlacklistController, CrmContactsController are outside the build):

    // public static void injectBlacklistController(PhoneService service, BlacklistController value) {
        // service.blacklistController = value;
    // }

    public static void injectCallEventTracker(PhoneService service, Repository value) {
        service.callAnalyticsController = value;
    }

    public static void injectRecentCallsGateway(PhoneService service, CallLogRepository value) {
        service.callLog = value;
    }

    public static void injectCallNotification(PhoneService service, CallNotification value) {
        service.callNotification = value;
    }

    // public static void injectCrmContactsController(PhoneService service, CrmContactsController value) {
        // service.crmCustomersController = value;
    // }

    public static void injectDisposables(PhoneService service, CompositeDisposable value) {
        service.disposables = value;
    }

    public static void injectCallStateMonitor(PhoneService service, CallStateMonitor value) {
        service.durationInteractor = value;
    }

    public static void injectGsmUtil(PhoneService service, GsmUtil value) {
        service.gsmUtil = value;
    }

    public static void injectMediaManager(PhoneService service, MediaManager value) {
        service.mediaManager = value;
    }

    public static void injectPhoneController(PhoneService service, PhoneController value) {
        service.phoneApp = value;
    }

    public static void injectRemoteConfigManager(PhoneService service, RemoteConfigManager value) {
        service.remoteConfigController = value;
    }

    public static void injectResourceProvider(PhoneService service, ResourceProvider value) {
        service.resourceProvider = value;
    }

    public static void injectPushTokenManager(PhoneService service, PushTokenManager value) {
        service.tokenManager = value;
    }

}
