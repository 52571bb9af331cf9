package app.connection;

import actions.ResultCallback;
import logging.Logger;

import java.util.HashMap;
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
    public final void onResponse(Map map) {
        Connection conn = this.connection;
        boolean isDebugEnabled = conn.logger.isDebugEnabled();
        Logger logger = conn.logger;
        if (isDebugEnabled) {
            logger.debug(path + " response: " + map, null);
        }
        HashMap hashMap = conn.outstandingPuts;
        long id = this.requestId;
        // The long id is boxed to Long for the lookup, matching the Long keys used by remove.
        PendingPut pendingPut = (PendingPut) hashMap.get(id);
        PendingPut pendingPut2 = this.pendingPut;
        // Identity check: the callback fires only while the map still holds this exact PendingPut.
        // If the entry was removed or replaced under the same id, the response is dropped.
        if (pendingPut == pendingPut2) {
            conn.outstandingPuts.remove(Long.valueOf(id));
            ResultCallback cb = this.callback;
            String str = (String) map.get("s");
            // A missing "s" throws NullPointerException. Any status other than "ok" is passed on
            // with its "d" detail.
            if (str.equals("ok")) {
                cb.onComplete(null, null);
            } else {
                cb.onComplete(str, (String) map.get("d"));
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Ignoring on complete for put " + id + " because it was removed already.", null);
            }
        }
        // Runs after every response, whether it matched or not.
        conn.checkIdle();
    }
}
