/*
 * The message store is built on demand. get pulls the API gateway, the local message flows and the
 * preferences from their three providers and casts each to its type. It then hands them to the
 * module through the static provideMessagingStore, whose result passes through
 * Preconditions.checkNotNullFromProvides.
 */
package app.messaging2;

import android.content.SharedPreferences;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.messaging.MessageFlows;

/**
 * Supplies the MessageRepository built by ChatModule.provideMessagingStore.
 */
public final class MessageRepositoryFactory implements BindingProvider {
    public final ChatModule module;
    public final Provider apiProvider;
    public final Provider messagingDbGatewayProvider;
    public final Provider sharedPreferencesProvider;

    public MessageRepositoryFactory(ChatModule module, Provider apiProvider, Provider messagingDbGatewayProvider, Provider sharedPreferencesProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.messagingDbGatewayProvider = messagingDbGatewayProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Like the constructor, this only stores the module and the providers, so nothing is resolved
     * until get is called.
     */
    public static MessageRepositoryFactory create(ChatModule module, Provider apiProvider, Provider messagingDbGatewayProvider, Provider sharedPreferencesProvider) {
        return new MessageRepositoryFactory(module, apiProvider, messagingDbGatewayProvider, sharedPreferencesProvider);
    }

    /**
     * Callers that already hold the three dependencies can use this without a factory instance.
     */
    public static MessageRepository provideMessagingStore(ChatModule module, ApiGateway api, MessageFlows messagingDbGateway, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(module.provideMessagingStore(api, messagingDbGateway, sharedPreferences));
    }

    @Override
    public MessageRepository get() {
        // Each provider is read on every call and the results are not kept, so any reuse depends
        // on the providers and the module.
        return provideMessagingStore(module, (ApiGateway) apiProvider.get(), (MessageFlows) messagingDbGatewayProvider.get(), (SharedPreferences) sharedPreferencesProvider.get());
    }
}
