/*
 * Produces a CallLogSync from the SettingsGateway, the CallLogRepository and Analytics. get()
 * resolves the three providers in that order and calls the static provideCallLogSync. That method
 * forwards them to AppModule.provideCallLogSync and returns the value of
 * Preconditions.checkNotNullFromProvides. Nothing is cached, so each get() asks the module again.
 */
package app.di;

import analytics.Analytics;
import app.calllog.CallLogRepository;
import app.callsync.CallLogSync;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import settings.SettingsGateway;

/**
 * Supplies the CallLogSync built by AppModule.provideCallLogSync.
 */
public final class RateAppManagerProvider implements BindingProvider {
    public final AppModule module;
    public final Provider settingsGatewayProvider;
    /**
     * Yields the CallLogRepository, resolved second in get().
     */
    public final Provider callLogGatewayProvider;
    public final Provider analyticsProvider;

    public RateAppManagerProvider(AppModule module, Provider settingsGatewayProvider, Provider callLogGatewayProvider, Provider analyticsProvider) {
        this.module = module;
        this.settingsGatewayProvider = settingsGatewayProvider;
        this.callLogGatewayProvider = callLogGatewayProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static RateAppManagerProvider create(AppModule module, Provider settingsGatewayProvider, Provider callLogGatewayProvider, Provider analyticsProvider) {
        return new RateAppManagerProvider(module, settingsGatewayProvider, callLogGatewayProvider, analyticsProvider);
    }

    /**
     * Static so a caller with resolved dependencies can build the CallLogSync directly; both paths
     * apply the same check.
     */
    public static CallLogSync provideCallLogSync(AppModule module, SettingsGateway settingsGateway, CallLogRepository callLogGateway, Analytics analytics) {
        return Preconditions.checkNotNullFromProvides(module.provideCallLogSync(settingsGateway, callLogGateway, analytics));
    }

    @Override
    public CallLogSync get() {
        // A provider bound to another type fails at its cast with ClassCastException before the
        // module is reached.
        return provideCallLogSync(module, (SettingsGateway) settingsGatewayProvider.get(), (CallLogRepository) callLogGatewayProvider.get(), (Analytics) analyticsProvider.get());
    }
}
