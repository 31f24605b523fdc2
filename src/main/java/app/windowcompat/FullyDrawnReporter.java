/*
 * Guards a one-time fully-drawn report behind a shared lock. reportIfIdle also runs through the
 * runnable field. It calls the reporter only when activeCount is zero and finished is still false.
 * It then calls finishAndNotify, which sets finished and runs and clears every queued pending
 * callback. The methods shown read and change the counters, flags and callback list only while
 * holding lock.
 */
package app.windowcompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FullyDrawnReporter {
    public int activeCount;
    public boolean callbackPosted;
    public final Executor executor;
    public boolean finished;
    public final Object lock;
    public final List pendingCallbacks;
    public final Function0 reporter;
    /**
     * Delegates to reportIfIdle so the idle check can run anywhere a Runnable is accepted.
     */
    public final Runnable runnable = new Runnable() {
        @Override
        public final void run() {
            FullyDrawnReporter.reportIfIdle(FullyDrawnReporter.this);
        }
    };

    // Reports fully drawn once nothing is active and it has not been reported yet.
    public static final void reportIfIdle(FullyDrawnReporter fullyDrawnReporter) {
        synchronized (fullyDrawnReporter.lock) {
            // Cleared on every run, whether or not a report happens on this pass.
            fullyDrawnReporter.callbackPosted = false;
            if (fullyDrawnReporter.activeCount == 0 && !fullyDrawnReporter.finished) {
                fullyDrawnReporter.reporter.invoke();
                // finishAndNotify takes the same lock again. Java monitors are reentrant, so this
                // nested entry does not block.
                fullyDrawnReporter.finishAndNotify();
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public FullyDrawnReporter(Executor executor, Function0 reportFullyDrawn) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(reportFullyDrawn, "reportFullyDrawn");
        this.executor = executor;
        this.reporter = reportFullyDrawn;
        this.lock = new Object();
        this.pendingCallbacks = new ArrayList();
    }

    public final boolean isFinished() {
        boolean z;
        synchronized (this.lock) {
            z = this.finished;
        }
        return z;
    }

    public final void finishAndNotify() {
        synchronized (this.lock) {
            this.finished = true;
            // Each callback runs while lock is held. Clearing the list afterwards means each
            // queued callback runs once.
            for (Object action : this.pendingCallbacks) {
                ((Function0) action).invoke();
            }
            this.pendingCallbacks.clear();
            Unit unit = Unit.INSTANCE;
        }
    }
}
