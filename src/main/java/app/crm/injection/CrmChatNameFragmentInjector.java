package app.crm.injection;

import app.permission.PermissionManager;

import com.gartador.sip.ui.screen.messaging.crmchat.newchat.CrmChatNameFragment;

/**
 * Sets the name screen's permission manager, which its photo picker asks for the camera.
 */
public final class CrmChatNameFragmentInjector {
    public static void injectPermissionManager(CrmChatNameFragment target, PermissionManager value) {
        target.permissionHolder = value;
    }
}
