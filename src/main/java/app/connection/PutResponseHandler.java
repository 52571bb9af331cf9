/*
 * Handles the server reply to one put. It logs the response when debug is on. It acts only if the
 * connection's outstandingPuts map still holds the same PendingPut under this request id. In that
 * case it removes the entry and reports "ok" as (null, null), or the status and "d" detail for
 * anything else. The connection's idle check runs after every reply.
 */
package app.connection;

import actions.ResultCallback;
import logging.Logger;

import java.util.Map;

public final class PutResponseHandler implements ResponseHandler {
    public final Connection connection;
    public final PendingPut pendingPut;
    public final long requestId;
    public final String path;
    public final ResultCallback callback;

    public PutResponseHandler(Connection connection, String path, long requestId, PendingPut pendingPut, ResultCallback callback) {
        this.connection = connection;
        this.path = path;
        this.requestId = requestId;
        this.pendingPut = pendingPut;
        this.callback = callback;
    }

    @Override // app.connection.ResponseHandler
    public final void onResponse(Map response) {
        Logger logger = connection.logger;
        if (logger.isDebugEnabled()) {
            logger.debug(path + " response: " + response, null);
        }
        PendingPut stored = (PendingPut) connection.outstandingPuts.get(requestId);
        // This is an identity comparison, so if the entry was already removed or replaced by
        // another object, this late reply is ignored. The callback therefore fires at most once
        // per stored PendingPut.
        if (stored == this.pendingPut) {
            connection.outstandingPuts.remove(requestId);
            String status = (String) response.get("s");
            if (status.equals("ok")) {
                callback.onComplete(null, null);
            } else {
                callback.onComplete(status, (String) response.get("d"));
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Ignoring on complete for put " + requestId + " because it was removed already.", null);
            }
        }
        // This runs on both paths, after any removal, so the idle check sees the updated map.
        connection.checkIdle();
    }
}
