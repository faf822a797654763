// Stand-in for FHEM's telnet port: prints each line it receives.
import java.net.ServerSocket;
import java.net.Socket;

public class Fhem {

    public static void main(String[] args) throws Exception {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
        while (true)
            try (Socket client = server.accept()) {
                // Unlike FHEM, which runs each line as a command, this only prints it.
                client.getInputStream().transferTo(System.out);
            }
    }
}
