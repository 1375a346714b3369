/*
 * Sets up native libraries, the TV display layer and device authorization, and only then creates
 * video players and switches output between the TV and VGA surfaces. initPlayer loads the
 * libraries, registers command and operate-code handling, fixes the player type and marks
 * authState INIT_ING. It then configures ThunderAuth and hands ThunderAuth.init to a three-thread
 * pool, whose outcome is posted through AuthEventHandler on its own looper thread to the
 * InitPlayerCallback. The singleton shares currentPlayerType, isLoadLibSuccess, authState,
 * hadInited and the cached TV/VGA bounds among all callers. initPlayer must succeed before
 * createPlayer, and reInitPlayer needs a successful first init.
 */
package com.pelmezo.ktv.player.mediaplayer.video;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.TableLayout;

import androidx.annotation.NonNull;

import com.pelmezo.android.stb.util.api.ThreadUtil;
import com.pelmezo.android.stb.util.download.SnStatus;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.AppEnvironment;
import com.pelmezo.ktv.CommandDispatcher;
import com.pelmezo.ktv.DefaultCallbacks;
import com.pelmezo.ktv.DreamLandManager;
import com.pelmezo.ktv.FeatureSupport;
import com.pelmezo.ktv.IjkDebugDisplay;
import com.pelmezo.ktv.KtvPlayerController;
import com.pelmezo.ktv.MediaCommonPlayer;
import com.pelmezo.ktv.MediaPlayerApi;
import com.pelmezo.ktv.NativeLibLoader;
import com.pelmezo.ktv.OperateCodeController;
import com.pelmezo.ktv.OperateCodeManager;
import com.pelmezo.ktv.PromptComponentRegistry;
import com.pelmezo.ktv.ReportLog;
import com.pelmezo.ktv.TvDisplayManager;
import com.pelmezo.ktv.VideoPlayerWrapper;
import com.pelmezo.ktv.VodLoginManager;
import com.pelmezo.ktv.common.biz.bean.ThunderResponse;
import com.pelmezo.ktv.InitException;
import com.pelmezo.ktv.player.mediaplayer.callback.InitPlayerCallback;
import com.pelmezo.ktv.player.mediaplayer.callback.PlayerCreatedCallback;
import com.pelmezo.ktv.player.mediaplayer.callback.VodCallback;
import com.pelmezo.ktv.player.mediaplayer.config.Config;
import com.pelmezo.ktv.thunderjni.glvideo.VideoGLSurface;
import com.pelmezo.ktv.thunderjni.media.KTVNativeWindow;
import com.pelmezo.ktv.thunderjni.thunderapi.TDMainConfig;

import io.reactivex.annotations.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功能：创建 ijk 播放器工厂类
 */

public class FactoryMediaPlayer {
    public static final String TAG = "FactoryMediaPlayer";

    /**
     * 播放器类型
     */
    public static final int PLAYER_IJK = 0;
    public static final int PLAYER_HISI = 1;
    public static final int PLAYER_MEDIA_PLAYER = 2;

    /**
     * Message "what" codes posted to AuthEventHandler; its switch sends 2, 3 and 4 to onComplete,
     * reInitComplete and onError of the InitPlayerCallback.
     */
    public static final int AUTH_INIT_END = 1;
    public static final int AUTH_INIT_COMPLETE = 2;
    public static final int AUTH_RE_INIT_COMPLETE = 3;
    public static final int AUTH_INIT_ON_ERROR = 4;


    /**
     * -1 means no type fixed yet. The first initPlayer pass that reaches the type check stores it,
     * later calls must pass the same value, and createPlayer refuses to run while it is still -1.
     */
    public int currentPlayerType = -1;

    /**
     * Keyed by the boxed stream index. cachePlayerStatus fills it only for players backed by
     * KtvPlayerController, and createPlayer reads it to refuse a second HISI player on an index
     * already taken.
     */
    public HashMap<Object, Object> hisiPlayer;
    public static FactoryMediaPlayer instance;
    public VodCallback mVodCallback;
    public Context mContext;
    public TvDisplayManager tvDisplayManager;
    public boolean isScreenCast = false;
    /**
     * Written by initPlayer from whether loadLibs threw; createPlayer will not build a player
     * while it is false.
     */
    public boolean isLoadLibSuccess = false;
    /**
     * 记录上一次配置和放权的结果
     */
    public boolean hadInited = false;

    public enum AUTH_STATE {
        INIT_UNDO,
        INIT_ING,
        INIT_END;
    }

