/*
 * Holds the tag and the debug switch that Logger checks for every message.
 */
package logging;

public final class LogContext {
    public final String tag;
    public final boolean debugEnabled;

    public LogContext(String tag, boolean debugEnabled) {
        this.tag = tag;
        this.debugEnabled = debugEnabled;
    }
}
