/*
 * Builds the ContactGateway one layer above the DAO: get() takes the ContactDao from daoProvider,
 * casts it and passes it to provideContactGateway, which asks the module and returns the result
 * through Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.contacts.ContactDao;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.DataModule;
import contacts.ContactGateway;

/**
 * Supplies the gateway to the stored contacts, over the contacts DAO.
 */
public final class ContactGatewayFactory implements BindingProvider {
    public final DataModule module;
    public final Provider daoProvider;

    public ContactGatewayFactory(DataModule module, Provider daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    public static ContactGatewayFactory create(DataModule module, Provider daoProvider) {
        return new ContactGatewayFactory(module, daoProvider);
    }

    public static ContactGateway provideContactGateway(DataModule module, ContactDao dao) {
        return Preconditions.checkNotNullFromProvides(module.provideContactGateway(dao));
    }

    @Override
    public ContactGateway get() {
        // Each call asks daoProvider again; if that provider is not bound to a ContactDao, the
        // cast throws ClassCastException.
        return provideContactGateway(module, (ContactDao) daoProvider.get());
    }
}
