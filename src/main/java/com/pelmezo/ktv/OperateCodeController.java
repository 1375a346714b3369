/*
 * Owns the data and state that MessageHandler drives. It turns requests to fetch, show, hide or
 * stop operate codes into messages on one shared handler thread, and each message carries the
 * controller as obj. FetchTask does the fetching on a cached thread pool: it builds the request
 * URL from device and app details, gets and parses the JSON list, downloads each background image
 * into a local cache directory, and posts FETCH_DONE with the entity or null. Static fields hold
 * the screen rectangle, scale, device type and TV mode, and every controller shares them. Before a
 * bean is drawn, scaleBean maps it from a 1280x720 design space into that rectangle.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelmezo.android.stb.util.helper.NetworkUtil;
import com.pelmezo.android.stb.util.http.DownloadUtil;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.phone.ApkInfoUtil;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.command.GeneralDrawCommand;
import com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode.OperateCodeBean;
import com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode.OperateCodeEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class OperateCodeController {

    // Handler message types
    static final int MSG_TYPE_FETCH = 0;
    /**
     * Message codes handled by MessageHandler; they are posted only through sendWhat, sendDelayed
     * and sendMessageWithData, and each of these sets obj to the controller.
     */
    static final int MSG_TYPE_FETCH_DONE = 1;
    static final int MSG_TYPE_SHOW_OPERATE_CODE = 2;
    static final int MSG_TYPE_HIDE = 3;
    static final int MSG_TYPE_SHOW_SIMPLE_CODE = 4;
    static final int MSG_TYPE_STOP_OSD_CODE = 5;
    static final int MSG_TYPE_SHOW_TV_CODE = 6;

    // Display states
    static final int OPERATE_CODE_HIDE = 0;
    /**
     * Values stored in state; OPERATE_CODE_SHOWING_TV is kept apart from OPERATE_CODE_SHOWING so
     * the OSD and TV show paths each guard separately.
     */
    static final int OPERATE_CODE_SHOWING = 1;
    static final int OPERATE_CODE_FETCHING = 2;
    static final int SIMPLE_CODE_SHOWING = 3;
    static final int OPERATE_CODE_SHOWING_TV = 6;

    public static final String TAG = "a";
    public static final String operateCodeDir = "/sdcard/" + File.separator + "operatecode";
    /**
     * A cached pool, so each FetchTask runs on an idle or a new thread; all of these threads share
     * one name.
     */
    public static ExecutorService pullExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "operateCode-pull-thread");
        }
    });
    /**
     * Default switch interval of 240000 ms; each FETCH_DONE with an entity replaces it with the
     * entity's interval in milliseconds and passes it to the VGA listener.
     */
    public int switchIntervalMs = 4 * 60 * 1000;
    /**
     * Position and size used for the simple code; unlike beans, these values are never run through
     * scaleBean.
     */
    public static int simpleCodeX = 10, simpleCodeY = 10;
    public static int simpleCodeSize = 112;

    /**
     * Bean coordinates are laid out against this 1280x720 design area.
     */
    public static final Rect designRect = new Rect(0, 0, 1280, 720);
    /**
     * Starts equal to the design area, which gives a scale of 1.0 until setScreenRect changes it.
     */
    public static Rect screenRect = new Rect(designRect);

    public static float scale = 1.0f;

    public static String deviceType = "TV";

    public static boolean tvMode = false;

    // fetching, showing, hidden
    public volatile int state = 0;

    /**
     * The player currently drawing an OSD code, or null; it is stopped and set to null before any
     * new show, hide or stop.
     */
    public volatile ImagePlayer osdDisplay = null;
    public Context context;
    public VgaChangeListener vgaChangeListener;

    /**
     * The QR link of the first bean of the last fetch that had beans, used to build the simple
     * code.
     */
    public String qrUrl;
    /**
     * The last fetched list; each show removes a bean from its head, and needsFetch sets it to
     * null once the list is empty.
     */
    public OperateCodeEntity entity;
    /**
     * Handle of the latest fetch, used only to cancel it on MSG_TYPE_STOP_OSD_CODE.
     */
    public Future fetchFuture;
    public long lastShowTime;

    public OperateCodeController(Context context) {
        this.context = context;
    }

    //******************** Internal ********************

    public class FetchTask implements Runnable {
        /**
         * Every outcome, including any exception, posts FETCH_DONE; MessageHandler relies on this
         * to leave OPERATE_CODE_FETCHING, and without it every later FETCH would be ignored.
         */
        @Override
        public void run() {
            Bundle data = new Bundle();
            try {
                initCache();
                String requestUrl = buildRequestUrl();
                if (!TextUtils.isEmpty(requestUrl)) {
                    OperateCodeEntity entities = parseEntity(requestUrl);
                    if (entities == null) {
                        data.putSerializable("operateCode", null);
                        sendMessageWithData(MSG_TYPE_FETCH_DONE, data);
                    } else {
                        data.putSerializable("operateCode", entities);
                        sendMessageWithData(MSG_TYPE_FETCH_DONE, data);
                    }
                } else {
                    data.putSerializable("operateCode", null);
                    sendMessageWithData(MSG_TYPE_FETCH_DONE, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                data.putSerializable("operateCode", null);
                sendMessageWithData(MSG_TYPE_FETCH_DONE, data);
                Logger.error(TAG, "Exception: " + e.getMessage());
            }
        }

        /**
         * The argument is the request URL. Returns null when the response is empty, the JSON
         * cannot be parsed, errcode is not 200, no background downloads, or a bean has an empty
         * background link; otherwise returns the entity with local background paths.
         */
        public final OperateCodeEntity parseEntity(String jsonString) {
            OperateCodeEntity operateCodeEntity = null;
            String response = httpGet(jsonString);
            if (!TextUtils.isEmpty(response)) {
                JsonMapper jsonMapper = new JsonMapper();
                try {
                    operateCodeEntity = jsonMapper.fromJson(response, OperateCodeEntity.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (operateCodeEntity == null || operateCodeEntity.getErrcode() != 200) {
                    Logger.error(TAG, "operateCodeDisplay: " + (operateCodeEntity != null ? operateCodeEntity.getErrcode() : operateCodeEntity));
                    return null;
                } else {
                    try {
                        boolean result = downloadBackgrounds(operateCodeEntity);
                        if (!result) {
                            return null;
                        }
                    } catch (IllegalArgumentException e) {
                        Logger.error(e.toString());
                        return null;
                    }
                }
            } else {
                Logger.error(TAG, "have not get operate code message ");
                return null;
            }
            return operateCodeEntity;
        }
    }

    /**
     * Bean 对下载在本地的背景图片进行实际绘制
     */
    public static class BeanDrawCommand extends ImagePlayer.ImageRequest {

        public OperateCodeBean bean;

        public BeanDrawCommand(String taskId, long duration, OperateCodeBean data, String displayType) {
            super(taskId, duration, displayType);
            bean = data;
        }

        @Override
        public void addDrawInfo(GeneralDrawCommand.Builder builder) {
            if (bean != null) {
                // The background is drawn at the bean's scaled position using its scale, and the
                // QR code at an offset from it. For example, a background at (160,90) with QR
                // offset (30,40) puts the QR code at (190,130). bg_url here is the local file
                // written by downloadBackgrounds.
                int qrX = bean.getBg_posx();
                int qrY = bean.getBg_posy();
                builder.addPicture(qrX, qrY, 0, 0, bean.getBg_url(), null, bean.getShow_times(), false, false, 0, null, bean.scale);
                builder.addQrCode(qrX + bean.getQr_posx(), qrY + bean.getQr_posy(), bean.getQr_width(), 0, bean.getQr_url());
            } else {
                Logger.info(TAG, "userInfoBean data error, can't draw osd!");
            }
        }
    }

    /**
     * 二维码
     */
    public static class SimpleCodeDrawCommand extends ImagePlayer.ImageRequest {

        public SimpleCodeBean simpleCode;

        public SimpleCodeDrawCommand(String taskId, long duration, SimpleCodeBean data, String displayType) {
            super(taskId, duration, displayType);
            simpleCode = data;
        }

        @Override
        public void addDrawInfo(GeneralDrawCommand.Builder builder) {
            if (simpleCode != null) {
                // Draws only the QR code, at the fixed simple-code coordinates, with the
                // simple-code size as its width.
                int qrX = simpleCode.getX();
                int qrY = simpleCode.getY();
                int qrS = simpleCode.getSize();
                builder.addQrCode(qrX, qrY, qrS, 0, simpleCode.getUrl());
            } else {
                Logger.info(TAG, "simpleCodeBean data error, can't draw osd!");
            }
        }
    }

    //******************** Interface ********************

    /**
     * 请求消息内容
     */
    public final String buildRequestUrl() {

        // Base endpoint; appendParams adds the query parameters.
        StringBuilder sb = new StringBuilder("http://m.qrservice.example/stb1/qr/oem/v2");
        Map<String, String> map = new HashMap<String, String>();

        // The QR_TYPE value in the manifest meta-data, when present and non-empty, overrides the
        // manager's OEM type.
        String qrType = readQrType();
        if (TextUtils.isEmpty(qrType)) {
            qrType = OperateCodeManager.getInstance().getOemType();
        }

        map.put("mac_id", NetworkUtil.getHardwareAddress());
        map.put("f", "tv");
        map.put("oemtype", qrType);
        map.put("oeminfo", OperateCodeManager.getInstance().getOemInfo());
        map.put("pkn", ApkInfoUtil.getAppName(context));
        map.put("proVer", ApkInfoUtil.getAppVersionCode(context) + "");
        map.put("sdkVer", OperateCodeManager.getInstance().getSdkVersionCode() + "");
        map.put("sdkVN", OperateCodeManager.getInstance().getSdkVersionName() + "");

        sb = appendParams(sb, map);

        return sb.toString();
    }

    public void startFetch() {
        // Runs FetchTask on the pull pool; MessageHandler sets OPERATE_CODE_FETCHING before
        // calling this.
        fetchFuture = pullExecutor.submit(new FetchTask());
    }

    /**
     * 取出并移除列表中的第一条数据
     */
    public final OperateCodeBean pollNextBean() {
        // Removes and returns the head bean, or returns null when entity or its list is empty. The
        // shortened list stays on entity, so a bean is never shown twice from one fetch.
        if (entity == null) {
            Logger.debug(TAG, "operateCodeEntity is null");
            return null;
        }
        OperateCodeBean bean = null;

        List<OperateCodeBean> beanList = entity.getList();
        Logger.info(TAG, "the left OperateCodeBean size is  " + beanList.size());
        if (beanList != null && beanList.size() > 0) {
            bean = beanList.remove(0);
        }

        entity.setList(beanList);

        return bean;
    }

    /**
     * 生成二维码的内容
     */
    public final SimpleCodeBean buildSimpleCodeBean() {
        // Returns null until a fetch with beans has set qrUrl, which makes the simple-code show
        // fetch first.
        if (qrUrl != null) {
            SimpleCodeBean simpleCode = new SimpleCodeBean();
            simpleCode.url = qrUrl;
            simpleCode.x = simpleCodeX;
            simpleCode.y = simpleCodeY;
            simpleCode.size = simpleCodeSize;
            return simpleCode;
        } else {
            Logger.debug(TAG, "simpleCodeUrl is null");
            return null;
        }
    }

    public final String readQrType() {
        // Reads QR_TYPE from this app's manifest meta-data; returns null when the package info,
        // the meta-data or the key is missing.
        PackageManager invoker = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = invoker.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo == null) {
            return null;
        }
        Bundle bundle = appInfo.metaData;
        if (bundle != null) {
            String tmp = bundle.getString("QR_TYPE", null);
            return tmp;
        }
        return null;
    }

    public void stopDisplay() {
        // Pending messages are cleared first, so a delayed show scheduled by a completion listener
        // cannot reopen the code after the hide.
        removeAllMessages();
        sendWhat(MSG_TYPE_HIDE);
    }

    public final void removeAllMessages() {
        // Uses the controller as the token, which matches every message posted here because each
        // sets obj to this controller; messages from other controllers on the shared handler are
        // kept.
        getShowHandler().removeCallbacksAndMessages(this);
    }

    public void showOperateCode() {
        // In TV mode, operate codes go to SurfaceCodeDisplay instead of the OSD player.
        if (tvMode) {
            showTvCode();
            return;
        }

        // Clearing first drops any scheduled show, so the code is not shown twice.
        removeAllMessages();
        sendWhat(MSG_TYPE_SHOW_OPERATE_CODE);
    }

    public void showSimpleCode() {
        removeAllMessages();
        sendWhat(MSG_TYPE_SHOW_SIMPLE_CODE);
    }

    public void showTvCode() {
        removeAllMessages();
        sendWhat(MSG_TYPE_SHOW_TV_CODE);
    }

    /**
     * http
     */
    public final String httpGet(String url) {

        // Returns the body only for HTTP 200; any other status or an exception gives null, which
        // parseEntity treats as no data.
        String response = null;
        try {
            ClientRequest request = new ClientRequest.RequestBuilder()
                    .url(url)
                    .get().build();
            ClientResponse result = getHttpClient().newCall(request).execute();
            if (result != null && result.code() == 200) {
                response = result.body().string();
            } else {
                Logger.error(TAG, "load operatecode" + "，code: " + (result != null ? result.code() : 0) + ",msg：" + (result != null ? result.message() : ""));
                if (result != null) {
                    // Non-200 responses are closed here because their body is never read.
                    result.close();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return response;
    }

    public final StringBuilder appendParams(StringBuilder sb, Map<String, String> params) {
        // Appends '?' and then key=value pairs joined by '&'; only the values are URI-encoded. For
        // a map holding f=tv and oemtype=a b, the result ends like ?f=tv&oemtype=a%20b, with pairs
        // in the HashMap's unspecified order.
        if (sb == null) {
            sb = new StringBuilder();
        }
        sb.append("?");
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // 参数结合之间用 & 拼接
            if (!first) {
                sb.append("&");
            }
            first = false;
            sb.append(entry.getKey() + "=" + Uri.encode(entry.getValue()));
        }
        return sb;
    }

    //******************** Handler ********************

    public static Handler showHandler = null;

    public static Handler getShowHandler() {
        // Lazily starts one HandlerThread that all controllers share, using double-checked
        // locking; messageCallback handles every message there.
        if (showHandler == null) {
            synchronized (OperateCodeController.class) {
                if (showHandler == null) {
                    HandlerThread ctrlThread = new HandlerThread("operateCode-show-ctrl");
                    ctrlThread.start();
                    showHandler = new Handler(ctrlThread.getLooper(), messageCallback);
                }
            }
        }
        return showHandler;
    }

    /**
     * One MessageHandler serves every controller and finds the controller in each message's obj.
     */
    public static Handler.Callback messageCallback = new MessageHandler();

    public final void removeMessages2(int what) {
        // Removes messages by what code alone, from any controller.
        getShowHandler().removeMessages(what);
    }

    public final void sendWhat(int what) {
        Handler h = getShowHandler();
        h.sendMessage(h.obtainMessage(what, this));
    }

    public void scheduleNextShow(long delayMillis) {
        // Completion listeners call this with the switch interval. Pending messages are cleared so
        // only one next show is queued, and in TV mode it goes to the TV path.
        if (tvMode) {
            removeAllMessages();
            sendDelayed(MSG_TYPE_SHOW_TV_CODE, delayMillis);
            return;
        }
        removeAllMessages();
        sendDelayed(MSG_TYPE_SHOW_OPERATE_CODE, delayMillis);
    }

    public final void sendDelayed(int what, long delayMillis) {
        Handler h = getShowHandler();
        Message msg = h.obtainMessage(what, this);
        // A zero or negative delay posts the message at once.
        if (delayMillis > 0) {
            h.sendMessageDelayed(msg, delayMillis);
        } else {
            h.sendMessage(msg);
        }
    }

    public final void sendMessageWithData(int what, Bundle b) {
        Handler h = getShowHandler();
        // Posted from the FetchTask thread; the bundle carries the fetched entity, or null, under
        // operateCode.
        Message msg = h.obtainMessage(what, this);
        msg.setData(b);
        h.sendMessage(msg);
    }

    //******************** Cache & Http ********************

    public static volatile HttpClient httpClient = null;

    public static HttpClient getHttpClient() {
        // One client shared by all fetches, created lazily with 8-second connect, read and write
        // timeouts.
        if (httpClient == null) {
            synchronized (OperateCodeController.class) {
                if (httpClient == null) {
                    httpClient = new HttpClient.HttpClientBuilder()
                            .connectTimeout(8L, TimeUnit.SECONDS)
                            .readTimeout(8L, TimeUnit.SECONDS)
                            .writeTimeout(8L, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return httpClient;
    }

    public static boolean cacheInitialized = false;

    public static void initCache() {
        // Initialises the disk cache on operateCodeDir once per process; later calls return at
        // once.
        if (cacheInitialized) {
            return;
        }
        cacheInitialized = true;
        DiskCache.init(operateCodeDir,
                67108864L,
                33554432L);
    }

    public final boolean downloadBackgrounds(@NonNull OperateCodeEntity entity) throws IllegalArgumentException {
        // Downloads each background synchronously into operateCodeDir and rewrites its bg_url to
        // the local file. Beans whose download fails are dropped: 3 beans with one failure leave a
        // list of 2 and return true, and false comes only when none survive. An empty bg_url
        // throws and aborts the whole fetch.
        List<OperateCodeBean> operateCodeBeans = entity.getList();
        if (operateCodeBeans == null || operateCodeBeans.size() == 0) {
            Logger.debug(TAG, "operateCodeBeans is empty , operateCodeBeans is " + operateCodeBeans);
        }

        List<OperateCodeBean> operateCodeList = new ArrayList<>();

        for (OperateCodeBean operateCodeBean : operateCodeBeans) {

            String codeBg = operateCodeBean.getBg_url();

            if (TextUtils.isEmpty(codeBg)) {
                throw new IllegalArgumentException("background is empty");
            } else {
                String localFileName = FileNameUtil.fromUrl(codeBg);
                //根据链接下载,file名称为localFileName的
                String localFile = DownloadUtil.downloadFileSync2(operateCodeDir, codeBg, localFileName);
                if (TextUtils.isEmpty(localFile)) {
                    Logger.debug(TAG, "code background download error! codeBg is " + codeBg);
                    continue;
                }
                // From here on bg_url is a local path, which BeanDrawCommand passes to the drawing
                // builder.
                operateCodeBean.setBg_url(localFile);
                operateCodeList.add(operateCodeBean);
            }
        }

        if (operateCodeList.size() > 0) {
            Logger.debug(TAG, "download success code size is " + operateCodeList.size());
            entity.setList(operateCodeList);
            return true;
        } else {
            return false;
        }
    }

    //******************** Scale 缩放 ********************

    public static void setScreenRect(int x, int y, int width, int height) {

        // A zero width or height is ignored, which keeps the previous rect and scale.
        if (width != 0 && height != 0) {
            screenRect.left = x;
            screenRect.right = x + width;
            screenRect.top = y;
            screenRect.bottom = y + height;

            float scaleW = screenRect.width() / (float) designRect.width();
            float scaleH = screenRect.height() / (float) designRect.height();
            // The smaller ratio keeps the design area inside the rect: 1920x1200 gives ratios of
            // 1.5 and about 1.67, so scale is 1.5.
            scale = scaleW > scaleH ? scaleH : scaleW;
        }
    }

    /**
     * 针对'每条数据'的缩放
     */
    public static void scaleBean(OperateCodeBean bean) {
        // Changes the bean in place, so it must run only once per bean; callers run it right after
        // pollNextBean removes the bean.
        if (bean == null) {
            return;
        }

        float tempScale = scale;

        // The background position is scaled and then shifted by the rect's origin: with scale 1.5
        // and left 0, a bg_posx of 100 becomes 150.
        bean.bg_posx = (int) (bean.bg_posx * tempScale + screenRect.left);
        bean.bg_posy = (int) (bean.bg_posy * tempScale + screenRect.top);

        // QR offsets and sizes are only scaled, not shifted, because they are relative to the
        // background.
        bean.qr_posx = (int) (bean.qr_posx * tempScale);
        bean.qr_posy = (int) (bean.qr_posy * tempScale);
        bean.qr_height = (int) (bean.qr_height * tempScale);
        bean.qr_width = (int) (bean.qr_width * tempScale);

        // Stored on the bean so the background image is drawn at the same scale.
        bean.scale = tempScale;
    }

    public static void setDeviceType(String type) {
        // Only TV and VGA are accepted; any other value leaves deviceType unchanged.
        switch (type) {
            case "TV":
            case "VGA":
                deviceType = type;
                break;
            default:
        }
    }

    public static String getDeviceType() {
        return deviceType;
    }

    public static void setTvMode(boolean enable) {
        // SurfaceCodeDisplay is updated too, so the TV path is enabled together with the mode.
        tvMode = enable;
        SurfaceCodeDisplay.setSupported(enable);
    }

    public static boolean isTvMode() {
        return tvMode;
    }

    // ********************************************************
    // ********************************************************
    // ********************************************************

    public void setVgaChangeListener(VgaChangeListener listener) {
        this.vgaChangeListener = listener;
    }

    public void notifyVgaChange(String touch, long timeMill) {
        // FETCH_DONE calls this with the entity's touch value and the interval in milliseconds.
        if (vgaChangeListener != null) {
            vgaChangeListener.onEvent(touch, timeMill);
        } else {
            Logger.error(" onVgaOperateCodeChangeListener is null !!! ");
        }
    }

}
