/*
 * Supplies an analytics Repository on each get(). The four stored providers are resolved and
 * handed, with the AppModule, to provideRepository, which builds a new Repository through
 * AppModule and checks it with Preconditions.checkNotNullFromProvides.
 */
package app.di;

import app.messaging2.ApiGateway;

import android.content.Context;

import app.account.gateway.AccountRepository;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

import analytics.Repository;



public final class RepositoryProvider implements BindingProvider {
    public final Provider apiGatewayProvider;
    public final Provider accountGatewayProvider;
    public final AppModule module;
    public final Provider settingsGatewayProvider;
    public final Provider contextProvider;

    /**
     * Constructor order is context, api, account, settings, which differs from the field
     * declaration order; create uses the same order, so callers must match it.
     */
    public RepositoryProvider(AppModule module, Provider contextProvider, Provider apiGatewayProvider, Provider accountGatewayProvider, Provider settingsGatewayProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.apiGatewayProvider = apiGatewayProvider;
        this.accountGatewayProvider = accountGatewayProvider;
        this.settingsGatewayProvider = settingsGatewayProvider;
    }

    public static RepositoryProvider create(AppModule module, Provider contextProvider, Provider apiGatewayProvider, Provider accountGatewayProvider, Provider settingsGatewayProvider) {
        return new RepositoryProvider(module, contextProvider, apiGatewayProvider, accountGatewayProvider, settingsGatewayProvider);
    }

    public static Repository provideRepository(AppModule module, Context context, ApiGateway apiGateway, AccountRepository accountGateway, settings.SettingsGateway settingsGateway) {
        return (Repository) Preconditions.checkNotNullFromProvides(module.provideRepository(context, apiGateway, accountGateway, settingsGateway));
    }

    @Override
    public Repository get() {
        // Each get() resolves all four providers anew and casts their results, so a provider bound
        // to the wrong type fails here with ClassCastException.
        return provideRepository(this.module, (Context) this.contextProvider.get(), (ApiGateway) this.apiGatewayProvider.get(), (AccountRepository) this.accountGatewayProvider.get(), (settings.SettingsGateway) this.settingsGatewayProvider.get());
    }
}
