/*
 * Carries the result of a call as a response type, a numeric code, a message and a request-type
 * tag. A nested holder defines the known error codes and a shared local success value. Fields are
 * public and mutable, and requestType starts as "" because neither creation path sets it.
 * compareThunderResponse matches only request type, code and type, while hashCode also mixes in
 * the message.
 */
package com.pelmezo.ktv.common.biz.bean;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public class ThunderResponse {
    public int responseType;
    public int responseCode;
    public String responseMsg;
    public String requestType = "";

    /**
     * requestType is not a parameter; callers assign it directly after construction.
     */
    public ThunderResponse(int responseType, int responseCode, String responseMsg) {
        this.responseType = responseType;
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
    }

    @Keep
    public static class ThunderResponseCode {

        /**
         * Codes are negative and grouped by range: -3000x for argument and exception failures,
         * -3100x for initialisation, -3102x for missing configuration and -31050 for player
         * creation.
         */
        public static final int CODE_ERR_ARGS = -30001;//参数错误

        public static final int CODE_ERR_CATCH_EXCEPTION = -30002;//调用发生异常

        public static final int CODE_ERR_EXCEPTION = -30003;

        public static final int CODE_ERR_SERVICE_SONG_REMOVED = -10001;//服务，歌曲被下架

        public static final int CODE_ERR_INIT_MISSING_VODCALLBACK = -31001;//缺少VodCallback

        public static final int CODE_ERR_INIT_MISSING_INITPLAYERCALLBACK = -31002;//缺少initPlayerCallback

        public static final int CODE_ERR_INIT_LOAD_SO = -31003;//初始化失败 加载so失败

        public static final int CODE_ERR_INIT_PLAYER_TYPE = -31004;//初始化失败 播放配置错误

        public static final int CODE_ERR_INIT_AUTH_ING = -31005;//初始化失败 正在鉴权

        public static final int CODE_ERR_INIT_AUTH_FAILED = -31006;//初始化失败 鉴权失败

        public static final int CODE_ERR_CONFIG_MISSING_CONTEXT = -31020;//配置缺少context参数

        public static final int CODE_ERR_CONFIG_MISSING_APPLICATION_INFO = -31021;//配置缺少appicationinfo参数

        public static final int CODE_ERR_CONFIG_MISSING_APPID = -31022;//配置缺少appid参数

        public static final int CODE_ERR_CONFIG_MISSING_APPKEY = -31023;//配置缺少appkey参数

        public static final int CODE_ERR_CONFIG_MISSING_MAC = -31024;//配置缺少mac参数

        public static final int CODE_ERR_CREATE_PLAYER_ERROR = -31050;//初始化错误 创建播放器失败

        public static final int NATIVE_RESPONSE_CODE_LOCAL_NOT_CLASS = -3003;//java局部调用，服务找不到此类

        /**
         * This field and the two below it are not final, so runtime assignment changes what later
         * code reads. LOCAL_OK is built from their values when the class loads and does not follow
         * later changes.
         */
        public static int RESPONSE_TYPE_LOCAL = -3;

        public static int RESPONSE_TYPE_SERVICE = -4;

        public static int RESPONSE_LOCAL_CODE_OK = 200;

        /**
         * One shared instance with public mutable fields, so a change made through any reference
         * is seen by every user.
         */
        public static ThunderResponse LOCAL_OK = new ThunderResponse(RESPONSE_TYPE_LOCAL,RESPONSE_LOCAL_CODE_OK,"curl success --> http success!-->local check success");

        public static boolean compareThunderResponse(ThunderResponse a, ThunderResponse b) {
            if (a == b) {
                return true;
            }
            if (a == null || b == null) {
                return false;
            }

            // & evaluates all three operands without short-circuiting. a.requestType must be
            // non-null because equals is called on it, while a null b.requestType only makes the
            // result false.
            return a.requestType.equals(b.requestType) & a.responseCode ==  b.responseCode & a.responseType == b.responseType;

        }

    }

    /**
     * Equivalent to the constructor, leaving requestType at its default.
     */
    public static ThunderResponse newThunderResponse(int responseType, int responseCode, String responseMsg) {
        return new ThunderResponse(responseType, responseCode, responseMsg);
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }


    public int getResponseType() {
        return responseType;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null message or request type without throwing.
        return Objects.hash(responseType, responseCode, responseMsg, requestType);
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an empty requestType prints as ''.
        return "ThunderResponse{" +
                "responseType=" + responseType +
                ", responseCode=" + responseCode +
                ", responseMsg='" + responseMsg + '\'' +
                ", requestType='" + requestType + '\'' +
                '}';
    }
}
