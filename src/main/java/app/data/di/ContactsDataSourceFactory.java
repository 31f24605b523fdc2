/*
 * Assembles the contacts data source from eight inputs. get() fetches the Context, the
 * PermissionManager, both gateways, the SettingsGateway, the CrmRepository, the device
 * ContactRepository and the CrmContactsController from their providers. It casts each one and
 * passes them to the module's provideContacts, returning the result through
 * Preconditions.checkNotNullFromProvides. The factory holds no state beyond the module and the
 * providers, so every get() queries all eight again and makes a fresh module call.
 */
package app.data.di;

import android.content.Context;
import app.contacts2.ContactRepository;
import app.contactsync.ContactsDataSource;
import app.crm.CrmRepository;
import app.crm2.CrmContactsController;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.permission.PermissionManager;
import com.gartador.sip.data.DataModule;
import contactnumber.ContactNumberGateway;
import contacts.ContactGateway;
import settings.SettingsGateway;

/**
 * Supplies the contacts source with its sync engine: the stored contacts and numbers, the
 * settings, the CRM customers, the device contacts and the CRM sync controller.
 */
public final class ContactsDataSourceFactory implements BindingProvider {
    public final DataModule module;
    public final Provider contextProvider;
    public final Provider permissionManagerProvider;
    public final Provider contactGatewayProvider;
    public final Provider contactNumberGatewayProvider;
    public final Provider settingsProvider;
    public final Provider crmRepositoryProvider;
    public final Provider deviceContactsProvider;
    public final Provider crmContactsControllerProvider;

    /**
     * Stores the providers in field order, which is not the parameter order of provideContacts;
     * get() does the reordering, so callers of create must follow this constructor's order, not
     * the module's.
     */
    public ContactsDataSourceFactory(DataModule module, Provider contextProvider, Provider permissionManagerProvider, Provider contactGatewayProvider, Provider contactNumberGatewayProvider, Provider settingsProvider, Provider crmRepositoryProvider, Provider deviceContactsProvider, Provider crmContactsControllerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.contactGatewayProvider = contactGatewayProvider;
        this.contactNumberGatewayProvider = contactNumberGatewayProvider;
        this.settingsProvider = settingsProvider;
        this.crmRepositoryProvider = crmRepositoryProvider;
        this.deviceContactsProvider = deviceContactsProvider;
        this.crmContactsControllerProvider = crmContactsControllerProvider;
    }

    public static ContactsDataSourceFactory create(DataModule module, Provider contextProvider, Provider permissionManagerProvider, Provider contactGatewayProvider, Provider contactNumberGatewayProvider, Provider settingsProvider, Provider crmRepositoryProvider, Provider deviceContactsProvider, Provider crmContactsControllerProvider) {
        return new ContactsDataSourceFactory(module, contextProvider, permissionManagerProvider, contactGatewayProvider, contactNumberGatewayProvider, settingsProvider, crmRepositoryProvider, deviceContactsProvider, crmContactsControllerProvider);
    }

    @Override
    public ContactsDataSource get() {
        // The module takes the number gateway before the contact gateway, the reverse of the
        // constructor order, so contactNumberGatewayProvider is read ahead of
        // contactGatewayProvider. Because the providers are untyped, a swap here would not fail at
        // compile time; it would surface only at runtime, at the cast. The eight provider calls
        // run left to right in this argument order, so the Context and permission manager are
        // fetched first and the sync controller last.
        return Preconditions.checkNotNullFromProvides(module.provideContacts((Context) contextProvider.get(), (PermissionManager) permissionManagerProvider.get(),
                (ContactNumberGateway) contactNumberGatewayProvider.get(), (ContactGateway) contactGatewayProvider.get(), (SettingsGateway) settingsProvider.get(),
                (CrmRepository) crmRepositoryProvider.get(), (ContactRepository) deviceContactsProvider.get(), (CrmContactsController) crmContactsControllerProvider.get()));
    }
}
