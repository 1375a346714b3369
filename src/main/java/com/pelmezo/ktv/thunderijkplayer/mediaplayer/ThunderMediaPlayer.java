/*
 * Presents one media player to callers and keeps a separate playback backend for each supported
 * source type, with a set of state objects that all point at whichever backend the current source
 * needs. setDataSource picks the backend from the type map and binds it to every state object. For
 * type 7 it first asks NativeUtil, on a worker thread, for the real download URL, and
 * onDownloadInfoGet then finishes the setup. The AtomicLong eventID, guarded by its own monitor,
 * marks each request so that stale replies are dropped. Backend callbacks arrive through the
 * notify methods and are posted to a private HandlerThread, which calls the registered listeners.
 */
package com.pelmezo.ktv.thunderijkplayer.mediaplayer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TableLayout;

import androidx.annotation.Keep;

import com.pelmezo.android.stb.util.download.SnStatus;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.ktv.MediaPlayStateCompleted;
import com.pelmezo.ktv.MediaPlayStateIdle;
import com.pelmezo.ktv.MediaPlayStateInitialized;
import com.pelmezo.ktv.MediaPlayStatePaused;
import com.pelmezo.ktv.MediaPlayStatePrepared;
import com.pelmezo.ktv.MediaPlayStateStarted;
import com.pelmezo.ktv.MediaPlayStateStoped;
import com.pelmezo.ktv.BaseThunderPlayer;
import com.pelmezo.ktv.BgVideoPlayer;
import com.pelmezo.ktv.JsonMapper;
import com.pelmezo.ktv.HybridPlayer;
import com.pelmezo.ktv.KaraokePlayer;
import com.pelmezo.ktv.LocatedIOException;
import com.pelmezo.ktv.MediaSourceInfo;
import com.pelmezo.ktv.MediaSourceTypeUtil;
import com.pelmezo.ktv.OnBufferingUpdateListener;
import com.pelmezo.ktv.OnCompletionListener;
import com.pelmezo.ktv.OnErrorListener;
import com.pelmezo.ktv.OnInfoListener;
import com.pelmezo.ktv.OnPreparedListener;
import com.pelmezo.ktv.OnRunningListener;
import com.pelmezo.ktv.OnSeekCompleteListener;
import com.pelmezo.ktv.OnStopListener;
import com.pelmezo.ktv.PlayerWrapper;
import com.pelmezo.ktv.ThunderPlayerWrapper;
import com.pelmezo.ktv.TvDisplayManager;
import com.pelmezo.ktv.common.biz.bean.ThunderResponse;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.download.DownloadInfo;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@Keep
public class ThunderMediaPlayer extends ThunderPlayerWrapper {

    /**
     * Message codes for EventHandler; each notify method posts one of them.
     */
    public static final int EVENT_ON_PREPARED = 1;
    public static final int EVENT_ON_RUNNING = 2;
    public static final int EVENT_ON_STOPED = 3;

    public static final int EVENT_ON_COMPLETE = 4;
    public static final int EVENT_ON_ERROR = 5;
    public static final int EVENT_ON_SEEKCOMPLETE = 6;
    public static final int EVENT_ON_BUFFERUPDATE = 7;
    public static final int EVENT_ON_INFO = 8;
    public static final String TAG = "ThunderMediaPlayer";
    /**
     * Passed as the error extra when a download reply has no playable URL.
     */
    public static final int MEDIA_ERROR_SONG_REMOVED = -10001;
    /**
     * Shared by every instance; converts DownloadBean and DownloadInfo to and from JSON.
     */
    public static JsonMapper objectMapper = new JsonMapper();
    /**
     * Set by start and cleared by the first running event, so onRunning fires at most once per
     * start.
     */
    public boolean isFirstRunning;
    /**
     * Only the player with id 0 pushes its audio channel to a HybridPlayer backend after prepare.
     */
    public int id = -1;
    public EventHandler handler;

    /**
     * Request token. setDataSource and stop each increment it, and a type 7 reply is used only
     * when its bean id still equals the current value.
     */
    public final AtomicLong eventID = new AtomicLong(0);
    /**
     * Value of eventID when prepareAsync last ran. A type 7 reply with the same id calls
     * prepareAsync again once the real source is set; it starts at 0.
     */
    public long prepareId = eventID.get();
    /**
     * Backends keyed by media source type: 0, 1, 2, 3, 6 and 8. Type 7 has no entry, because it is
     * resolved to another type before lookup.
     */
    public HashMap<Integer, ThunderPlayerWrapper> iThunderPlayerHashMap = new HashMap<>();

