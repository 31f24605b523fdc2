/*
 * Builds the SharedPreferences binding from a DataModule and a Context provider. get() pulls a
 * Context and hands it to provideDataPrefs. That static method calls module.provideDataPrefs and
 * passes the result through Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.DataModule;

/**
 * Holds no cached preferences object, so every get() call asks the module again.
 */
public final class DataPrefsFactory implements BindingProvider {
    public final DataModule module;
    public final Provider contextProvider;

    public DataPrefsFactory(DataModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataPrefsFactory create(DataModule module, Provider contextProvider) {
        return new DataPrefsFactory(module, contextProvider);
    }

    public static SharedPreferences provideDataPrefs(DataModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideDataPrefs(context));
    }

    @Override
    public SharedPreferences get() {
        return provideDataPrefs(module, (Context) contextProvider.get());
    }
}
