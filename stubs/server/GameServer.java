// Stand-in for the game host: serves on 127.0.0.1 and answers GET /main.php with the site's base URL.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class GameServer {
    // Starts the server and points the app's game.host setting at it. The base URL it announces is
    // its own address unless one is given.
    public static HttpServer start(String baseUrl) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String own = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] body = ((baseUrl == null ? own : baseUrl) + "\n").getBytes(StandardCharsets.UTF_8);
        server.createContext("/main.php", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("game.host", own);
        return server;
    }
}
