/*
 * Supplies a BluetoothScoController built from a Context and the PermissionManager. get() resolves
 * both providers, context first, and passes them to the static providePermissionDelegate. That
 * method calls AppModule.providePermissionDelegate and checks the result with
 * Preconditions.checkNotNullFromProvides. The factory stores only the module and the two providers
 * and calls into the module again each time get() runs.
 */
package app.di;

import android.content.Context;
import app.bluetooth.BluetoothScoController;
import app.di.scope.BindingProvider;
import app.di.scope.Preconditions;
import app.di.scope.Provider;
import app.permission.PermissionManager;

/**
 * Supplies the BluetoothScoController built by AppModule.providePermissionDelegate.
 */
public final class BluetoothScoControllerProvider implements BindingProvider {
    public final AppModule module;
    public final Provider contextProvider;
    /**
     * Resolved on each get() call after contextProvider; a binding of another type fails at its
     * cast with ClassCastException.
     */
    public final Provider permissionHolderProvider;

    public BluetoothScoControllerProvider(AppModule module, Provider contextProvider, Provider permissionHolderProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.permissionHolderProvider = permissionHolderProvider;
    }

    public static BluetoothScoControllerProvider create(AppModule module, Provider contextProvider, Provider permissionHolderProvider) {
        return new BluetoothScoControllerProvider(module, contextProvider, permissionHolderProvider);
    }

    public static BluetoothScoController providePermissionDelegate(AppModule module, Context context, PermissionManager permissionHolder) {
        return Preconditions.checkNotNullFromProvides(module.providePermissionDelegate(context, permissionHolder));
    }

    @Override
    public BluetoothScoController get() {
        return providePermissionDelegate(module, (Context) contextProvider.get(), (PermissionManager) permissionHolderProvider.get());
    }
}
