/*
 * Builds the PushTokenManager from a Context, the AccountRepository and a CompositeDisposable.
 * get() resolves the three providers in that order and passes them to the static
 * provideTokenManager. That method calls AppModule.provideTokenManager and returns the result
 * through Preconditions.checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;
import app.account.gateway.AccountRepository;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.push.PushTokenManager;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Supplies the PushTokenManager (TokenManager) built by AppModule.provideTokenManager.
 */
public final class PushTokenManagerProvider implements BindingProvider {
    public final AppModule module;
    public final Provider contextProvider;
    public final Provider accountGatewayProvider;
    /**
     * Yields the RxJava CompositeDisposable handed to the module; whether each get() receives a
     * shared or fresh container depends on how this provider is bound.
     */
    public final Provider disposablesProvider;

    public PushTokenManagerProvider(AppModule module, Provider contextProvider, Provider accountGatewayProvider, Provider disposablesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountGatewayProvider = accountGatewayProvider;
        this.disposablesProvider = disposablesProvider;
    }

    public static PushTokenManagerProvider create(AppModule module, Provider contextProvider, Provider accountGatewayProvider, Provider disposablesProvider) {
        return new PushTokenManagerProvider(module, contextProvider, accountGatewayProvider, disposablesProvider);
    }

    /**
     * Static form of get() for callers that already hold all three objects; get() reuses it, so
     * the check is identical.
     */
    public static PushTokenManager provideTokenManager(AppModule module, Context context, AccountRepository accountGateway, CompositeDisposable disposables) {
        return Preconditions.checkNotNullFromProvides(module.provideTokenManager(context, accountGateway, disposables));
    }

    @Override
    public PushTokenManager get() {
        return provideTokenManager(module, (Context) contextProvider.get(), (AccountRepository) accountGatewayProvider.get(), (CompositeDisposable) disposablesProvider.get());
    }
}
