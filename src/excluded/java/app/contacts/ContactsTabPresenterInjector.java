package app.contacts;

import app.account.gateway.AccountRepository;
import app.contactsync.ContactsDataSource;
import app.core.Analytics;
import app.navigation.Router;
import app.network.NetworkMonitor;
import app.permission.PermissionManager;
import app.push.PushTokenManager;
import app.resources.ResourceProvider;
import app.settings.SettingsGateway;

import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.screen.tab.contacts.ContactsTabPresenter;

/**
 * Static setters that each write one ContactsTabPresenter field and store any value passed, null
 * included. Method names do not match the fields, so pair them by parameter type. For example,
 * injectPermissions stores a NetworkMonitor in syncManager, injectContactsSync stores a
 * PushTokenManager in profileStore, and injectPreferences stores the Router.
 */
public abstract class ContactsTabPresenterInjector {
    public static void injectNavigator       (ContactsTabPresenter instance, AccountRepository          i){instance.accountGateway         = i;}
    public static void injectContactsFilter  (ContactsTabPresenter instance, Analytics analytics){instance.analytics               = analytics;}
    public static void injectSettings        (ContactsTabPresenter instance, ContactsDataSource              dataSource         ){instance.dataSource              = dataSource;}
    public static void injectResources       (ContactsTabPresenter instance, kb.a_2             disposables       ){instance.disposables             = disposables;}
    public static void injectCallLogger      (ContactsTabPresenter instance, PermissionManager                p){instance.permissionHolder        = p;}
    public static void injectSipService      (ContactsTabPresenter instance, SipServiceClient         s){instance.phoneClient              = s;}
    public static void injectRouter          (ContactsTabPresenter instance, ResourceProvider                 resourceHelper    ){instance.resourceHelper          = resourceHelper;}
    public static void injectPreferences     (ContactsTabPresenter instance, Router router                       ){instance.router                  = router;}
    public static void injectContactsRepository(ContactsTabPresenter instance, SettingsGateway contactsCache){instance.contactsCache            = contactsCache;}
    public static void injectPermissions     (ContactsTabPresenter instance, NetworkMonitor          networkMonitor    ){instance.syncManager              = networkMonitor;}
    public static void injectContactsSync    (ContactsTabPresenter instance, PushTokenManager profileStore      ){instance.profileStore             = profileStore;}
}
