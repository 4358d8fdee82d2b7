/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine
 * that takes the push settings that SlitteDataService sends, keeps them, and answers 200 where it
 * could read them as a JSON list, else 400. It is not part of the app; the tests start it.
 */
package pushserver;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class PushSettingsServer {
    private final HttpServer server;
    private volatile String pushSettings;

    /**
     * Serves the address that the app's setting names.
     */
    public PushSettingsServer(String url) throws IOException {
        URI uri = URI.create(url);
        this.server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        this.server.createContext(uri.getPath(), exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean read;
            try {
                read = "POST".equals(exchange.getRequestMethod()) && JsonParser.parseString(body).isJsonArray();
            } catch (JsonParseException ex) {
                read = false;
            }
            if (read) {
                this.pushSettings = body;
            }
            exchange.sendResponseHeaders(read ? 200 : 400, -1);
            exchange.close();
        });
        this.server.start();
    }

    /**
     * The last push settings taken, as JSON; null before any.
     */
    public String getPushSettings() {
        return this.pushSettings;
    }

    public void stop() {
        this.server.stop(0);
    }
}
