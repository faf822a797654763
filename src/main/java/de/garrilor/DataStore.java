/*
 * Holds process-wide state in one eagerly created singleton: a connection flag, a websocket retry
 * counter that callers increase and reset, and the sync token.
 */
package de.garrilor;

public class DataStore {

    private static final DataStore instance = new DataStore();

    private boolean webSocketConnected;
    private int websocketRetries;

    public static DataStore getInstance() {
        return instance;
    }

    public String getSyncToken() {
        // Read on every call, so a property set after startup is still seen.
        return System.getProperty("sync-token");
    }

    public void setWebSocketConnected(boolean webSocketConnected) {
        this.webSocketConnected = webSocketConnected;
    }

    public void websocketRetryIncrease() {
        websocketRetries++;
    }

    public void websocketRetryReset() {
        websocketRetries = 0;
    }

    public int getWebsocketRetries() {
        return websocketRetries;
    }
}
