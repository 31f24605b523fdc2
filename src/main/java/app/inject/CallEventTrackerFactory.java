package app.inject;

import analytics.Analytics;
import analytics.Repository;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

/**
 * Supplies the call analytics Repository built by AppModule.provideCallEventTracker.
 */
public final class CallEventTrackerFactory implements BindingProvider {
    public final AppModule module;
    public final Provider analyticsProvider;

    public CallEventTrackerFactory(AppModule module, Provider analyticsProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
    }

    public static CallEventTrackerFactory create(AppModule module, Provider analyticsProvider) {
        return new CallEventTrackerFactory(module, analyticsProvider);
    }

    public static Repository provideCallEventTracker(AppModule module, Analytics analytics) {
        return Preconditions.checkNotNullFromProvides(module.provideCallEventTracker(analytics));
    }

    @Override
    public Repository get() {
        return provideCallEventTracker(module, (Analytics) analyticsProvider.get());
    }
}
