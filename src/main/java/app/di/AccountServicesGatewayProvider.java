package app.di;

import app.messaging2.ApiGateway;
import services.AccountServicesGateway;
import app.di.scope.BindingProvider;
import app.di.scope.Provider;

/**
 * Supplies the AccountServicesGateway that reads caller ID and forwarding over the API gateway.
 */
public final class AccountServicesGatewayProvider implements BindingProvider {
    public final Provider apiGatewayProvider;

    public AccountServicesGatewayProvider(Provider apiGatewayProvider) {
        this.apiGatewayProvider = apiGatewayProvider;
    }

    public static AccountServicesGatewayProvider create(Provider apiGatewayProvider) {
        return new AccountServicesGatewayProvider(apiGatewayProvider);
    }

    @Override
    public AccountServicesGateway get() {
        return new AccountServicesGateway((ApiGateway) apiGatewayProvider.get());
    }
}
