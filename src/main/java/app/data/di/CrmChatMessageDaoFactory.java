/*
 * Builds the chat messages DAO: get() takes the database from databaseProvider, casts it to
 * AppDatabase and passes it with the module to provideCrmChatMessageDao, which returns the
 * module's result through Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.chat.db.ChatMessageDao;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the CRM chat messages DAO of the database.
 */
public final class CrmChatMessageDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public CrmChatMessageDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CrmChatMessageDaoFactory create(DataModule module, Provider databaseProvider) {
        return new CrmChatMessageDaoFactory(module, databaseProvider);
    }

    /**
     * Static, so a caller holding the module and database can skip the provider; get() delegates
     * here, which keeps one code path for both routes.
     */
    public static ChatMessageDao provideCrmChatMessageDao(DataModule module, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideCrmChatMessageDao(database));
    }

    @Override
    public ChatMessageDao get() {
        return provideCrmChatMessageDao(module, (AppDatabase) databaseProvider.get());
    }
}
