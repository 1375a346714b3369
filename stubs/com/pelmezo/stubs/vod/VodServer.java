/*
 * Stand-in for the VOD service and its phone-control tunnel, which can't be had. It runs on
 * loopback: a machine login (/stb/mac/login?mac_id=..&session=..) is recorded and answered
 * errcode 200; any other request is the tunnel check and is answered 200 while the tunnel is
 * marked up (setTunnelUp), 503 while it is down.
 */
package com.pelmezo.stubs.vod;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VodServer {
    private final HttpServer server;
    private volatile boolean tunnelUp;
    /** Query strings of the logins received, in order. */
    public final List<String> logins = new CopyOnWriteArrayList<>();
    public final List<String> tunnelChecks = new CopyOnWriteArrayList<>();

    private VodServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public static VodServer start() throws IOException {
        VodServer vod = new VodServer();
        vod.server.start();
        return vod;
    }

    /** Base URL, e.g. "http://127.0.0.1:40000/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void setTunnelUp(boolean up) {
        tunnelUp = up;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code;
        String body;
        if (path.equals("/stb/mac/login")) {
            logins.add(exchange.getRequestURI().getQuery());
            code = 200;
            body = "{\"errcode\":200,\"msg\":\"ok\"}";
        } else {
            tunnelChecks.add(path);
            code = tunnelUp ? 200 : 503;
            body = tunnelUp ? "up" : "down";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
