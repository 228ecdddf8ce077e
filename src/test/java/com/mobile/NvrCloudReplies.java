/*
 * Starts a loopback HTTP server on a port the system picks, with one context for each path in the
 * given map. Each request body is read as UTF-8 and stored under its path. The body is then passed
 * to that path's function, whose string goes back as a 200 JSON reply. Tests point the SDK at
 * url() or port() and stop the server with close().
 */
package com.mobile;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * A local HTTP server for the SDK's cloud calls in tests: each path answers with the JSON its
 * function makes of the request body, and the last body of each path is kept.
 */
public class NvrCloudReplies implements AutoCloseable {
    private final HttpServer server;
    /**
     * A concurrent map, because handler threads write it while the test thread reads it. A later
     * request on the same path replaces the earlier body.
     */
    public final Map<String, String> lastBodies = new ConcurrentHashMap<>();

    public NvrCloudReplies(Map<String, Function<String, String>> replies) throws IOException {
        // Port 0 lets the system choose a free port, so separate servers don't collide. A backlog
        // of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (Map.Entry<String, Function<String, String>> reply : replies.entrySet()) {
            server.createContext(reply.getKey(), exchange -> {
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                // The body is stored before any reply bytes go out, so once the client has its
                // answer the test can already read the body.
                lastBodies.put(reply.getKey(), body);
                byte[] answer = reply.getValue().apply(body).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // The length is the UTF-8 byte count, not the character count. An empty reply
                // gives 0, which this API takes as a chunked body of unknown length.
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            });
        }
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
