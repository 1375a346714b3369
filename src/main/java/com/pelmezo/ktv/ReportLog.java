/*
 * Collects device and app details and sends them as query parameters to a stats endpoint from a
 * dedicated background thread. collectDeviceInfo fills deviceInfo first. scheduleUpload then
 * queues message 5, whose handler sends the report and schedules the next one, so reports repeat
 * every reportIntervalMs. A successful server reply may replace that interval. One shared instance
 * is reached through getInstance.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.pelmezo.android.stb.util.http.HttpManager;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.string.StringUtil;
import com.pelmezo.ktv.player.helper.DeviceIdentifier;
import com.pelmezo.ktv.player.utils.DeviceUtils;
import com.pelmezo.ktv.player.utils.JackSonUtils;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.LinkedHashMap;

public class ReportLog {
    /**
     * Bound to the report-log thread's looper, so message handling and the upload call run there
     * rather than on the caller's thread.
     */
    public Handler handler;
    public DeviceInfo deviceInfo;
    /**
     * Delay between reports in milliseconds. It starts at one minute and can be replaced by the
     * server's next_interval, given in seconds.
     */
    public int reportIntervalMs = 60000;

    public ReportLog() {
        HandlerThread thread = new HandlerThread("report-log");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 5:
                        sendInitStatus();
                        // Rescheduling after every send keeps reports repeating without further
                        // calls from outside.
                        scheduleUpload(reportIntervalMs);
                        break;
                }
            }
        };

        deviceInfo = new DeviceInfo();
    }

    public static ReportLog getInstance() {
        return InstanceHolder.get();
    }

    public void collectDeviceInfo(Context context, String srcAt, String ktvId, String versionName, int versionCode, int playerVersion) {
        String cid;
        try {
            // A failure here is printed and replaced by an empty string, which defaultIfEmpty
            // later turns into the placeholder.
            cid = CidUtil.getCid(context);
        } catch (Exception e) {
            e.printStackTrace();
            cid = "";
        }

        DeviceInfo.DevicesBean devicesBean = new DeviceInfo.DevicesBean();
        devicesBean.device = defaultIfEmpty(Build.DEVICE);
        devicesBean.name =defaultIfEmpty(Build.PRODUCT);
        devicesBean.device = defaultIfEmpty(Build.DEVICE);
        devicesBean.board = defaultIfEmpty(Build.BOARD);
        devicesBean.hardware = defaultIfEmpty(Build.HARDWARE);
        devicesBean.fingerprint = defaultIfEmpty(Build.FINGERPRINT);
        devicesBean.incremental = defaultIfEmpty(Build.VERSION.INCREMENTAL);
        devicesBean.release = defaultIfEmpty(Build.VERSION.RELEASE);
        devicesBean.utc = defaultIfEmpty(Build.TIME + "");
        devicesBean.user = defaultIfEmpty(Build.USER);
        devicesBean.host = defaultIfEmpty(Build.HOST);
        Logger.info("devicesBean", "cid=" + cid);
        deviceInfo.cid = defaultIfEmpty(cid);
        deviceInfo.packageName = context.getPackageName();
        // Null when the TD_APP_ID meta-data is absent, which makes scheduleUpload refuse to queue.
        deviceInfo.appId = getAppId(context);
        deviceInfo.model = Build.MODEL;
        deviceInfo.mac = DeviceIdentifier.getDeviceId(context);
        deviceInfo.srcAt = srcAt;
        deviceInfo.ktvId = ktvId;
        deviceInfo.versionName = versionName;
        // Numbers are stored as strings to match the string-valued report parameters.
        deviceInfo.versionCode = versionCode + "";
        deviceInfo.player = playerVersion + "";
        deviceInfo.devices = devicesBean;
        deviceInfo.androidId = DeviceUtils.getAndroidId(context);
        deviceInfo.manufacturer = Build.MANUFACTURER;
    }

    private String getAppId(Context context) {
        ApplicationInfo applicationInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Only the not-found case is caught; applicationInfo then stays null and getAppId
            // returns null.
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String app_id = null;
        if (applicationInfo != null && applicationInfo.metaData != null) {
            app_id = applicationInfo.metaData.getString("TD_APP_ID", null);
        }
        return app_id;
    }

    private void sendInitStatus() {
        // LinkedHashMap keeps insertion order, so the parameters are iterated in the order written
        // below.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("_src", "600007");
        params.put("_src_at", deviceInfo.srcAt);
        params.put("_m", deviceInfo.model);
        params.put("_mac", deviceInfo.mac);
        params.put("_vc", deviceInfo.versionCode);
        params.put("_vn", deviceInfo.versionName);
        params.put("_pkn", deviceInfo.packageName);
        params.put("_player", deviceInfo.player);
        params.put("_boot", "1");
        params.put("_ts", System.currentTimeMillis() + "");
        params.put("_api", Build.VERSION.SDK_INT + "");
        params.put("ktv_id", deviceInfo.ktvId);
        params.put("androidid", deviceInfo.androidId);
        params.put("_manuf", deviceInfo.manufacturer);
        params.put("_cid", deviceInfo.cid);
        // These fields are filled by collectDeviceInfo, so it has to run before the first send.
        params.put("d_name", deviceInfo.devices.name);
        params.put("d_device", deviceInfo.devices.device);
        params.put("d_board", deviceInfo.devices.board);
        params.put("d_hardware", deviceInfo.devices.hardware);
        params.put("d_fingerprint", deviceInfo.devices.fingerprint);
        params.put("d_incremental", deviceInfo.devices.incremental);
        params.put("d_release", deviceInfo.devices.release);
        params.put("d_utc", deviceInfo.devices.utc);
        params.put("d_user", deviceInfo.devices.user);
        params.put("d_host", deviceInfo.devices.host);

        Logger.info("ReportLog", "uploadInitStatus: " + deviceInfo.srcAt + "...");
        try {
            String url = "http://stats.example/whoami";
            // Every value travels in the URL; the POST call passes null where a body would go.
            url = HttpManager.attachHttpGetParams(url, params);

            HttpManager.doPost(url, null, new HttpManager.IResponseCallListener()
            {
                @Override
                public void onFailure(ClientRequest request, IOException e) {
                }

                @Override
                public void onResponse(ClientResponse response) throws IOException {
                    String result = "";
                    try {
                        if (response.body() != null) {
                            result =  response.body().string();
                        }
                        if (!TextUtils.isEmpty(result)) {
                            JsonNode jsonNode = JackSonUtils.parseObject(result);
                            // Stays -1 when the reply is not a JSON object or has no code, and in
                            // that case the interval is left unchanged.
                            int code = -1;
                            if (jsonNode != null && jsonNode.isObject() && jsonNode.has("code")) {
                                code = jsonNode.get("code").asInt();
                            }

                            if (code == 200) {
                                // next_interval is given in seconds
                                if (jsonNode != null && jsonNode.isObject() && jsonNode.has("next_interval")) {
                                    reportIntervalMs = jsonNode.get("next_interval").asInt();
                                    // Converts seconds to milliseconds; for example, next_interval
                                    // 300 becomes 300000.
                                    reportIntervalMs *= 1000;
                                }

                            }
                            Logger.info("ReportLog", "report init result code = " + code);
                        }
                        // Logged whether or not the body was empty or parsed.
                        Logger.info("ReportLog", "report init result = " + result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument goes straight to sendEmptyMessageDelayed, which treats it as milliseconds.
     */
    public void scheduleUpload(int delaySecond) {
        // Either check returns before queuing, which also ends the repeating cycle when it is
        // reached from handleMessage.
        if (deviceInfo.appId == null) {
            Logger.error("ReportLog", "meta-data TD_APP_ID not provided!");
            return;
        }
        if (StringUtil.isNull(deviceInfo.mac)) {
            Logger.error("ReportLog", "failed to get mac");
            return;
        }

        // Removing any pending message 5 first leaves at most one report queued, however often
        // this is called.
        handler.removeMessages(5);
        Logger.debug("doUploadInit delaySecond=" + delaySecond);
        handler.sendEmptyMessageDelayed(5, delaySecond);
    }

    /**
     * Null or empty strings become the placeholder "DeviceUnknown".
     */
    public static String defaultIfEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            return "DeviceUnknown";
        }
        return s;
    }

    public static class InstanceHolder {
        /**
         * Built when the holder class is first loaded, which also starts the report thread.
         */
        public static final ReportLog INSTANCE = new ReportLog();

        public static ReportLog get() {
            return INSTANCE;
        }
    }
}
