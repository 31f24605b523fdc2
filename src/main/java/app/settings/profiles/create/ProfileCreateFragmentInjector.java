package app.settings.profiles.create;

import com.gartador.sip.ui.screen.settings.profiles.create.ProfileCreateFragment;
import app.permission.PermissionManager;

/**
 * Sets the injected fields of ProfileCreateFragment; the component calls these after building their values.
 */
public abstract class ProfileCreateFragmentInjector {
    public static void injectPermissionManager(ProfileCreateFragment target, PermissionManager value) {
        target.permissionHolder = value;
    }
}
