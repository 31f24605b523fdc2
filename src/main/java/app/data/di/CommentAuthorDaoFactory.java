/*
 * Each get() casts the database provider's value to AppDatabase, asks the module for its
 * app.crm.CrmContactDao and returns that through Preconditions.checkNotNullFromProvides. There is
 * no static provide method, so the module is called inline.
 */
package app.data.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the CRM contact DAO from DataModule.provideCrmContactDao.
 */
public final class CommentAuthorDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public CommentAuthorDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CommentAuthorDaoFactory create(DataModule module, Provider databaseProvider) {
        return new CommentAuthorDaoFactory(module, databaseProvider);
    }

    @Override
    public app.crm.CrmContactDao get() {
        // If the database provider yields something other than an AppDatabase, the cast throws
        // ClassCastException before the module is reached.
        return Preconditions.checkNotNullFromProvides(module.provideCrmContactDao((AppDatabase) databaseProvider.get()));
    }
}
