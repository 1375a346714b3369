package com.pelmezo.ktv;

import com.pelmezo.ktv.player.httpd.HttpResponse;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A handler of the local API: both servers call {@link #handle}, which hands on to
 * {@link #handleRequest}; routes a handler does not know are reported unsupported.
 */
public abstract class ApiHandler extends HttpRequestHandler {

    @Override
    public EmbeddedHttpServer.TextResponse handle(String route, String cmd, EmbeddedHttpServer.Session session, String body, Map<String, Object> result)
            throws ApiException {
        return handleRequest(route, cmd, session, body, result);
    }

    /** ApiHttpServer's call: as in HttpdServer, the request is handled on the main thread, where the song lists and the player change. */
    public HttpServerBase.HttpResponse2 handle(String route, String cmd, HttpServerBase.HttpSession session,
                                               String body, Map<String, Object> result) throws ApiException {
        FutureTask<EmbeddedHttpServer.TextResponse> task = new FutureTask<>(() -> handleRequest(route, cmd, session, body, result));
        ExecutorHelper.UI.execute(task);
        try {
            return task.get();
        } catch (ExecutionException | InterruptedException e) {
            if (e.getCause() instanceof ApiException) {
                throw (ApiException) e.getCause();
            }
            throw new IllegalStateException(e);
        }
    }

    public EmbeddedHttpServer.TextResponse handleRequest(String uri, String path, EmbeddedHttpServer.Session session, String body, Map<String, Object> params)
            throws ApiException {
        writeStatus(params, HttpResponse.ERR_UNSUPPORTED);
        return null;
    }

    public static void putResponse(Map<String, Object> result, int code, String msg) {
        result.put("code", code);
        result.put("msg", msg);
    }

    public static void putResponse(Map<String, Object> result, HttpResponse status) {
        putResponse(result, status.code, status.msg);
    }

    public static void putError(Map<String, Object> result, int code, String msg) {
        putResponse(result, code, msg);
    }

    public static void writeStatus(Map<String, Object> result, HttpResponse status) {
        putResponse(result, status);
    }

    public static void writeStatusMessage(Map<String, Object> result, HttpResponse status, String msg) {
        putResponse(result, status.code, msg);
    }

    public static void log(String tag, String msg) {
        KtvLog.log(tag, msg);
    }
}
