/*
 * Fills ContactsTabFragment's public dependency fields, one static method per field. Each method
 * is a plain assignment with no checks, so a null argument is stored as given.
 */
package app.contacts;

import app.account.gateway.AccountRepository;
import adapters.ContactsAdapter;
import app.messaging2.ApiGateway;
import app.permission.PermissionManager;


import com.gartador.sip.ui.screen.tab.contacts.ContactsTabFragment;

/**
 * Static setters for ContactsTabFragment. Pair them by parameter type and field, not method name.
 * For example, injectAvatarLoader stores the ContactsAdapter in adapter.
 */
public abstract class ContactsTabFragmentInjector {
    public static void injectAccountRepository(ContactsTabFragment instance, AccountRepository     i){instance.accountRepository         = i;}
    public static void injectAvatarLoader    (ContactsTabFragment instance, ContactsAdapter viewModel           ){instance.adapter               = viewModel;}
    public static void injectApiGateway      (ContactsTabFragment instance, ApiGateway apiGateway                       ){instance.apiGateway               = apiGateway;}
    /**
     * injectRxSchedulers takes a CompositeDisposable and stores it in the singular field
     * disposable, not in a scheduler field.
     */
    public static void injectRxSchedulers    (ContactsTabFragment instance, io.reactivex.rxjava3.disposables.CompositeDisposable    disposables    ){instance.disposable                = disposables;}
    /**
     * The PermissionManager goes into permissionHolder.
     */
    public static void injectPermissionManager(ContactsTabFragment instance, PermissionManager            p       ){instance.permissionHolder           = p;}
    /**
     * The SettingsGateway parameter is named contactsCache here, but it is stored in
     * settingsGateway.
     */
    public static void injectSipSettings(ContactsTabFragment instance, settings.SettingsGateway contactsCache){instance.settingsGateway            = contactsCache;}
}
