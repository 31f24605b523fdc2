/*
 * Builds the MessageNotifier from a Context, a ResourceProvider and a ContactsDataSource. get()
 * resolves the three providers in that order and hands them to provideHistoryManager. That method
 * calls AppModule.provideHistoryManager and returns the result through
 * Preconditions.checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;
import app.contactsync.ContactsDataSource;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.messaging.tasks.MessageNotifier;
import app.resources.ResourceProvider;

/**
 * Supplies the MessageNotifier built by AppModule.provideHistoryManager.
 */
public final class MessageNotifierProvider implements BindingProvider {
    public final AppModule module;
    public final Provider contextProvider;
    /**
     * Yields the ResourceProvider passed to the module; the field itself is a Provider, and get()
     * casts its result.
     */
    public final Provider resourceProvider;
    public final Provider dataSourceProvider;

    public MessageNotifierProvider(AppModule module, Provider contextProvider, Provider resourceProvider, Provider dataSourceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.resourceProvider = resourceProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MessageNotifierProvider create(AppModule module, Provider contextProvider, Provider resourceProvider, Provider dataSourceProvider) {
        return new MessageNotifierProvider(module, contextProvider, resourceProvider, dataSourceProvider);
    }

    /**
     * Static path for callers that already hold all three objects; get() uses it, so the check
     * applies either way.
     */
    public static MessageNotifier provideHistoryManager(AppModule module, Context context, ResourceProvider resourceHelper, ContactsDataSource dataSource) {
        return Preconditions.checkNotNullFromProvides(module.provideHistoryManager(context, resourceHelper, dataSource));
    }

    @Override
    public MessageNotifier get() {
        return provideHistoryManager(module, (Context) contextProvider.get(), (ResourceProvider) resourceProvider.get(), (ContactsDataSource) dataSourceProvider.get());
    }
}
