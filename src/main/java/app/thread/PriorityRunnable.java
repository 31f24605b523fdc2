package app.thread;

public final class PriorityRunnable implements Runnable {

    public final Runnable delegate;

    public PriorityRunnable(final Runnable delegate, final int priority) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // This runs on the worker thread, so the priority is set before the delegate starts.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        delegate.run();
    }
}
