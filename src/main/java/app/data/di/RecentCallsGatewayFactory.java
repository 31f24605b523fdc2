/*
 * Assembles the CallLogRepository from four inputs: a Context, a CallLogDao, the SettingsGateway
 * and the PermissionManager. get() resolves each from its own provider and passes them to
 * provideCallGateway. That method forwards them to DataModule.provideCallGateway and returns the
 * result of Preconditions.checkNotNullFromProvides. create and the constructor only store the
 * providers, so no dependency is touched until get() runs.
 */
package app.data.di;

import android.content.Context;
import app.calllog.CallLogDao;
import app.calllog.CallLogRepository;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.permission.PermissionManager;
import com.gartador.sip.data.DataModule;
import settings.SettingsGateway;

/**
 * Supplies the call log repository built by DataModule.provideCallGateway.
 */
public final class RecentCallsGatewayFactory implements BindingProvider {
    public final DataModule module;
    public final Provider contextProvider;
    public final Provider daoProvider;
    public final Provider settingsGatewayProvider;
    public final Provider permissionHolderProvider;

    public RecentCallsGatewayFactory(DataModule module, Provider contextProvider, Provider daoProvider, Provider settingsGatewayProvider, Provider permissionHolderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.daoProvider = daoProvider;
        this.settingsGatewayProvider = settingsGatewayProvider;
        this.permissionHolderProvider = permissionHolderProvider;
    }

    public static RecentCallsGatewayFactory create(DataModule module, Provider contextProvider, Provider daoProvider, Provider settingsGatewayProvider, Provider permissionHolderProvider) {
        return new RecentCallsGatewayFactory(module, contextProvider, daoProvider, settingsGatewayProvider, permissionHolderProvider);
    }

    /**
     * Static entry point for callers that already hold resolved dependencies; get() goes through
     * it too, so both paths apply the same check.
     */
    public static CallLogRepository provideCallGateway(DataModule module, Context context, CallLogDao dao, SettingsGateway settingsGateway, PermissionManager permissionHolder) {
        return Preconditions.checkNotNullFromProvides(module.provideCallGateway(context, dao, settingsGateway, permissionHolder));
    }

    @Override
    public CallLogRepository get() {
        // Providers are queried in argument order on every call, the context first and the
        // permission manager last.
        return provideCallGateway(module, (Context) contextProvider.get(), (CallLogDao) daoProvider.get(), (SettingsGateway) settingsGatewayProvider.get(), (PermissionManager) permissionHolderProvider.get());
    }
}
