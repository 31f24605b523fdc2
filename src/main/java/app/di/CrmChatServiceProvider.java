/*
 * Supplies a CrmChatNotifier on each get() by resolving four inputs from their providers and
 * passing them, with the stored AppModule, to the static provideCrmChatRepository. That method
 * delegates to AppModule.provideCrmChatRepository and wraps the result in
 * Preconditions.checkNotNullFromProvides. Nothing is cached, so every get() constructs a new
 * notifier.
 */
package app.di;

import app.chat.db.ChatStore;
import app.chat.db.CrmChatUserDao;
import app.crm2.CrmChatNotifier;
import app.resources.ResourceProvider;

import android.content.Context;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class CrmChatServiceProvider implements BindingProvider {
    public final Provider contextProvider;
    public final AppModule module;
    public final Provider resourceHelperProvider;
    public final Provider crmChatDaoProvider;
    public final Provider crmChatUserDaoProvider;

    public CrmChatServiceProvider(AppModule module, Provider contextProvider, Provider resourceHelperProvider, Provider crmChatDaoProvider, Provider crmChatUserDaoProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.resourceHelperProvider = resourceHelperProvider;
        this.crmChatDaoProvider = crmChatDaoProvider;
        this.crmChatUserDaoProvider = crmChatUserDaoProvider;
    }

    public static CrmChatServiceProvider create(AppModule module, Provider contextProvider, Provider resourceHelperProvider, Provider crmChatDaoProvider, Provider crmChatUserDaoProvider) {
        return new CrmChatServiceProvider(module, contextProvider, resourceHelperProvider, crmChatDaoProvider, crmChatUserDaoProvider);
    }

    /**
     * Static entry point, so code that already holds the arguments can build the notifier without
     * a provider; the returned type is CrmChatNotifier.
     */
    public static CrmChatNotifier provideCrmChatRepository(AppModule module, Context context, ResourceProvider resourceHelper, ChatStore crmChatDao, CrmChatUserDao crmChatUserDao) {
        return (CrmChatNotifier) Preconditions.checkNotNullFromProvides(module.provideCrmChatRepository(context, resourceHelper, crmChatDao, crmChatUserDao));
    }

    @Override
    public CrmChatNotifier get() {
        // Providers are resolved in argument order, context first, and each result is cast to the
        // expected type, so a provider bound to the wrong type fails here with ClassCastException.
        return provideCrmChatRepository(this.module, (Context) this.contextProvider.get(), (ResourceProvider) this.resourceHelperProvider.get(), (ChatStore) this.crmChatDaoProvider.get(), (CrmChatUserDao) this.crmChatUserDaoProvider.get());
    }
}
