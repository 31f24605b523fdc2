/*
 * Sets CallPresenter's dependency fields from outside the class through static methods, each a
 * single assignment with no checks. Method names do not match the fields, so pair them by
 * parameter type.
 */
package app.call;

import android.content.Context;

import app.account.gateway.AccountRepository;
import app.call2.MediaManager;
import app.contactsync.ContactsDataSource;
import navigation.Router;
import app.permission.PermissionManager;
import app.resources.ResourceProvider;
import analytics.Repository;
import app.bluetooth.SystemMessage;

import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.screen.call.CallPresenter;

public abstract class CallPresenterInjector {
    public static void injectInteractor    (CallPresenter instance, AccountRepository          i){instance.accountGateway         = i;}
    /**
     * Stores the analytics Repository in callAnalyticsController.
     */
    public static void injectCallRepository(CallPresenter instance, Repository  r){instance.callAnalyticsController = r;}
    public static void injectPreferences   (CallPresenter instance, ContactsDataSource       p){instance.contactsDataSource     = p;}
    public static void injectContext       (CallPresenter instance, Context                context            ){instance.context                 = context;}
    /**
     * injectResourceProvider takes the CompositeDisposable and stores it in disposables.
     */
    public static void injectResourceProvider(CallPresenter instance, io.reactivex.rxjava3.disposables.CompositeDisposable      disposables){instance.disposables              = disposables;}
    /**
     * The MediaManager, named networkMonitor here, goes into mediaManager.
     */
    public static void injectNetworkMonitor (CallPresenter instance, MediaManager networkMonitor){instance.mediaManager                  = networkMonitor;}
    /**
     * The PermissionManager lands in permissionHolder.
     */
    public static void injectCallLogger    (CallPresenter instance, PermissionManager p){instance.permissionHolder           = p;}
    public static void injectSipService    (CallPresenter instance, SipServiceClient               s){instance.phoneClient                 = s;}
    /**
     * injectRouter takes the ResourceProvider and stores it in deviceInfo.
     */
    public static void injectRouter        (CallPresenter instance, ResourceProvider r){instance.deviceInfo              = r;}
    /**
     * injectAnalytics takes the Router and stores it in router.
     */
    public static void injectAnalytics     (CallPresenter instance, Router router                    ){instance.router                     = router;}
    /**
     * injectCallTimer stores the SystemMessage in systemMessage.
     */
    public static void injectCallTimer     (CallPresenter instance, SystemMessage        systemMessage                    ){instance.systemMessage              = systemMessage;}
}
