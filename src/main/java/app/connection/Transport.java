package app.connection;

import java.util.Map;

/** The one thing a Connection needs to reach its server. The answer holds "s" (status) and "d" (detail). */
public interface Transport {
    /**
     * The handler gets the server's answer, and Connection reposts it onto its executor.
     */
    void send(String action, Map body, ResponseHandler handler);
}
