/*
 * Yields the MessageDao for the app database. get() takes an AppDatabase from databaseProvider and
 * hands it, with the DataModule, to provideMessagingDao, which returns the module's DAO after
 * Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.messaging.MessageDao;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the SMS messages DAO of the database.
 */
public final class MessagingDaoFactory implements BindingProvider {
    public final DataModule module;
    public final Provider databaseProvider;

    public MessagingDaoFactory(DataModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static MessagingDaoFactory create(DataModule module, Provider databaseProvider) {
        return new MessagingDaoFactory(module, databaseProvider);
    }

    public static MessageDao provideMessagingDao(DataModule module, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideMessagingDao(database));
    }

    @Override
    public MessageDao get() {
        // Each call queries databaseProvider again; this class keeps no instance, so sharing one
        // database depends on that provider.
        return provideMessagingDao(module, (AppDatabase) databaseProvider.get());
    }
}
