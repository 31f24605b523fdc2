/*
 * Builds the CompositeDisposable binding from the module: get calls the static
 * provideRxSchedulers, which passes the module's result to Preconditions.checkNotNullFromProvides.
 */
package app.inject;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Supplies the CompositeDisposable built by AppModule.provideRxSchedulers.
 */
public final class RxSchedulersFactory implements BindingProvider {
    public final AppModule module;

    public RxSchedulersFactory(AppModule module) {
        this.module = module;
    }

    public static RxSchedulersFactory create(AppModule module) {
        return new RxSchedulersFactory(module);
    }

    public static CompositeDisposable provideRxSchedulers(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideRxSchedulers());
    }

    @Override
    public CompositeDisposable get() {
        // AppModule.provideRxSchedulers constructs a new CompositeDisposable on each call, so
        // every get returns a distinct instance.
        return provideRxSchedulers(module);
    }
}
