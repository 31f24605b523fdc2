/*
 * Builds the CrmContactsController: get() fetches the AccountRepository, SharedPreferences,
 * ApiGateway and CrmRepository from their providers, casts each, and passes them to the module's
 * provideCrmCustomersController, returning the result through
 * Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import android.content.SharedPreferences;
import app.account.gateway.AccountRepository;
import app.crm.CrmRepository;
import app.crm2.CrmContactsController;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.messaging2.ApiGateway;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the CrmContactsController, which syncs the CRM customers of the PBX accounts.
 */
public final class CrmCallNotifierFactory implements BindingProvider {
    public final DataModule module;
    /**
     * The fields are declared in constructor order (accounts, prefs, api, crmRepository), and
     * get() passes them in that same order. A caller of create must supply the providers in this
     * sequence, or a cast fails with ClassCastException.
     */
    public final Provider accounts, prefs, api, crmRepository;

    public CrmCallNotifierFactory(DataModule module, Provider accounts, Provider prefs, Provider api, Provider crmRepository) {
        this.module = module;
        this.accounts = accounts;
        this.prefs = prefs;
        this.api = api;
        this.crmRepository = crmRepository;
    }

    public static CrmCallNotifierFactory create(DataModule module, Provider accounts, Provider prefs, Provider api, Provider crmRepository) {
        return new CrmCallNotifierFactory(module, accounts, prefs, api, crmRepository);
    }

    @Override
    public CrmContactsController get() {
        return Preconditions.checkNotNullFromProvides(module.provideCrmCustomersController((AccountRepository) accounts.get(), (SharedPreferences) prefs.get(),
                (ApiGateway) api.get(), (CrmRepository) crmRepository.get()));
    }
}
