/*
 * Builds the contacts DAO lazily: only get() touches the database provider, casting its value to
 * AppDatabase and handing it, with the module, to provideContactDao, which returns the module's
 * DAO through Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.contacts.ContactDao;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the contacts DAO of the database.
 */
public final class ContactDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public ContactDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ContactDaoFactory create(DataModule module, Provider databaseProvider) {
        return new ContactDaoFactory(module, databaseProvider);
    }

    /**
     * Static entry point for callers that already hold a module and database; it calls the module
     * afresh each time and keeps nothing itself.
     */
    public static ContactDao provideContactDao(DataModule module, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideContactDao(database));
    }

    @Override
    public ContactDao get() {
        return provideContactDao(module, (AppDatabase) databaseProvider.get());
    }
}
