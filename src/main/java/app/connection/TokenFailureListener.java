/*
 * Handles a failed token fetch. Only a failure from the latest attempt sets the connection to
 * Disconnected, logs the error and schedules a reconnect. Failures from older attempts are logged
 * and dropped, so they cannot disturb a newer fetch.
 */
package app.connection;

import logging.Logger;
import tasks.FailureListener;

public final class TokenFailureListener implements FailureListener {
    public final long attemptId;
    public final Connection owner;

    public TokenFailureListener(Connection owner, long attemptId) {
        this.owner = owner;
        this.attemptId = attemptId;
    }

    @Override
    public final void onFailure(Exception exc) {
        Logger logger = owner.logger;
        if (attemptId == owner.tokenAttempt) {
            owner.state = ConnectionState.Disconnected;
            logger.debug("Error fetching token: " + exc, null);
            owner.scheduleReconnect();
            return;
        }
        logger.debug("Ignoring getToken error, because this was not the latest attempt.", null);
    }
}
