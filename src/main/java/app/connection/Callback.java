/*
 * Single-method callback that TaskRunnable kind 1 invokes.
 */
package app.connection;

public interface Callback {
    void onEvent();
}
