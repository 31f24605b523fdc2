/*
 * Supplies RingtoneContentFragment's PermissionManager from outside by writing the instance
 * straight into its permissionHolder field.
 */
package ui.ringtone;

import com.gartador.sip.ui.screen.settings.ringtone.content.RingtoneContentFragment;

import app.permission.PermissionManager;

public abstract class RingtoneContentFragmentInjector {

    public static void injectPermissionManager(RingtoneContentFragment fragment, PermissionManager permissionManager) {
        fragment.permissionHolder = permissionManager;
    }
}
