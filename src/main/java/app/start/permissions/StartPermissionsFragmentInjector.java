package app.start.permissions;

import app.permission.PermissionManager;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsFragment;

/**
 * Sets the injected fields of StartPermissionsFragment; the component calls these after building their values.
 */
public abstract class StartPermissionsFragmentInjector {
    public static void injectPermissionManager(StartPermissionsFragment target, PermissionManager value) {
        target.permissionHolder = value;
    }
}
