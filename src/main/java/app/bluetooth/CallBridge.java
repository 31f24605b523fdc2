/*
 * Reports whether do-not-disturb is on, by reading the interruption filter from
 * NotificationManager.
 */
package app.bluetooth;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Do-not-disturb state as the system notification policy reports it.
 */
public final class CallBridge {
    public final Context context;

    public CallBridge(Context context) {
        this.context = context;
    }

    public final boolean isDndEnabled() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Filters above ALL (priority only, alarms only, none) count as on. UNKNOWN, ALL, or a
        // missing manager give false.
        return manager != null && manager.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
    }
}
