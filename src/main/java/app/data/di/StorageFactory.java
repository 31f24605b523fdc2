/*
 * Creates the AppDatabase binding. get() takes a Context from contextProvider and calls
 * provideDatabase, which forwards it to DataModule.provideDatabase and returns the value after
 * Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import android.content.Context;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.data.AppDatabase;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the AppDatabase built by DataModule.provideDatabase.
 */
public final class StorageFactory implements BindingProvider {
    public final DataModule module;
    public final Provider contextProvider;

    public StorageFactory(DataModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static StorageFactory create(DataModule module, Provider contextProvider) {
        return new StorageFactory(module, contextProvider);
    }

    public static AppDatabase provideDatabase(DataModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideDatabase(context));
    }

    @Override
    public AppDatabase get() {
        // No instance is kept here, so every call reaches module.provideDatabase; sharing one
        // database depends on the module or the providers around this factory.
        return provideDatabase(module, (Context) contextProvider.get());
    }
}
