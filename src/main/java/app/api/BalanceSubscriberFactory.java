/*
 * Supplies BalancePresenter: get pulls an ApiGateway and an AccountRepository from the two
 * providers, casts them, and has the module build a new presenter through the static
 * provideBalanceSubscriber, which callers already holding both objects can use directly.
 */
package app.api;

import api.BalancePresenter;
import app.account.gateway.AccountRepository;
import app.messaging2.ApiGateway;

import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;

public final class BalanceSubscriberFactory implements BindingProvider {
    public final ApiModule module;
    public final Provider apiGatewayProvider;
    public final Provider accountRepositoryProvider;

    public BalanceSubscriberFactory(ApiModule module, Provider apiGatewayProvider, Provider accountRepositoryProvider) {
        this.module = module;
        this.apiGatewayProvider = apiGatewayProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public static BalanceSubscriberFactory create(ApiModule module, Provider apiGatewayProvider, Provider accountRepositoryProvider) {
        return new BalanceSubscriberFactory(module, apiGatewayProvider, accountRepositoryProvider);
    }

    public static BalancePresenter provideBalanceSubscriber(ApiModule module, ApiGateway apiGateway, AccountRepository accountRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideBalanceSubscriber(apiGateway, accountRepository));
    }

    @Override
    public BalancePresenter get() {
        // The providers are untyped, so one returning another type fails here with
        // ClassCastException; each get builds a new presenter.
        return provideBalanceSubscriber(module, (ApiGateway) apiGatewayProvider.get(), (AccountRepository) accountRepositoryProvider.get());
    }
}
