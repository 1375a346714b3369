/*
 * Java-side bridge to a native authorization library. configure reads the app id and key from
 * manifest meta-data and combines the device identifier with a serial into one device id. It
 * passes these to nativeConfig, and that result sets the shared configured flag. updateDeviceSn
 * and restoreDeviceSn swap the serial and clear the flag, so the next configure call runs native
 * configuration again. download checks its path and native authorization, serializes the request
 * to JSON and hands it to native download code, reporting early failures to DownloadCallback as
 * negative codes.
 */
package com.pelmezo.ktv.player.mediaplayer.video;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pelmezo.android.stb.util.interfaces.DownloadListener;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.ktv.JsonMapper;
import com.pelmezo.ktv.LocatedIOException;
import com.pelmezo.ktv.common.biz.bean.ThunderResponse;
import com.pelmezo.ktv.player.helper.DeviceIdentifier;
import com.pelmezo.ktv.player.mediaplayer.video.PlayerInitInfo.ConfigInfo;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.download.DownloadInfo;

import java.io.File;

/**
 * SDK auth manager
 */

public class ThunderAuth {
    public static final String TAG = "ThunderAuth";

    /**
     * Set by setDeviceSn or updateDeviceSn before configure; when it is empty, configure uses the
     * device id in its place.
     */
    public String deviceSn = null;
    /**
     * Keeps the serial that updateDeviceSn replaced so restoreDeviceSn can put it back.
     */
    public String previousDeviceSn = null;
    public String deviceId = null;
    public String appId = null;
    public static ThunderAuth instance = null;
    /**
     * Static and volatile so the unlocked check in configure sees a value written inside the
     * synchronized block. It is set only from the nativeConfig result and cleared by
     * updateDeviceSn and restoreDeviceSn.
     */
    public static volatile boolean configured = false;

    public ThunderAuth() {
    }

    public static ThunderAuth getInstance() {
        if (instance == null) {
            synchronized (ThunderAuth.class) {
                if (instance == null) {
                    instance = new ThunderAuth();
                }
            }
        }
        return instance;
    }

    public static native boolean nativeConfig(String serverAddress, String appId, String appKey,
                                              String deviceId, String tokenFilePath, String srcSn,  String version);

    public static native boolean nativeCheckAuth();

    public static native boolean nativeCheckAuthCache();

    public static native int nativeAddOrder(String deviceId, byte[] param);

    public static native ThunderResponse nativeInit(byte[] param, boolean initAudio);

    public static native String nativeGetKtvID();

    public static native String nativeGetUploadId();

    public static native String nativeGetSrcType();

    public static native boolean nativePlayLog(String key, String url, long cost, long timestamp, int success, long playTimeStamp, String playLogUrl);

    public static native Object[] nativeSearchOrder(int[] param);

    public static native boolean nativeSupportQr(String appId);

    public static native boolean nativeWithDownload();

    public static native boolean nativeCheckNeedConfig();

    public static native String nativeGetOemType();

    /**
     * Unlike the other natives this is an instance method; download treats a return of -5 as the
     * case where SongDownloader or its onDownloadData method cannot be found.
     */
    public final native int nativeGetDownloadData(SongDownloader songDownloader, DownloadListener downloadListener, String downloadPath, String jsonString, boolean p2pSwitch, byte[] buff);

    public ThunderResponse init(byte[] params, boolean initAudio) {
        return nativeInit(params, initAudio);
    }

