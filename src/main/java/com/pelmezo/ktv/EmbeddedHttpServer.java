package com.pelmezo.ktv;

import java.io.IOException;
import java.util.Map;

/**
 * The embedded HTTP server ({@link HttpServerBase}) under its short names: s serves a request, w
 * starts, z stops; m is the request (e its method, h its uri, d reads its body), n the method, o the
 * answer (m adds a header), q makes a 200 text answer.
 */
public abstract class EmbeddedHttpServer extends HttpServerBase {

    public EmbeddedHttpServer(String hostname, int port) {
        super(hostname, port);
    }

    public abstract o s(m session);

    @Override
    public HttpResponse2 serve(HttpSession session) {
        return s(session);
    }

    /** Starts listening, unless already serving. */
    public void w() throws IOException {
        if (!isAlive()) {
            start();
        }
    }

    public void z() {
        stop();
    }

    public static o q(String msg) {
        return new o(Response.Status.OK, MIME_HTML + "; charset=UTF-8", msg);
    }

    public interface m {
        n e();

        String h();

        void d(Map<String, String> files) throws IOException, ResponseException;
    }

    public enum n {
        GET, PUT, POST, DELETE, HEAD, OPTIONS, TRACE, CONNECT, PATCH, PROPFIND, PROPPATCH, MKCOL, MOVE, COPY, LOCK, UNLOCK
    }

    public static class o extends HttpResponse2 {
        public o(Response.IStatus status, String mimeType, String text) {
            super(status, mimeType, text);
        }

        public o m(String name, String value) {
            addHeader(name, value);
            return this;
        }
    }
}
