/*
 * Binding that supplies ResourceProvider objects: get asks contextProvider for a Context each time
 * and passes it to the module's create, so every call yields a new ResourceProvider.
 */
package app.resources;

import android.content.Context;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class ResourceProvider_Factory implements BindingProvider {
    public final Provider contextProvider;
    public final ResourceProviderFactory module;

    public ResourceProvider_Factory(ResourceProviderFactory module2, Provider contextProvider2) {
        this.module = module2;
        this.contextProvider = contextProvider2;
    }

    public static ResourceProvider_Factory create(ResourceProviderFactory module2, Provider contextProvider2) {
        return new ResourceProvider_Factory(module2, contextProvider2);
    }

    public static ResourceProvider provideResourceProvider(ResourceProviderFactory instance, Context context) {
        // Static form for building one from a module and a Context without a factory instance; the
        // result goes through Preconditions.checkNotNullFromProvides before the cast.
        return (ResourceProvider) Preconditions.checkNotNullFromProvides(instance.create(context));
    }

    @Override
    public ResourceProvider get() {
        return provideResourceProvider(this.module, (Context) this.contextProvider.get());
    }
}