    /**
     * configured is checked once without and once with the class lock, so concurrent callers run
     * native configuration at most once while the flag stays set. Each missing input maps to its
     * own ConfigInfo error and leaves configured unchanged.
     */
    public ConfigInfo configure(Context context) {
        if (context == null) {
            Logger.error(TAG, "context must not be null!");
            return ConfigInfo.TD_AUTH_CONFIG_DATA_CONTEXT;
        }
        if (configured) {
            Logger.warn(TAG, "configure again.");
            return ConfigInfo.TD_AUTH_CONFIG_SUCCESS;
        }
        synchronized (ThunderAuth.class) {
            if (configured) {
                Logger.warn(TAG, "configure again.");
                return ConfigInfo.TD_AUTH_CONFIG_SUCCESS;
            }
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = null;
            try {
                info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info == null) {
                Logger.error(TAG, "retrieve application info failed");
                return ConfigInfo.TD_AUTH_CONFIG_DATA_APPLICATION;
            }
            // A missing metaData bundle yields a null appId and an early return, so the later
            // metaData reads only run on a non-null bundle.
            String appId = info.metaData == null ? null : info.metaData.getString("TD_APP_ID", null);
            if (appId == null) {
                Logger.error(TAG, "meta-data TD_APP_ID not provided!");
                return ConfigInfo.TD_AUTH_CONFIG_DATA_APP_ID;
            }
            // appId is stored before the key check, so supportQr sees it even if configure then
            // fails on a missing key.
            this.appId = appId;
            String appKey = info.metaData.getString("TD_APP_KEY", null);
            if (appKey == null) {
                Logger.error(TAG, "meta-data TD_APP_KEY not provided!");
                return ConfigInfo.TD_AUTH_CONFIG_DATA_APP_KEY;
            }
            String deviceId = DeviceIdentifier.getDeviceId(context);
            String sn = this.deviceSn;
            if (TextUtils.isEmpty(sn)) {
                Logger.debug("deviceSn not provided!");
                sn = deviceId;
            }
            // A server address is passed only when the DEBUG meta-data flag is true; otherwise
            // nativeConfig receives null.
            String serverAddress = info.metaData.getBoolean("DEBUG", false) ? info.metaData.getString("TD_SERVER_ADDR", "https://api.example") : null;
            if (TextUtils.isEmpty(deviceId)) {
                Logger.error(TAG, "failed to retrieve MAC address");
                return ConfigInfo.TD_AUTH_CONFIG_DATA_MAC;
            }
            // For example, device id "abc" with serial "123" gives "abc_123", while no serial
            // gives "abc_abc"; this combined id is what nativeConfig receives.
            if (!TextUtils.isEmpty(sn)) {
                deviceId += "_" + sn;
            }
            this.deviceId = deviceId;

            // The token file sits in the app cache directory, which is created first if it is
            // absent.
            String tokenFile = context.getCacheDir().getPath() + File.separator + ".player.token";
            File dir = new File(context.getCacheDir().getPath());
            if (!dir.exists()) {
                //如果文件夹不存在
                dir.mkdirs();
            }
            String version = "4.0.2.06141410";
            // Because configured follows the native result, a failed configuration is tried again
            // on the next configure call.
            configured = nativeConfig(serverAddress, appId, appKey, deviceId, tokenFile, sn, version);
            return configured ? ConfigInfo.TD_AUTH_CONFIG_SUCCESS : ConfigInfo.TD_AUTH_CONFIG_FAIL;
        }
    }

    /**
     * Clearing configured makes the next configure call apply the new serial natively.
     */
    public void updateDeviceSn(String newSn){
        configured = false;
        previousDeviceSn = deviceSn;
        deviceSn = newSn;
    }

    public boolean checkAuth() {
        return nativeCheckAuth();
    }

    public boolean playLog(String key, String url, long cost, long timestamp, int success, long playTimeStamp, String playLogUrl) {
        return nativePlayLog(key, url, cost, timestamp, success, playTimeStamp, playLogUrl);
    }

    public void setDeviceSn(String sn) {
        this.deviceSn = sn;
    }

    public boolean checkAuthCache() {
        return nativeCheckAuthCache();
    }

    public boolean checkNeedConfig() {
        return nativeCheckNeedConfig();
    }

    public String getAppId() {
        return appId;
    }

    public String getKtvId() {
        return nativeGetKtvID();
    }

    public String getOemType(){
        return nativeGetOemType();
    }

    public String getSrcType(){
        return nativeGetSrcType();
    }

    public String getUploadId(){
        return nativeGetUploadId();
    }

    public boolean supportQr() {
        return nativeSupportQr(appId);
    }

    /**
     * Reverts to the serial saved by the last updateDeviceSn and clears configured so that
     * configure must run again to apply it.
     */
    public void restoreDeviceSn() {
        this.deviceSn = previousDeviceSn;
        configured = false;
    }

    //将下载参数交给本地下载实现
    public void download(SongDownloader songDownloader, DownloadListener downloadListener, String downloadPath
            ,DownloadBean downloadBean,boolean p2pSwitch, SongDownloader.DownloadCallback downloadCallback) {

        // Early failures go to downloadCallback with a negative code: -4 for an empty path or a
        // JSON serialization error, and -3 when native authorization fails.
        if (TextUtils.isEmpty(downloadPath)) {
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.code = -4;
            downloadInfo.msg = "The incoming JSON data is incomplete";
            downloadCallback.onResult(false, downloadInfo);
            return;
        }

        if (!nativeCheckAuth()) {
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.code = -3;
            downloadInfo.msg = "Authentication failed";
            downloadCallback.onResult(false, downloadInfo);
            return;
        }

        JsonMapper jsonMapper = new JsonMapper();
        String jsonString = "";
        try {
            jsonString = jsonMapper.writeValueAsString(downloadBean);
        } catch (LocatedIOException e) {
            e.printStackTrace();

            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.code = -4;
            downloadInfo.msg = e.getLocalizedMessage();
            downloadCallback.onResult(false, downloadInfo);
            return;
        }

        // The native side gets the downloader and listener to report into, plus a 2048-byte
        // working buffer. Only a -5 result is translated here, into code -6; any other result
        // produces no callback from this method.
        int result = nativeGetDownloadData(songDownloader,downloadListener,downloadPath,jsonString,p2pSwitch,new byte[2 * 1024]);

        //SongDownloader  class or onDownloadData  method not find
        if(result == -5){
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.code = -6;
            downloadInfo.msg = "SongDownloader  class or onDownloadData  method not find";
            downloadCallback.onResult(false,downloadInfo);
        }
    }

    //是否支持下载
    public boolean hasDownload() {
        return nativeWithDownload();
    }

}
