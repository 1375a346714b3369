/*
 * Serves a JSON HTTP API on port 8192 of all interfaces and routes each request by its first path
 * segment to a handler registered under that HttpdHandler name. The shared static instance builds
 * the handler map once in its constructor. For each request, serve reads any POST body, splits the
 * URI into key and command, and either returns the handler's own response or serializes the filled
 * result map to JSON with an open CORS header.
 */
package com.pelmezo.ktv;

import android.util.Log;

import com.pelmezo.ktv.player.httpd.HttpdHandler;
import com.pelmezo.ktv.player.utils.JackSonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiHttpServer extends HttpServerBase {
    public static final ApiHttpServer instance = new ApiHttpServer();

    public final Map<String, ApiHandler> handlers;

    public ApiHttpServer() {
        super("0.0.0.0", 8192);
        handlers = new ConcurrentHashMap<>();
        registerHandlers(PlayerApiHandler.class);
        registerHandlers(AdbDebugHandler.class);
        registerHandlers(VodSongHandler.class);
    }

    public static ApiHttpServer getInstance() {
        return instance;
    }

    /**
     * Returns the body that parseBody stored under the postData entry. Returns null if there is no
     * such entry or if parsing throws; the exception is only printed.
     */
    public static String getPostData(HttpSession session) {
        String postData = null;
        try {
            Map<String, String> map = new HashMap<>();
            session.parseBody(map);
            postData = map.get("postData");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postData;
    }

    /**
     * Skips classes without the annotation, with an empty name, or whose no-arg construction
     * fails. A repeated name replaces the earlier handler, so the later class wins.
     */
    public ApiHttpServer registerHandlers(Class<? extends ApiHandler>... classes) {

        for (Class<? extends ApiHandler> clazz : classes) {
            HttpdHandler annotation = clazz.getAnnotation(HttpdHandler.class);
            if (annotation != null) {
                String key = annotation.name();
                if (key != null && key.length() > 0) {

                    try {
                        ApiHandler requestHandler = clazz.newInstance();
                        handlers.put(key, requestHandler);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        return this;
    }

    public void stopInstance() {
        try {
            ApiHttpServer instance = ApiHttpServer.getInstance();
            if (instance != null) {
                instance.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HttpServerBase.HttpResponse2 serve(HttpSession session) {
        HttpMethod method = session.getMethod();
        HashMap<String, Object> result = new HashMap<>();
        HttpServerBase.HttpResponse2 response = null;
        String postData = null;
        if (HttpMethod.POST == method) {
            postData = getPostData(session);
        }

        // uri: /{key}/{cmd}
        String uri = session.getUri();
        // Example: "/Player/Play" gives key "player" and cmd "play", and "/player" gives cmd "".
        // Because the key is lowercased, only handlers registered under lowercase names can be
        // matched.
        if (uri.startsWith("/")) {
            uri = uri.substring(1);
        }
        int pos = uri.indexOf("/");
        String key = pos > 0 ? uri.substring(0, pos) : uri.toString();
        key = key.toLowerCase();
        String cmd = pos > 0 ? uri.substring(pos + 1) : "";
        cmd = cmd.toLowerCase();
        ApiHandler requestHandler = handlers.get(key);

        if (requestHandler != null) {
            try {
                // A non-null response is sent unchanged; null means the handler wrote into result
                // instead. An ApiException becomes an error entry in result.
                response = requestHandler.handle(key, cmd, session, postData, result);
            } catch (ApiException e) {
                e.printStackTrace();
                ApiHandler.putError(result, e.code, e.msg);
            }
        } else {
            try {
                // Only what the welcome handler puts into result reaches the client, because its
                // return value is not kept.
                WelcomeHandler.getInstance().handle(key, cmd, session, postData, result);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }

        if (null == response) {
            String res = JackSonUtils.writeValueAsString(result);
            response = newFixedLengthResponse(res);
            response.addHeader("Access-Control-Allow-Origin", "*");

            Log.i("HttpServer", res);
        }
        return response;
    }
}
