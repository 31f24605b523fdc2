/*
 * Supplies AccountServicesGateway to the injection graph: get() resolves the current ApiGateway
 * and has ChatModule.provideChatRepository wrap it, so each call yields a new wrapper around
 * whatever gateway the provider returns.
 */
package app.messaging2;

import services.AccountServicesGateway;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class ChatRepositoryFactory implements BindingProvider {
    public final Provider<ApiGateway> apiProvider;
    public final ChatModule module;

    public ChatRepositoryFactory(ChatModule module, Provider<ApiGateway> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static ChatRepositoryFactory create(ChatModule module, Provider<ApiGateway> apiProvider) {
        return new ChatRepositoryFactory(module, apiProvider);
    }

    /**
     * The module's result goes through Preconditions.checkNotNullFromProvides before the cast, the
     * same pattern the other factories in this package follow.
     */
    public static AccountServicesGateway proxyProvideChatRepository(ChatModule instance, ApiGateway api) {
        return (AccountServicesGateway) Preconditions.checkNotNullFromProvides(instance.provideChatRepository(api));
    }

    @Override
    public AccountServicesGateway get() {
        return proxyProvideChatRepository(this.module, this.apiProvider.get());
    }
}
