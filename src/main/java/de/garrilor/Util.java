/*
 * Logs messages with a timestamp cut to whole seconds, and forwards each command of a received
 * list to FHEM as one text line over a fresh local TCP connection.
 */
package de.garrilor;

import de.garrilor.interfaces.CommandList;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.time.LocalDateTime;

public class Util {

    public static void log(String message) {
        System.out.println(LocalDateTime.now().withNano(0) + " " + message);
    }

    public static void processCommandList(CommandList cl) {
        log("Received " + cl);
        // The port comes from the fhem-port property, defaulting to 7072; one socket serves each
        // list and is closed afterwards.
        try (Socket fhem = new Socket("localhost", Integer.getInteger("fhem-port", 7072));
             PrintWriter out = new PrintWriter(fhem.getOutputStream())) {
            // Lines go out when the writer closes at the end of the try, and a refused connection
            // is only logged.
            for (String command : cl.commands)
                out.println(command);
        } catch (IOException e) {
            log("FHEM cannot be reached: " + e.getLocalizedMessage());
        }
    }
}
