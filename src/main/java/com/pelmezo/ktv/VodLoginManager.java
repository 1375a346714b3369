/*
 * Logs a device in to a remote service in the background, then waits for a per-device server to
 * answer. Until ready is true, start records the context and callback and submits a LoginTask to a
 * cached thread pool. The task requests a login URL carrying the hardware address and a fresh
 * session, retrying with growing back-off. It sets ready when the JSON errcode is 200 and starts
 * DaemonService. It then polls checkNgrokServer, which on HTTP 200 sets loggedIn and passes
 * vodActionListener to vodCallback; that listener forwards actions to vodHandlerListener.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelmezo.android.stb.util.helper.NetworkUtil;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.string.StringUtil;
import com.pelmezo.ktv.player.mediaplayer.callback.VodCallback;
import com.pelmezo.ktv.player.mediaplayer.listener.VodListener;
import com.pelmezo.ktv.player.mediaplayer.video.FactoryMediaPlayer;
import com.pelmezo.ktv.player.service.DaemonService;
import com.pelmezo.ktv.player.utils.JackSonUtils;
import com.pelmezo.ktv.player.vod.LoginInfo;
import com.pelmezo.ktv.player.vod.VodReponseAction;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class VodLoginManager {

    public final String TAG = VodLoginManager.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getHttpClient publishes a fully built client;
     * every request here shares it.
     */
    public static volatile HttpClient okHttpClient;
    public Context context;
    /**
     * Replaced with a new random UUID by each buildLoginUrl call; getSession returns the latest
     * one.
     */
    public String session = "";
    /**
     * Counts consecutive failed login requests and drives backOffTime; requestLogin resets it to 0
     * on success. The polling loop in LoginTask.run uses its own local of the same name.
     */
    public int retryCount = 0;
    public boolean loggedIn = false;

    /**
     * Threads are created as needed and named vod-login-thread; each submitLogin queues a separate
     * LoginTask, so several can run at once.
     */
    public static ExecutorService loginExecutor = Executors.newCachedThreadPool(new ThreadFactory() {

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "vod-login-thread");
        }
    });

    public static VodLoginManager instance;

    public static VodLoginManager getInstance() {
        if (instance == null) {
            instance = new VodLoginManager();
        }
        return instance;
    }

    /**
     * Builds the client once with 8 second connect, read and write timeouts; the second null check
     * inside the lock stops two threads from both building one.
     */
    public static HttpClient getHttpClient() {
        if (okHttpClient == null) {
            Class loginClazz = VodLoginManager.class;
            synchronized (loginClazz) {
                if (okHttpClient == null) {
                    HttpClient.HttpClientBuilder builder = new HttpClient.HttpClientBuilder();
                    builder.connectTimeout(8L, TimeUnit.SECONDS)
                            .readTimeout(8L, TimeUnit.SECONDS)
                            .writeTimeout(8L, TimeUnit.SECONDS);
                    okHttpClient = builder.build();
                }
            }
        }
        return okHttpClient;
    }

    public final String buildLoginUrl() {
        String mac = NetworkUtil.getHardwareAddress();
        this.session = UUID.randomUUID().toString();
        return "https://coupon.vod-service.example/stb/mac/login?mac_id=" + mac + "&session=" + this.session;
    }

    public VodListener vodHandlerListener;

    public void setVodHandlerListener(VodListener vodHandlerListener) {
        Logger.info("setVodHandlerListener vodHandlerListener is " + vodHandlerListener);
        this.vodHandlerListener = vodHandlerListener;
    }

    /**
     * The passed listener is captured by the wrapper; if it is null, each event is logged as an
     * error instead of delivered.
     */
    public void setVgaCodeChangeListener(FactoryMediaPlayer.OnVgaCodeChangeListener vgaCodeChangeListener) {
        OperateCodeManager.getInstance().setVgaChangeListener(new VgaChangeListener() {

            @Override
            public void onEvent(String code, long timestamp) {
                if (vgaCodeChangeListener == null) {
                    Logger.error("  U had startVoD , But OnVgaCodeChangeListener is null ; before startVod setVgaOperateCodeChangeListener ");
                } else {
                    vgaCodeChangeListener.onVgaCodeChangeListener(code, timestamp);
                }
            }
        });
    }

    public final synchronized void setLoggedIn(boolean isLoggedIn) {
        this.loggedIn = isLoggedIn;
    }

    /**
     * Returns ready as it is at call time; since login runs on another thread, the first call
     * returns false, and each call before success queues another login task.
     */
    public boolean start(Context context, VodCallback vodcallback) {
        OperateCodeManager.getInstance().setContext(context);
        vodCallback = vodcallback;
        this.context = context;
        if (!ready) {
            submitLogin();
        }
        return ready;
    }

    /**
     * Returns false for an empty address before any request, and on any exception without touching
     * loggedIn. On HTTP 200 the body is read and dropped, vodCallback gets vodActionListener,
     * loggedIn becomes true and OperateCodeManager is stopped; any other status gives vodCallback
     * null. vodCallback must have been set by start.
     */
    public final boolean checkNgrokServer(String mac) {
        String ngrokActionUrl = "http://" + mac + ".ngrok.vod-service.example";
        if (TextUtils.isEmpty(mac)) {
            Logger.error("check vod server mac is null .");
            return false;
        }
        try {
            ClientRequest.RequestBuilder builder = new ClientRequest.RequestBuilder();
            builder.url(ngrokActionUrl);
            builder.get();
            ClientRequest request = builder.build();
            ClientResponse response = getHttpClient().newCall(request).execute();
            boolean isLoggedIn = false;
            if (response.code() == HttpURLConnection.HTTP_OK) {
                if (response.body() != null) {
                    response.body().string();
                }
                vodCallback.onStartUpComplete(vodActionListener);
                isLoggedIn = true;
                OperateCodeManager.getInstance().stop();
            } else {
                if (response.body() != null) {
                    response.body().string();
                }
                vodCallback.onStartUpComplete(null);
                Logger.error(TAG, "NgorkServer load operatecode\uff0ccode: " + response.code() + ",msg\uff1a" + response.message());
            }
            setLoggedIn(isLoggedIn);
            return isLoggedIn;
        } catch (Exception e) {
            Logger.error(TAG, e);
            return false;
        }
    }

    /**
     * Drops null actions and forwards the rest to whichever vodHandlerListener is set at that
     * moment, so setting or clearing it affects later actions only.
     */
    public VodListener vodActionListener = new VodListener() {

        @Override
        public void onActionComplete(VodReponseAction vodAction) {
            if (vodAction == null) {
                Logger.info("vodAction is null");
                return;
            }
            if (vodHandlerListener == null) {
                Logger.info("vodHandlerListener is null");
            } else if (vodHandlerListener != null) {
                vodHandlerListener.onActionComplete(vodAction);
            }
        }
    };

    /**
     * Retries recursively after backoffBeforeRetry on a null response, an empty body or a socket
     * timeout. It returns only a non-empty body, or null after any other exception.
     */
    public final String requestLogin(String loginUrl) {
        try {
            String result = "";
            ClientRequest.RequestBuilder builder = new ClientRequest.RequestBuilder();
            builder.url(loginUrl);
            builder.get();
            ClientRequest httpRequest = builder.build();
            ClientResponse response = getHttpClient().newCall(httpRequest).execute();
            if (response != null) {
                result = response.body().string();
                if (TextUtils.isEmpty(result)) {
                    backoffBeforeRetry();
                    return requestLogin(loginUrl);
                }
            } else {
                backoffBeforeRetry();
                return requestLogin(loginUrl);
            }
            retryCount = 0;
            return result;
        } catch (SocketTimeoutException e) {
            backoffBeforeRetry();
            return requestLogin(loginUrl);
        } catch (Exception e) {
            Logger.error(TAG, e);
            return null;
        }
    }

    public void clearVodHandlerListener() {
        vodHandlerListener = null;
    }

    public String getSession() {
        return this.session;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Volatile because LoginTask writes it on a pool thread while start reads it on the caller's
     * thread.
     */
    public volatile boolean ready = false;

    public class LoginTask implements Runnable {

        public String macAddress = null;

        public LoginTask(String macAddress) {
            this.macAddress = macAddress;
        }

        /**
         * Stops ApiHttpServer first, then starts DaemonService, adding the macAddress extra only
         * when the address is non-empty; context comes from the last start call.
         */
        public final void startDaemonService() {
            ApiHttpServer.getInstance().stopInstance();
            Intent intent = new Intent(context, DaemonService.class);
            if (StringUtil.isNotNull(macAddress)) {
                intent.putExtra("macAddress", macAddress);
            }
            context.startService(intent);
        }

        /**
         * True only when the response parses to a LoginInfo whose errcode is 200; a parse failure
         * is printed and counts as false.
         */
        public final boolean parseLoginResult(String loginUrl) {
            String result = requestLogin(loginUrl);
            try {
                LoginInfo info = JackSonUtils.readValue(result, LoginInfo.class);
                Logger.info("result is " + info);
                if (info != null) {
                    int errcode = info.getErrcode();
                    if (errcode == 200) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void run() {
            try {
                String loginUrl = buildLoginUrl();
                if (TextUtils.isEmpty(loginUrl)) {
                    return;
                }
                ready = parseLoginResult(loginUrl);
                // The daemon is started whether or not the login succeeded.
                startDaemonService();
                if (ready) {
                    OperateCodeManager.getInstance().setDecodeMode(4);
                    OperateCodeManager.getInstance().setChannel("4.0.2.06141410");
                    // The screen rectangle follows the TV surface only when not casting and the
                    // VGA surface only when casting, judged by the player's current state rather
                    // than the passed flag.
                    FactoryMediaPlayer.getInstance().addOnSurfaceChangeListener(new FactoryMediaPlayer.OnSurfaceChangeListener() {

                        @Override
                        public void onTVSurfaceChange(int x, int y, int width, int height, boolean isScreenCast) {
                            if (!FactoryMediaPlayer.getInstance().isScreenCast()) {
                                OperateCodeController.setScreenRect(x, y, width, height);
                            }
                        }

                        @Override
                        public void onVGASurfaceChange(int x, int y, int width, int height, boolean isScreenCast) {
                            if (FactoryMediaPlayer.getInstance().isScreenCast()) {
                                OperateCodeController.setScreenRect(x, y, width, height);
                                Logger.debug(TAG, " onVGASurfaceChange ");
                            }
                        }
                    });
                }
                // Polls every 2 seconds, 30 times per round; after a round it restarts the daemon
                // and waits 5 seconds. Starting at 3, this allows 3 rounds, at most 90 checks and
                // about 195 seconds of sleeping, and it ends early once isLoggedIn is true.
                int retryCount = 3;
                int tryTimes = 30;
                while (!isLoggedIn() && retryCount > 0) {
                    if (tryTimes <= 0) {
                        --retryCount;
                        startDaemonService();
                        Thread.sleep(5000);
                        tryTimes = 30;
                        continue;
                    }
                    Thread.sleep(2000);
                    checkNgrokServer(macAddress);
                    --tryTimes;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    public VodCallback vodCallback;

    public VodCallback getVodCallback() {
        return vodCallback;
    }

    public String macAddress = null;

    /**
     * Reads the hardware address once and keeps it in macAddress for later tasks.
     */
    public void submitLogin() {
        if (macAddress == null) {
            macAddress = NetworkUtil.getHardwareAddress();
        }
        loginExecutor.submit(new LoginTask(macAddress));
    }

    /**
     * retryCount rises before the wait is computed, so the first failure sleeps 10 seconds and the
     * nth n × 10 seconds, up to 600 seconds at the 60th; from the 61st on it stays at 600 seconds.
     * An interrupt ends the sleep early and the retry still goes ahead.
     */
    public final void backoffBeforeRetry() {
        long backOffTime = 0;
        retryCount += 1;
        if (retryCount > 60) {
            backOffTime = 600000;
        } else {
            backOffTime = retryCount * 10000L;
        }

        try {
            Thread.sleep(backOffTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logger.info(TAG, "login failed! retry time is" + retryCount);
        // Runs cancelAll and evictAll on the client shared by every request here, before the
        // caller retries.
        VodLoginManager.getHttpClient().dispatcher().cancelAll();
        VodLoginManager.getHttpClient().connectionPool().evictAll();
    }
}
