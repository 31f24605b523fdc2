/*
 * Supplies SystemMessage values to the injection graph. get asks contextProvider for a Context and
 * passes it to AppModule.provideSystemMessages, and create builds the provider itself.
 */
package app.di;

import app.bluetooth.SystemMessage;

import android.content.Context;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class SystemMessageProvider implements BindingProvider {
    public final Provider contextProvider;
    public final AppModule module;

    public SystemMessageProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SystemMessageProvider create(AppModule module, Provider contextProvider) {
        return new SystemMessageProvider(module, contextProvider);
    }

    public static SystemMessage provideSystemMessages(AppModule module, Context context) {
        // A null from the module fails here instead of reaching whoever asked for the
        // SystemMessage.
        return (SystemMessage) Preconditions.checkNotNullFromProvides(module.provideSystemMessages(context));
    }

    @Override
    public SystemMessage get() {
        // Each get builds a new SystemMessage from a freshly resolved Context; no instance is reused.
        return provideSystemMessages(this.module, (Context) this.contextProvider.get());
    }
}
