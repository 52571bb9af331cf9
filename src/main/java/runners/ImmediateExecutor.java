package runners;

import java.util.concurrent.Executor;

/** Runs each Runnable at once on the calling thread. */
public final class ImmediateExecutor implements Executor {
    @Override
    public void execute(Runnable runnable) {
        // No queueing or thread switch: the runnable finishes before execute returns.
        runnable.run();
    }
}
