package logging;

import android.util.Log;

/** Debug messages under the context's tag, each after prefix. TaskRunnable kind 10 reads listener, item and view. */
public final class Logger {
    public final LogContext context;
    public final String prefix;
    public Object listener;
    public Object item;
    public Object view;

    public Logger(LogContext context, String prefix) {
        this.context = context;
        this.prefix = prefix;
    }

    /**
     * Lets callers skip building costly arguments when debug is off.
     */
    public boolean isDebugEnabled() {
        return context.debugEnabled;
    }

    // Formatted only when args are given, so a bare "%" is written as is.
    public void debug(String message, Throwable error, Object... args) {
        if (context.debugEnabled) {
            // Nothing is formatted or logged when debug is off. The error may be null.
            Log.d(context.tag, prefix + (args.length > 0 ? String.format(message, args) : message), error);
        }
    }
}
