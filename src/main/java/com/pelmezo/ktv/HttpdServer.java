/*
 * Embedded HTTP server on all interfaces at port 8192 that routes each request by the first
 * segment of its path to a handler registered under that name. respond answers CORS preflights
 * itself, reads a POST body, runs the matching handler on the UI executor while the server thread
 * waits, and turns handler errors or unmatched paths into a JSON dump of a result map. The
 * INSTANCE singleton registers CommonHandler and SongHandler when constructed, and
 * runThenStart/runThenStop start or stop that singleton after an optional setup step.
 */
package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.pelmezo.carplay.nano.HttpdHandler;
import com.pelmezo.carplay.nano.SongHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class HttpdServer extends EmbeddedHttpServer {
    public static final HttpdServer INSTANCE = new HttpdServer();
    /**
     * Keyed by the name in each handler's HttpdHandler annotation; respond looks keys up in lower
     * case, so a name containing upper-case letters is never matched.
     */
    public final Map<String, HttpRequestHandler> handlers = new HashMap<>();

    public HttpdServer() {
        super("0.0.0.0", 8192);
        registerHandler(CommonHandler.class);
        registerHandler(SongHandler.class);
    }

    public static HttpdServer getInstance() {
        return INSTANCE;
    }
    /**
     * Registers only classes carrying HttpdHandler with a name that DateStringUtils.isMeaningful
     * accepts, creating one instance through the no-argument constructor; if that fails the stack
     * trace is printed and the class is skipped. A second class with the same name replaces the
     * first.
     */
    public final void registerHandler(Class<? extends HttpRequestHandler> cls) {
        HttpdHandler httpdHandler = (HttpdHandler) cls.getAnnotation(HttpdHandler.class);
        if (httpdHandler != null) {
            String name = httpdHandler.name();
            if (DateStringUtils.isMeaningful(name)) {
                try {
                    HttpRequestHandler newInstance = cls.newInstance();
                    this.handlers.put(name, newInstance);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Acts on INSTANCE rather than on this object. The runnable runs first; if it throws, the
     * exception is printed and the server is not started.
     */
    public void runThenStart(Runnable runnable) {
        try {
            if (runnable != null) {
                runnable.run();
            }
            if (INSTANCE != null) {
                INSTANCE.ensureStarted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same order as runThenStart: if the runnable throws, the exception is printed and the server
     * keeps running.
     */
    public void runThenStop(Runnable runnable) {
        try {
            if (runnable != null) {
                runnable.run();
            }
            if (INSTANCE != null) {
                INSTANCE.stopServer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public EmbeddedHttpServer.TextResponse respond(EmbeddedHttpServer.Session session) {
        HashMap<String, Object> hashMap = new HashMap<>();
        String str = null;
        EmbeddedHttpServer.TextResponse httpResponse = null;
        // A preflight OPTIONS request gets an empty body allowing any origin and the authorization
        // header, without reaching any handler.
        if (EmbeddedHttpServer.RequestMethod.OPTIONS == session.method()) {
            EmbeddedHttpServer.TextResponse q = EmbeddedHttpServer.newTextResponse("");
            q.withHeader("Access-Control-Allow-Headers","authorization");
            q.withHeader("Access-Control-Allow-Origin","*");
            return q;
        }
        //数据
        String readPostData = EmbeddedHttpServer.RequestMethod.POST == session.method() ? readPostData(session) : null; //获取来自Post方式的数据
        String h = session.uri(); //链接中的地址
        if (h.startsWith("/")) {
            h = h.substring(1);
        }
        KtvLog.log("CarplayHttpd", "uri：" + h);
        // For uri "/song/List" the slash-stripped path is "song/List", the slash is at index 4,
        // and the handler gets "song" and "list"; for "/song" it gets "song" and "".
        int indexOf = h.indexOf("/");
        String substring = indexOf > 0 ? h.substring(0, indexOf) : h;
        String substring2 = indexOf > 0 ? h.substring(indexOf + 1) : "";
        String lowerCase = substring.toLowerCase();
        String lowerCase2 = substring2.toLowerCase();
        //按路径第一段分发给对应的处理器
        HttpRequestHandler handler = this.handlers.get(lowerCase);
        if (handler != null) {
            // The song lists and the player change on the main thread: the request is handled there.
            FutureTask<EmbeddedHttpServer.TextResponse> task = new FutureTask<>(() -> handler.handle(lowerCase, lowerCase2, session, readPostData, hashMap));
            ExecutorHelper.UI.execute(task);
            try {
                httpResponse = task.get();
            } catch (ExecutionException | InterruptedException e) {
                if (!(e.getCause() instanceof HttpdException)) {
                    throw new IllegalStateException(e);
                }
                HttpdException error = (HttpdException) e.getCause();
                error.printStackTrace();
                HttpRequestHandler.fillError(hashMap, error.code, error.msg);
            }
        }
        // Reached with no matching handler, a handler that returned null, or a handled
        // HttpdException; with no handler the map is empty, so the body is "{}".
        if (httpResponse == null) {
            String r = new Gson().toJson(hashMap); //Map转字符串
            httpResponse = EmbeddedHttpServer.newTextResponse(r);
            httpResponse.withHeader("Access-Control-Allow-Origin","*");
            KtvLog.log("CarplayHttpd", r);
        }
        return httpResponse;
    }

    /**
     * readBody fills the map and the body text is taken from its "postData" entry; any exception
     * is printed and yields null.
     */
    public static String readPostData(EmbeddedHttpServer.Session httpSession) {
        try {
            Map<String, String> hashMap = new HashMap<>();
            httpSession.readBody(hashMap);
            return hashMap.get("postData");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
