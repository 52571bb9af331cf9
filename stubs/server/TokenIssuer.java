// Stand-in for a token service.
package server;

import java.util.HashSet;
import java.util.concurrent.Callable;

/** Hands out "token-1", "token-2", ... and remembers them; fails while signedOut is set. */
public final class TokenIssuer implements Callable<String> {
    public volatile boolean signedOut;
    public final HashSet<String> issued = new HashSet<>();

    @Override
    public synchronized String call() throws Exception {
        if (signedOut) {
            throw new Exception("Signed out");
        }
        String token = "token-" + (issued.size() + 1);
        issued.add(token);
        return token;
    }

    public synchronized boolean issued(String token) {
        return issued.contains(token);
    }
}