    //初始化
    public MediaPlayStateIdle mediaPlayStateIdle = null;
    //初始化完毕
    public MediaPlayStateInitialized mediaPlayStateInitialized = null;
    //准备中
    public PlayerWrapper mediaPlayStatePreparing = null;
    //准备完毕
    public MediaPlayStatePrepared mediaPlayStatePrepared = null;
    //播放中
    public MediaPlayStateStarted mediaPlayStateStarted = null;
    //暂停
    public MediaPlayStatePaused mediaPlayStatePaused = null;
    //播放结束
    public MediaPlayStateCompleted mediaPlayStateCompleted = null;
    //停止
    public MediaPlayStateStoped mediaPlayStateStoped = null;

    public String currentSourceServerIp = "";

    public boolean isHudViewVisible = false;
    public boolean hudViewIsSet = false;
    public int toneValue = 0;
    /**
     * Labels for response codes -1 to -4, looked up in onDownloadInfoGet.
     */
    public static HashMap<Integer, String> errorMap = new HashMap<Integer, String>() {{
        put(-1, "ERROR NETWORK");
        put(-2, "ERROR SERVICE");
        put(-3, "ERROR AUTH FAILED");
        put(-4, "ERROR ILLEGAL ARGUMENTS");
    }};

    /**
     * The handler must exist before any notify call, and the state objects before iThunderPlayer
     * is read. All six backends are built up front with the same isIjk flag.
     */
    public ThunderMediaPlayer(int id, boolean isIjk) {
        this.id = id;
        this.audioChannel = 0;
        initHandler();
        initPlayState();
        iThunderPlayerHashMap.put(0, ThunderPlayerWrapper.createThunderPlayer(0, isIjk));
        iThunderPlayerHashMap.put(1, ThunderPlayerWrapper.createThunderPlayer(1, isIjk));
        iThunderPlayerHashMap.put(2, ThunderPlayerWrapper.createThunderPlayer(2, isIjk));
        iThunderPlayerHashMap.put(8, ThunderPlayerWrapper.createThunderPlayer(8, isIjk));
        iThunderPlayerHashMap.put(3, ThunderPlayerWrapper.createThunderPlayer(3, isIjk));
        iThunderPlayerHashMap.put(6, ThunderPlayerWrapper.createThunderPlayer(6, isIjk));
    }

    private void initHandler() {
        // Each instance starts its own thread, and every listener callback runs on it rather than
        // on the caller's thread.
        HandlerThread thread = new HandlerThread(ThunderMediaPlayer.class.getSimpleName());
        thread.start();
        handler = new EventHandler(thread.getLooper());
    }

    private void initPlayState() {
        mediaPlayStateIdle = new MediaPlayStateIdle(this);
        mediaPlayStateInitialized = new MediaPlayStateInitialized(this);
        mediaPlayStatePreparing = new PlayerWrapper(this);
        mediaPlayStatePrepared = new MediaPlayStatePrepared(this);
        mediaPlayStateStarted = new MediaPlayStateStarted(this);
        mediaPlayStatePaused = new MediaPlayStatePaused(this);
        mediaPlayStateCompleted = new MediaPlayStateCompleted(this);
        mediaPlayStateStoped = new MediaPlayStateStoped(this);
        // Playback starts in the idle state; later calls go to whatever state object
        // iThunderPlayer holds.
        iThunderPlayer = mediaPlayStateIdle;
    }

    /**
     * Swaps the active state and calls its initialize while holding this object's monitor. That
     * lock is separate from the eventID lock used by the source and prepare methods.
     */
    public void setCurMediaPlayState(BaseThunderPlayer player) {
        Logger.debug("change MediaPlayState : " + iThunderPlayer.getName() + "---> " + player.getName());
        synchronized (this) {
            iThunderPlayer = player;
            player.initialize();
        }
    }

    public void notifyPrepared() {
        handler.sendEmptyMessage(EVENT_ON_PREPARED);
    }

    public void notifyRunning() {
        handler.sendEmptyMessage(EVENT_ON_RUNNING);
    }

    public void notifyStopped() {
        Logger.d("do stop");
        handler.sendEmptyMessage(EVENT_ON_STOPED);
    }

    public void notifyComplete() {
        handler.sendEmptyMessage(EVENT_ON_COMPLETE);
    }

    public void notifySeekComplete() {
        handler.sendEmptyMessage(EVENT_ON_SEEKCOMPLETE);
    }

