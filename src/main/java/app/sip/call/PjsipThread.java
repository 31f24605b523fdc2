/*
 * Single worker thread named "pjsip_tasks" with a Handler for running tasks on it. The caller must
 * start the thread and then call createHandler, because the Handler is built from the thread's
 * Looper. Until then every method that needs the Handler throws IllegalStateException through
 * getHandler.
 */
package app.sip.call;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

public final class PjsipThread extends HandlerThread {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_TASKS = 8;

    public Handler handler;

    public PjsipThread() {
        super("pjsip_tasks");
    }

    /**
     * Each post wraps the lambda in a new Runnable, so the caller holds no reference that
     * cancelTask could remove.
     */
    public static final void runLambda$lambda$0(final Function0 action) {
        action.invoke();
    }

    /**
     * Always posts, even when called on the worker thread, unlike postLambda.
     */
    public final void postLambdaDelayed(final Function0 action, final long millis) {
        Intrinsics.checkNotNullParameter(action, "lambda");
        this.postDelayed2(() -> runLambda$lambda$0(action), millis);
    }

    public final void postLambda(final Function0 action) {
        Intrinsics.checkNotNullParameter(action, "lambda");
        this.runOnThread(() -> runLambdaPosted$lambda$1(action));
    }

    public final Handler getHandler() {
        final Handler handler = this.handler;
        if (handler != null) {
            return handler;
        }
        throw new IllegalStateException("workerHandler is not created yet.");
    }

    // Runs the task at once when already on the worker thread, otherwise posts it there.
    public final void runOnThread(final Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "task");
        // The check is by thread name only, so any thread given this name also runs tasks inline.
        if (!Intrinsics.areEqual(Thread.currentThread().getName(), "pjsip_tasks")) {
            this.getHandler().post(runnable);
            return;
        }
        runnable.run();
    }

    public final void createHandler() {
        // getLooper waits until the thread has started its loop; called before start() it returns
        // null, which the Handler cannot be built from.
        this.handler = new Handler(this.getLooper());
    }

    public final void postDelayed2(final Runnable runnable, final long millis) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        this.getHandler().postDelayed(runnable, millis);
    }

    @Override
    public boolean quitSafely() {
        // Pending tasks are removed first, so quitting drops them instead of letting due ones run.
        this.getHandler().removeCallbacksAndMessages((Object)null);
        return super.quitSafely();
    }

    public final void cancelTask(final Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        this.getHandler().removeCallbacks(runnable);
    }

    public static final void runLambdaPosted$lambda$1(final Function0 action) {
        action.invoke();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
