/*
 * Connection phases; a token fetch moves Disconnected to GettingToken.
 */
package app.connection;

public enum ConnectionState {
    Disconnected,
    GettingToken,
    Connecting,
    Authenticating,
    Connected
}