    /**
     * what and extra travel in a Bundle because the handler thread reads them later; the same
     * applies to onInfo and buffer updates.
     */
    public void notifyError(int what, int extra) {
        Message msg = handler.obtainMessage(EVENT_ON_ERROR);
        Bundle bundle = new Bundle();
        bundle.putInt("what", what);
        bundle.putInt("extra", extra);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void notifyOnInfo(int what, int extra) {
        Message msg = handler.obtainMessage(EVENT_ON_INFO);
        Bundle bundle = new Bundle();
        bundle.putInt("what", what);
        bundle.putInt("extra", extra);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void notifyBufferUpdate(int percent) {
        Message msg = handler.obtainMessage(EVENT_ON_BUFFERUPDATE);
        Bundle bundle = new Bundle();
        bundle.putInt("percent", percent);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Cleared to an empty string after a stop or completion event, but only when the matching
     * listener is set.
     */
    public void setCurrentSourceServerIp(String currentSourceServerIp) {
        this.currentSourceServerIp = currentSourceServerIp;
    }

    public String getPlayingSongServerIp() {
        return currentSourceServerIp;
    }

    @Override
    public String getName() {
        return "ThunderMediaPlayer {" + id + "}";
    }

    @Override
    public void setOnStopListener(OnStopListener onStopListener) {
        Logger.debug("onStopListener: " + getName());
        this.onStopListener = onStopListener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        Logger.debug("setOnPreparedListener: " + getName());
        this.onPreparedListener = onPreparedListener;

    }

    @Override
    public void setOnRunningListener(OnRunningListener onRunningListener) {
        Logger.debug("OnRunningListener: " + getName());
        this.onRunningListener = onRunningListener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        Logger.debug("OnCompletionListener: " + getName());
        this.onCompletionListener = onCompletionListener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        this.onSeekCompleteListener = onSeekCompleteListener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener) {
        Logger.debug("setOnBufferingUpdateListener: " + getName());
        this.onBufferingUpdateListener = onBufferingUpdateListener;
    }

    @Override
    public int getAudioChannelStatus() {
        return audioChannel;
    }

    public MediaPlayStateIdle getMediaPlayStateIdle() {
        return mediaPlayStateIdle;
    }

    public MediaPlayStateInitialized getMediaPlayStateInitialized() {
        return mediaPlayStateInitialized;
    }

    public PlayerWrapper getMediaPlayStatePreparing() {
        return mediaPlayStatePreparing;
    }

    public MediaPlayStatePrepared getMediaPlayStatePrepared() {
        return mediaPlayStatePrepared;
    }

    public MediaPlayStateStarted getMediaPlayStateStarted() {
        return mediaPlayStateStarted;
    }

    public MediaPlayStatePaused getMediaPlayStatePaused() {
        return mediaPlayStatePaused;
    }

    public MediaPlayStateCompleted getMediaPlayStateCompleted() {
        return mediaPlayStateCompleted;
    }

    public MediaPlayStateStoped getMediaPlayStateStoped() {
        return mediaPlayStateStoped;
    }

    /**
     * Runs on the HandlerThread from initHandler. Any exception from a listener is caught and
     * printed, so one failing callback does not stop later events.
     */
    public class EventHandler extends Handler {
        /**
         * Holds the Bundle of the most recent error, info or buffer message; it is overwritten by
         * each of them.
         */
        public Bundle messageData;

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case EVENT_ON_PREPARED:
                        doOnPrepared();
                        break;
                    case EVENT_ON_RUNNING:
                        doOnRunning();
                        break;
                    case EVENT_ON_STOPED:
                        doOnStop();
                        break;
                    case EVENT_ON_COMPLETE:
                        doOnCompletion();
                        break;
                    case EVENT_ON_ERROR:
                        messageData = msg.getData();
                        doOnError(messageData.getInt("what"), messageData.getInt("extra"));
                        break;
                    case EVENT_ON_SEEKCOMPLETE:
                        doOnSeekCompletion();
                        break;
                    case EVENT_ON_BUFFERUPDATE:
                        messageData = msg.getData();
                        doOnBufferUpdate(messageData.getInt("percent"));
                        break;
                    case EVENT_ON_INFO:
                        messageData = msg.getData();
                        doOnInfo(messageData.getInt("what"), messageData.getInt("extra"));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * With no stop listener it returns early, so the server IP is kept.
     */
    private void doOnStop() {
        Logger.debug(getName() + " : " + onStopListener);
        if (onStopListener == null) {
            return;
        }
        onStopListener.onStop(this);
        setCurrentSourceServerIp("");
    }

    private void doOnInfo(int what, int extra) {
        Logger.debug(getName());
        if (mInfoListener == null) {
            return;
        }
        mInfoListener.onInfo(this, what, extra);
    }

    private void doOnBufferUpdate(int percent) {
        if (onBufferingUpdateListener == null) {
            return;
        }
        onBufferingUpdateListener.onBufferingUpdate(this, percent);
    }

    private void doOnSeekCompletion() {
        Logger.debug(getName() + " : " + onSeekCompleteListener);
        if (onSeekCompleteListener == null) {
            return;
        }
        onSeekCompleteListener.onSeekComplete(this);
    }

    private void doOnCompletion() {
        Logger.debug(getName() + " : " + onCompletionListener);
        if (onCompletionListener == null) {
            return;
        }
        onCompletionListener.onCompletion(this);
        setCurrentSourceServerIp("");
    }

    /**
     * Repeated running events after the first one from a start are only logged.
     */
    private void doOnRunning() {
        Logger.debug(getName() + " : " + onRunningListener);
        if (onRunningListener == null) {
            return;
        }
        if (isFirstRunning) {
            isFirstRunning = false;
            onRunningListener.onRunning(this);
        } else {
            Logger.debug(getName() + " isFirstRunning: false ");
        }
    }

    /**
     * The audio channel is synced to the backend before the listener hears about the prepare. With
     * no listener set, neither step runs.
     */
    private void doOnPrepared() {
        Logger.debug(getName() + " : " + onPreparedListener);
        if (onPreparedListener == null) {
            return;
        }
        initIjkPlayer();
        onPreparedListener.onPrepared(this);
    }

    /**
     * Walks two levels down from the map entry for the current source type. When the innermost
     * object is a HybridPlayer it applies this wrapper's channel; a null at any level stops
     * quietly.
     */
    private void initIjkPlayer() {
        if (this.id == 0) {
            ThunderPlayerWrapper player = iThunderPlayerHashMap.get(mediaSource.type);
            if (player == null) {
                return;
            }
            ThunderPlayerWrapper wrapPlayer = player.iThunderPlayer;
            if (wrapPlayer == null) {
                return;
            }
            ThunderPlayerWrapper baseThunderPlayer = wrapPlayer.iThunderPlayer;
            if (baseThunderPlayer != null && baseThunderPlayer instanceof HybridPlayer) {
                HybridPlayer hybridPlayer = (HybridPlayer) baseThunderPlayer;
                IjkMediaPlayer mediaPlayer = hybridPlayer.ijkPlayer;
                initIjkPlayerAudioChannel(hybridPlayer);
            }
        }
    }

    /**
     * The channel is set only when it differs from the backend's current value.
     */
    private void initIjkPlayerAudioChannel(HybridPlayer hybridPlayer) {
        int channelStatus = hybridPlayer.getAudioChannelStatus();
        if (channelStatus != audioChannel) {
            hybridPlayer.setAudioChannel(audioChannel);
        }
    }

    private void doOnError(int what, int extra) {
        Logger.debug(getName() + " : " + onErrorListener);
        if (onErrorListener == null) {
            return;
        }
        onErrorListener.onError(this, what, extra);
    }

    /**
     * An unknown type is reported as error -1, -1 and leaves the current state binding as it was.
     * Otherwise every state object is rebound to the new backend, and the settings stored on this
     * wrapper are copied to it. Volume, delay, sample rate and the ALSA flag are set before the
     * data source; the surfaces and the clear-on-stop flag are set after it.
     */
    private void setDataSourceImmediate(MediaSourceInfo mediaSource2) {
        ThunderPlayerWrapper player = iThunderPlayerHashMap.get(mediaSource2.type);
        if (player == null) {
            Logger.error(TAG, "player: not support type" + mediaSource2.type);
            notifyError(-1, -1);
            return;
        }

        TvDisplayManager.getInstance().stopDisplay();
        setPlayStateiThunderPlayer(player);
        iThunderPlayer.setVolume(this.volume);
        iThunderPlayer.setVideoDelayTime(this.videoDelayTime);
        iThunderPlayer.setAudioRemoteSampleRate(this.audioRemoteSampleRate);
        // 设置播放器打开音轨播放
        iThunderPlayer.setTinyAlsaOpen(isTinyAlsaOpen);
        iThunderPlayer.setDataSource(mediaSource2);
        iThunderPlayer.setFramesSurfaces(mSurfaces);
        iThunderPlayer.setSurface(surface);
        iThunderPlayer.setClearWhenStop(isClearWhenStop);
    }

    @Override
    public void setDataSource(MediaSourceInfo mediaSource2) {
        // The lock keeps the token increment and the mediaSource swap atomic with respect to stop,
        // prepareAsync and onDownloadInfoGet.
        synchronized (eventID) {
            mediaSource = mediaSource2;
            long id = eventID.incrementAndGet();
            // type 7 needs the real download info fetched before playing
            if (mediaSource2.type == 7) {
                DownloadBean bean = mediaSource2.getDownloadBean();
                // Stamps the request with the new token so that a late reply can be matched
                // against eventID. For example, if eventID goes from 4 to 5, the bean carries 5.
                bean.id = id;
                // The lookup runs off the caller's thread. Errors from it are only posted to the
                // handler, so setDataSource returns before any result arrives.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (SnStatus.getInstance().isSnDisable()) {
                            notifyError(-90001, -30006);
                            return;
                        }
                        try {
                            String params = objectMapper.toJson(bean);
                            ThunderResponse response = NativeUtil.getInstance().getData(ThunderMediaPlayer.this, mediaSource2.getUrl(), params);
                            // A local response with code -3003 is reported immediately; any other
                            // outcome is left to onDownloadInfoGet.
                            if (response.getResponseType() == ThunderResponse.ThunderResponseCode.RESPONSE_TYPE_LOCAL
                                    && response.getResponseCode() == -3003) {
                                notifyError(-90001, response.getResponseCode());
                            }
                        } catch (LocatedIOException e) {
                            e.printStackTrace();
                            notifyError(-90001, -5);
                        }
                    }
                }).start();
            } else {
                setDataSourceImmediate(mediaSource2);
            }
        }
    }

