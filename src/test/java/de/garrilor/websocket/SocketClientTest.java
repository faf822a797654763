/*
 * Drives the websocket client's handlers directly, with no live connection, and checks their
 * effects on local server sockets bound to free ports, passing those ports through system
 * properties.
 */
package de.garrilor.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.garrilor.LoopHandler;

import java.net.ServerSocket;
import java.net.URI;

import org.junit.Test;

public class SocketClientTest {

    private final URI unused = URI.create("wss://localhost:1");

    @Test(timeout = 10000)
    public void commandsReachFhemInOrderAfterMalformedMessage() throws Exception {
        try (ServerSocket fhem = new ServerSocket(0)) {
            System.setProperty("fhem-port", "" + fhem.getLocalPort());
            SocketClient client = new SocketClient(unused);
            // The malformed message must not stop the valid list behind it.
            client.onMessage("{bad");
            client.onMessage("{\"commands\":[\"set a on\",\"set b off\"]}");
            // readAllBytes ends when the client closes its socket, and both commands arrive in
            // order, newline-terminated.
            assertEquals("set a on\nset b off\n", new String(fhem.accept().getInputStream().readAllBytes()));
        }
    }

    @Test(timeout = 10000)
    public void reconnectsAfterClose() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            System.setProperty("server", "wss://localhost:" + server.getLocalPort());
            SocketClient client = new SocketClient(unused);
            client.setLoopHandler(new LoopHandler());
            // Passes once a reconnect reaches the local server within the 10 s timeout.
            client.onClose(1006, "", true);
            server.accept().close();
        }
    }

    @Test
    public void signInFrameCarriesSyncToken() {
        System.setProperty("sync-token", "token-1");
        String[] sent = new String[1];
        // Overriding send captures the frame onOpen writes instead of using a socket.
        new SocketClient(unused) {
            @Override
            public void send(String text) {
                sent[0] = text;
            }
        }.onOpen(null);
        assertTrue(sent[0].contains("\"sync-token\":\"token-1\""));
    }
}
