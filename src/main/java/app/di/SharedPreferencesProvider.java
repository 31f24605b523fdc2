/*
 * Supplies SharedPreferences on each get() by resolving a Context and delegating to
 * AppModule.provideBlacklistPrefs, so every result is the blacklist_prefs file.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class SharedPreferencesProvider implements BindingProvider {
    public final Provider contextProvider;
    public final AppModule module;

    public SharedPreferencesProvider(AppModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SharedPreferencesProvider create(AppModule module, Provider contextProvider) {
        return new SharedPreferencesProvider(module, contextProvider);
    }

    /**
     * Android returns one cached SharedPreferences per file name in a process, so repeated get()
     * calls share the same underlying data.
     */
    public static SharedPreferences provideSharedPreferences(AppModule module, Context context) {
        return (SharedPreferences) Preconditions.checkNotNullFromProvides(module.provideBlacklistPrefs(context));
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(this.module, (Context) this.contextProvider.get());
    }
}
