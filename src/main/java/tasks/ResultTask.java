/*
 * Holds one task outcome: setResult or setException records it once, then flush drains the
 * ListenerQueue, handing each entry the task so it picks its callback from whether exception is
 * null. A second completion throws IllegalStateException.
 */
package tasks;

/** Completes once; flush() runs the queued entries of a completed task, each once. */
public final class ResultTask {
    public final ListenerQueue listeners = new ListenerQueue();
    public Object result;
    public Exception exception;
    public boolean complete;

    public void setResult(Object result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    private void complete(Object result, Exception exception) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.result = result;
            this.exception = exception;
            complete = true;
        }
        flush();
    }

    public void flush() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        // Polling removes each entry as it runs, so a later flush, for example after new entries
        // are queued, runs only the new ones.
        for (ListenerEntry entry; (entry = listeners.poll()) != null; ) {
            entry.run(this);
        }
    }
}
