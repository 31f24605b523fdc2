/*
 * Builds a BitmapStore from the module alone: get() calls provideFileStorage with no arguments and
 * returns its result through Preconditions.checkNotNullFromProvides. No provider is involved, so
 * the only input is the module passed to create.
 */
package app.data.di;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import com.gartador.sip.data.DataModule;
import image.cache.BitmapStore;

/**
 * Supplies the BitmapStore built by DataModule.provideFileStorage (the account pictures on disk).
 */
public final class CountryCodesFactory implements BindingProvider {
    public final DataModule module;

    public CountryCodesFactory(DataModule module) {
        this.module = module;
    }

    public static CountryCodesFactory create(DataModule module) {
        return new CountryCodesFactory(module);
    }

    @Override
    public BitmapStore get() {
        return Preconditions.checkNotNullFromProvides(module.provideFileStorage());
    }
}
