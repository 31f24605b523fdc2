/*
 * Creates the NotificationHelper from a Context and a ResourceProvider. get() resolves both and
 * calls AppModule.provideNotificationHelper, returning its value through
 * Preconditions.checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.notification.NotificationHelper;
import app.resources.ResourceProvider;

/**
 * Supplies the NotificationHelper built by AppModule.provideNotificationHelper.
 */
public final class NotificationHelperProvider implements BindingProvider {
    public final AppModule module;
    public final Provider contextProvider;
    /**
     * A Provider that yields the ResourceProvider; get() casts its result.
     */
    public final Provider resourceProviderProvider;

    public NotificationHelperProvider(AppModule module, Provider contextProvider, Provider resourceProviderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.resourceProviderProvider = resourceProviderProvider;
    }

    public static NotificationHelperProvider create(AppModule module, Provider contextProvider, Provider resourceProviderProvider) {
        return new NotificationHelperProvider(module, contextProvider, resourceProviderProvider);
    }

    @Override
    public NotificationHelper get() {
        // No static provide method exists here, so callers that already hold the two objects go
        // through the module or through an instance of this class.
        return Preconditions.checkNotNullFromProvides(module.provideNotificationHelper((Context) contextProvider.get(), (ResourceProvider) resourceProviderProvider.get()));
    }
}
