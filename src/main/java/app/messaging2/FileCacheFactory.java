/*
 * Supplies the ChatInteractor binding: each get() resolves the context, ApiGateway and
 * AccountRepository providers and passes them to ChatModule.provideFileCache, which builds a new
 * FileCache every time. Because FileCache keeps its download map in the "chat_file_cache"
 * preferences rather than in memory, separate instances still see the same stored Uris, and they
 * share the same cache/uploads folder.
 */
package app.messaging2;

import app.account.gateway.AccountRepository;

import android.content.Context;

import dagger.internal.Factory;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class FileCacheFactory implements app.di.scope.BindingProvider {
    public final Provider<AccountRepository> accountGatewayProvider;
    public final Provider<ApiGateway> apiGatewayProvider;
    public final Provider<Context> contextProvider;
    public final ChatModule module;

    public FileCacheFactory(ChatModule module, Provider<Context> contextProvider, Provider<ApiGateway> apiGatewayProvider, Provider<AccountRepository> accountGatewayProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.apiGatewayProvider = apiGatewayProvider;
        this.accountGatewayProvider = accountGatewayProvider;
    }

    public static FileCacheFactory create(ChatModule module, Provider<Context> contextProvider, Provider<ApiGateway> apiGatewayProvider, Provider<AccountRepository> accountGatewayProvider) {
        return new FileCacheFactory(module, contextProvider, apiGatewayProvider, accountGatewayProvider);
    }

    /**
     * Static path for values already in hand; the module's result goes through
     * Preconditions.checkNotNullFromProvides before the cast to ChatInteractor.
     */
    public static ChatInteractor proxyProvideFileCache(ChatModule instance, Context context, ApiGateway api, AccountRepository accountGateway) {
        return (ChatInteractor) Preconditions.checkNotNullFromProvides(instance.provideFileCache(context, api, accountGateway));
    }

    @Override
    public ChatInteractor get() {
        // Argument order matches provideFileCache: context, gateway, then account repository.
        return proxyProvideFileCache(this.module, this.contextProvider.get(), this.apiGatewayProvider.get(), this.accountGatewayProvider.get());
    }
}
