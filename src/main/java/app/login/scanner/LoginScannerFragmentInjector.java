package app.login.scanner;

import app.permission.PermissionManager;
import com.gartador.sip.ui.screen.login.scanner.LoginScannerFragment;

/**
 * Sets the injected fields of LoginScannerFragment; the component calls these after building their values.
 */
public abstract class LoginScannerFragmentInjector {
    public static void injectPermissionManager(LoginScannerFragment target, PermissionManager value) {
        target.permissionHolder = value;
    }
}
