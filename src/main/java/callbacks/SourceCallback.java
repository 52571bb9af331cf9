package callbacks;

import tasks.TaskSource;

/** Kind 5 completes the source's task with the token, or fails it with the error. */
public class SourceCallback {
    public final int kind;
    public final TaskSource source;

    public SourceCallback(int kind, TaskSource source) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * An error wins even if a token came too. A null token with no error is a success.
     */
    public void onResult(Object token, Exception error) {
        if (error != null) {
            source.task.setException(error);
        } else {
            source.task.setResult(token);
        }
    }
}
