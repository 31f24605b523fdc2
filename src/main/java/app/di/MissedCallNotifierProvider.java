/*
 * Builds a MissedCallNotifier from five inputs: a Context, a ResourceProvider, a
 * ContactsDataSource, the CallLogRepository and the AccountRepository. Unlike most factories here
 * it has no static provide method. A notifier from this class therefore comes only through get(),
 * which resolves all five providers and calls AppModule.provideCallLogRepository directly.
 */
package app.di;

import android.content.Context;

import app.account.gateway.AccountRepository;
import app.call2.MissedCallNotifier;
import app.calllog.CallLogRepository;
import app.contactsync.ContactsDataSource;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.resources.ResourceProvider;

/**
 * Supplies the MissedCallNotifier built by AppModule.provideCallLogRepository.
 */
public final class MissedCallNotifierProvider implements BindingProvider {
    public final AppModule module;
    public final Provider contextProvider;
    public final Provider resourceHelperProvider;
    public final Provider dataSourceProvider;
    /**
     * Resolved fourth in get(), after the data source and before the account repository.
     */
    public final Provider callLogGatewayProvider;
    public final Provider accountGatewayProvider;

    public MissedCallNotifierProvider(AppModule module, Provider contextProvider, Provider resourceHelperProvider, Provider dataSourceProvider, Provider callLogGatewayProvider, Provider accountGatewayProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.resourceHelperProvider = resourceHelperProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.callLogGatewayProvider = callLogGatewayProvider;
        this.accountGatewayProvider = accountGatewayProvider;
    }

    public static MissedCallNotifierProvider create(AppModule module, Provider contextProvider, Provider resourceHelperProvider, Provider dataSourceProvider, Provider callLogGatewayProvider, Provider accountGatewayProvider) {
        return new MissedCallNotifierProvider(module, contextProvider, resourceHelperProvider, dataSourceProvider, callLogGatewayProvider, accountGatewayProvider);
    }

    @Override
    public MissedCallNotifier get() {
        // Arguments are evaluated left to right, so the context is resolved first and the account
        // repository last. The module's result passes through
        // Preconditions.checkNotNullFromProvides before it is returned, and a wrong-typed provider
        // fails at its cast with ClassCastException.
        return Preconditions.checkNotNullFromProvides(module.provideCallLogRepository((Context) contextProvider.get(), (ResourceProvider) resourceHelperProvider.get(), (ContactsDataSource) dataSourceProvider.get(), (CallLogRepository) callLogGatewayProvider.get(), (AccountRepository) accountGatewayProvider.get()));
    }
}
