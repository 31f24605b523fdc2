package app.inject;

import android.content.Context;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import network.Connectivity;

/**
 * Supplies the Connectivity built by AppModule.provideConnectivity.
 */
public final class ConnectivityFactory implements BindingProvider {
    public final AppModule module;
    public final Provider contextProvider;

    public ConnectivityFactory(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ConnectivityFactory create(AppModule module, Provider contextProvider) {
        return new ConnectivityFactory(module, contextProvider);
    }

    public static Connectivity provideConnectivity(AppModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideConnectivity(context));
    }

    @Override
    public Connectivity get() {
        return provideConnectivity(module, (Context) contextProvider.get());
    }
}
