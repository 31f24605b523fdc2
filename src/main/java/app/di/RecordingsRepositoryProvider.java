/*
 * Builds a BlacklistController from the AccountRepository, a SharedPreferences instance, the
 * ApiGateway and a SystemMessage. get() resolves the four providers in that order and calls the
 * static provideBlacklist. That method passes them to AppModule.provideBlacklist and checks the
 * value with Preconditions.checkNotNullFromProvides. The factory only holds the module and
 * providers, and each get() builds through the module again.
 */
package app.di;

import android.content.SharedPreferences;

import app.account.gateway.AccountRepository;
import app.bluetooth.SystemMessage;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.messaging2.ApiGateway;

import blacklist.BlacklistController;

/**
 * Supplies the BlacklistController built by AppModule.provideBlacklist (the component's name for
 * it is the recordings repository).
 */
public final class RecordingsRepositoryProvider implements BindingProvider {
    public final AppModule module;
    public final Provider accountGatewayProvider;
    /**
     * Yields the SharedPreferences handed to the module as its second argument.
     */
    public final Provider prefsBlacklistProvider;
    public final Provider apiGatewayProvider;
    public final Provider systemMessageProvider;

    public RecordingsRepositoryProvider(AppModule module, Provider accountGatewayProvider, Provider prefsBlacklistProvider, Provider apiGatewayProvider, Provider systemMessageProvider) {
        this.module = module;
        this.accountGatewayProvider = accountGatewayProvider;
        this.prefsBlacklistProvider = prefsBlacklistProvider;
        this.apiGatewayProvider = apiGatewayProvider;
        this.systemMessageProvider = systemMessageProvider;
    }

    public static RecordingsRepositoryProvider create(AppModule module, Provider accountGatewayProvider, Provider prefsBlacklistProvider, Provider apiGatewayProvider, Provider systemMessageProvider) {
        return new RecordingsRepositoryProvider(module, accountGatewayProvider, prefsBlacklistProvider, apiGatewayProvider, systemMessageProvider);
    }

    public static BlacklistController provideBlacklist(AppModule module, AccountRepository accountGateway, SharedPreferences prefsBlacklist, ApiGateway apiGateway, SystemMessage systemMessage) {
        // The cast narrows whatever the check returns to BlacklistController, the type this method
        // declares.
        return (BlacklistController) Preconditions.checkNotNullFromProvides(module.provideBlacklist(accountGateway, prefsBlacklist, apiGateway, systemMessage));
    }

    @Override
    public BlacklistController get() {
        // A provider bound to another type fails here with ClassCastException; since all four
        // arguments are evaluated first, the module is not called in that case.
        return provideBlacklist(module, (AccountRepository) accountGatewayProvider.get(), (SharedPreferences) prefsBlacklistProvider.get(), (ApiGateway) apiGatewayProvider.get(), (SystemMessage) systemMessageProvider.get());
    }
}
