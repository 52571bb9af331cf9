package auth;

import executors.AppExecutor;
import support.Deferred;

/** A token source and the executor its fetch runs on. */
public final class TokenProvider {
    public final AppExecutor executor;
    public final Deferred deferred;

    /**
     * Connection holds two of these: one for auth tokens, one for app check tokens.
     */
    public TokenProvider(AppExecutor executor, Deferred deferred) {
        this.executor = executor;
        this.deferred = deferred;
    }
}
