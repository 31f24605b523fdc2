/*
 * Builds the CRM UTM DAO: get() takes the database from databaseProvider, casts it to AppDatabase
 * and hands it to the module's provideCrmUtmDao, returning that value through
 * Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the CRM UTM DAO from DataModule.provideCrmUtmDao.
 */
public final class CommentReactionDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public CommentReactionDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CommentReactionDaoFactory create(DataModule module, Provider databaseProvider) {
        return new CommentReactionDaoFactory(module, databaseProvider);
    }

    @Override
    public app.crm.CrmUtmDao get() {
        // The cast happens before the module call, so a wrongly bound database provider fails here
        // with ClassCastException, not inside the module.
        return Preconditions.checkNotNullFromProvides(module.provideCrmUtmDao((AppDatabase) databaseProvider.get()));
    }
}
