// Stand-in for the cloud storage's region query service (no registry serves it): a loopback HTTP
// server that answers GET /v4/query?ak=..&bucket=.. with one region whose upload domain is itself,
// and 401 for an unknown access key.
package com.pelmezo.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class UploadServerStub {
    private final HttpServer server;
    private final String accessKey;
    public volatile int queries;

    public UploadServerStub(String accessKey) throws IOException {
        this.accessKey = accessKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v4/query", exchange -> {
            queries++;
            String query = exchange.getRequestURI().getQuery();
            boolean known = query != null && query.contains("ak=" + this.accessKey + "&");
            String body = known
                    ? "{\"hosts\":[{\"region\":\"z0\",\"ttl\":86400,\"up\":{\"domains\":[\"" + host() + "\"]}}]}"
                    : "{\"error\":\"bad token\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(known ? 200 : 401, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** host:port of this server. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
