package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/** Makes the executors that background work runs on. */
public interface ExecutorFactory {
    ExecutorService create(ThreadFactory threadFactory, PowerMode powerMode);
}
