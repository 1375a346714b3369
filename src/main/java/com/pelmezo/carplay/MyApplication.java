/*
 * Sets up the app differently for each process. onCreate initializes routing in every process,
 * then compares the running process name with the package name. The main process runs startup,
 * screen adaptation, the skin inflaters, the song engine session, the mic service and the local
 * server on the main thread. It then hands event tracking, activity callbacks, the SDK, crash
 * reporting, the display contexts and a cleanup service to a background executor. Every other
 * process only sets up crash reporting in the background, and attachBaseContext has already
 * registered the application with AppContext, which MineService reads.
 */
package com.pelmezo.carplay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.multidex.MultiDex;

import com.tencent.bugly.crashreport.CrashReport;
import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.service.DirtyClearIntentService;
import com.pelmezo.dotupapp.JniDotUp;
import com.pelmezo.ktv.ActivityLifecycleController;
import com.pelmezo.ktv.ActivityStack;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppConfigManager;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AppStartup;
import com.pelmezo.ktv.CrashHandler;
import com.pelmezo.ktv.DeviceKeyProvider;
import com.pelmezo.ktv.HttpdServer;
import com.pelmezo.ktv.ExecutorHelper;
import com.pelmezo.ktv.ImageSkinInflater;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.MicManager;
import com.pelmezo.ktv.NatsManager;
import com.pelmezo.ktv.ProcessNameUtils;
import com.pelmezo.ktv.AppRouter;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.SdkInitializer;
import com.pelmezo.ktv.SkinCardViewInflater;
import com.pelmezo.ktv.SkinManager;
import com.pelmezo.ktv.TextSkinInflater;
import com.pelmezo.ktv.ViewSkinInflater;

import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

public class MyApplication extends Application {
    
    // ===== Context 初始化 =====
    
    public final void setupDisplayContexts() {
        DisplayManager dm = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        Display display = dm.getDisplay(0);
        AppContext.setDisplayContext(createDisplayContext(display));
        // Display 0 is Android's default display. DisplayManager.getDisplay returns null when no
        // display has id 1, and the secondary context then falls back to the default display
        // rather than being built from null.
        Display sub = dm.getDisplay(1);
        AppContext.setSecondaryDisplayContext(createDisplayContext(sub != null ? sub : display));
    }
    
    // ===== Application 生命周期 =====
    
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // super.attachBaseContext must come first because MultiDex.install needs the base context.
        // AppContext gets the application here, before onCreate starts.
        MultiDex.install(this);
        AppContext.init(this);
    }
    
    // ===== 初始化入口 =====
    
    public final void initRouter() {
        AppRouter.init(this);
    }

    public final void initAutoSize() {
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                // AutoSize calls this before adapting each target. The design width set on the
                // shared config here decides the scale, with 1080 dp in portrait and 1920 dp in
                // landscape. For example, a landscape screen 1920 px wide ends up at 1 px per dp.
                if (ScreenUtils.getInstance().isPortrait(activity)) {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(1080);
                } else {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(1920);
                }
                KtvLog.info(String.format(Locale.ENGLISH,"%s onAdaptBefore! width is %d",target.getClass().getName(), ScreenUtils.getInstance().getScreenSize(activity)[0]));
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
            }
        });
    }
    
    public final void initCrashReport(String processName) {
        // The same device key is used as the Bugly user id and as the strategy's device id.
        String deviceId = DeviceKeyProvider.getDeviceKey();
        
        // A crash server named by the setting "carplay.crash.server" takes the place of Bugly's own.
        String crashServer = System.getProperty("carplay.crash.server");
        if (crashServer != null && !crashServer.isEmpty()) {
            CrashReport.setServerUrl(crashServer);
        }
        CrashReport.setUserId(this, deviceId);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // Upload is enabled when processName is null or equals the package name. Both shown
        // callers pass getPackageName(), so it is enabled in every process.
        strategy.setAppChannel(AppConfig.getChannel())
                .setDeviceID(deviceId)
                .setUploadProcess(processName == null || processName.equals(getPackageName()))
                .setEnableNativeCrashMonitor(true);
        
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashHandler.getInstance().setup();
        // Once the handler is set up, a crash on any thread finishes every activity on the
        // ActivityStack.
        CrashHandler.getInstance().setListener((t, e) -> ActivityStack.getInstance().finishAll());
    }
    
    @SuppressLint("CheckResult")
    public final void initSdk() {
        SdkInitializer.init(this, false);
    }
    
    public final void initEventTrack() {
        String path = getDatabasePath("UploadDot.db").getAbsolutePath();
        // The return code is only logged and never checked, so a failed init does not stop
        // startup.
        int ret = JniDotUp.DotUploadInit(1, path, 1, 1);
        KtvLog.info("initEventTrackSDK：" + ret + "; path:" + path);
    }
    
    public final void initDataConfig() {
        // All four inflaters are added before dynamic skinning is enabled and the skin directory
        // is set.
        SkinManager skinManager = SkinManager.getInstance(this);
        skinManager.addInflater(new TextSkinInflater());
        skinManager.addInflater(new ImageSkinInflater());
        skinManager.addInflater(new ViewSkinInflater());
        skinManager.addInflater(new SkinCardViewInflater());
        skinManager.setDynamicEnabled(true);
        skinManager.setSkinDir(AppConfigManager.getSkinDir());
    }
    
    // ===== 进程初始化 =====
    
    @SuppressLint("CheckResult")
    public final void initMainProcess() {
        // These steps run on the main thread before onCreate returns, so screen adaptation is
        // configured before the first activity is adapted.
        AppStartup.getInstance().init();
        initAutoSize();
        initDataConfig();
        // The song engine's session starts with the main process, so that its Service (next,
        // replay, the song playing) is there from the first screen on.
        ISongOrderService songOrder = ServiceManager.getSongOrderService();
        songOrder.createSession();
        // submitService receives the id that createSession has just produced, so the session has
        // to be created before its id is read.
        songOrder.submitService(songOrder.getSessionID());
        // The mic service that the developer switches pick starts with the app.
        MicManager.getInstance().start(this);
        // The local HTTP API (port 8192) and the NATS relay that feeds it run with the app.
        HttpdServer.getInstance().runThenStart(NatsManager.getInstance()::start);
        
        // This work runs on the background executor, so onCreate can return before crash
        // reporting, the SDK and the display contexts exist.
        ExecutorHelper.getExecutor().execute(() -> {
            initEventTrack();
            ActivityLifecycleController.getInstance().registerCallbacks(this);
            initSdk();
            initCrashReport(getPackageName());
            setupDisplayContexts();
            DirtyClearIntentService.startClear(getApplicationContext());
        });
    }
    
    public final void initOtherProcess() {
        // Other processes set up only crash reporting, off the main thread, and get no song
        // session, server or display contexts.
        ExecutorHelper.getExecutor().execute(() -> initCrashReport(getPackageName()));
    }
    
    // ===== 生命周期 =====
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Routing comes before the branch, so routed services can be reached in every process.
        initRouter();
        
        String processName = ProcessNameUtils.getProcessName(this);
        // On Android the main process is named after the package. Any other name, or a null from
        // ProcessNameUtils, takes the other-process branch.
        if (getPackageName().equals(processName)) {
            initMainProcess();
        } else {
            initOtherProcess();
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments and never on production
        // devices, so this shutdown cannot be counted on.
        HttpdServer.getInstance().runThenStop(NatsManager.getInstance()::stop);
        super.onTerminate();
    }
}