    /**
     * All eight state objects must point at the same backend, or a later state change would drive
     * the previous one.
     */
    private void setPlayStateiThunderPlayer(ThunderPlayerWrapper player) {
        mediaPlayStateIdle.setThunderPlayer(player);
        mediaPlayStateInitialized.setThunderPlayer(player);
        mediaPlayStatePreparing.setThunderPlayer(player);
        mediaPlayStatePrepared.setThunderPlayer(player);
        mediaPlayStateStarted.setThunderPlayer(player);
        mediaPlayStatePaused.setThunderPlayer(player);
        mediaPlayStateCompleted.setThunderPlayer(player);
        mediaPlayStateStoped.setThunderPlayer(player);
    }

    @Override
    public void prepareAsync() {
        synchronized (eventID) {
            // Recorded even for type 7, so that a matching download reply knows it should prepare.
            prepareId = eventID.get();
            setClearWhenStop(isClearWhenStop);
            setDefaultBufferSize(bufWidth, bufHeight);
            // A type 7 source is not prepared yet because its real URL is still unknown. Once
            // onDownloadInfoGet has set the source it calls this method again. A null source skips
            // preparing.
            if (mediaSource != null && mediaSource.type != 7) {
                setAudioStreamType(audioStreamType);
                super.prepareAsync();
            }
        }
    }

