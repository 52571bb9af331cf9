// Stand-in for a realtime database server: an in-memory database that answers at once.
package server;

import app.connection.ResponseHandler;
import app.connection.Transport;

import java.util.HashMap;
import java.util.Map;

/** "p" stores "d" under path "p" unless a key holds . # $ [ or ]; "appcheck" accepts only its issuer's tokens. */
public final class MemoryServer implements Transport {
    public final TokenIssuer appCheckIssuer;
    public final HashMap<String, Object> data = new HashMap<>();

    public MemoryServer(TokenIssuer appCheckIssuer) {
        this.appCheckIssuer = appCheckIssuer;
    }

    public synchronized Object get(String path) {
        return data.get(path);
    }

    @Override
    public void send(String action, Map body, ResponseHandler handler) {
        HashMap response = new HashMap();
        String path = (String) body.get("p");
        if (action.equals("appcheck") && !appCheckIssuer.issued((String) body.get("token"))) {
            response.put("s", "invalid_token");
            response.put("d", "Token not issued here");
        } else if (action.equals("p") && path.matches(".*[.#$\\[\\]].*")) {
            response.put("s", "invalid_path");
            response.put("d", "Invalid key in " + path);
        } else {
            if (action.equals("p")) {
                synchronized (this) {
                    data.put(path, body.get("d"));
                }
            }
            response.put("s", "ok");
        }
        handler.onResponse(response);
    }
}
