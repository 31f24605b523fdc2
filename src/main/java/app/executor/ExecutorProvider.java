/*
 * Holds a replaceable executor factory whose default builds single-thread executors. Each executor
 * queues tasks without bound and lets its one thread end after 60 seconds idle, starting a new
 * thread when work arrives.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorProvider {

    public static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();
    /**
     * volatile, so a factory assigned on one thread is seen by getFactory on others.
     */
    public static volatile ExecutorFactory factory = DEFAULT_FACTORY;

    public static ExecutorFactory getFactory() {
        return factory;
    }

    public static class DefaultExecutorFactory implements ExecutorFactory {
        @Override
        public ExecutorService create(ThreadFactory threadFactory, PowerMode powerMode) {
            return newExecutor(1, threadFactory, powerMode);
        }

        public ExecutorService newExecutor(
                int threads,
                ThreadFactory threadFactory,
                PowerMode powerMode) {
            // Core and maximum sizes are equal, and with an unbounded queue extra tasks wait
            // instead of adding threads.
            ThreadPoolExecutor executor =
                    new ThreadPoolExecutor(
                            threads,
                            threads,
                            60L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue(),
                            threadFactory);

            // Lets even the core thread time out, so an idle executor holds no thread.
            executor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor, so callers cannot cast it to change pool
            // size or timeout.
            return Executors.unconfigurableExecutorService(executor);
        }

    }

}
