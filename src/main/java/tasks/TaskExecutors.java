/*
 * Shared ImmediateExecutor, running each listener on the thread that calls execute.
 */
package tasks;

import runners.ImmediateExecutor;

public final class TaskExecutors {
    public static final ImmediateExecutor immediate = new ImmediateExecutor();
}
