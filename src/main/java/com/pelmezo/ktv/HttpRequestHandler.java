package com.pelmezo.ktv;

import java.util.Map;

/**
 * Answers the requests whose first path segment is its name: route is that segment, cmd the rest,
 * body the posted data. It fills result (sent as JSON) or returns its own answer.
 */
public abstract class HttpRequestHandler {

    public abstract EmbeddedHttpServer.TextResponse handle(String route, String cmd, EmbeddedHttpServer.Session session, String body,
                                 Map<String, Object> result) throws HttpdException;

    public static void fillError(Map<String, Object> result, int code, String msg) {
        result.put("code", code);
        result.put("msg", msg);
    }
}
