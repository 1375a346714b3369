/*
 * Stand-in for the log and statistics servers the app reports to (event tracking uploads
 * "log/event", the device report "whoami", the download records "logs/vod_down"), which can't be
 * had. It runs on loopback only and keeps every request it is sent, in order, for reading back.
 * The app finds it through the system property "carplay.log.server" (its url()).
 */
package com.pelmezo.stubs.log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LogServer {
    public static final String PROPERTY = "carplay.log.server";

    /** One request as received: method, path without the leading "/", query parameters and body. */
    public static final class Entry {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Entry(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final List<Entry> entries = new ArrayList<>();
    /** Seconds until the next device report, as the statistics server answers "whoami". */
    public volatile int nextInterval = 60;

    private LogServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free loopback port and points the app at it. */
    public static LogServer start() throws IOException {
        LogServer log = new LogServer();
        log.server.start();
        System.setProperty(PROPERTY, log.url());
        return log;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        System.clearProperty(PROPERTY);
        server.stop(0);
    }

    /** The requests received on this path so far, waiting up to timeoutMs for at least count. */
    public List<Entry> received(String path, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (entries) {
            while (true) {
                List<Entry> found = new ArrayList<>();
                for (Entry e : entries) {
                    if (e.path.equals(path)) found.add(e);
                }
                long left = end - System.currentTimeMillis();
                if (found.size() >= count || left <= 0) return found;
                entries.wait(left);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        synchronized (entries) {
            entries.add(new Entry(exchange.getRequestMethod(), path, params, body));
            entries.notifyAll();
        }
        String reply = path.endsWith("whoami")
                ? "{\"code\":200,\"next_interval\":" + nextInterval + "}"
                : "{\"code\":200,\"errcode\":0}";
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
