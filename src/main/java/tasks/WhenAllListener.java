/*
 * Joins count tasks: each task's failure entry records its exception through onFailure, and each
 * task's complete entry bumps completed in onComplete; only the count-th completion finishes
 * combined.
 */
package tasks;

import java.util.concurrent.ExecutionException;

/** Counts count tasks; after the last, combined fails if any failed (with the last error), else succeeds. */
public final class WhenAllListener implements SuccessListener, FailureListener {
    public final int count;
    public final ResultTask combined;
    public int completed;
    public int failures;
    public Exception lastException;

    public WhenAllListener(int count, ResultTask combined) {
        this.count = count;
        this.combined = combined;
    }

    @Override
    public void onSuccess(Object result) {
        // counted by onComplete
    }

    @Override
    public synchronized void onFailure(Exception exception) {
        failures++;
        lastException = exception;
    }

    public synchronized void onComplete() {
        if (++completed != count) {
            return;
        }
        // failures is read at that last completion, so a failure counts only if its onFailure ran
        // first; for example 1 failing of 3 gives "1 out of 3 underlying tasks failed".
        if (failures > 0) {
            combined.setException(new ExecutionException(failures + " out of " + count + " underlying tasks failed", lastException));
        } else {
            combined.setResult(null);
        }
    }
}
