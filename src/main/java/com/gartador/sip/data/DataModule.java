package com.gartador.sip.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.permission.PermissionManager;
import settings.SettingsGateway;
import settings.SettingsGatewayImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Factory methods for the data layer. Each one only wires the objects it is given, except where
 * the Context captured at construction is used instead of a parameter.
 */
public final class DataModule {

    /**
     * Used by the profile gateway, the contacts card gateway and the bitmap store. The other
     * providers use the Context passed to them.
     */
    public final Context context;

    public DataModule(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
    public final SettingsGateway provideSettingsGateway(Context context, SharedPreferences prefs, PermissionManager permissionHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(permissionHolder, "permissionHolder");
        return new SettingsGatewayImpl(context, prefs, permissionHolder);
    }
    /**
     * Preferences file "data_prefs". Renaming it leaves values already stored under the old name
     * unread.
     */
    public final SharedPreferences provideDataPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so the file is visible only to this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("data_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }
    /**
     * A separate file, "data_settings", so settings and data values never share keys even when the
     * key names match.
     */
    public final SharedPreferences provideSettingsPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("data_settings", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }
}
