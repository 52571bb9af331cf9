/*
 * Wraps a one-thread ScheduledThreadPoolExecutor, so immediate and delayed jobs share one queue
 * and one thread, which lets Connection change its fields without locks.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The connection's single background thread: jobs run one at a time, in order. */
public final class AppExecutor implements Executor {
    public final ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1, runnable -> {
        Thread thread = new Thread(runnable, "app-connection");
        // A daemon thread, so pending jobs do not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }

    public void schedule(Runnable runnable, long delayMs) {
        pool.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
    }
}
