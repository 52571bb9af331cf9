/*
 * Runs once both token tasks have succeeded, and reads their results from the tasks rather than
 * from the value it is passed.
 */
package listeners;

import app.connection.Connection;
import tasks.ResultTask;
import tasks.SuccessListener;

/** Both tokens arrived: the latest attempt opens the connection, an older one is only logged. */
public final class TokenSuccessListener implements SuccessListener {
    public final Connection owner;
    public final long attemptId;
    public final ResultTask authTask;
    public final ResultTask appCheckTask;

    public TokenSuccessListener(Connection owner, long attemptId, ResultTask authTask, ResultTask appCheckTask) {
        this.owner = owner;
        this.attemptId = attemptId;
        this.authTask = authTask;
        this.appCheckTask = appCheckTask;
    }

    @Override
    public void onSuccess(Object ignored) {
        // Only an attemptId equal to owner.tokenAttempt when the answer arrives goes on; a
        // listener made with 2 is dropped once tokenAttempt reads 3.
        if (attemptId == owner.tokenAttempt) {
            // Both results are cast to String, so each token task must complete with a String or
            // null.
            owner.onTokens((String) authTask.result, (String) appCheckTask.result);
            return;
        }
        owner.logger.debug("Ignoring getToken result, because this was not the latest attempt.", null);
    }
}
