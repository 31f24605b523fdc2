/*
 * Builds the SettingsGateway from a Context, a SharedPreferences instance and the
 * PermissionManager. get() resolves the three providers in that order and passes them to
 * provideSettingsGateway. That method calls DataModule.provideSettingsGateway and returns the
 * value through Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.permission.PermissionManager;
import com.gartador.sip.data.DataModule;
import settings.SettingsGateway;

public final class SipSettingsFactory implements BindingProvider {
    public final DataModule module;
    public final Provider contextProvider;
    /**
     * Supplies the SharedPreferences handed to the module; which preferences it yields depends on
     * how this provider was wired.
     */
    public final Provider prefsProvider;
    public final Provider permissionHolderProvider;

    public SipSettingsFactory(DataModule module, Provider contextProvider, Provider prefsProvider, Provider permissionHolderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.permissionHolderProvider = permissionHolderProvider;
    }

    public static SipSettingsFactory create(DataModule module, Provider contextProvider, Provider prefsProvider, Provider permissionHolderProvider) {
        return new SipSettingsFactory(module, contextProvider, prefsProvider, permissionHolderProvider);
    }

    /**
     * Static so a caller holding already resolved objects can build the gateway without a factory
     * instance; get() reuses it.
     */
    public static SettingsGateway provideSettingsGateway(DataModule module, Context context, SharedPreferences prefs, PermissionManager permissionHolder) {
        return Preconditions.checkNotNullFromProvides(module.provideSettingsGateway(context, prefs, permissionHolder));
    }

    @Override
    public SettingsGateway get() {
        return provideSettingsGateway(module, (Context) contextProvider.get(), (SharedPreferences) prefsProvider.get(), (PermissionManager) permissionHolderProvider.get());
    }
}
