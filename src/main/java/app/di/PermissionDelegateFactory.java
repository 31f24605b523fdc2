/*
 * Offers one static helper that builds a BluetoothScoController through
 * AppModule.providePermissionDelegate and passes it through
 * Preconditions.checkNotNullFromProvides.
 */
package app.di;

import android.content.Context;

import app.bluetooth.BluetoothScoController;
import app.permission.PermissionManager;

import dagger.internal.Factory;
import app.di.scope.Preconditions;

public abstract class PermissionDelegateFactory implements Factory {

    public static BluetoothScoController createPermissionDelegate(AppModule module, Context context, PermissionManager permissionHolder) {
        return (BluetoothScoController) Preconditions.checkNotNullFromProvides(module.providePermissionDelegate(context, permissionHolder));
    }
}
