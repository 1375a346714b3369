package com.pelmezo.ktv;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * The embedded HTTP server (NanoHTTPD) as the local API sees it: each request comes to
 * {@link #serve(HttpSession)} as an {@link HttpSession} and is answered with an {@link HttpResponse2}.
 */
public abstract class HttpServerBase extends NanoHTTPD {

    public HttpServerBase(String hostname, int port) {
        super(hostname, port);
    }

    public abstract HttpResponse2 serve(HttpSession session);

    @Override
    public Response serve(IHTTPSession session) {
        return serve(new HttpSession(session));
    }

    /** A 200 answer with the text as its body (UTF-8). */
    public static HttpResponse2 newFixedLengthResponse(String msg) {
        return new HttpResponse2(Response.Status.OK, MIME_HTML + "; charset=UTF-8", msg);
    }

    public enum HttpMethod {
        GET, PUT, POST, DELETE, HEAD, OPTIONS, TRACE, CONNECT, PATCH, PROPFIND, PROPPATCH, MKCOL, MOVE, COPY, LOCK, UNLOCK
    }

    /** One request (NanoHTTPD's IHTTPSession); also seen through {@link EmbeddedHttpServer.Session}. */
    public static class HttpSession implements EmbeddedHttpServer.Session {
        public final IHTTPSession session;

        public HttpSession(IHTTPSession session) {
            this.session = session;
        }

        public HttpMethod getMethod() {
            return session.getMethod() == null ? null : HttpMethod.valueOf(session.getMethod().name());
        }

        public String getUri() {
            return session.getUri();
        }

        /** Reads the body; a body that is no form lands in files under "postData". */
        public void parseBody(Map<String, String> files) throws IOException, ResponseException {
            session.parseBody(files);
        }

        public Map<String, String> getParms() {
            return session.getParms();
        }

        public String getQueryParameterString() {
            return session.getQueryParameterString();
        }

        public String getRemoteHostName() {
            return session.getRemoteHostName();
        }

        public String getRemoteIpAddress() {
            return session.getRemoteIpAddress();
        }

        @Override
        public EmbeddedHttpServer.RequestMethod method() {
            return session.getMethod() == null ? null : EmbeddedHttpServer.RequestMethod.valueOf(session.getMethod().name());
        }

        @Override
        public String uri() {
            return getUri();
        }

        @Override
        public void readBody(Map<String, String> files) throws IOException, ResponseException {
            parseBody(files);
        }
    }

    /** An answer (NanoHTTPD's Response) with a text body. */
    public static class HttpResponse2 extends Response {
        public HttpResponse2(IStatus status, String mimeType, String text) {
            this(status, mimeType, text.getBytes(StandardCharsets.UTF_8));
        }

        private HttpResponse2(IStatus status, String mimeType, byte[] body) {
            super(status, mimeType, new ByteArrayInputStream(body), body.length);
        }
    }
}
