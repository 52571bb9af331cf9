/*
 * Receives one server response map; the put and app check handlers implement it.
 */
package app.connection;

import java.util.Map;

public interface ResponseHandler {
    void onResponse(Map response);
}
