/*
 * Runs Connection against an in-memory server and two token issuers, on one AppExecutor thread.
 * Helpers read Connection state only through onExecutor, so reads happen on the thread that writes
 * it. Tests cover puts reaching the server, retries on failed or forged tokens, dropping late
 * token results and responses, and QuerySpec keys and text.
 */
package app.connection;

import static org.junit.Assert.*;

import actions.ResultCallback;
import auth.TokenProvider;
import cache.CacheNode;
import executors.AppExecutor;
import listeners.TokenSuccessListener;
import logging.LogContext;
import logging.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import server.MemoryServer;
import server.TokenIssuer;
import support.Deferred;
import tasks.ResultTask;
import tasks.TaskSource;

import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    private final TokenIssuer authIssuer = new TokenIssuer();
    private final TokenIssuer appCheckIssuer = new TokenIssuer();
    private final MemoryServer server = new MemoryServer(appCheckIssuer);
    private final AppExecutor executor = new AppExecutor();
    private Connection connection = connect(authIssuer, appCheckIssuer);

    /**
     * Wraps each Callable in a Deferred provided up front, so every token request is answered
     * without waiting; the logger prefix "c1 " is what logged matches.
     */
    private Connection connect(Callable authSource, Callable appCheckSource) {
        Deferred auth = new Deferred();
        Deferred appCheck = new Deferred();
        auth.provide(authSource);
        appCheck.provide(appCheckSource);
        return new Connection(new Logger(new LogContext("Connection", true), "c1 "),
                new TokenProvider(executor, auth), new TokenProvider(executor, appCheck), executor, server);
    }

    /**
     * Sends one put and polls completion on the executor every 10 ms, giving up after 500 tries,
     * about 5 s.
     */
    private ResultTask put(String path, Object value) throws Exception {
        TaskSource source = new TaskSource();
        connection.put(path, new HashMap(Map.of("v", value)), new ResultCallback(executor, 0, source));
        for (int i = 0; i < 500 && !onExecutor(() -> source.task.complete); i++) {
            Thread.sleep(10);
        }
        assertTrue(source.task.complete);
        return source.task;
    }

    /**
     * Runs probe on the executor thread and waits at most 5 s, so a stuck executor fails with
     * TimeoutException rather than hanging.
     */
    private <T> T onExecutor(Callable<T> probe) throws Exception {
        FutureTask<T> future = new FutureTask<>(probe);
        executor.execute(future);
        return future.get(5, TimeUnit.SECONDS);
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("Connection").stream().anyMatch(item -> item.msg.equals("c1 " + message));
    }

    @Test
    public void putsReachTheServerThenTheConnectionCloses() throws Exception {
        assertNull(put("/quotes/1", "a").exception);
        assertNull(put("/quotes/2", "b").exception);
        // The dotted key fails its put with the error text shown, while the first two values stay
        // stored.
        assertEquals("invalid_path: Invalid key in /quotes/x.y", put("/quotes/x.y", "c").exception.getMessage());

        assertEquals(Map.of("v", "a"), server.get("/quotes/1"));
        assertEquals(Map.of("v", "b"), server.get("/quotes/2"));
        // Once the puts finish the connection is back to Disconnected.
        assertEquals(ConnectionState.Disconnected, onExecutor(() -> connection.state));
    }

    @Test
    public void failedTokensReconnectOrForceARefresh() throws Exception {
        // The auth issuer fails once (it signs in again after that call); the failure reconnects.
        authIssuer.signedOut = true;
        connection = connect(() -> {
            try {
                return authIssuer.call();
            } finally {
                authIssuer.signedOut = false;
            }
        }, appCheckIssuer);
        // The first auth call fails and the retry succeeds, so tokenAttempt ends at 2.
        assertNull(put("/a", 1).exception);
        assertEquals(Map.of("v", 1), server.get("/a"));
        assertEquals(2L, (long) onExecutor(() -> connection.tokenAttempt));

        // A token the server did not issue is cleared and flagged; the put still goes.
        connection = connect(authIssuer, () -> "forged");
        assertNull(put("/b", 2).exception);
        // Both fields are read in one executor task, so they describe the same moment.
        assertTrue(onExecutor(() -> connection.forceAppCheckRefresh && connection.appCheckToken == null));
    }

    @Test
    public void staleTokensAndResponsesAreDropped() throws Exception {
        ResultTask tokens = new ResultTask();
        tokens.setResult("token-1");
        TaskSource source = new TaskSource();
        PendingPut current = new PendingPut();
        onExecutor(() -> {
            // Attempt 2 is current, so the listeners built for attempt 1 below are stale and must
            // only log.
            connection.tokenAttempt = 2;
            new TokenSuccessListener(connection, 1, tokens, tokens).onSuccess(null);
            new TokenFailureListener(connection, 1).onFailure(new Exception("late"));
            // The response is for a put replaced under the same id.
            connection.outstandingPuts.put(1L, current);
            // The handler holds a different PendingPut than the one stored under id 1, so it must
            // neither complete source nor remove current.
            new PutResponseHandler(connection, "/a", 1, new PendingPut(), new ResultCallback(executor, 0, source))
                    .onResponse(Map.of("s", "ok"));
            return null;
        });

        // Dropping the stale token result leaves state unchanged.
        assertEquals(ConnectionState.Disconnected, onExecutor(() -> connection.state));
        assertTrue(logged("Ignoring getToken result, because this was not the latest attempt."));
        assertTrue(logged("Ignoring getToken error, because this was not the latest attempt."));
        assertFalse(source.task.complete);
        assertSame(current, connection.outstandingPuts.get(1L));
    }

    @Test
    public void querySpecsAsKeysAndText() {
        HashMap params = new HashMap(Map.of("limit", 5));
        QuerySpec spec = new QuerySpec(new ArrayList(List.of("a", "b")), params);
        HashMap specs = new HashMap(Map.of(spec, "x"));

        // A QuerySpec built from equal path and params finds the same entry, so equality and hash
        // use both; empty params miss.
        assertEquals("x", specs.get(new QuerySpec(new ArrayList(List.of("a", "b")), new HashMap(params))));
        assertNull(specs.get(new QuerySpec(new ArrayList(List.of("a", "b")), new HashMap())));
        assertEquals("/a/b (params: {limit=5})", spec.toString());
        // An empty path prints as "/".
        assertEquals("/ (params: {})", new QuerySpec(new ArrayList(), new HashMap()).toString());
        // TaggedQuery adds " (Tag: n)" after the spec text.
        assertEquals("/a/b (params: {limit=5}) (Tag: 7)", new TaggedQuery(null, spec, 7L, new CacheNode()).toString());
    }
}
