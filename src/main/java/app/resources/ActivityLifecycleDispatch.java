/*
 * Default bodies for the callbacks in ActivityLifecycleCallbacks: each method only checks its
 * arguments for null and then returns, so the lifecycle events themselves cause no work unless a
 * listener overrides them.
 */
package app.resources;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;

public abstract class ActivityLifecycleDispatch {
    public static void onActivityCreated(ActivityLifecycleCallbacks activityLifecycleCallbacks, Activity activity, Bundle bundle) {
        // Only the activity is checked; the bundle of a created activity may be null.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void onActivityDestroyed(ActivityLifecycleCallbacks activityLifecycleCallbacks, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void onActivityPaused(ActivityLifecycleCallbacks activityLifecycleCallbacks, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void onActivityResumed(ActivityLifecycleCallbacks activityLifecycleCallbacks, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void onActivitySaveInstanceState(ActivityLifecycleCallbacks activityLifecycleCallbacks, Activity activity, Bundle bundle) {
        // Unlike onActivityCreated, the bundle is required here, reported under the name outState.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    public static void onActivityStarted(ActivityLifecycleCallbacks activityLifecycleCallbacks, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
