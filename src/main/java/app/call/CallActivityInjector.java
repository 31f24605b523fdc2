/*
 * Static setters fill CallActivity's fields: injectCallRouter stores the BluetoothScoController
 * and injectCallLogger stores the PermissionManager, despite their names.
 */
package app.call;

import app.bluetooth.BluetoothScoController;
import app.permission.PermissionManager;

import com.gartador.sip.ui.screen.call.CallActivity;

public abstract class CallActivityInjector {
    public static void injectCallRouter(CallActivity instance, BluetoothScoController r){instance.bluetoothScoController = r;}
    public static void injectCallLogger(CallActivity instance, PermissionManager p){instance.permissionManager       = p;}
}