    /**
     * INIT_ING is set by initPlayer and reInitPlayer before configuring. INIT_END is set when
     * configuration fails or when the pool task gets a result from ThunderAuth.init. While
     * INIT_ING, new init, reInit and clearSn calls are refused.
     */
    public AUTH_STATE authState = AUTH_STATE.INIT_UNDO;
    /**
     * Runs the playerAuthInit tasks, so ThunderAuth.init never blocks the caller of initPlayer or
     * reInitPlayer.
     */
    public final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);
    /**
     * Stays null until startAuthInitHandleThread runs; the private sendMessage drops events while
     * it is null.
     */
    public FactoryMediaPlayer.AuthEventHandler mHandler = null;

    /**
     * Last bounds and visibility reported for each surface. They start as a zero-size, visible
     * rect, are replayed to every newly added listener, and are re-sent by startScreenCast and
     * stopScreenCast.
     */
    public Rect rectTV = new Rect(0, 0, 0, 0);
    public Rect rectVGA = new Rect(0, 0, 0, 0);
    public boolean isTVVisible = true;
    public boolean isVGAVisible = true;
    /**
     * Installed only on the player created with index 0. Each report is cached in rectTV or
     * rectVGA and then forwarded unchanged to every registered listener.
     */
    public VideoPlayerWrapper.SurfaceChangeListener onSurfaceChangeListener = new VideoPlayerWrapper.SurfaceChangeListener() {

        @Override
        public void onTVSurfaceChange(int left, int top, int width, int height, boolean visible) {
            VideoPlayerWrapper.setRectBounds(rectTV,left, top, width, height);
            isTVVisible = visible;
            for (OnSurfaceChangeListener onSurfaceChangeListener : onSurfaceChangeListeners) {
                onSurfaceChangeListener.onTVSurfaceChange(left, top, width, height, visible);
            }
        }

        @Override
        public void onVGASurfaceChange(int left, int top, int width, int height, boolean visible) {
            VideoPlayerWrapper.setRectBounds(rectVGA, left, top, width, height);
            isVGAVisible = visible;
            for (OnSurfaceChangeListener onSurfaceChangeListener : onSurfaceChangeListeners) {
                onSurfaceChangeListener.onVGASurfaceChange(left, top, width, height, visible);
            }
        }
    };

    public interface OnSurfaceChangeListener {
        void onTVSurfaceChange(int left, int top, int width, int height, boolean visible);

        void onVGASurfaceChange(int left, int top, int width, int height, boolean visible);
    }

    public interface OnVgaCodeChangeListener {
        void onVgaCodeChangeListener(String code, long time);
    }

    /**
     * Copy-on-write, so the fan-out loops above keep iterating over a stable snapshot even if a
     * listener is added or removed on another thread meanwhile.
     */
    public CopyOnWriteArrayList<OnSurfaceChangeListener> onSurfaceChangeListeners = new CopyOnWriteArrayList<>();


    public FactoryMediaPlayer() {
        hisiPlayer = new HashMap<>();
        tvDisplayManager = null;
    }

    /**
     * 得到 ijk播放器的类实例
     *
     * @return FactoryMediaPlayer 实例
     */
    public static FactoryMediaPlayer getInstance() {

            // Created lazily on the first call; every later call returns the same object, so all
            // state in this class is process-wide.
            if (instance == null) {
                synchronized (FactoryMediaPlayer.class) {
                    if (instance == null) {
                        instance = new FactoryMediaPlayer();
                    }
                }
            }

        return instance;
    }


    public void addOnSurfaceChangeListener(OnSurfaceChangeListener onSurfaceChangeListener) {
        // Replays the cached VGA bounds, then the TV bounds, before registering, so a new listener
        // starts with the current layout. Before any surface report it receives 0, 0, 0, 0 with
        // visible true.
        onSurfaceChangeListener.onVGASurfaceChange(rectVGA.left, rectVGA.top, rectVGA.width(), rectVGA.height(),isVGAVisible);
        onSurfaceChangeListener.onTVSurfaceChange(rectTV.left, rectTV.top, rectTV.width(), rectTV.height(),isTVVisible);
        onSurfaceChangeListeners.add(onSurfaceChangeListener);
    }

    public void removeOnSurfaceChangeListener(OnSurfaceChangeListener onSurfaceChangeListener) {
        onSurfaceChangeListeners.remove(onSurfaceChangeListener);
    }

    /**
     * 判断应用是否处于前台
     */
    private boolean isForeground(Context context) {
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // True only when a running process has exactly the package name and foreground importance;
        // any other importance counts as background.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private boolean checkAuth() {
        return ThunderAuth.getInstance().checkAuth();
    }

    private void sendMessage(int what, InitPlayerCallback initPlayerCallback, ThunderResponse thunderResponse) {
        // Both a callback and the looper handler are needed; the handler only exists after
        // startAuthInitHandleThread, which initPlayer calls before any of its error paths post
        // here.
        if (initPlayerCallback != null && mHandler != null) {
            mHandler.sendMessage(what, initPlayerCallback, thunderResponse);
        } else {
            Logger.error("sendMessage initPlayerCallback=" + initPlayerCallback + "....mHandler=" + mHandler);
        }
    }

    private String getKtvID() {
        return ThunderAuth.getInstance().getKtvId();
    }

    private String getSrcType() {
        return ThunderAuth.getInstance().getSrcType();
    }

    private void rollBackConfig() {
        // Restores the SN saved before reInit, then configures again, so ThunderAuth returns to
        // its earlier setup after a failed reInit.
        ThunderAuth.getInstance().restoreDeviceSn();
        ThunderAuth.getInstance().configure(mContext);
    }

    private void uploadInitStatus() {
        ReportLog.getInstance().collectDeviceInfo(mContext, getSrcType(), getKtvID(), Config.getVersionName(),
                Config.getVersionCode(), currentPlayerType);
        ReportLog.getInstance().scheduleUpload(0);
    }

    /**
     * 清除逻辑SN
     */
    public boolean clearSn() {
        // The SN cannot be disabled while authorization runs. On success playerAuthInit calls
        // setSnDisable(false), so a cleared SN is enabled again by the next successful init.
        if (authState == AUTH_STATE.INIT_ING) {
            Logger.d("Player is doing auth init now,The SN cannot be cleared");
            return false;
        }

        SnStatus.getInstance().setSnDisable(true);
        return true;
    }

    public String getUploadId() {
        return ThunderAuth.getInstance().getUploadId();
    }

    private void initOnSurfaceChangeListener(VideoPlayerWrapper videoPlayer) {
        videoPlayer.setSurfaceChangeListener(onSurfaceChangeListener);
    }

    private synchronized void playerAuthInit(InitPlayerCallback initPlayerCallback, boolean reInit) {
        // The method lock covers only submitting the task. The auth call runs later on a pool
        // thread, so callers return before any result and learn it only through the posted
        // callback.
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Receives a message from ThunderAuth.init; on failure it is decoded and
                    // trimmed only for the error log.
                    byte[] out = new byte[256];
                    ThunderResponse resp = ThunderAuth.getInstance().init(out, reInit);
                    boolean isLocalOk = ThunderResponse.ThunderResponseCode.compareThunderResponse(resp, ThunderResponse.ThunderResponseCode.LOCAL_OK);
                    // Set before any message is posted, so a callback that starts reInitPlayer is
                    // not refused as INIT_ING.
                    authState = AUTH_STATE.INIT_END;
                    Logger.info("playerAuthInit  reInit= " + reInit + "....isLocalOk=" + isLocalOk);
                    //只有SN状态是使用,才允许上传SN信息
                    if (isLocalOk) {
                        // A LOCAL_OK result enables the SN again, whether or not clearSn had
                        // disabled it, and then device info is uploaded.
                        SnStatus.getInstance().setSnDisable(false);
                        if (reInit) {
                            sendMessage(AUTH_RE_INIT_COMPLETE, initPlayerCallback, null);
                        } else {
                            // Only a successful first init sets hadInited; a successful reInit
                            // leaves it true as it was.
                            hadInited = true;
                            sendMessage(AUTH_INIT_COMPLETE, initPlayerCallback, null);
                        }
                        uploadInitStatus();
                    } else {
                        // A failed reInit rolls back to the previous SN and keeps hadInited, which
                        // reInitPlayer required to be true. A failed first init records false,
                        // which blocks later reInit calls.
                        if (reInit) {
                            rollBackConfig();
                        } else {
                            hadInited = false;
                        }
                        Logger.error("check auth error:" + new String(out).trim());
                        sendMessage(AUTH_INIT_ON_ERROR, initPlayerCallback, resp);
                    }
                    // Example: a reInit that fails keeps hadInited true, so the login manager
                    // still starts here if checkAuth and supportQr both pass. A first init that
                    // fails skips it.
                    if (hadInited && checkAuth() && showPhoneController()) {
                        OperateCodeManager.getInstance().setDeviceId(ThunderAuth.getInstance().getOemType());
                        VodLoginManager.getInstance().start(mContext, mVodCallback);
                    } else {
                        if (!hadInited) {
                            Logger.error(" Auth INIT END ,but init fail");
                        }
                        if (!showPhoneController()) {
                            Logger.info(" Auth INIT END ,Phone Controller did not need show");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static class AuthEventHandler extends Handler {
        public AuthEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // obj is always an InitPlayerCallback, because sendMessage below posts nothing for a
            // null callback.
            InitPlayerCallback initPlayerCallback = (InitPlayerCallback) msg.obj;
            switch (msg.what) {
                case AUTH_INIT_COMPLETE:
                    Log.d(TAG, "AUTH_INIT_COMPLETE");
                    initPlayerCallback.onComplete();
                    break;
                case AUTH_RE_INIT_COMPLETE:
                    Log.d(TAG, "AUTH_RE_INIT_COMPLETE");
                    initPlayerCallback.reInitComplete();
                    break;
                case AUTH_INIT_ON_ERROR:
                    Log.d(TAG, "AUTH_INIT_ON_ERROR");
                    // Keys match those written in sendMessage below. With no response attached,
                    // Android's getData returns an empty Bundle, so the ints read as 0 and the
                    // message as null.
                    Bundle data = msg.getData();
                    initPlayerCallback.onError(data.getInt("responseType"), data.getInt("responseCode"), data.getString("responseMsg"));
                    break;
            }
        }

        public void sendMessage(int what, InitPlayerCallback initPlayerCallback, ThunderResponse thunderResponse) {
            if (initPlayerCallback == null) {
                return;
            }
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = initPlayerCallback;
            if (thunderResponse != null) {
                Bundle data = new Bundle();
                data.putInt("responseType", thunderResponse.getResponseType());
                data.putInt("responseCode", thunderResponse.getResponseCode());
                data.putString("responseMsg", thunderResponse.getResponseMsg());
                msg.setData(data);
            }
            // Calls the inherited Handler.sendMessage(Message), which queues the message to the
            // AuthInitThread looper.
            sendMessage(msg);
        }
    }

    /**
     * 显示二维码
     */
    public void showQrCode() {
        // Acts only while OperateCodeManager is disabled, as startScreenCast leaves it; then the
        // manager is stopped.
        if (OperateCodeManager.getInstance().isEnabled()) {
            return;
        }
        OperateCodeManager.getInstance().stop();
    }

    /**
     * 隐藏二维码
     */
    public void hideQrCode() {
        // Same guard as showQrCode; when the manager is disabled it is started.
        if (OperateCodeManager.getInstance().isEnabled()) {
            return;
        }
        OperateCodeManager.getInstance().start();
    }

    public void showDisplayOnForeground() {
        // Needs a context from initPlayer; the manager is stopped only while the app is in the
        // foreground.
        if (mContext != null && isForeground(mContext)) {
            OperateCodeManager.getInstance().stop();
        }
    }

    public void hideDisplayOnBackground() {
        // Mirror of showDisplayOnForeground: the manager is started only when the app is not in
        // the foreground.
        if (mContext != null && !isForeground(mContext)) {
            OperateCodeManager.getInstance().start();
        }
    }

    public void setVgaOperateCodeChangeListener(OnVgaCodeChangeListener listener) {
        VodLoginManager.getInstance().setVgaCodeChangeListener(listener);
    }

    /**
     * OEM ID 查看，是否需要显示二维码
     */
    private boolean showPhoneController() {
        return ThunderAuth.getInstance().supportQr();
    }

    private void startAuthInitHandleThread() {
        // The thread is created at most once and never quit. Every InitPlayerCallback method
        // posted through mHandler therefore runs on "AuthInitThread", not on the main thread.
        if (mHandler == null) {
            HandlerThread authInitHandleThread = new HandlerThread("AuthInitThread");
            authInitHandleThread.start();
            mHandler = new FactoryMediaPlayer.AuthEventHandler(authInitHandleThread.getLooper());
        }
    }

    /**
     * 鉴权初始化
     *
     */
    public boolean initPlayer(Context context,
                              int playerType,
                              String deviceSn,
                              VodCallback vodCallback,
                              InitPlayerCallback initPlayerCallback) {
        // Delegates with a null app tag, which is passed on to OperateCodeManager.setAppTag.
        return initPlayer(context, playerType, deviceSn, null, vodCallback, initPlayerCallback);
    }

    /**
     * 鉴权初始化
     */
    public boolean initPlayer(
            Context context,
            int playerType,
            String deviceSn,
            String appTag,
            VodCallback vodCallback,
            InitPlayerCallback initPlayerCallback) {
        sdkPrintInfo();
        mContext = context.getApplicationContext();
        Logger.debug(TAG, "playerType is " + playerType);
        mVodCallback = vodCallback;

        // Checked before the handler thread exists, so this failure is reported only by the false
        // return value, with no callback.
        if (initPlayerCallback == null) {
            Logger.error(TAG, PlayerInitInfo.InitCheckInfo.TD_INIT_MISSING_INITPLAYERCALLBACK.toString());
            return false;
        }
        startAuthInitHandleThread();

        // From here on, errors are both returned as false and posted asynchronously to the
        // callback through the handler.
        if (mVodCallback == null) {
            PlayerInitInfo.InitCheckInfo info = PlayerInitInfo.InitCheckInfo.TD_INIT_MISSING_VODCALLBACK;
            Logger.error(TAG, info.toString());
            sendMessage(AUTH_INIT_ON_ERROR, initPlayerCallback, new ThunderResponse(ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_LOCAL, info.getCode(), info.getMessage()));
            return false;
        }

        /**
         * 1、加载so库
         */
        try {
            // Native libraries must be loaded before CommandDispatcher, OperateCodeManager or
            // TDMainConfig are touched. createPlayer refuses to run while isLoadLibSuccess is
            // false.
            loadLibs(context, playerType);
            isLoadLibSuccess = true;
        } catch (Exception e) {
            Logger.error(TAG, "exception is " + e.toString());
            PlayerInitInfo.InitCheckInfo info = PlayerInitInfo.InitCheckInfo.TD_INIT_LOAD_SO;
            isLoadLibSuccess = false;
            Logger.error(TAG, info.toString());
            sendMessage(AUTH_INIT_ON_ERROR, initPlayerCallback, new ThunderResponse(ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_LOCAL, info.getCode(), info.getMessage()));
            return false;
        }
        /**
         * 2、初始化CMD注册Map和各个命令执行DefaultCallbacks回调
         */
        CommandDispatcher.getInstance().init(context, new PromptComponentRegistry(), new DefaultCallbacks());

        /**
         * 3、设置OperateCodeManager
         */
        OperateCodeManager.getInstance().setContext(context);
        // Steps 2 and 3 run before the type and state checks, so a call that is later refused has
        // still re-initialised the dispatcher and operate-code manager.
        OperateCodeManager.getInstance().setAppTag(appTag);
        mContext = context.getApplicationContext();
        // Example: a first call with PLAYER_HISI (1) fixes the type; a later call with PLAYER_IJK
        // (0) is refused with TD_INIT_ERROR_PLAYER_TYPE, while another call with 1 continues.
        if (currentPlayerType == -1) {
            currentPlayerType = playerType;
            Config.setPlayerType(playerType);
        } else if (currentPlayerType != playerType) {
            PlayerInitInfo.InitCheckInfo info = PlayerInitInfo.InitCheckInfo.TD_INIT_ERROR_PLAYER_TYPE;
            Logger.error(TAG, info.toString());
            sendMessage(AUTH_INIT_ON_ERROR, initPlayerCallback, new ThunderResponse(ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_LOCAL, info.getCode(), info.getMessage()));
            return false;
        }

        // Refuses overlapping authorization; the state returns to INIT_END only when configuration
        // fails or the pool task gets an init result.
        if (authState == AUTH_STATE.INIT_ING) {
            Logger.d("Player is doing auth init now");
            PlayerInitInfo.InitCheckInfo info = PlayerInitInfo.InitCheckInfo.TD_INIT_ING;
            sendMessage(AUTH_INIT_ON_ERROR, initPlayerCallback, new ThunderResponse(ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_LOCAL, info.getCode(), info.getMessage()));
            return false;
        }

        authState = AUTH_STATE.INIT_ING;

        /**
         * 4、初始化OperateCodeController
         */
        OperateCodeController.setTvMode(FeatureSupport.isTvMode());

        /**
         * 5、初始化基于view进行TV显示初始化管理器
         */
        initTVDisplayManager();

        // The SN must be set before configure, because configure reads ThunderAuth's current
        // device settings.
        ThunderAuth.getInstance().setDeviceSn(deviceSn);

        PlayerInitInfo.ConfigInfo configInfo = ThunderAuth.getInstance().configure(mContext);
        // When configuration is needed, only TD_AUTH_CONFIG_SUCCESS leads to authorization; when
        // it is not needed, authorization starts straight away.
        if (ThunderAuth.getInstance().checkNeedConfig()) {
            if (configInfo == PlayerInitInfo.ConfigInfo.TD_AUTH_CONFIG_SUCCESS) {
                OperateCodeManager.getInstance().setDeviceId(ThunderAuth.getInstance().getOemType());
                playerAuthInit(initPlayerCallback, false);
            } else {
                // Configuration failed, so no pool task will end the INIT_ING state; it is reset
                // here so later calls are not refused.
                authState = AUTH_STATE.INIT_END;
                Logger.error(TAG, configInfo.toString());
                sendMessage(AUTH_INIT_ON_ERROR, initPlayerCallback, new ThunderResponse(ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_LOCAL, configInfo.code(), configInfo.message()));
            }
        } else {
            playerAuthInit(initPlayerCallback, false);
        }
        // True means authorization was queued or a configuration error was posted; the real
        // outcome arrives only through the callback.
        return true;
    }

    public void reInitPlayer(String deviceSn, InitPlayerCallback initPlayerCallback) {
        // Unlike initPlayer, reInitPlayer reports these early errors by calling the callback
        // directly on the caller's thread, not through the handler.
        if (!hadInited) {
            Logger.error("The last authentication result was false");
            PlayerInitInfo.InitCheckInfo info = PlayerInitInfo.InitCheckInfo.TD_INIT_FAILED;
            initPlayerCallback.onError(ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_LOCAL, info.getCode(), info.getMessage());
            return;
        }

        if (authState == AUTH_STATE.INIT_ING) {
            Logger.d("Player is doing auth init now");
            PlayerInitInfo.InitCheckInfo info = PlayerInitInfo.InitCheckInfo.TD_INIT_ING;
            initPlayerCallback.onError(ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_LOCAL, info.getCode(), info.getMessage());
            return;
        }

        authState = AUTH_STATE.INIT_ING;

        // Replaces the SN in ThunderAuth; rollBackConfig can restore the earlier one if
        // configuration or authorization then fails.
        ThunderAuth.getInstance().updateDeviceSn(deviceSn);

        PlayerInitInfo.ConfigInfo configInfo = ThunderAuth.getInstance().configure(mContext);
        if (ThunderAuth.getInstance().checkNeedConfig()) {
            if (configInfo == PlayerInitInfo.ConfigInfo.TD_AUTH_CONFIG_SUCCESS) {
                playerAuthInit(initPlayerCallback, true);
            } else {
                // Restores the previous SN before ending INIT_ING, so a failed reInit leaves the
                // earlier authorization in place.
                rollBackConfig();
                authState = AUTH_STATE.INIT_END;
                initPlayerCallback.onError(ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_LOCAL, configInfo.code(), configInfo.message());
            }
        } else {
            playerAuthInit(initPlayerCallback, true);
        }
    }

    public void initBaseGrpaic(Context context, int graphicmode) {
        try {
            // If AppEnvironment is not initialised, InitException skips the graphics call and is
            // only printed; releaseBaseGrpaic below behaves the same way.
            AppEnvironment.checkInitialized();
            TDMainConfig.getInstance(context).initGraphic(graphicmode);
        } catch (InitException e) {
            e.printStackTrace();
        }
    }

    public void releaseBaseGrpaic(Context context) {
        try {
            AppEnvironment.checkInitialized();
            TDMainConfig.getInstance(context).releaseGraphic();
        } catch (InitException e) {
            e.printStackTrace();
        }
    }

    public void sdkPrintInfo() {
        String SDK_VERSION_NAME = Config.getVersionName();
        Logger.info("*******************************************");
        Logger.info("****** SDK_VERSION_NAME:" + SDK_VERSION_NAME + " ******");
        Logger.info("*******************************************");
    }

    public void loadLibs(Context context, int playerType) throws Exception {
        // IJK and the platform player only load native libraries; HISI also registers its
        // environment. An unknown type loads nothing and throws nothing, so initPlayer still marks
        // the libraries as loaded.
        switch (playerType) {
            case PLAYER_IJK:
            case PLAYER_MEDIA_PLAYER:
                NativeLibLoader.load();
                break;
            case PLAYER_HISI:
                NativeLibLoader.load();
                TDMainConfig.getInstance(context).registerEnv();
                break;
            default:
                break;
        }
    }

    private void initTVDisplayManager() {
        //初始化tv界面管理
        tvDisplayManager = TvDisplayManager.getInstance();
        tvDisplayManager.init(mContext);

        // Relies on initPlayer having stored currentPlayerType before calling this; a -1 here
        // would match no case.
        switch (currentPlayerType) {
            case PLAYER_IJK:
            case PLAYER_MEDIA_PLAYER:
                //ijk 视频播放界面初始化
                IjkDebugDisplay.setDisplayManager(tvDisplayManager);
                MediaCommonPlayer.setDisplayManager(tvDisplayManager);
                isScreenCast = true;
                break;
            case PLAYER_HISI:
                //渲染层初始化
                ThreadUtil.runOnUIThreadSync(new Runnable() {
                    @Override
                    public void run() {
                        DreamLandManager.getInstance().init(mContext);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            VideoGLSurface.native_init();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 获取前台手机播放自己码流时间
     */
    public long getTotalTime(int cpType) {
        // 1 is the value of PLAYER_HISI; every other type gets 0 with no native call. The same
        // guard is used by the next four methods.
        if (currentPlayerType != 1) {
            return 0;
        }
        return KtvPlayerController.getTotalTime(cpType);
    }

    /**
     * 获取前台手机播放自己码流的码率
     */
    public long getBitrate(String url) {
        // Same HISI-only guard as getTotalTime; any other type returns 0 without querying the URL.
        if (currentPlayerType != 1) {
            return 0;
        }
        return KtvPlayerController.getBitrate(url);
    }

    public int setHDMIMuted(int muted) {
        // Same HISI-only guard; other types return 0 and the HDMI mute state is not changed.
        if (currentPlayerType != 1) {
            return 0;
        }
        return KtvPlayerController.setHdmiMuted(muted);
    }

    public int startScreenCastTVToVga() {
        // Same HISI-only guard; other player types get 0 and nothing is cast to VGA.
        if (currentPlayerType != 1) {
            return 0;
        }
        return KtvPlayerController.startScreenCastTVToVga();
    }

    public int stopScreenCastTVToVga() {
        // Same HISI-only guard; other player types get 0 and nothing is changed.
        if (currentPlayerType != 1) {
            return 0;
        }
        return KtvPlayerController.stopScreenCastTVToVga();
    }

    /**
     * This hides the TV display, starts OperateCodeManager and then disables it, switches the operate
     * code to VGA, and replays the cached VGA bounds so listeners lay out for VGA. Only HISI
     * returns the native result; other types always return 0.
     */
    public int startScreenCast() {
        switch (currentPlayerType) {
            case PLAYER_HISI:
                // HISI switches the display only on Lollipop or later and other types on KitKat or
                // later. On an older SDK, HISI still calls the native startScreenCast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //hide tv display
                    hideDisplay();
                    OperateCodeManager.getInstance().start();
                    OperateCodeManager.getInstance().setEnabled(false);
                    OperateCodeController.setDeviceType("VGA");
                    // Going through the factory listener also writes rectVGA again with the same
                    // values before notifying every registered listener.
                    onSurfaceChangeListener.onVGASurfaceChange(rectVGA.left, rectVGA.top, rectVGA.width(), rectVGA.height(),isVGAVisible);
                }
                return KtvPlayerController.startScreenCast();
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //显示控制
                    hideDisplay();
                    OperateCodeManager.getInstance().start();
                    OperateCodeManager.getInstance().setEnabled(false);
                    OperateCodeController.setDeviceType("VGA");
                    onSurfaceChangeListener.onVGASurfaceChange(rectVGA.left, rectVGA.top, rectVGA.width(), rectVGA.height(),isVGAVisible);
                }
                break;
        }
        return 0;
    }

    private void showDisplay() {
        // tvDisplayManager is set only by initTVDisplayManager inside initPlayer, so before that
        // the call is logged and ignored; hideDisplay uses the same guard.
        if (tvDisplayManager == null) {
            Logger.error("Error! Please invoke initPlayer method");
            return;
        }
        tvDisplayManager.ensureShown();
    }

    private void hideDisplay() {
        if (tvDisplayManager == null) {
            Logger.error("Error! Please invoke initPlayer method");
            return;
        }
        tvDisplayManager.stopDisplay();
    }

    /**
     * This reverses startScreenCast. If the OEM supports the QR code, OperateCodeManager is stopped;
     * otherwise it is started. The cached TV bounds are then replayed to listeners.
     */
    public int stopScreenCast() {
        switch (currentPlayerType) {
            case PLAYER_HISI:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //show tv display
                    showDisplay();
                    // The manager is enabled again first, so the stop or start that follows is not
                    // cancelled by the disabled state set in startScreenCast.
                    OperateCodeManager.getInstance().setEnabled(true);
                    if (showPhoneController()) {
                        OperateCodeManager.getInstance().stop();
                    } else {
                        OperateCodeManager.getInstance().start();
                    }
                    OperateCodeController.setDeviceType("TV");
                    // Replays the cached TV bounds through the factory listener, which writes
                    // rectTV again and notifies every registered listener.
                    onSurfaceChangeListener.onTVSurfaceChange(rectTV.left, rectTV.top, rectTV.width(), rectTV.height(),isTVVisible);
                }
                return KtvPlayerController.stopScreenCast();
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //显示控制
                    showDisplay();
                    OperateCodeManager.getInstance().setEnabled(true);
                    if (showPhoneController()) {
                        OperateCodeManager.getInstance().stop();
                    } else {
                        OperateCodeManager.getInstance().start();
                    }
                    OperateCodeController.setDeviceType("TV");
                    onSurfaceChangeListener.onTVSurfaceChange(rectTV.left, rectTV.top, rectTV.width(), rectTV.height(),isTVVisible);
                }
                break;
        }
        return 0;
    }

    public boolean isScreenCast() {
        return isScreenCast;
    }

    public void showDreamLand(String mDreamLandPath) {
        // Has effect only for HISI; KTVNativeWindow.getInstance is called before the DreamLand
        // view is shown, and its result is not used.
        if (currentPlayerType == PLAYER_HISI) {
            KTVNativeWindow.getInstance();
            DreamLandManager.getInstance().show(mDreamLandPath);
        }
    }

    public void hideDreamLand() {
        if (currentPlayerType == PLAYER_HISI) {
            DreamLandManager.getInstance().hide();
        }
    }

    public void showIjkDebugInfo(Context context, IMediaPlayer player) {
        if (tvDisplayManager == null) {
            return;
        }
        if (player == null) {
            return;
        }
        // The player must be a VideoPlayerWrapper, or the cast throws. Debug info is attached only
        // when the wrapped player implements IjkDebugDisplay.
        MediaPlayerApi ijkMediaPlayer = ((VideoPlayerWrapper) player).player;
        if (ijkMediaPlayer instanceof IjkDebugDisplay) {
            TableLayout mHudviewLayout = tvDisplayManager.getTableLayout();
            ((IjkDebugDisplay) ijkMediaPlayer).setDebugInfo(mHudviewLayout, context, true);
        }
    }

    public void hideIjkDebugInfo(MediaPlayerApi player) {
        // Passing null layout and context with false clears any debug display set up by
        // showIjkDebugInfo.
        if (player instanceof IjkDebugDisplay) {
            ((IjkDebugDisplay) player).setDebugInfo(null, null, false);
        }
    }

    @Deprecated
    public synchronized IMediaPlayer createPlayer(int idx) {
        // Deprecated path with no callback, so any refusal is only logged and shown by a null
        // return.
        return createPlayer(idx, null);
    }

    public synchronized IMediaPlayer createPlayer(int idx, PlayerCreatedCallback playerCreatedCallback, boolean needOnSurfaceChangeListener) {
        // Checks run in order: initPlayer done and libraries loaded, then the HISI index rule,
        // then the cached auth result. The first failure returns null and, if a callback was
        // given, reports its error.
        if (currentPlayerType == -1 || mContext == null || !isLoadLibSuccess) {
            Logger.error("Error! please invoke initPlayer method! playerType:" + currentPlayerType
                    + ", context:" + mContext + ", isLibLoaded:" + isLoadLibSuccess);

            if (playerCreatedCallback != null) {
                PlayerInitInfo.InitCheckInfo info = PlayerInitInfo.InitCheckInfo.TD_CREATE_PLAYER_CONFIRM;
                Logger.error(info.getMessage());
                playerCreatedCallback.onError(info.getCode(), info.getMessage());
            }
            return null;
        }
        if (currentPlayerType == PLAYER_HISI) {
            // 1. idx 大于所能支持的最大路数;
            // 2. hashMap 里面已经创建过该码流
            if (idx > 2 || hisiPlayer.get(idx) != null) {
                if (playerCreatedCallback != null) {
                    PlayerInitInfo.ConfigInfo info = PlayerInitInfo.ConfigInfo.TD_HISI_DECODER_CHECK;
                    playerCreatedCallback.onError(info.code(), info.message());
                }
                return null;
            }
        }

        // Uses the cached authorization result from ThunderAuth rather than running authorization
        // again.
        if (!ThunderAuth.getInstance().checkAuthCache()) {
            PlayerInitInfo.InitCheckInfo info = PlayerInitInfo.InitCheckInfo.TD_INIT_FAILED;
            Logger.error(info.getMessage());
            if (playerCreatedCallback != null) {
                playerCreatedCallback.onError(info.getCode(), info.getMessage());
            }
            return null;
        }

        // TV mode always forces the surface listener on, whatever the caller passed.
        if (FeatureSupport.isTvMode()) {
            needOnSurfaceChangeListener = true;
        }

        VideoPlayerWrapper player = new VideoPlayerWrapper(currentPlayerType, idx,needOnSurfaceChangeListener);
        // PCM volume scaling uses max, min and step dB. The customised mode applies only when PCM
        // volume change is off.
        if (currentPlayerType == PLAYER_IJK) {
            player.setDebugMode(Config.getIjkConfig().isCPUOptimize());
            if (Config.getIjkConfig().isChangeVolByPcm()) {
                player.setAudioLevel(Config.getIjkConfig().getMaxDb(), Config.getIjkConfig().getMinDb(), Config.getIjkConfig().getStepDb());
                player.setSoundEnabled(true);
            } else if (Config.getIjkConfig().isCustomizationVolByPcm()) {
                player.setAudioOutputMode(Config.getIjkConfig().isCustomizationVolByPcm(), Config.getIjkConfig().getMinDb());
            }
        }
        // Records the player in hisiPlayer when it is backed by KtvPlayerController, so the next
        // request for this index is refused.
        cachePlayerStatus(player, idx);
        // Only stream 0 reports surface changes to the factory, so rectTV and rectVGA follow the
        // first player.
        if(idx == 0) {
            initOnSurfaceChangeListener(player);
        }
        return player;
    }

    public synchronized IMediaPlayer createPlayer(int idx, PlayerCreatedCallback playerCreatedCallback) {
        // The flag defaults to false here, though TV mode still turns it on in the three-argument
        // version.
        return createPlayer(idx, playerCreatedCallback, false);
    }


    public void cachePlayerStatus(@Nullable IMediaPlayer player, int idx) {
        // Index -1 is never cached. Otherwise the player must be a VideoPlayerWrapper, because it
        // is cast without a check.
        if (idx == -1) {
            return;
        }
        MediaPlayerApi ijkPlayer = ((VideoPlayerWrapper) player).player;
        if (ijkPlayer instanceof KtvPlayerController) {
            // The key is the boxed Integer index, the same form createPlayer passes to get, so
            // lookups match the stored entry.
            hisiPlayer.put(idx, player);
        }
    }

    public void relaesePlayer(IMediaPlayer player) {
        VideoPlayerWrapper videoPlayerWrapper = (VideoPlayerWrapper) player;

    }

}
