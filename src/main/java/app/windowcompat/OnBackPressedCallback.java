/*
 * Base for back-press handlers. It holds an enabled flag, a list of Cancellable handles and an
 * optional cancelCallback hook. setEnabled stores the flag and then runs the hook. cancelAll
 * cancels every registered handle. The back-event methods other than onBackPressed do nothing by
 * default beyond null checks.
 */
package app.windowcompat;

import android.window.BackEvent;

import androidx.activity.Cancellable;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class OnBackPressedCallback {
    public Function0 cancelCallback;
    public final CopyOnWriteArrayList cancellables;
    public boolean isEnabled;

    public abstract void onBackPressed();

    public OnBackPressedCallback(boolean enabled) {
        this.isEnabled = enabled;
        this.cancellables = new CopyOnWriteArrayList();
    }

    public final void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
        // The hook is read into a local so the null check and the invoke see the same value. With
        // no hook set, only the flag changes.
        Function0 action = this.cancelCallback;
        if (action != null) {
            action.invoke();
        }
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public final void addCancellable(Cancellable cancellable) {
        Intrinsics.checkNotNullParameter(cancellable, "cancellable");
        this.cancellables.add(cancellable);
    }

    public final void removeCancellable(Cancellable cancellable) {
        Intrinsics.checkNotNullParameter(cancellable, "cancellable");
        this.cancellables.remove(cancellable);
    }

    public final void cancelAll() {
        // The copy-on-write list iterates over a snapshot, so a cancellable that removes itself
        // during cancel does not disturb this loop. Cancelled handles stay in the list.
        Iterator it = this.cancellables.iterator();
        while (it.hasNext()) {
            ((Cancellable) it.next()).cancel();
        }
    }

    public final Function0 getCancelCallback() {
        return this.cancelCallback;
    }

    public final void setCancelCallback(Function0 action) {
        this.cancelCallback = action;
    }

    public void onBackStarted(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
    }

    public void onBackProgressed(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
    }

    public void onBackCancelled() {
    }
}