    @Override
    public void start() {
        // Re-arms the one-time onRunning notification for this playback.
        isFirstRunning = true;
        super.start();
    }

    @Override
    public void stop() {
        synchronized (eventID) {
            // Moving the token makes any type 7 reply still in flight fail the id check. Its cache
            // download, if any, is cancelled under the same lock.
            eventID.getAndIncrement();
            if (mediaSource != null && mediaSource.getCacheDownloader() != null) {
                mediaSource.getCacheDownloader().cancel();
            }
        }
        super.stop();
    }

    @Override
    public void reset() {
        synchronized (eventID) {
            // Taken under the eventID lock, so reset cannot interleave with a download reply that
            // is setting the source.
            super.reset();
        }
    }

    /**
     * load is the JSON of the DownloadBean that was sent, and result is the server body. The token
     * check makes replies for superseded or stopped requests do nothing. For example,
     * setDataSource sets the token to 5 and prepareAsync sets prepareId to 5; a reply with id 5
     * then sets the source and prepares it. If stop ran first, the token is 6 and the same reply
     * is dropped.
     */
    public void onDownloadInfoGet(String downloadUrl, String load, byte[] result, ThunderResponse response) {
        try {
            final DownloadBean bean = objectMapper.fromJson(load, DownloadBean.class);
            synchronized (this.eventID) {
                if (bean.id != eventID.get()) {
                    return;
                }
                // Decoded with the platform default charset and trimmed, so a body of only
                // whitespace counts as empty.
                String infoJson = new String(result).trim();
                if (TextUtils.isEmpty(infoJson) || !ThunderResponse.ThunderResponseCode.compareThunderResponse(response, ThunderResponse.ThunderResponseCode.LOCAL_OK)) {
                    if (!TextUtils.isEmpty(errorMap.get(response.getResponseCode()))) {
                    }
                    Logger.error("get download info error");
                    // The response type is offset by -90001 to form what, and the response code is
                    // passed as extra.
                    notifyError(response.getResponseType() - 90001, response.getResponseCode());
                    return;
                }
                DownloadInfo info = objectMapper.fromJson(infoJson, DownloadInfo.class);
                // 200 is rewritten to 0 on the parsed info; any other code is reported as extra
                // with what -90001.
                if (info.getCode() == 200) {
                    info.setCode(0);
                } else {
                    Logger.error("download server error code:" + info.getCode() + ", msg:" + info.getMsg());
                    notifyError(-90001, info.getCode());
                    return;
                }
                if (!TextUtils.isEmpty(info.url)) {
                    // The type is taken from the returned URL, so setDataSourceImmediate looks up
                    // a real backend instead of type 7.
                    mediaSource.type = MediaSourceTypeUtil.getTypeFromUrl(info.url);
                    // With playWithDownload the same MediaSourceInfo is kept and a cache download is
                    // attached, and stop cancels it. Otherwise the source is replaced by a plain
                    // one built from the URL.
                    if (bean.playWithDownload) {
                        mediaSource.setCacheDownload(info.url, bean, onCacheDownloadListener);
                    } else {
                        mediaSource = new MediaSourceInfo(info.url, mediaSource.type);
                    }
                    setDataSourceImmediate(mediaSource);
                    // Prepares only when prepareAsync ran for this same request. If it has not run
                    // yet, the caller's later prepareAsync does the work.
                    if (bean.id == prepareId) {
                        prepareAsync();
                    }
                } else {
                    // A success code with an empty URL is reported as a removed song.
                    notifyError(-90001, MEDIA_ERROR_SONG_REMOVED);
                }
            }
        } catch (Exception e) {
            // Any parse failure or other exception during handling becomes error -90001 with extra
            // 0.
            e.printStackTrace();
            notifyError(-90001, 0);
        }
    }

