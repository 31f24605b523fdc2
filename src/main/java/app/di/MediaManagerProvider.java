/*
 * Supplies a MediaManager built from a Context alone. get() fetches the Context and calls
 * provideContacts, which delegates to AppModule.provideContacts and checks the value with
 * Preconditions.checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;
import app.call2.MediaManager;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

/**
 * Supplies the MediaManager built by AppModule.provideContacts.
 */
public final class MediaManagerProvider implements BindingProvider {
    public final AppModule module;
    public final Provider contextProvider;

    public MediaManagerProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static MediaManagerProvider create(AppModule module, Provider contextProvider) {
        return new MediaManagerProvider(module, contextProvider);
    }

    /**
     * Static so a caller with a Context in hand can build the MediaManager without creating this
     * factory.
     */
    public static MediaManager provideContacts(AppModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideContacts(context));
    }

    @Override
    public MediaManager get() {
        return provideContacts(module, (Context) contextProvider.get());
    }
}
