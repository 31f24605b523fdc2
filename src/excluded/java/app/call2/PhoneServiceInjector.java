package app.call2;

import app.account.gateway.AccountRepository;
import blacklist.BlacklistController;
import app.bluetooth.GsmUtil;
import app.calllog.CallLogRepository;
import app.call.CallStateMonitor;
import config.RemoteConfigManager;
import app.crm2.CrmContactsController;
import app.data.Analytics;
import app.data.Repository;
import app.disposables.DisposableBag;
import app.messaging2.ApiGateway;
import app.push.PushTokenManager;
import app.resources.ResourceProvider;
import app.sip.call.PhoneController;

import com.gartador.sip.core.service.PhoneService;
import com.gartador.sip.ui.screen.call.CallNotification;

/**
 * Each setter writes exactly one PhoneService field, and the parameter type shows which one better
 * than the method name.
 */
public abstract class PhoneServiceInjector {

    public static void setAccountGateway(PhoneService service, AccountRepository value) {
        service.accounts = value;
    }

    public static void setCallRecorder(PhoneService service, Analytics value) {
        service.analytics = value;
    }

    public static void setNotifier(PhoneService service, ApiGateway value) {
        service.apiGateway = value;
    }

    /**
     * Writes blacklistController despite the method name.
     */
    public static void setCallHistory(PhoneService service, BlacklistController value) {
        service.blacklistController = value;
    }

    public static void setSettingsStore(PhoneService service, Repository value) {
        service.callAnalyticsController = value;
    }

    /**
     * Writes callLog despite the method name.
     */
    public static void setCallController(PhoneService service, CallLogRepository value) {
        service.callLog = value;
    }

    public static void setCallNotification(PhoneService service, CallNotification value) {
        service.callNotification = value;
    }

    /**
     * Writes crmCustomersController despite the method name.
     */
    public static void setPushHandler(PhoneService service, CrmContactsController value) {
        service.crmCustomersController = value;
    }

    public static void setNetworkMonitor(PhoneService service, DisposableBag value) {
        service.disposables = value;
    }

    /**
     * Writes durationInteractor despite the method name.
     */
    public static void setContactsStore(PhoneService service, CallStateMonitor value) {
        service.durationInteractor = value;
    }

    public static void setGsmUtil(PhoneService service, GsmUtil value) {
        service.gsmUtil = value;
    }

    public static void setMediaManager(PhoneService service, MediaManager value) {
        service.mediaManager = value;
    }

    public static void setPhoneApp(PhoneService service, PhoneController value) {
        service.phoneApp = value;
    }

    public static void setCallLogger(PhoneService service, RemoteConfigManager value) {
        service.remoteConfigController = value;
    }

    /**
     * Writes deviceInfo from a ResourceProvider despite the method name.
     */
    public static void setBluetoothUtil(PhoneService service, ResourceProvider value) {
        service.deviceInfo = value;
    }

    /**
     * Writes tokenManager despite the method name.
     */
    public static void setAccountStore(PhoneService service, PushTokenManager value) {
        service.tokenManager = value;
    }

}
