package app.resources;

import android.app.Application;

/**
 * Lets implementers rely on the default bodies in ActivityLifecycleDispatch.
 */
public interface ActivityLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {
}
