package app.di;

import android.content.Context;
import image.cache.BitmapStore;
import image.cache.DiskBitmapStore;
import app.di.scope.BindingProvider;
import app.di.scope.Provider;

/**
 * Supplies the BitmapStore that keeps account pictures in the app's files.
 */
public final class BitmapStoreProvider implements BindingProvider {
    public final Provider contextProvider;

    public BitmapStoreProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BitmapStoreProvider create(Provider contextProvider) {
        return new BitmapStoreProvider(contextProvider);
    }

    @Override
    public BitmapStore get() {
        return new DiskBitmapStore((Context) contextProvider.get());
    }
}
