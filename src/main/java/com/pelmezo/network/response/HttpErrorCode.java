/*
 * Maps request result codes to user-facing text. The map is filled from string resources in a
 * static block, so AppContext must already have a context when this class is first used. The
 * two-argument lookup falls back to the exception's own message when a code has no text.
 */
package com.pelmezo.network.response;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.pelmezo.componentcommonreal.R;
import com.pelmezo.ktv.AppContext;

import java.util.HashMap;
import java.util.Map;

@Keep
public class HttpErrorCode {

    public static final int SOCKET_TIME_OUT = -2;//http timeout
    public static final int NET_ERROR = -3;//no network
    public static final int JSON_ERROR = -5;

    public static final int SUCCESS_200 = 200;
    public static final int ERROR = -1;//service can not access hint
    public static final int EMPTY = 1;
    public static final int SUCCESS = 0;
    public static final int OTHER_IO = -4;
    public static final int SERVER = 500;
    /**
     * Shared and mutable; a code put here later changes what both lookups return.
     */
    public static final Map<Integer, String> map = new HashMap<>();

    static {
        map.put(EMPTY, AppContext.getContext().getString(R.string.http_empty));
        map.put(ERROR, AppContext.getContext().getString(R.string.retry_later));
        map.put(SOCKET_TIME_OUT, AppContext.getContext().getString(R.string.network_timeout));
        map.put(NET_ERROR, AppContext.getContext().getString(R.string.network_error));
        // Empty on purpose, so that the two-argument lookup shows the exception's message for this
        // code.
        map.put(OTHER_IO, "");
        map.put(JSON_ERROR, AppContext.getContext().getString(R.string.http_json_parse_err));
        map.put(SERVER, AppContext.getContext().getString(R.string.http_server_err));
        map.put(SUCCESS, AppContext.getContext().getString(R.string.http_success));
        map.put(SUCCESS_200, AppContext.getContext().getString(R.string.http_success_200));
    }

    //处理失败的错误信息
    public static String getHttpMessage(int code) {
        // Returns null for any code not in the map, for example 404.
        return map.get(code);
    }

    public static String getHttpMessage(int code, Throwable e) {
        String hasMsg = getHttpMessage(code);
        // The fallback applies when the mapped text is null or empty; for example, code -4 returns
        // e.getMessage(), so e must not be null in that case.
        hasMsg = TextUtils.isEmpty(hasMsg) ? e.getMessage() : hasMsg;
        return hasMsg;
    }
}
