/*
 * Builds the CRM customer DAO: get() casts the value of databaseProvider to AppDatabase, calls the
 * module's provideCrmCustomerDao with it and returns the result through
 * Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the CRM customer DAO from DataModule.provideCrmCustomerDao.
 */
public final class CommentDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public CommentDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CommentDaoFactory create(DataModule module, Provider databaseProvider) {
        return new CommentDaoFactory(module, databaseProvider);
    }

    @Override
    public app.crm.CrmCustomerDao get() {
        // With no static provide method, the module call sits inline; a value from the provider
        // that is not an AppDatabase throws ClassCastException first.
        return Preconditions.checkNotNullFromProvides(module.provideCrmCustomerDao((AppDatabase) databaseProvider.get()));
    }
}
