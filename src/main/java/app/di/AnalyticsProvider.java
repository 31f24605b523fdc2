/*
 * Supplies Analytics on demand. Each get() pulls a Context from contextProvider and hands it, with
 * the stored AppModule, to provideAnalytics. That builds a fresh Analytics and passes it through
 * Preconditions.checkNotNullFromProvides, and nothing is cached.
 */
package app.di;

import analytics.Analytics;

import android.content.Context;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class AnalyticsProvider implements BindingProvider {
    public final Provider contextProvider;
    public final AppModule module;

    public AnalyticsProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AnalyticsProvider create(AppModule module, Provider contextProvider) {
        return new AnalyticsProvider(module, contextProvider);
    }

    /**
     * Static, so code that already holds a module and a Context can build one without a provider
     * instance.
     */
    public static Analytics provideAnalytics(AppModule module, Context context) {
        return (Analytics) Preconditions.checkNotNullFromProvides(module.provideAnalytics(context));
    }

    @Override
    public Analytics get() {
        return provideAnalytics(this.module, (Context) this.contextProvider.get());
    }
}
