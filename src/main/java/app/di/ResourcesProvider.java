/*
 * Supplies a new ResourceLoader on each get() by resolving the Context provider and delegating to
 * AppModule.provideResources. The static provideResources passes the result to
 * Preconditions.checkNotNullFromProvides.
 */
package app.di;

import app.audio.ResourceLoader;

import android.content.Context;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class ResourcesProvider implements BindingProvider {
    public final Provider contextProvider;
    public final AppModule module;

    public ResourcesProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourcesProvider create(AppModule module, Provider contextProvider) {
        return new ResourcesProvider(module, contextProvider);
    }

    /**
     * Usable without a provider instance when a Context is already at hand.
     */
    public static ResourceLoader provideResources(AppModule module, Context context) {
        return (ResourceLoader) Preconditions.checkNotNullFromProvides(module.provideResources(context));
    }

    @Override
    public ResourceLoader get() {
        return provideResources(this.module, (Context) this.contextProvider.get());
    }
}
