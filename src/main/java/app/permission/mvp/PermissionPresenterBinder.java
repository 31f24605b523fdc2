/*
 * Static injectors that write a Context, a PermissionManager and a Router straight into a
 * FullscreenPermissionPresenter's fields, one field per method.
 */
package app.permission.mvp;

import android.content.Context;

import com.gartador.sip.ui.screen.start.fullscreen.FullscreenPermissionPresenter;

import app.permission.PermissionManager;

import navigation.Router;

/**
 * Values are assigned as given, so a null argument leaves that field null.
 */
public abstract class PermissionPresenterBinder {
    public static void injectContext(FullscreenPermissionPresenter target, Context context) {
        target.context = context;
    }

    public static void injectPermissionManager(FullscreenPermissionPresenter target, PermissionManager permissionsHelper) {
        target.permissionHolder = permissionsHelper;
    }

    public static void injectRouter(FullscreenPermissionPresenter target, Router router) {
        target.router = router;
    }
}
