package auth;

import executors.AppExecutor;
import support.Deferred;

/** A token source and the executor its fetch runs on; callers cast the fields. */
public final class TokenProvider {
    public final Object executor;
    public final Object deferred;

    public TokenProvider(AppExecutor executor, Deferred deferred) {
        this.executor = executor;
        this.deferred = deferred;
    }
}
