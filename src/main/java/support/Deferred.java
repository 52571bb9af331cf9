package support;

import actions.ResultCallback;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** A token source provided now or later; callbacks that ask before it is provided wait for it. */
public final class Deferred {
    public Callable source;
    public final ArrayList<ResultCallback> waiting = new ArrayList<>();

    public void provide(Callable source) {
        ArrayList<ResultCallback> ready;
        synchronized (this) {
            this.source = source;
            // Waiters are copied and run outside the lock, so a callback can call back into this
            // object without contending for it.
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (ResultCallback callback : ready) {
            callback.onAvailable(source);
        }
    }

    public void whenAvailable(ResultCallback callback) {
        synchronized (this) {
            if (source == null) {
                waiting.add(callback);
                return;
            }
        }
        // Runs outside the lock, like the callbacks in provide.
        callback.onAvailable(source);
    }
}
