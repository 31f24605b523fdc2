package app.contacts;

import app.account.gateway.AccountRepository;
import app.media.ContactsViewModel;
import app.messaging2.ApiGateway;
import app.permission.PermissionManager;
import app.settings.SettingsGateway;

import com.gartador.sip.ui.screen.tab.contacts.ContactsTabFragment;

/**
 * Static setters for ContactsTabFragment. Pair them by parameter type and field, not method name.
 * For example, injectViewModel stores a ContactsViewModel in mediaManager, and
 * injectContactsFilter stores the ApiGateway.
 */
public abstract class ContactsTabFragmentInjector {
    public static void injectNavigator       (ContactsTabFragment instance, AccountRepository     i){instance.accountRepository         = i;}
    public static void injectViewModel       (ContactsTabFragment instance, ContactsViewModel viewModel           ){instance.mediaManager               = viewModel;}
    public static void injectContactsFilter  (ContactsTabFragment instance, ApiGateway apiGateway                       ){instance.apiGateway               = apiGateway;}
    public static void injectResources       (ContactsTabFragment instance, kb.a_2    disposables    ){instance.disposables                = disposables;}
    public static void injectCallLogger      (ContactsTabFragment instance, PermissionManager            p       ){instance.permissionManager           = p;}
    public static void injectContactsRepository(ContactsTabFragment instance, SettingsGateway contactsCache){instance.settingsGateway            = contactsCache;}
}
