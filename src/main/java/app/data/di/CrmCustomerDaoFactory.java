/*
 * Builds the chat users DAO (CrmChatUserDao): get() casts the database provider's value to
 * AppDatabase and passes it to provideCrmChatUserDao, which asks the module and returns the result
 * through Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.chat.db.CrmChatUserDao;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the CRM chat users DAO of the database (the members the chats are shared with).
 */
public final class CrmCustomerDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public CrmCustomerDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CrmCustomerDaoFactory create(DataModule module, Provider databaseProvider) {
        return new CrmCustomerDaoFactory(module, databaseProvider);
    }

    /**
     * Static and public, so the chat users DAO can be built from a module and database directly;
     * get() calls it with the provider's database each time.
     */
    public static CrmChatUserDao provideCrmChatUserDao(DataModule module, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideCrmChatUserDao(database));
    }

    @Override
    public CrmChatUserDao get() {
        return provideCrmChatUserDao(module, (AppDatabase) databaseProvider.get());
    }
}
