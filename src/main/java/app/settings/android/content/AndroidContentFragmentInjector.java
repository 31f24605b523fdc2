package app.settings.android.content;

import com.gartador.sip.ui.screen.settings.android.content.AndroidContentFragment;
import app.permission.PermissionManager;

/**
 * Sets the injected fields of AndroidContentFragment; the component calls these after building their values.
 */
public abstract class AndroidContentFragmentInjector {
    public static void injectPermissionManager(AndroidContentFragment target, PermissionManager value) {
        target.permissionHolder = value;
    }
}
