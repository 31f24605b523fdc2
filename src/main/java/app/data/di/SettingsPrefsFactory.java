/*
 * Produces the settings SharedPreferences. get() fetches a Context and calls provideSettingsPrefs,
 * which delegates to DataModule.provideSettingsPrefs and passes the result through
 * Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.DataModule;

/**
 * Same pattern as DataPrefsFactory; the only difference is that it calls
 * module.provideSettingsPrefs instead of provideDataPrefs.
 */
public final class SettingsPrefsFactory implements BindingProvider {
    public final DataModule module;
    public final Provider contextProvider;

    public SettingsPrefsFactory(DataModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SettingsPrefsFactory create(DataModule module, Provider contextProvider) {
        return new SettingsPrefsFactory(module, contextProvider);
    }

    public static SharedPreferences provideSettingsPrefs(DataModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideSettingsPrefs(context));
    }

    @Override
    public SharedPreferences get() {
        return provideSettingsPrefs(module, (Context) contextProvider.get());
    }
}
