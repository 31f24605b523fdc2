/*
 * Wraps the contact numbers DAO in a ContactNumberGateway: get() pulls the DAO from daoProvider,
 * casts it to ContactNumberDao and passes it to provideContactNumberGateway, which asks the module
 * and checks the result with Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.numbers.ContactNumberDao;
import com.gartador.sip.data.DataModule;
import contactnumber.ContactNumberGateway;

/**
 * Supplies the gateway to the stored numbers, over the contact numbers DAO.
 */
public final class ContactNumberGatewayFactory implements BindingProvider {
    public final DataModule module;
    public final Provider daoProvider;

    public ContactNumberGatewayFactory(DataModule module, Provider daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    public static ContactNumberGatewayFactory create(DataModule module, Provider daoProvider) {
        return new ContactNumberGatewayFactory(module, daoProvider);
    }

    /**
     * Static, so the gateway can be made from a module and DAO already in hand; the method keeps
     * neither after returning, and every call reaches the module again.
     */
    public static ContactNumberGateway provideContactNumberGateway(DataModule module, ContactNumberDao dao) {
        return Preconditions.checkNotNullFromProvides(module.provideContactNumberGateway(dao));
    }

    @Override
    public ContactNumberGateway get() {
        return provideContactNumberGateway(module, (ContactNumberDao) daoProvider.get());
    }
}
