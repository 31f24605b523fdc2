/*
 * Repeats a listener on a Handler every j milliseconds: schedule marks it pending and posts fire,
 * which runs the listener while still pending and then schedules itself again. cancel stops the
 * loop.
 */
package app.rating;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.os.Handler;

public final class DelayedAction {
    public final Handler handler;
    public Function0 listener;
    public boolean pending;

    public DelayedAction(Handler handler) {
        this.handler = handler;
        this.listener = DelayedAction::unit;
    }

    public static final Unit unit() {
        return Unit.INSTANCE;
    }

    public static final void fire(DelayedAction delayedAction, long j) {
        if (delayedAction.pending) {
            delayedAction.listener.invoke();
        }

        delayedAction.schedule(j);
    }

    public final void setListener(Function0 listener) {
        this.listener = listener;
    }

    public final void schedule(long j) {
        this.pending = true;
        this.handler.postDelayed(() -> {
            fire(this, j);
        }, j);
    }

    public final void cancel() {
        this.pending = false;
        // A null token removes every callback and message posted to this handler, not only this
        // loop's.
        this.handler.removeCallbacksAndMessages(null);
    }
}
