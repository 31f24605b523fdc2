/*
 * Builds the device contacts repository: get() takes the Context and PermissionManager from their
 * providers and passes them with the module to provideAndroidContactGateway. That method calls the
 * module method of the same name and returns its result through
 * Preconditions.checkNotNullFromProvides.
 */
package app.data.di;

import android.content.Context;
import app.contacts2.ContactRepository;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.permission.PermissionManager;
import com.gartador.sip.data.DataModule;

/**
 * Supplies the device contacts (the system contacts provider), read only with the contacts
 * permission.
 */
public final class ContactsProviderFactory implements BindingProvider {
    public final DataModule module;
    public final Provider contextProvider;
    public final Provider permissionManagerProvider;

    public ContactsProviderFactory(DataModule module, Provider contextProvider, Provider permissionManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.permissionManagerProvider = permissionManagerProvider;
    }

    public static ContactsProviderFactory create(DataModule module, Provider contextProvider, Provider permissionManagerProvider) {
        return new ContactsProviderFactory(module, contextProvider, permissionManagerProvider);
    }

    /**
     * Static, so the repository can be built from a module, context and permission manager already
     * in hand; get() delegates here, so both routes share the same check and reach the module on
     * every call.
     */
    public static ContactRepository provideAndroidContactGateway(DataModule module, Context context, PermissionManager permissionManager) {
        return Preconditions.checkNotNullFromProvides(module.provideAndroidContactGateway(context, permissionManager));
    }

    @Override
    public ContactRepository get() {
        return provideAndroidContactGateway(module, (Context) contextProvider.get(), (PermissionManager) permissionManagerProvider.get());
    }
}
