/*
 * Owns one ResultTask, created with the source, for a producer to complete.
 */
package tasks;

public final class TaskSource {
    public final ResultTask task = new ResultTask();
}
