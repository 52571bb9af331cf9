/*
 * Handles the server's reply to an app check token. Status "ok" resets the failure counter. Any
 * other status clears the cached token, forces a refresh and logs the status with its "d" detail.
 * Either way the connection then restores its state.
 */
package app.connection;

import java.util.Map;

public final class AppCheckResponseHandler implements ResponseHandler {
    public final Connection connection;

    public AppCheckResponseHandler(Connection connection) {
        this.connection = connection;
    }

    @Override // app.connection.ResponseHandler
    public final void onResponse(Map response) {
        String status = (String) response.get("s");
        if (status.equals("ok")) {
            connection.appCheckFailures = 0;
        } else {
            connection.appCheckToken = null;
            connection.forceAppCheckRefresh = true;
            String detail = (String) response.get("d");

            connection.logger.debug("App check failed: " + status + " (" + detail + ")", null);
        }
        // This runs after both branches, so the connection resumes whether or not the check
        // passed.
        connection.restoreState();
    }
}
