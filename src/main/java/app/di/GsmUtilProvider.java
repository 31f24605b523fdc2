/*
 * Turns a Context and the SettingsGateway into a GsmUtil. get() pulls both from their providers
 * and calls provideSecureSettings, which passes them to AppModule.provideSecureSettings and
 * returns the value of Preconditions.checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;
import app.bluetooth.GsmUtil;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import settings.SettingsGateway;

/**
 * Supplies the GsmUtil built by AppModule.provideSecureSettings.
 */
public final class GsmUtilProvider implements BindingProvider {
    public final AppModule module;
    public final Provider contextProvider;
    public final Provider settingsGatewayProvider;

    public GsmUtilProvider(AppModule module, Provider contextProvider, Provider settingsGatewayProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsGatewayProvider = settingsGatewayProvider;
    }

    public static GsmUtilProvider create(AppModule module, Provider contextProvider, Provider settingsGatewayProvider) {
        return new GsmUtilProvider(module, contextProvider, settingsGatewayProvider);
    }

    /**
     * Static counterpart of get() for callers that already hold the Context and gateway; both
     * paths run the same check.
     */
    public static GsmUtil provideSecureSettings(AppModule module, Context context, SettingsGateway settingsGateway) {
        return Preconditions.checkNotNullFromProvides(module.provideSecureSettings(context, settingsGateway));
    }

    @Override
    public GsmUtil get() {
        // A provider bound to a different type fails here with ClassCastException before the
        // module is called.
        return provideSecureSettings(module, (Context) contextProvider.get(), (SettingsGateway) settingsGatewayProvider.get());
    }
}
