package app.permission.mvp;

import android.content.Context;

import com.gartador.sip.ui.screen.start.fullscreen.FullscreenPermissionPresenter;

import app.permission.PermissionManager;

import P4.m_2;

/**
 * Injects dependencies by assigning presenter fields directly, so those fields must stay
 * accessible from this package.
 */
public abstract class PermissionPresenterBinder {
    public static void setContext(FullscreenPermissionPresenter target, Context context) {
        target.context = context;
    }

    public static void setPermissionsHelper(FullscreenPermissionPresenter target, PermissionManager permissionsHelper) {
        target.permissionHolder = permissionsHelper;
    }

    public static void setRouter(FullscreenPermissionPresenter target, m_2 router) {
        target.router = router;
    }
}
