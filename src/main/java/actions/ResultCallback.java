package actions;

import callbacks.SourceCallback;
import executors.AppExecutor;
import tasks.ResultTask;
import tasks.TaskSource;

import java.util.concurrent.Callable;

/**
 * Runs on its executor and reports to target: kind 14 fetches a token for a SourceCallback; a put
 * callback's target is a TaskSource.
 */
public final class ResultCallback {
    public final AppExecutor executor;
    public final int kind;
    public final Object target;

    public ResultCallback(AppExecutor executor, int kind, Object target) {
        this.executor = executor;
        this.kind = kind;
        this.target = target;
    }

    /**
     * On the executor, calls source and hands its value, or the exception it threw, to target,
     * which must be a SourceCallback. A null value with no error still counts as success.
     */
    public void onAvailable(Callable source) {
        executor.execute(() -> {
            Object token = null;
            Exception error = null;
            try {
                token = source.call();
            } catch (Exception e) {
                error = e;
            }
            ((SourceCallback) target).onResult(token, error);
        });
    }

    // A null status is success; otherwise a plain Exception "status: detail", no type of its own.
    public void onComplete(String status, String detail) {
        executor.execute(() -> {
            // For this path target must be a TaskSource.
            ResultTask task = ((TaskSource) target).task;
            if (status == null) {
                task.setResult(null);
            } else {
                task.setException(new Exception(status + ": " + detail));
            }
        });
    }
}
