/*
 * Starts the client by opening one websocket connection to the URI in the server system property,
 * after a delay that grows with the retry count.
 */
package de.garrilor;

import de.garrilor.websocket.SocketClient;

import java.net.URI;

public class LoopHandler {

    public static void main(String[] args) {
        new LoopHandler().createWebsocket();
    }

    public void createWebsocket() {
        try {
            // Waits one second per recorded retry, capped at 60 s: 3 retries sleep 3 s, while 100
            // retries sleep 60 s.
            Thread.sleep(Math.min(DataStore.getInstance().getWebsocketRetries(), 60) * 1000L);
            SocketClient client = new SocketClient(new URI(System.getProperty("server")));
            client.setLoopHandler(this);
            client.connect();
        } catch (Exception e) {
            Util.log("Websocket cannot be created: " + e.getLocalizedMessage());
        }
    }
}
