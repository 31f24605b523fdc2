/*
 * Supplies Connectivity: get takes a Context from the provider and has the module wrap it in a new
 * Connectivity, through the static provideConnectivity that also serves callers already holding a
 * Context.
 */
package app.api;

import android.content.Context;
import network.Connectivity;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class ConnectivityFactory implements BindingProvider {
    public final ApiModule module;
    public final Provider contextProvider;

    public ConnectivityFactory(ApiModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ConnectivityFactory create(ApiModule module, Provider contextProvider) {
        return new ConnectivityFactory(module, contextProvider);
    }

    public static Connectivity provideConnectivity(ApiModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideConnectivity(context));
    }

    @Override
    public Connectivity get() {
        // A new Connectivity on each get; the provider's object must be a Context or the cast
        // fails.
        return provideConnectivity(module, (Context) contextProvider.get());
    }
}
