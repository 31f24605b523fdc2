/*
 * Produces the LoginService from an AccountRepository, an ApiGateway, a ResourceProvider and a
 * SipServiceClient. get() resolves those four providers left to right and passes them to the
 * static provideCallManager. That method calls AppModule.provideCallManager and returns its result
 * through Preconditions.checkNotNullFromProvides. The constructor and create only record the
 * providers, so none of the four dependencies is built until the first get().
 */
package app.di;

import account.auth.LoginService;
import app.account.gateway.AccountRepository;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.messaging2.ApiGateway;
import app.resources.ResourceProvider;
import com.gartador.sip.core.service.SipServiceClient;

/**
 * Supplies the LoginService built by AppModule.provideCallManager.
 */
public final class LoginServiceProvider implements BindingProvider {
    public final AppModule module;
    public final Provider accountGatewayProvider;
    public final Provider apiGatewayProvider;
    public final Provider resourceHelperProvider;
    /**
     * Source of the SipServiceClient, resolved last in get().
     */
    public final Provider phoneClientProvider;

    public LoginServiceProvider(AppModule module, Provider accountGatewayProvider, Provider apiGatewayProvider, Provider resourceHelperProvider, Provider phoneClientProvider) {
        this.module = module;
        this.accountGatewayProvider = accountGatewayProvider;
        this.apiGatewayProvider = apiGatewayProvider;
        this.resourceHelperProvider = resourceHelperProvider;
        this.phoneClientProvider = phoneClientProvider;
    }

    public static LoginServiceProvider create(AppModule module, Provider accountGatewayProvider, Provider apiGatewayProvider, Provider resourceHelperProvider, Provider phoneClientProvider) {
        return new LoginServiceProvider(module, accountGatewayProvider, apiGatewayProvider, resourceHelperProvider, phoneClientProvider);
    }

    public static LoginService provideCallManager(AppModule module, AccountRepository accountGateway, ApiGateway apiGateway, ResourceProvider resourceHelper, SipServiceClient phoneClient) {
        return Preconditions.checkNotNullFromProvides(module.provideCallManager(accountGateway, apiGateway, resourceHelper, phoneClient));
    }

    @Override
    public LoginService get() {
        // Every call resolves all four dependencies and calls the module again; this class reuses
        // nothing between calls. A provider wired to a different type fails at its cast with
        // ClassCastException.
        return provideCallManager(module, (AccountRepository) accountGatewayProvider.get(), (ApiGateway) apiGatewayProvider.get(), (ResourceProvider) resourceHelperProvider.get(), (SipServiceClient) phoneClientProvider.get());
    }
}
