/*
 * Sets the running thread's Android priority, then runs the wrapped task. The priority stays set
 * after the task returns.
 */
package app.thread;

public final class PriorityRunnable implements Runnable {

    public final Runnable delegate;
    private final int priority;

    public PriorityRunnable(final Runnable delegate, final int priority) {
        this.delegate = delegate;
        this.priority = priority;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(priority);
        delegate.run();
    }
}
