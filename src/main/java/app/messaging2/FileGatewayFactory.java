/*
 * Supplies the StorageRepository binding: get() resolves the context and ApiGateway providers and
 * hands them to ChatModule.provideFileGateway, which constructs a new FileGateway per call. The
 * static proxy runs the same construction with values already in hand, passing the result through
 * Preconditions.checkNotNullFromProvides.
 */
package app.messaging2;

import android.content.Context;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class FileGatewayFactory implements BindingProvider {
    public final Provider<ApiGateway> apiGatewayProvider;
    public final Provider<Context> contextProvider;
    public final ChatModule module;

    public FileGatewayFactory(ChatModule module, Provider<Context> contextProvider, Provider<ApiGateway> apiGatewayProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.apiGatewayProvider = apiGatewayProvider;
    }

    public static FileGatewayFactory create(ChatModule module, Provider<Context> contextProvider, Provider<ApiGateway> apiGatewayProvider) {
        return new FileGatewayFactory(module, contextProvider, apiGatewayProvider);
    }

    public static StorageRepository proxyProvideFileGateway(ChatModule instance, Context context, ApiGateway api) {
        return (StorageRepository) Preconditions.checkNotNullFromProvides(instance.provideFileGateway(context, api));
    }

    @Override
    public StorageRepository get() {
        // Both providers are read on every call, so each FileGateway gets whatever context and
        // gateway they currently return.
        return proxyProvideFileGateway(this.module, this.contextProvider.get(), this.apiGatewayProvider.get());
    }
}
