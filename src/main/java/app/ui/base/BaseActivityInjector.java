/*
 * Static setters, one per field, that write each dependency straight into BaseActivity's public
 * fields. BaseActivity.onCreate reads settingsGateway, analytics and basePermissionHolder right
 * after its injection call, so these setters must have run by then or those calls fail on null.
 */
package app.ui.base;

import analytics.Analytics;

import app.permission.PermissionManager;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import settings.SettingsGateway;

public abstract class BaseActivityInjector {
    public static void injectRouter(BaseActivity baseActivity, Router router) {
        baseActivity.router = router;
    }

    public static void injectNavigationHolder(BaseActivity baseActivity, NavigatorHolder navigatorHolder) {
        baseActivity.navigatorHolder = navigatorHolder;
    }

    public static void injectPermissionManager(BaseActivity baseActivity, PermissionManager basePermissionHolder) {
        baseActivity.basePermissionHolder = basePermissionHolder;
    }

    public static void injectSipSettings(BaseActivity baseActivity, SettingsGateway settingsGateway) {
        baseActivity.settingsGateway = settingsGateway;
    }

    public static void injectAnalyticsTracker(BaseActivity baseActivity, Analytics analytics) {
        baseActivity.analytics = analytics;
    }

}
