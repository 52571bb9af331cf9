/*
 * Mutable record of a put's path, data, callback and completion flag.
 */
package app.connection;

import actions.ResultCallback;

import java.util.HashMap;

public final class PendingPut {
    public ResultCallback callback;
    public HashMap data;
    public String path;
    public boolean complete;
}
