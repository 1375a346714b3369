/*
 * Answers an API request by filling the result map. It logs the caller's query string, host name
 * and IP, then records the remote IP and the current time. A welcome response is set only when the
 * route is empty; everything goes through result, and handle returns null.
 */
package com.pelmezo.ktv;

import com.pelmezo.ktv.player.httpd.HttpResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class WelcomeHandler extends ApiHandler {

    /**
     * The pattern gives local time on a 24-hour clock as year-month-day, a space, then
     * hours:minutes:seconds.
     */
    public static final DateFormat timeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static WelcomeHandler getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public HttpServerBase.HttpResponse2 handle(String route, String method, HttpServerBase.HttpSession session,
                                               String body, Map<String, Object> result) throws ApiException {
        log("DefaultHandler", "queryParameterString：" + session.getQueryParameterString());
        log("DefaultHandler", "getRemoteHostName：" + session.getRemoteHostName());
        log("DefaultHandler", "getRemoteIpAddress：" + session.getRemoteIpAddress());
        result.put("remote_ip", session.getRemoteIpAddress());
        result.put("time", currentTime());
        // A null, empty or whitespace-only route gets the OK code with "Welcome!". Any other
        // route, for example "users", is reported as unsupported, while remote_ip and time are
        // still set.
        if (route != null && route.trim().length() > 0) {
            ApiHandler.putResponse(result, HttpResponse.ERR_UNSUPPORTED);
        } else {
            ApiHandler.putResponse(result, HttpResponse.OK.code, "Welcome!");
        }
        return null;
    }

    public String currentTime() {
        return timeFormat.format(new Date());
    }

    /**
     * The single instance is created when InstanceHolder is first initialized, which happens on
     * the first getInstance call unless responder is touched directly.
     */
    public static class InstanceHolder {
        public static WelcomeHandler responder = new WelcomeHandler();

        public static WelcomeHandler get() {
            return responder;
        }
    }
}