    public void setHudViewVisible(TableLayout hudViewHolder, Context contextWrapper, boolean value) {
    }

    /**
     * Looks one level below the current state object. Only a KaraokePlayer backend yields lyric
     * bytes; in every other case the result is null.
     */
    public byte[] getLyricBytes() {
        if (iThunderPlayer == null) {
            return null;
        }
        ThunderPlayerWrapper baseThunderPlayer = iThunderPlayer.iThunderPlayer;
        if (baseThunderPlayer == null) {
            return null;
        }
        if (baseThunderPlayer instanceof KaraokePlayer) {
            KaraokePlayer karaokePlayer = (KaraokePlayer) baseThunderPlayer;
            return karaokePlayer.getLyricBytes();
        }
        return null;
    }

    public String getLyrics() {
        if (iThunderPlayer == null) {
            return null;
        }
        ThunderPlayerWrapper baseThunderPlayer = iThunderPlayer.iThunderPlayer;
        if (baseThunderPlayer == null) {
            return null;
        }
        if (baseThunderPlayer instanceof KaraokePlayer) {
            KaraokePlayer karaokePlayer = (KaraokePlayer) baseThunderPlayer;
            return karaokePlayer.getLyrics();
        }
        return null;
    }

    /**
     * True only when the backend under the current state is a KaraokePlayer or a BgVideoPlayer.
     */
    public boolean isPlayAudio() {
        if (iThunderPlayer == null) {
            return false;
        }
        ThunderPlayerWrapper baseThunderPlayer = iThunderPlayer.iThunderPlayer;
        if (baseThunderPlayer == null) {
            return false;
        }
        if (baseThunderPlayer instanceof KaraokePlayer || baseThunderPlayer instanceof BgVideoPlayer) {
            return true;
        }
        return false;
    }

    @Override
    public int setTone(int value) {
        // Keeps the value returned by the backend, not the one requested, so getToneValue reflects
        // what was applied.
        return toneValue = super.setTone(value);
    }

    public int getToneValue() {
        return toneValue;
    }
}
