/*
 * Threads come from the platform default factory and all share one name. Each runs its task
 * through PriorityRunnable, which first sets the default Android thread priority.
 */
package app.thread;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory;
    public final String threadName;

    public NamedThreadFactory(final String name) {
        defaultFactory = Executors.defaultThreadFactory();
        // Runs after defaultFactory is set and throws NullPointerException on a null name.
        Preconditions.checkNotNull(name, "Name must not be null");
        this.threadName = name;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        final Thread result = defaultFactory.newThread(new PriorityRunnable(runnable, android.os.Process.THREAD_PRIORITY_DEFAULT));
        result.setName(threadName);
        return result;
    }

}
