/*
 * ThreadPoolExecutor subclass that adds a per-thread context slot and a core-timeout flag; its
 * before and after hooks add nothing beyond the superclass calls.
 */
package app.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TrackedThreadPool extends ThreadPoolExecutor {

    public ThreadLocal<Object> contextLocal = new ThreadLocal<>();
    public boolean useCoreTimeout = false;

    /**
     * Arguments go straight to ThreadPoolExecutor, so its checks apply: a core size above the
     * maximum throws IllegalArgumentException.
     */
    public TrackedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                      BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (ThreadManager.appContext == null) return;

    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
    }


}
