package app.di;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.permission.PermissionManager;

/**
 * Each provide method builds a new object on every call. Caching or scoping, if any, is left to
 * the caller; the factories here keep nothing.
 */
public final class AppModule {

    /**
     * Each non-null check throws before construction, so a null dependency never reaches a
     * constructor.
     */
    public final Analytics provideAnalytics(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new Analytics(context);
    }

    public final PermissionManager providePermissionHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new PermissionManager(context);
    }
}
