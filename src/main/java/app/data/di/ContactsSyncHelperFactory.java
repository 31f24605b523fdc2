/*
 * Builds a ContactsSyncHelper: get() casts the Context and PermissionManager from their providers
 * and passes them to the module's provideRecentCallsGateway, whose return value is a
 * ContactsSyncHelper and goes through Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import android.content.Context;
import app.contactsync.ContactsSyncHelper;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.permission.PermissionManager;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the ContactsSyncHelper that mirrors numbers into raw contacts under the app's account.
 */
public final class ContactsSyncHelperFactory implements BindingProvider {
    public final DataModule module;
    public final Provider contextProvider;
    public final Provider permissionManagerProvider;

    public ContactsSyncHelperFactory(DataModule module, Provider contextProvider, Provider permissionManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.permissionManagerProvider = permissionManagerProvider;
    }

    public static ContactsSyncHelperFactory create(DataModule module, Provider contextProvider, Provider permissionManagerProvider) {
        return new ContactsSyncHelperFactory(module, contextProvider, permissionManagerProvider);
    }

    @Override
    public ContactsSyncHelper get() {
        // The module method called here is provideRecentCallsGateway, so a search of DataModule
        // for this helper's binding has to look under that name. The context is fetched before the
        // permission manager.
        return Preconditions.checkNotNullFromProvides(module.provideRecentCallsGateway((Context) contextProvider.get(), (PermissionManager) permissionManagerProvider.get()));
    }
}
