/*
 * FIFO of listener entries under the queue's lock: g appends, poll takes the head or null when
 * empty.
 */
package tasks;

import java.util.ArrayDeque;

public final class ListenerQueue {
    private final ArrayDeque<ListenerEntry> entries = new ArrayDeque<>();

    public synchronized void g(ListenerEntry entry) {
        entries.add(entry);
    }

    synchronized ListenerEntry poll() {
        return entries.poll();
    }
}
