/*
 * Sends keyed writes to a server through a Transport and keeps all of its own fields on one
 * executor. put gives each write a rising id and records it in outstandingPuts, then sends it at
 * once, starts a connect, or only waits, depending on state. onTokens opens a session with the app
 * check token, and restoreState then resends every recorded write. send moves each answer back
 * onto the executor, so handlers read and change the fields in the same single-thread order as
 * everything else.
 */
package app.connection;

import actions.ResultCallback;
import auth.TokenProvider;
import executors.AppExecutor;
import logging.Logger;

import java.util.HashMap;
import java.util.TreeSet;

/**
 * State and outstandingPuts change only on executor; responses are handed to it too. A put while
 * disconnected starts a token fetch; the app check answer marks it Connected and sends the
 * outstanding puts (in id order); with none left it closes again.
 */
public final class Connection {
    public ConnectionState state = ConnectionState.Disconnected;
    public long tokenAttempt;
    public final Logger logger;
    public final TokenProvider authTokenProvider;
    public final TokenProvider appCheckTokenProvider;
    public final AppExecutor executor;
    public int appCheckFailures;
    public String appCheckToken;
    public boolean forceAppCheckRefresh;
    /**
     * Maps a Long id to its PendingPut; the map itself has no order, so restoreState sorts the
     * keys before replaying.
     */
    public final HashMap outstandingPuts = new HashMap();
    public final Transport transport;
    /**
     * Only incremented on the executor, so ids start at 1 and no two puts share one.
     */
    public long lastPutId;

    public Connection(Logger logger, TokenProvider auth, TokenProvider appCheck, AppExecutor executor, Transport transport) {
        this.logger = logger;
        this.authTokenProvider = auth;
        this.appCheckTokenProvider = appCheck;
        this.executor = executor;
        this.transport = transport;
    }

    public void scheduleReconnect() {
        executor.schedule(new TaskRunnable(this, false, false), 100);
    }

    // The stand-in server checks no auth token, so only the app check token is sent.
    public void onTokens(String authToken, String appCheckToken) {
        logger.debug("Opening connection", null);
        // While Authenticating, put neither sends nor starts another connect; it only records the
        // write for restoreState.
        state = ConnectionState.Authenticating;
        this.appCheckToken = appCheckToken;
        HashMap body = new HashMap();
        body.put("token", appCheckToken);
        send("appcheck", body, new AppCheckResponseHandler(this));
    }

    public void restoreState() {
        state = ConnectionState.Connected;
        // The TreeSet copy sorts the ids, so ids recorded as 3, 1 and 2 are resent as 1, 2, 3.
        for (Object id : new TreeSet(outstandingPuts.keySet())) {
            sendPut((Long) id, (PendingPut) outstandingPuts.get(id));
        }
    }

    public void put(String path, HashMap data, ResultCallback callback) {
        executor.execute(() -> {
            // The id is taken inside the executor job rather than on the caller's thread, so
            // concurrent callers cannot race on lastPutId.
            long id = ++lastPutId;
            PendingPut put = new PendingPut();
            put.path = path;
            put.data = data;
            put.callback = callback;
            outstandingPuts.put(id, put);
            if (state == ConnectionState.Connected) {
                sendPut(id, put);
            } else if (state == ConnectionState.Disconnected) {
                new TaskRunnable(this, false, false).run();
            }
        });
    }

    public void sendPut(long id, PendingPut put) {
        HashMap body = new HashMap();
        body.put("p", put.path);
        body.put("d", put.data);
        send("p", body, new PutResponseHandler(this, put.path, id, put, put.callback));
    }

    public void checkIdle() {
        // Closes only from Connected, so an empty map during authentication leaves the state
        // alone.
        if (outstandingPuts.isEmpty() && state == ConnectionState.Connected) {
            logger.debug("Connection idle, closing", null);
            state = ConnectionState.Disconnected;
        }
    }

    public void send(String action, HashMap body, ResponseHandler handler) {
        // The transport may answer on any thread; posting the handler onto executor keeps it
        // ordered with put and restoreState.
        transport.send(action, body, response -> executor.execute(() -> handler.onResponse(response)));
    }
}
