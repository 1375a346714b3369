package com.pelmezo.ktv;

import java.io.IOException;
import java.util.Map;

/**
 * The embedded HTTP server ({@link HttpServerBase}) as its handlers see it: respond answers a
 * {@link Session} with a {@link TextResponse}; newTextResponse makes a 200 text answer.
 */
public abstract class EmbeddedHttpServer extends HttpServerBase {

    public EmbeddedHttpServer(String hostname, int port) {
        super(hostname, port);
    }

    public abstract TextResponse respond(Session session);

    @Override
    public HttpResponse2 serve(HttpSession session) {
        return respond(session);
    }

    /** Starts listening, unless already serving. */
    public void ensureStarted() throws IOException {
        if (!isAlive()) {
            start();
        }
    }

    public void stopServer() {
        stop();
    }

    public static TextResponse newTextResponse(String msg) {
        return new TextResponse(Response.Status.OK, MIME_HTML + "; charset=UTF-8", msg);
    }

    public interface Session {
        RequestMethod method();

        String uri();

        void readBody(Map<String, String> files) throws IOException, ResponseException;
    }

    public enum RequestMethod {
        GET, PUT, POST, DELETE, HEAD, OPTIONS, TRACE, CONNECT, PATCH, PROPFIND, PROPPATCH, MKCOL, MOVE, COPY, LOCK, UNLOCK
    }

    public static class TextResponse extends HttpResponse2 {
        public TextResponse(Response.IStatus status, String mimeType, String text) {
            super(status, mimeType, text);
        }

        public TextResponse withHeader(String name, String value) {
            addHeader(name, value);
            return this;
        }
    }
}
