// Host-side stand-in (Robolectric shadow) for the native licence library behind ThunderAuth.
// It is a licence server that always refuses: configuration is accepted, but init, every auth
// check, the QR/phone-control permission and the SDK download are refused. nativeGetDownloadData
// needs no body here: ThunderAuth.download reaches it only after nativeCheckAuth, which refuses.
package com.pelmezo.shadows;

import com.pelmezo.ktv.common.biz.bean.ThunderResponse;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

@Implements(className = "com.pelmezo.ktv.player.mediaplayer.video.ThunderAuth")
public class ShadowThunderAuth {

    public static final String REFUSED = "auth refused: no licence on this host";

    @Implementation
    protected static boolean nativeConfig(String serverAddress, String appId, String appKey,
                                          String deviceId, String tokenFilePath, String srcSn, String version) {
        return true;
    }

    @Implementation
    protected static boolean nativeCheckAuth() {
        return false;
    }

    @Implementation
    protected static boolean nativeCheckAuthCache() {
        return false;
    }

    @Implementation
    protected static int nativeAddOrder(String deviceId, byte[] param) {
        copyRefused(param);
        return ThunderResponse.ThunderResponseCode.CODE_ERR_INIT_AUTH_FAILED;
    }

    @Implementation
    protected static ThunderResponse nativeInit(byte[] param, boolean initAudio) {
        copyRefused(param);
        return refused();
    }

    private static void copyRefused(byte[] out) {
        byte[] msg = REFUSED.getBytes(StandardCharsets.UTF_8);
        if (out != null) {
            System.arraycopy(msg, 0, out, 0, Math.min(msg.length, out.length));
        }
    }

    private static ThunderResponse refused() {
        return new ThunderResponse(ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_SERVICE,
                ThunderResponse.ThunderResponseCode.CODE_ERR_INIT_AUTH_FAILED, REFUSED);
    }

    @Implementation
    protected static String nativeGetKtvID() {
        return "";
    }

    @Implementation
    protected static String nativeGetUploadId() {
        return "";
    }

    @Implementation
    protected static String nativeGetSrcType() {
        return "";
    }

    @Implementation
    protected static boolean nativePlayLog(String key, String url, long cost, long timestamp, int success, long playTimeStamp, String playLogUrl) {
        return false;
    }

    @Implementation
    protected static Object[] nativeSearchOrder(int[] param) {
        return new Object[]{refused(), null};
    }

    @Implementation
    protected static boolean nativeSupportQr(String appId) {
        return false;
    }

    @Implementation
    protected static boolean nativeWithDownload() {
        return false;
    }

    @Implementation
    protected static boolean nativeCheckNeedConfig() {
        return true;
    }

    @Implementation
    protected static String nativeGetOemType() {
        return "";
    }
}
