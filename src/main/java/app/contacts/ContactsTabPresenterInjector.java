/*
 * Provides one static setter per ContactsTabPresenter dependency, so an injector can write the
 * presenter's public fields directly. The class is abstract and holds no state of its own; it only
 * carries these static methods.
 */
package app.contacts;

import app.account.gateway.AccountRepository;
import app.contactsync.ContactsDataSource;
import analytics.Analytics;
import navigation.Router;
import app.connectivity.NetworkMonitor;
import app.permission.PermissionManager;
import app.push.PushTokenManager;
import app.resources.ResourceProvider;


import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.screen.tab.contacts.ContactsTabPresenter;

/**
 * Static setters that each write one ContactsTabPresenter field and store any value passed, null
 * included. Method names do not match the fields, so pair them by parameter type. For example,
 * injectSyncScheduler stores a NetworkMonitor in syncManager, injectPushTokenManager stores a
 * PushTokenManager in profileStore, and injectSipSettings stores the SettingsGateway in contactsCache.
 */
public abstract class ContactsTabPresenterInjector {
    /**
     * Stores the AccountRepository in accountGateway, not in a field named after the repository.
     */
    public static void injectAccountRepository(ContactsTabPresenter instance, AccountRepository          i){instance.accountGateway         = i;}
    /**
     * The Analytics instance goes into analytics.
     */
    public static void injectAnalyticsTracker(ContactsTabPresenter instance, Analytics analytics){instance.analytics               = analytics;}
    public static void injectContactsDataSource(ContactsTabPresenter instance, ContactsDataSource              dataSource         ){instance.dataSource              = dataSource;}
    /**
     * Despite its name, this method passes a CompositeDisposable into disposables. No scheduler is
     * set here.
     */
    public static void injectRxSchedulers    (ContactsTabPresenter instance, io.reactivex.rxjava3.disposables.CompositeDisposable             disposables       ){instance.disposables             = disposables;}
    /**
     * The PermissionManager lands in permissionHolder.
     */
    public static void injectPermissionManager(ContactsTabPresenter instance, PermissionManager                p){instance.permissionHolder        = p;}
    /**
     * injectCoreService sets phoneClient to the SipServiceClient.
     */
    public static void injectCoreService     (ContactsTabPresenter instance, SipServiceClient         s){instance.phoneClient              = s;}
    /**
     * The ResourceProvider is stored as resourceHelper.
     */
    public static void injectResourceProvider(ContactsTabPresenter instance, ResourceProvider                 resourceHelper    ){instance.resourceHelper          = resourceHelper;}
    public static void injectRouter          (ContactsTabPresenter instance, Router router                       ){instance.router                  = router;}
    public static void injectSipSettings(ContactsTabPresenter instance, settings.SettingsGateway contactsCache){instance.contactsCache            = contactsCache;}
    public static void injectSyncScheduler   (ContactsTabPresenter instance, NetworkMonitor          networkMonitor    ){instance.syncManager              = networkMonitor;}
    public static void injectPushTokenManager(ContactsTabPresenter instance, PushTokenManager profileStore      ){instance.profileStore             = profileStore;}
}
