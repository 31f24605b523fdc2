/*
 * Writes a Router, a ResourceProvider and a PermissionManager the component has built into the
 * router, resourceHelper and permissionHolder fields of a StartPermissionsPresenter. The setters
 * only assign, with no state or checks, so a repeated call keeps the last value.
 */
package app.start.permissions;

import app.permission.PermissionManager;
import app.resources.ResourceProvider;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsPresenter;
import navigation.Router;

/**
 * Sets the injected fields of StartPermissionsPresenter; the component calls these after building their values.
 */
public abstract class StartPermissionsPresenterInjector {
    public static void injectRouter(StartPermissionsPresenter target, Router value) {
        target.router = value;
    }

    public static void injectResourceProvider(StartPermissionsPresenter target, ResourceProvider value) {
        target.resourceHelper = value;
    }

    public static void injectPermissionManager(StartPermissionsPresenter target, PermissionManager value) {
        target.permissionHolder = value;
    }
}
