package compat;

import callbacks.SourceCallback;
import tasks.TaskSource;

/** The app check side of a token fetch. */
public final class SourceHandler extends SourceCallback {
    /**
     * Adds nothing: results go through SourceCallback.onResult unchanged.
     */
    public SourceHandler(int kind, TaskSource source) {
        super(kind, source);
    }
}
