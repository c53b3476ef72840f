// Stand-in for the licence server, which cannot be had: it refuses every activation key, always.

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Answers POST /activate (JSON with key and device_id) with {"approved":false,...}. There is no
 * way to make it approve. Start: java stubs/licence-server/LicenceServer.java [port] (default 8765,
 * the port of the app's licence_server_url).
 */
public final class LicenceServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/activate", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("Refused: " + request);
            byte[] answer = "{\"approved\":false,\"message\":\"This key is not valid.\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("Licence server stand-in (refuses every key) on http://127.0.0.1:" + port + "/activate");
    }
}
