/*
 * Captures the event's type and data when it is made, and casts the loader's errorCallback to
 * DiagnosticsCallback only when it runs, so that field is read at delivery time.
 */
package profile;

import app.connection.AssetFileLoader;

import java.io.Serializable;

/**
 * Hands one posted event to the loader's diagnostics callback.
 */
public final class ResultRunnable implements Runnable {
    private final AssetFileLoader loader;
    private final int type;
    private final Serializable data;

    public ResultRunnable(AssetFileLoader loader, int type, Serializable data) {
        this.loader = loader;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        ((DiagnosticsCallback) this.loader.errorCallback).onResultReceived(this.type, this.data);
    }
}
