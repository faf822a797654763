/*
 * WebSocket client that parses each server message into a command list and hands it to Util for
 * processing. On open it sends a JSON token message, then marks the shared DataStore singleton as
 * connected and resets its retry counter. On close or error it marks the store disconnected and
 * increments the retry count. Only onClose starts a reconnect, and only when setLoopHandler was
 * called first.
 */
package de.garrilor.websocket;

import com.google.gson.Gson;

import de.garrilor.DataStore;
import de.garrilor.LoopHandler;
import de.garrilor.Util;
import de.garrilor.interfaces.CommandList;

import java.io.IOException;
import java.net.URI;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;
import org.json.simple.JSONObject;

public class SocketClient extends WebSocketClient {

    private Gson gson = new Gson();
    private LoopHandler loopHandler = null;

    public SocketClient(URI serverURI) {

        super(serverURI);
        // Uses the JVM default TLS factory; the HTTPS identification algorithm makes the handshake
        // check the server host name against its certificate, and if socket creation fails the
        // stack trace is printed and setSocket is skipped.
        SSLSocketFactory fab = (SSLSocketFactory)SSLSocketFactory.getDefault();
        try
        {
            SSLSocket socket = (SSLSocket)fab.createSocket();
            SSLParameters params = socket.getSSLParameters();
            params.setEndpointIdentificationAlgorithm("HTTPS");
            socket.setSSLParameters(params);
            this.setSocket(socket);
        }
        catch (IOException e) {e.printStackTrace();}

    }


    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Util.log("Server connected, waiting for commands");
        JSONObject json = new JSONObject();
        json.put("a-token", "YOUR_AUTH_TOKEN");
        json.put("sync-token", DataStore.getInstance().getSyncToken());

        this.send(json.toJSONString());
        // The connected flag is set only after the token message is sent.
        DataStore.getInstance().setWebSocketConnected(true);
        DataStore.getInstance().websocketRetryReset();
    }

    @Override
    public void onMessage(String message) {
        try {
            // Parse or processing exceptions are caught and printed, so they never propagate out
            // of onMessage.
            CommandList cl = gson.fromJson(message,  CommandList.class);
            Util.processCommandList(cl);
        } catch (Exception e) {
            System.out.println("Error 327: "+e.getLocalizedMessage());
        }
    }

    @Override
    public void onFragment(Framedata fragment) {
        System.out.println("received fragment: "+new String(fragment.getPayloadData().array()));
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        DataStore.getInstance().setWebSocketConnected(false);
        Util.log("Connection to server closed ("+code+"), trying to reconnect");
        // The retry count rises before reconnecting; without a loop handler set, no reconnect is
        // attempted here.
        DataStore.getInstance().websocketRetryIncrease();
        if(loopHandler != null)
            loopHandler.createWebsocket();
    }

    @Override
    public void onError(Exception ex) {
        Util.log("Websocket cannot connect: "+ex.getLocalizedMessage()+"\nFalling back to pull method");
        DataStore.getInstance().websocketRetryIncrease();
        DataStore.getInstance().setWebSocketConnected(false);
    }

    public void setLoopHandler(LoopHandler loopHandler) {
        this.loopHandler = loopHandler;
    }
}
