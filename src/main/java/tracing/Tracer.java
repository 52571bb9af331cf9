package tracing;

/**
 * Trace state; TaskRunnable only reads it around its trace sections.
 */
public final class Tracer {
    public static int state;
}
