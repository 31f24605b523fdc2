/*
 * Builds the chats DAO, typed as ChatStore: get() casts the database provider's value to
 * AppDatabase and passes it to provideCrmChatDao, which calls the module's provideCrmChatDao and
 * returns the result through Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.chat.db.ChatStore;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the CRM chats DAO of the database.
 */
public final class CrmChatDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public CrmChatDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CrmChatDaoFactory create(DataModule module, Provider databaseProvider) {
        return new CrmChatDaoFactory(module, databaseProvider);
    }

    /**
     * Static counterpart of get() for callers that already have the module and database; every
     * call reaches the module again.
     */
    public static ChatStore provideCrmChatDao(DataModule module, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideCrmChatDao(database));
    }

    @Override
    public ChatStore get() {
        return provideCrmChatDao(module, (AppDatabase) databaseProvider.get());
    }
}
