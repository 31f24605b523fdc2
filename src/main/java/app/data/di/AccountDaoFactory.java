/*
 * Builds the account DAO on demand: get() takes the database from databaseProvider, casts it to
 * AppDatabase and passes it with the stored DataModule to the static provideProfileDao, which
 * calls the module and returns its result through Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the account DAO of the database.
 */
public final class AccountDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public AccountDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static AccountDaoFactory create(DataModule module, Provider databaseProvider) {
        return new AccountDaoFactory(module, databaseProvider);
    }

    /**
     * Static, so callers that already hold a module and database can build the DAO without a
     * factory instance; get() delegates here, so both routes share the same check.
     */
    public static app.account.gateway.AccountDao provideProfileDao(DataModule module, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideProfileDao(database));
    }

    @Override
    public app.account.gateway.AccountDao get() {
        return provideProfileDao(module, (AppDatabase) databaseProvider.get());
    }
}
