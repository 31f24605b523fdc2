/*
 * Builds the account repository from three inputs: get() pulls the SharedPreferences, the account
 * DAO and the SipServiceClient from their providers, casts each, and passes them with the
 * DataModule to provideProfileGateway, whose result goes through
 * Preconditions.checkNotNullFromProvides. Nothing is cached here, so every get() asks all three
 * providers again and calls the module again.
 */
package app.data.di;

import android.content.SharedPreferences;
import app.account.gateway.AccountRepository;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the account repository built by DataModule.provideProfileGateway.
 */
public final class AccountRepositoryFactory implements BindingProvider {
    public final DataModule module;
    public final Provider prefsProvider;
    public final Provider daoProvider;
    public final Provider phoneClientProvider;

    public AccountRepositoryFactory(DataModule module, Provider prefsProvider, Provider daoProvider, Provider phoneClientProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
        this.daoProvider = daoProvider;
        this.phoneClientProvider = phoneClientProvider;
    }

    public static AccountRepositoryFactory create(DataModule module, Provider prefsProvider, Provider daoProvider, Provider phoneClientProvider) {
        return new AccountRepositoryFactory(module, prefsProvider, daoProvider, phoneClientProvider);
    }

    public static AccountRepository provideProfileGateway(DataModule module, SharedPreferences prefs, app.account.gateway.AccountDao dao, SipServiceClient phoneClient) {
        return Preconditions.checkNotNullFromProvides(module.provideProfileGateway(prefs, dao, phoneClient));
    }

    @Override
    public AccountRepository get() {
        // Java evaluates arguments left to right, so the prefs are fetched first, then the DAO,
        // then the phone client; a provider bound to the wrong type fails here with a
        // ClassCastException at its cast.
        return provideProfileGateway(module, (SharedPreferences) prefsProvider.get(), (app.account.gateway.AccountDao) daoProvider.get(), (SipServiceClient) phoneClientProvider.get());
    }
}
