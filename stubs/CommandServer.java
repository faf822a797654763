// Stand-in for the command server: a TLS websocket server that prints what clients send and
// sends them each line typed into it.
import java.net.InetSocketAddress;
import java.util.Scanner;

import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

public class CommandServer {

    public static void main(String[] args) throws Exception {
        // Java-WebSocket 1.3.9 misses an upgrade request that arrives with the end of a TLS 1.3 handshake.
        System.setProperty("jdk.tls.server.protocols", "TLSv1.2");
        WebSocketServer server = new WebSocketServer(new InetSocketAddress(Integer.parseInt(args[0]))) {
            public void onMessage(WebSocket conn, String message) {
                System.out.println(message);
            }

            public void onOpen(WebSocket conn, ClientHandshake handshake) {}
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {}
            public void onError(WebSocket conn, Exception ex) {}
            public void onStart() {}
        };
        server.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(SSLContext.getDefault()));
        server.start();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine())
            server.broadcast(in.nextLine());
    }
}
