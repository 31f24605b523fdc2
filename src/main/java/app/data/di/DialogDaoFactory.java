/*
 * Resolves the ChatDao from an AppDatabase. get() obtains the database from its provider and
 * routes it through provideChatDao, which asks the DataModule for the DAO and checks the result
 * with Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.messaging.ChatDao;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the SMS conversations DAO of the database.
 */
public final class DialogDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public DialogDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DialogDaoFactory create(DataModule module, Provider databaseProvider) {
        return new DialogDaoFactory(module, databaseProvider);
    }

    /**
     * Static so a caller that already has the database can get the checked DAO without a factory
     * instance.
     */
    public static ChatDao provideChatDao(DataModule module, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideChatDao(database));
    }

    @Override
    public ChatDao get() {
        return provideChatDao(module, (AppDatabase) databaseProvider.get());
    }
}
