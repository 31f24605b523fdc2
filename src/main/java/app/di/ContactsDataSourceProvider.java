package app.di;

import android.content.Context;
import app.contactsync.ContactsDataSource;
import app.crm.CrmRepository;
import app.crm2.CrmContactsController;
import app.di.scope.BindingProvider;
import app.di.scope.Provider;

/**
 * Supplies the ContactsDataSource over the device's contacts and the CRM customers.
 */
public final class ContactsDataSourceProvider implements BindingProvider {
    public final Provider contextProvider;
    public final Provider crmRepositoryProvider;
    public final Provider crmContactsControllerProvider;

    public ContactsDataSourceProvider(Provider contextProvider, Provider crmRepositoryProvider, Provider crmContactsControllerProvider) {
        this.contextProvider = contextProvider;
        this.crmRepositoryProvider = crmRepositoryProvider;
        this.crmContactsControllerProvider = crmContactsControllerProvider;
    }

    public static ContactsDataSourceProvider create(Provider contextProvider, Provider crmRepositoryProvider, Provider crmContactsControllerProvider) {
        return new ContactsDataSourceProvider(contextProvider, crmRepositoryProvider, crmContactsControllerProvider);
    }

    @Override
    public ContactsDataSource get() {
        return new ContactsDataSource((Context) contextProvider.get(), (CrmRepository) crmRepositoryProvider.get(), (CrmContactsController) crmContactsControllerProvider.get());
    }
}
