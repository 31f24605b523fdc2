/*
 * Activity lifecycle listener whose six callbacks here have default bodies that forward to
 * ActivityLifecycleDispatch, so an implementer overrides only the events it needs.
 * onActivityStopped gets no default here, so implementers still have to supply it.
 */
package app.resources;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public interface ActivityLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {
    @Override
    default void onActivityCreated(Activity activity, Bundle bundle) {
        // The bundle may be null here, as on a first creation.
        ActivityLifecycleDispatch.onActivityCreated(this, activity, bundle);
    }

    @Override
    default void onActivityDestroyed(Activity activity) {
        ActivityLifecycleDispatch.onActivityDestroyed(this, activity);
    }

    @Override
    default void onActivityPaused(Activity activity) {
        ActivityLifecycleDispatch.onActivityPaused(this, activity);
    }

    @Override
    default void onActivityResumed(Activity activity) {
        ActivityLifecycleDispatch.onActivityResumed(this, activity);
    }

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatch.onActivitySaveInstanceState(this, activity, bundle);
    }

    @Override
    default void onActivityStarted(Activity activity) {
        ActivityLifecycleDispatch.onActivityStarted(this, activity);
    }
}
