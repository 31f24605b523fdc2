/*
 * Supplies a RemoteConfigManager built from the SettingsGateway. get() fetches the gateway and
 * calls provideAudioSettings, which delegates to AppModule.provideAudioSettings and returns the
 * value through Preconditions.checkNotNullFromProvides.
 */
package app.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import config.RemoteConfigManager;
import settings.SettingsGateway;

/**
 * Supplies the RemoteConfigManager built by AppModule.provideAudioSettings.
 */
public final class RemoteConfigProvider implements BindingProvider {
    public final AppModule module;
    public final Provider settingsGatewayProvider;

    public RemoteConfigProvider(AppModule module, Provider settingsGatewayProvider) {
        this.module = module;
        this.settingsGatewayProvider = settingsGatewayProvider;
    }

    public static RemoteConfigProvider create(AppModule module, Provider settingsGatewayProvider) {
        return new RemoteConfigProvider(module, settingsGatewayProvider);
    }

    /**
     * Static so a caller already holding the SettingsGateway can build the manager without this
     * factory; get() uses the same path.
     */
    public static RemoteConfigManager provideAudioSettings(AppModule module, SettingsGateway settingsGateway) {
        return Preconditions.checkNotNullFromProvides(module.provideAudioSettings(settingsGateway));
    }

    @Override
    public RemoteConfigManager get() {
        return provideAudioSettings(module, (SettingsGateway) settingsGatewayProvider.get());
    }
}
