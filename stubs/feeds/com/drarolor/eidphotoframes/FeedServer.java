/*
 * Stand-in for the app's remote feeds and image host, which can't be reached here: a small HTTP server on
 * 127.0.0.1 that serves the files under stubs/feeds/<host>/<path>, for GET and for the empty POST the app
 * sends. start() points this JVM at it: plain http goes through it as a proxy, and the app's https
 * addresses are carried to it over plain http. The app's URLs stay as written.
 */
package com.drarolor.eidphotoframes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class FeedServer {
    /** Stands for a file a test made missing. */
    private static final String MISSING = "\u0000missing";
    private static final String PORT = "feeds.stand-in.port";

    private FeedServer() {
    }

    /** Starts the server once per JVM and points the JVM at it; answers its port. */
    public static synchronized int start() throws IOException {
        if (System.getProperty(PORT) == null) {
            Path root = Paths.get(System.getProperty("feeds.root", "stubs/feeds")).toAbsolutePath();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> serve(root, exchange));
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "feed-stand-in");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            int port = server.getAddress().getPort();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            System.setProperty("http.nonProxyHosts", "");
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new PlainHttpHandler() : null);
            System.setProperty(PORT, String.valueOf(port));
        }
        return Integer.parseInt(System.getProperty(PORT));
    }

    /**
     * The answers tests put in place of files, by "host/path". They are kept in the system properties,
     * which every Robolectric sandbox of this JVM shares with the server.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> replaced() {
        return (Map<String, String>) System.getProperties().computeIfAbsent("feeds.stand-in.replaced", key -> new ConcurrentHashMap<String, String>());
    }

    /** Answers body instead of the file for the given address; a null body answers 404. */
    public static void replace(String url, String body) {
        URI uri = URI.create(url);
        replaced().put(uri.getHost() + uri.getPath(), body == null ? MISSING : body);
    }

    /** Serves the files again for every address. */
    public static void restore() {
        replaced().clear();
    }

    private static void serve(Path root, HttpExchange exchange) throws IOException {
        try (InputStream request = exchange.getRequestBody()) {
            request.readAllBytes();
        }
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
        String key = host + uri.getPath();
        String replaced = replaced().get(key);
        Path file = root.resolve(host + uri.getPath()).normalize();
        byte[] body = null;
        if (replaced != null && !replaced.equals(MISSING)) {
            body = replaced.getBytes(StandardCharsets.UTF_8);
        } else if (replaced == null && file.startsWith(root) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg" : "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Opens an https address as the same address over plain http, which the proxy setting sends to the server. */
    static final class PlainHttpHandler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
        }
    }
}
