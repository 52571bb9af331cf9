package tasks;

import java.util.concurrent.Executor;

/** A listener and its executor: a success entry runs on a result, a failure entry on an exception, a WhenAllListener entry either way. */
public final class ListenerEntry {
    public final Executor executor;
    public final Object listener;
    public final int kind; // 0 success, 1 failure, 2 complete

    public ListenerEntry(Executor executor, SuccessListener listener) {
        this(executor, listener, 0);
    }

    public ListenerEntry(Executor executor, FailureListener listener) {
        this(executor, listener, 1);
    }

    public ListenerEntry(Executor executor, WhenAllListener listener) {
        this(executor, listener, 2);
    }

    private ListenerEntry(Executor executor, Object listener, int kind) {
        this.executor = executor;
        this.listener = listener;
        this.kind = kind;
    }

    /**
     * Called once per entry by ResultTask.flush; an entry whose kind does not match the outcome is
     * dropped, not requeued.
     */
    void run(ResultTask task) {
        boolean failed = task.exception != null;
        if (kind == 0 && !failed) {
            executor.execute(() -> ((SuccessListener) listener).onSuccess(task.result));
        } else if (kind == 1 && failed) {
            executor.execute(() -> ((FailureListener) listener).onFailure(task.exception));
        } else if (kind == 2) {
            // Runs on success and on failure alike, so WhenAllListener counts every task exactly
            // once.
            executor.execute(((WhenAllListener) listener)::onComplete);
        }
    }
}
