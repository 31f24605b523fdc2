/*
 * Builds the contact card's gateway from two upstream objects: get() takes the ContactsDataSource
 * and the CrmRepository from their providers and passes them to the module's
 * provideContactsSyncGateway, whose result goes through Preconditions.checkNotNullFromProvides
 * before it is returned.
 */
package app.data.di;

import app.contactsync.ContactsDataSource;
import app.crm.CrmRepository;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.DataModule;
import contactcard.ContactsCardGateway;

/**
 * Supplies the contact card's gateway over the contacts data source and the CRM customer store.
 */
public final class ContactsCardGatewayFactory implements BindingProvider {
    public final DataModule module;
    public final Provider contactsProvider;
    public final Provider crmProvider;

    public ContactsCardGatewayFactory(DataModule module, Provider contactsProvider, Provider crmProvider) {
        this.module = module;
        this.contactsProvider = contactsProvider;
        this.crmProvider = crmProvider;
    }

    public static ContactsCardGatewayFactory create(DataModule module, Provider contactsProvider, Provider crmProvider) {
        return new ContactsCardGatewayFactory(module, contactsProvider, crmProvider);
    }

    @Override
    public ContactsCardGateway get() {
        // Arguments run left to right, so the contacts source is fetched before the CRM
        // repository; a wrongly bound provider fails at its cast with ClassCastException.
        return Preconditions.checkNotNullFromProvides(module.provideContactsSyncGateway((ContactsDataSource) contactsProvider.get(), (CrmRepository) crmProvider.get()));
    }
}
