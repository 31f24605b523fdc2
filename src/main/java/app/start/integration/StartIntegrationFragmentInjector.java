package app.start.integration;

import app.permission.PermissionManager;
import com.gartador.sip.ui.screen.start.integration.StartIntegrationFragment;

/**
 * Sets the injected fields of StartIntegrationFragment; the component calls these after building their values.
 */
public abstract class StartIntegrationFragmentInjector {
    public static void injectPermissionManager(StartIntegrationFragment target, PermissionManager value) {
        target.permissionHolder = value;
    }
}
