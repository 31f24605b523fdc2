/*
 * Builds a NetworkMonitor on demand. create keeps the module and a Context provider, and each get
 * resolves a Context and runs the static provideNetworkMonitor with it, so no instance is cached
 * here.
 */
package app.di;

import android.content.Context;
import app.connectivity.NetworkMonitor;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

/**
 * Supplies the NetworkMonitor built by AppModule.provideNetworkMonitor.
 */
public final class SyncSchedulerProvider implements BindingProvider {
    public final AppModule module;
    /**
     * Raw Provider, so get casts its result to Context.
     */
    public final Provider contextProvider;

    public SyncSchedulerProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SyncSchedulerProvider create(AppModule module, Provider contextProvider) {
        return new SyncSchedulerProvider(module, contextProvider);
    }

    /**
     * Usable without an instance; get goes through it too.
     */
    public static NetworkMonitor provideNetworkMonitor(AppModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideNetworkMonitor(context));
    }

    @Override
    public NetworkMonitor get() {
        return provideNetworkMonitor(module, (Context) contextProvider.get());
    }
}
