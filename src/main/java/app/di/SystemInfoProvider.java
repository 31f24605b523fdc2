/*
 * Supplies a CallBridge on each get() by resolving the Context provider and delegating to
 * AppModule.provideSystemInfo. The static provideSystemInfo checks the result with
 * Preconditions.checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;

import app.bluetooth.CallBridge;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class SystemInfoProvider implements BindingProvider {
    public final Provider contextProvider;
    public final AppModule module;

    public SystemInfoProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SystemInfoProvider create(AppModule module, Provider contextProvider) {
        return new SystemInfoProvider(module, contextProvider);
    }

    public static CallBridge provideSystemInfo(AppModule module, Context context) {
        return (CallBridge) Preconditions.checkNotNullFromProvides(module.provideSystemInfo(context));
    }

    /**
     * No caching: each call constructs a new CallBridge.
     */
    @Override
    public CallBridge get() {
        return provideSystemInfo(this.module, (Context) this.contextProvider.get());
    }
}
