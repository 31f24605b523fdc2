/*
 * Builds the call log DAO: get() fetches the database, casts it to AppDatabase and passes it with
 * the module to provideCallDao, which returns the module's DAO after
 * Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.calllog.CallLogDao;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the call log DAO of the database.
 */
public final class CallDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public CallDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CallDaoFactory create(DataModule module, Provider databaseProvider) {
        return new CallDaoFactory(module, databaseProvider);
    }

    /**
     * Static, so a caller holding the module and database can get the DAO without a factory
     * instance; every call reaches the module again.
     */
    public static CallLogDao provideCallDao(DataModule module, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideCallDao(database));
    }

    @Override
    public CallLogDao get() {
        return provideCallDao(module, (AppDatabase) databaseProvider.get());
    }
}
