package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the app fetches from (online config, catalogues, news feed, effect
 * server): answers on the app's base URL with the data files under stubs/data. A GET of /a/b
 * serves stubs/data/a/b, else stubs/data/a/b.json; a query string "k=v" looks for a/b/k-v.json
 * first. The effect server can't be rebuilt: a POST returns the submitted body as the result.
 */
public final class ReplacementServer {
    private static HttpServer server;

    private ReplacementServer() {
    }

    /** Starts the server on the port of baseUrl (a no-op when it already runs in this JVM). */
    public static synchronized void start(String baseUrl) throws IOException {
        if (server != null) {
            return;
        }
        File data = new File(System.getProperty("stub.data", "stubs/data"));
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        server.createContext("/", exchange -> answer(exchange, data));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private static void answer(HttpExchange exchange, File data) throws IOException {
        byte[] body;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            body = exchange.getRequestBody().readAllBytes();
        } else {
            File file = find(data, exchange.getRequestURI());
            if (file == null) {
                status = 404;
                body = new byte[0];
            } else {
                body = Files.readAllBytes(file.toPath());
                String name = file.getName();
                exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png")
                        ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".html")
                        ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static File find(File data, URI uri) {
        String path = uri.getPath();
        String query = uri.getQuery();
        if (query != null) {
            File byQuery = new File(data, path + "/" + query.replace('=', '-').replace('&', '_') + ".json");
            if (byQuery.isFile()) {
                return byQuery;
            }
        }
        File plain = new File(data, path);
        if (plain.isFile()) {
            return plain;
        }
        File json = new File(data, path + ".json");
        return json.isFile() ? json : null;
    }
}
