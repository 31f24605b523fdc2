/*
 * Builds the contact numbers DAO: get() reads the database from databaseProvider, casts it to
 * AppDatabase and passes it to the static provideContactNumberDao, which calls the module and
 * returns its value through Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.numbers.ContactNumberDao;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the contact numbers DAO of the database.
 */
public final class ContactNumberDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public ContactNumberDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ContactNumberDaoFactory create(DataModule module, Provider databaseProvider) {
        return new ContactNumberDaoFactory(module, databaseProvider);
    }

    /**
     * Public and static, so the DAO can be built straight from a module and database without
     * creating the factory; get() is a thin wrapper over it.
     */
    public static ContactNumberDao provideContactNumberDao(DataModule module, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideContactNumberDao(database));
    }

    @Override
    public ContactNumberDao get() {
        return provideContactNumberDao(module, (AppDatabase) databaseProvider.get());
    }
}
