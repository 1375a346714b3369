/*
 * Answers requests routed to the "debug" handler. The path "adb" gets an OK status with a fixed
 * message, and any other path gets an unsupported status; both are written into params.
 */
package com.pelmezo.ktv;

import com.pelmezo.ktv.player.httpd.HttpResponse;
import com.pelmezo.ktv.player.httpd.HttpdHandler;

import java.util.Map;

@HttpdHandler(name = "debug")
public class AdbDebugHandler extends ApiHandler {

    @Override
    public EmbeddedHttpServer.TextResponse handleRequest(String uri, String path, EmbeddedHttpServer.Session session, String method, Map<String, Object> params) {
        switch (path) {
            case "adb":
                ApiHandler.writeStatusMessage(params, HttpResponse.OK, "adb is enabled");
                break;

            default:
                ApiHandler.writeStatus(params, HttpResponse.ERR_UNSUPPORTED);
                break;
        }
        // Returns null, so the caller sees the result only through the status written into params.
        return null;
    }
}
