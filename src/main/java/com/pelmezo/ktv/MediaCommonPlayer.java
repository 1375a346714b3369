/*
 * Adapts a ThunderMediaPlayer to the MediaPlayerApi interface. It forwards playback, data-source
 * and audio calls, keeps mute, volume, loop and pause state on its own side, and wraps each
 * listener so that callbacks receive this wrapper instead of the inner player. It also decides
 * where video goes: the constructor picks a window mode from vType and, for two of the three
 * modes, takes a display item from TvDisplayManager on the UI thread. prepareAsync attaches
 * surfaces before asking the player to prepare, so surfaces, data source and listeners need to be
 * set before it. A further group of methods shows and hides extra frame surfaces tracked by
 * DreamLandManager under this player's id.
 */
package com.pelmezo.ktv;

import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.pelmezo.android.stb.util.api.ThreadUtil;
import com.pelmezo.android.stb.util.arch.ArchHelper;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.android.stb.util.model.SurfaceFrameInfo;
import com.pelmezo.android.stb.util.system.SystemProperties;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.ThunderMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaCommonPlayer implements MediaPlayerApi {
    public static final String TAG = "f";
    /**
     * Process-wide and atomic, so players created at the same time still get distinct ids: the
     * first player gets 0, the next 1, and so on.
     */
    public static AtomicInteger idCounter = new AtomicInteger(0);

    /**
     * Set from vType in the constructor: 0 gives 3, 2 gives 1, 1 gives 2, and any other vType
     * leaves 0, which isWindowed treats as not windowed.
     */
    public int windowMode;
    /**
     * Display items for the extra frames currently shown; refreshFrameCache appends to it and
     * hideDreamLand empties it.
     */
    public ArrayList<DisplayItem> frameHolders;
    /**
     * Only assigned for vType 0 or 2; with any other vType it stays null.
     */
    public DisplayItem currentHolder;

    public int playerId = 0;
    /**
     * Stored by setSurface. In non-windowed modes prepareAsync makes it the main surface; in
     * windowed modes applySecondSurface passes it as the second surface.
     */
    public Surface surface = null;
    /**
     * While muted the player gets volume 0, but the volume field keeps the last requested level so
     * that unmuting restores it.
     */
    public boolean muted = false;
    public boolean looping = false;
    /**
     * Holds what the inner player's pause returned; reset, resume and stop clear it.
     */
    public boolean paused = false;
    public int volume = 0;

    /**
     * Static and set only through setDisplayManager. updateSurface checks this field, while the
     * other methods go through TvDisplayManager.getInstance().
     */
    public static TvDisplayManager displayManager = null;

    public ThunderMediaPlayer mediaPlayer;
    public Object owner;

    public PreparedCallback preparedListener;
    public ErrorCallback errorListener;
    public VideoRunningCallback runningListener;
    public VideoStoppedCallback stopListener;
    public SeekCompleteCallback seekCompleteListener;
    public CompletionCallback completionListener;
    public BufferingUpdateCallback bufferingListener;
    public InfoCallback infoListener;
    public CacheDownloadCallback cacheDownloadListener;
    public DreamLandManager surfaceCache;

    // Re-applies volume and loop state once the player is prepared, then notifies the caller.
    public OnPreparedListener preparedHandler = new OnPreparedListener() {
        @Override
        public void onPrepared(ThunderPlayerWrapper player) {
            MediaCommonPlayer.this.applyVolume();
            MediaCommonPlayer.this.mediaPlayer.setLoopPlay(MediaCommonPlayer.this.looping);
            if (MediaCommonPlayer.this.preparedListener != null) {
                MediaCommonPlayer.this.preparedListener.onPrepared(MediaCommonPlayer.this);
            }
        }
    };

    public MediaCommonPlayer(boolean useGles, boolean useMediaDecoder, Object owner, int vType) {

        // The id also keys this player's entries in DreamLandManager, so it must not change after
        // construction.
        this.playerId = idCounter.getAndIncrement();
        this.owner = owner;
        currentHolder = null;
        frameHolders = new ArrayList<>();
        SystemProperties.getInstance().get("ro.product.model", "");
        // The GLES choice is passed to a static setter before the inner player is created.
        ThunderPlayerImpl.setUseGles(useGles);
        mediaPlayer = new ThunderMediaPlayer(playerId, useMediaDecoder);
        switch (vType) {
            case 0:
                windowMode = 3;
                // runOnUIThreadSync waits for the UI thread to run the block, so currentHolder is
                // set by the time the constructor continues.
                ThreadUtil.runOnUIThreadSync(new Runnable() {
                    @Override
                    public void run() {
                        TvDisplayManager.getInstance().ensureShown();
                        // vType 0 looks up an item with findItem for a 1280x720 rect at the
                        // origin, while vType 2 below uses obtainItem with a 10x10 rect.
                        DisplayItem display = TvDisplayManager.getInstance().findItem(0, 0, 1280, 720);
                        currentHolder = display;
                    }
                });
                break;
            case 2:
                windowMode = 1;
                ThreadUtil.runOnUIThreadSync(new Runnable() {
                    @Override
                    public void run() {
                        TvDisplayManager.getInstance().ensureShown();
                        DisplayItem display = TvDisplayManager.getInstance().obtainItem(0, 0, 10, 10);
                        currentHolder = display;
                    }
                });
                break;
            case 1:
                windowMode = 2;
                break;

        }
        surfaceCache = DreamLandManager.getInstance();
        // Drops any frame binding left under this id so that a new player does not start bound.
        surfaceCache.clearPlayer(getPlayerID());
        int count = TvDisplayManager.getInstance().showCount;
    }

    /**
     * The manager must be non-null, because its toString is logged before it is stored.
     */
    public static void setDisplayManager(TvDisplayManager manager) {
        Logger.info("displayManager " + manager.toString());
        displayManager = manager;
    }

    @Override
    public void removeFrameSurfaces() {
        mediaPlayer.clearFramesSurfaces();
    }

    @Override
    public void showFrameSurfaces(List<SurfaceFrameInfo> surfaces) {
        Log.d(TAG, "showDreamLandSurfaces: ---" + surfaces.size() + "....." + this.getPlayerID() + ".." + windowMode);
        mediaPlayer.setFramesSurfaces(surfaces);
    }

    @Override
    public Object getOwner() {
        return this.owner;
    }

    @Override
    public byte[] getAudioLyrics() {
        return this.mediaPlayer.getLyricBytes();
    }

    @Override
    public int getAudioStreamCount() {
        return this.mediaPlayer.getAudioStreamCount();
    }

    @Override
    public long getCurPosition() {
        // Any exception from the player is printed and reported as position 0.
        try {
            return this.mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public long getDuration() {
        // As with the position, a failing player call yields a duration of 0.
        try {
            return this.mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    @Override
    public String getLyricString() {
        return this.mediaPlayer.getLyrics();
    }

    @Override
    public int getPlayerID() {
        return this.playerId;
    }

    @Override
    public boolean getIsLoop() {
        return false;
    }

    @Override
    public String getPlayingSongServerIp() {
        return this.mediaPlayer.getPlayingSongServerIp();
    }

    // Modes 1 and 3 render through a display item of the TV display manager.
    public final boolean isWindowed() {
        return windowMode == 1 || windowMode == 3;
    }

    @Override
    public void hideDreamLand() {
        surfaceCache.clearPlayer(getPlayerID());
        Logger.debug(TAG, "hideDreamLand--" + frameHolders.size());
        ArrayList<DisplayItem> displays = new ArrayList<>(frameHolders);
        TvDisplayManager.getInstance().replaceItems(displays);
        frameHolders.clear();
        mediaPlayer.clearFramesSurfaces();
    }

    /**
     * Sends 0 while muted and the stored volume otherwise; the prepared handler calls it so that
     * settings made before prepare take effect.
     */
    public final void applyVolume() {
        if (this.muted) {
            this.mediaPlayer.setVolume(0);
        } else {
            this.mediaPlayer.setVolume(this.volume);
        }
    }

    @Override
    public boolean isMute() {
        return this.muted;
    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    @Override
    public boolean isPlaying() {
        return this.mediaPlayer.isPlaying();
    }

    @Override
    public boolean isVideoRunning() {
        return this.mediaPlayer.isPlaying();
    }

    /**
     * Sets the main surface from currentHolder only when the static display manager exists and is
     * showing; otherwise the player's surface is left as it was.
     */
    public final void updateSurface() {
        if (displayManager != null) {
            Surface surface = currentHolder.getSurface();

            Logger.debug("tvDisplayManager.isShowing " + displayManager.isShowing + ",surface =" + surface + "isValid:" + surface.isValid());
            if (displayManager.isShowing) {
                this.mediaPlayer.setSurface(surface);
            }
        } else {
            Logger.debug("tvDisplayManager is null");
        }

    }

    /**
     * A null or invalid surface is skipped, so windowed playback can run without a second surface.
     */
    public final void applySecondSurface() {
        if (surface != null && surface.isValid()) {
            mediaPlayer.setSecondSurface(surface, null);
        }
    }

    /**
     * Except on RK3568, each frame item's SurfaceHolder is passed to the player as a second
     * surface. On RK3568, showDreamLand passes the frames through setFramesSurfaces instead.
     */
    public final void bindFrameSurfaces() {
        if (!ArchHelper.isRK3568()) {
            surfaceCache.getFrames();
            for (int i = 0; i < frameHolders.size(); i++) {
                DisplayItem tvDisplayItem = frameHolders.get(i);
                Logger.info(TAG, "showDreamLandSurfaces...: " + tvDisplayItem.surfaceView.getHolder().getSurface() + "..." + windowMode + "..." + this.getPlayerID());
                mediaPlayer.setSecondSurface(null, tvDisplayItem.surfaceView.getHolder());
            }
        }
    }

    @Override
    public boolean pause() {
        this.paused = this.mediaPlayer.pause();
        return this.paused;
    }

    @Override
    public void prepareAsync() {
        if (isWindowed()) {
            updateSurface();
            if (surfaceCache.isBound(getPlayerID())) {
                bindFrameSurfaces();

            }
            applySecondSurface();
        } else {
            if (this.surface != null) {
                this.mediaPlayer.setSurface(surface);
            }
        }
        this.mediaPlayer.prepareAsync();
    }

    @Override
    public void reset() {
        this.mediaPlayer.reset();
        this.paused = false;
    }

    @Override
    public void resume() {
        this.mediaPlayer.resume();
        this.paused = false;
    }

    @Override
    public void seek(float seekPercent) {
        // seekPercent is used as a fraction of the duration: 0.25 with a duration of 200000 seeks
        // to 50000, in the duration's units.
        long position = (long)(seekPercent * this.mediaPlayer.getDuration());
        this.mediaPlayer.seek(position);
    }

    @Override
    public boolean selectAudioStream(int index) {
        return this.mediaPlayer.selectAudioStream(index);
    }

    @Override
    public boolean setAudioChannelMode(int mode) {
        return this.mediaPlayer.setAudioChannelMode(mode);
    }

    @Override
    public void setAudioRemoteSampleRate(int sampleRate) {
        Logger.debug("MediaCommonPlayer", "Do not support setAudioRemoteSampleRate!");
    }

    @Override
    public void setAudioStreamType(int streamType) {
        this.mediaPlayer.setAudioStreamType(streamType);
    }

    @Override
    public void setClearWhenStop(boolean clear) {
        this.mediaPlayer.setClearWhenStop(clear);
    }

    @Override
    public void setCompletionListener(final CompletionCallback callback) {
        Logger.debug(TAG, "onCompletionListener");

        this.completionListener = callback;
        if (callback != null) {
            this.mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(ThunderPlayerWrapper player) {
                    MediaCommonPlayer.this.completionListener.onCompletion(MediaCommonPlayer.this);
                }
            });
        } else {
            this.mediaPlayer.setOnCompletionListener(null);
        }

    }

    @Override
    public void setDataSource(String url) {
        MediaSourceInfo source = new MediaSourceTypeUtil().create(url);
        this.mediaPlayer.setDataSource(source);
    }

    @Override
    public void setDataSource(String url, String secondUrl) {
        if (TextUtils.isEmpty(url)) {
            Logger.error("url is null");
        } else {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(url);
            ArrayList<String> secondUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(secondUrl)) {
                secondUrls.add(secondUrl);
            }

            MediaSourceInfo source = new MediaSourceTypeUtil().createFromLists(urls, secondUrls);
            this.mediaPlayer.setDataSource(source);
        }
    }

    @Override
    public void setDataSource(String s, DownloadBean downloadBean) {
        Logger.error("Method is not support");
    }

    @Override
    public void setDataSource(ArrayList<String> urls) {
        MediaSourceInfo source = new MediaSourceTypeUtil().createFromList(urls);
        this.mediaPlayer.setDataSource(source);
    }

    @Override
    public void setDataSource(ArrayList<String> urls, ArrayList<String> secondUrls, int[] trackIndexes) {
        MediaSourceInfo source = new MediaSourceTypeUtil().createFromLists(urls, secondUrls);
        source.setTrackIndexes(trackIndexes);
        this.mediaPlayer.setDataSource(source);
    }

    @Override
    public void setDataSource(int port, String address) {
        MediaSourceInfo source = new MediaSourceTypeUtil().createUdp(port, address);
        source.setUrl("udp://@" + address + ":" + port);
        this.mediaPlayer.setDataSource(source);
    }

    @Override
    public void setDefaultBufferSize(int width, int height) {
        this.mediaPlayer.setDefaultBufferSize(width, height);
    }

    @Override
    public void setErrorListener(final ErrorCallback callback) {
        Logger.debug(TAG, "onErrorListener");

        this.errorListener = callback;
        if (callback != null) {
            this.mediaPlayer.setOnErrorListener(new OnErrorListener() {
                @Override
                public boolean onError(ThunderPlayerWrapper player, int what, int extra) {
                    MediaCommonPlayer.this.errorListener.onError(MediaCommonPlayer.this, what, extra);
                    // Returning false tells the inner player the error was not handled here.
                    return false;
                }
            });
        } else {
            this.mediaPlayer.setOnErrorListener(null);
        }

    }

    @Override
    public boolean setIsLoop(boolean loop) {
        this.mediaPlayer.setLoopPlay(loop);
        this.looping = loop;
        return loop;
    }

    @Override
    public boolean setMute(boolean mute) {
        this.muted = mute;
        if (mute) {
            this.mediaPlayer.setVolume(0);
            return true;
        } else {
            this.mediaPlayer.setVolume(this.volume);
            return false;
        }
    }

    @Override
    public void setAudioLevel(int first, int second, float rate) {
    }

    @Override
    public void setPreparedListener(final PreparedCallback callback) {
        Logger.debug(TAG, "onPreparedListener");

        this.preparedListener = callback;
        this.mediaPlayer.setOnPreparedListener(preparedHandler);
    }

    @Override
    public void setVideoRunningListener(final VideoRunningCallback callback) {
        this.runningListener = callback;
        if (callback != null) {
            this.mediaPlayer.setOnRunningListener(new OnRunningListener() {
                @Override
                public void onRunning(ThunderPlayerWrapper player) {
                    MediaCommonPlayer.this.runningListener.onVideoRunning(MediaCommonPlayer.this);
                }
            });
        } else {
            this.mediaPlayer.setOnRunningListener(null);
        }

    }

    @Override
    public void setSeekCompleteListener(final SeekCompleteCallback callback) {
        this.seekCompleteListener = callback;
        if (callback != null) {
            this.mediaPlayer.setOnSeekCompleteListener(new OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(ThunderPlayerWrapper player) {
                    MediaCommonPlayer.this.seekCompleteListener.onSeekComplete(MediaCommonPlayer.this);
                }
            });
        } else {
            this.mediaPlayer.setOnSeekCompleteListener(null);
        }

    }

    @Override
    public void setVideoStoppedListener(final VideoStoppedCallback callback) {
        this.stopListener = callback;
        if (callback != null) {
            this.mediaPlayer.setOnStopListener(new OnStopListener() {
                @Override
                public void onStop(ThunderPlayerWrapper player) {
                    MediaCommonPlayer.this.stopListener.onVideoStopped(MediaCommonPlayer.this);
                }
            });
        } else {
            this.mediaPlayer.setOnStopListener(null);
        }

    }

    @Override
    public void setBufferingListener(final BufferingUpdateCallback callback) {
        this.bufferingListener = callback;
        if (callback != null) {
            this.mediaPlayer.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(ThunderPlayerWrapper player, int percent) {
                    MediaCommonPlayer.this.bufferingListener.onBufferingUpdate(MediaCommonPlayer.this, percent);
                }
            });
        } else {
            this.mediaPlayer.setOnBufferingUpdateListener(null);
        }
    }

    @Override
    public void setInfoListener(final InfoCallback callback) {
        this.infoListener = callback;
        if (callback != null) {
            this.mediaPlayer.setOnInfoListener(new OnInfoListener() {
                @Override
                public void onInfo(ThunderPlayerWrapper player, int what, int extra) {
                    MediaCommonPlayer.this.infoListener.onInfo(MediaCommonPlayer.this, what, extra);
                }
            });
        } else {
            this.mediaPlayer.setOnInfoListener(null);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setTVWindow(int x, int y, int width, int height, boolean flag, int reserved1, int reserved2) {
        if (TvDisplayManager.getInstance().isShowing && isWindowed() && currentHolder.surfaceView != null) {
            if (surfaceCache.isBound(getPlayerID()) && windowMode == 3) {
                if (!ArchHelper.isRK3568()) {
                    DreamLandManager.Frame frame = surfaceCache.getFrames().get(0);
                    if (currentHolder.setBounds(frame.x, frame.y, frame.width, frame.height)) {
                        TvDisplayManager.getInstance().addItem(currentHolder);
                    }
                    bindFrameSurfaces();
                }
            } else {
                Logger.info("common player setTVWindow after--doing " + windowMode + "..." + width + ".." + height + "..." + this.getPlayerID() + ".." + surfaceCache.getActivePlayerId());
                if (currentHolder.setBounds(x, y, width, height)) {
                    TvDisplayManager.getInstance().addItem(currentHolder);
                }
            }
        }
    }

    @Override
    public void setTinyAlsaOpen(boolean open) {
        Logger.debug("MediaCommonPlayer", "setTinyAlsaInfo:" + open);
        this.mediaPlayer.setTinyAlsaOpen(open);
    }

    @Override
    public int setToneValue(int tone) {
        return this.mediaPlayer.setTone(tone);
    }

    @Override
    public boolean isChannelChangeable() {
        return false;
    }

    @Override
    public void setSoundEnabled(boolean enable) {
    }

    @Override
    public void setVideoDelayTime(int delay) {
        Logger.warn("MediaPlayer do not support this method");
    }

    @Override
    public void setVolume(int volume) {
        this.volume = volume;
        if (!this.muted) {
            this.mediaPlayer.setVolume(volume);
        }

    }

    @Override
    public void setAudioOutputMode(boolean enable, int value) {
        Logger.warn("MediaPlayer do not support this method");
    }

    @Override
    public void setVGAWindow(int x, int y, int width, int height, boolean flag, int reserved1, int reserved2) {
    }

    @Override
    public void start() {
        this.mediaPlayer.start();
    }

    @Override
    public void stop() {
        this.mediaPlayer.stop();
        this.looping = false;
        this.paused = false;
        if (windowMode == 1) {
            Logger.info("common player stop setTVWindow --doing " + windowMode + "......" + this.getPlayerID() + ".." + currentHolder);
            if (currentHolder.setBounds(0, 0, 4, 4)) {
                TvDisplayManager.getInstance().addItem(currentHolder);
            }
        }
    }


    @Override
    public void setCacheDownloadListener(final CacheDownloadCallback callback) {
        this.cacheDownloadListener = callback;
        if (callback != null) {
            this.mediaPlayer.setOnCacheDownloadListener(new CacheListener() {
                @Override
                public void onCacheFileDownloaded(String cacheId, String localPath, int statue) {
                    MediaCommonPlayer.this.cacheDownloadListener.onCacheFileDownloaded(cacheId, localPath, statue);
                }
            });
        } else {
            this.mediaPlayer.setOnCacheDownloadListener(null);
        }
    }

    /**
     * Reuses as many pooled items for windowId as there are frames, repositioning each one, and
     * creates the rest. For example, 2 cached items and 5 frames reuse 2, create 3 and grow the
     * pool list to 5. New items join frameHolders, which is appended to and not cleared here, and
     * then the whole list goes to the display manager.
     */
    public final void refreshFrameCache(int windowId, ArrayList<DreamLandManager.Frame> frames) {
        int cacheSize = SurfacePool.getInstance().getCachedCount(windowId);
        int mixSize = Math.min(cacheSize, frames.size());
        Logger.debug(TAG, "compareSurfaceCache " + mixSize + "...." + cacheSize + "..." + frames.size());
        DisplayItem tvDisplayItem;
        ArrayList<DisplayItem> itemCaches = SurfacePool.getInstance().getCachedItems(windowId);
        int i = 0;
        // Reuse cached display items first, then create the missing ones.
        for(; i<mixSize; i++){
            tvDisplayItem = itemCaches.get(i);
            DreamLandManager.Frame frame = frames.get(i);
            tvDisplayItem.setBounds(frame.x, frame.y, frame.width, frame.height);
            frameHolders.add(tvDisplayItem);
        }

        // A window with no pool list gets a new one registered, so the items created below are
        // cached for the next call.
        if (null == itemCaches) {
            itemCaches = new ArrayList<>();
            SurfacePool.getInstance().putCachedItems(windowId, itemCaches);
        }
        for(; i<frames.size(); i++){
            DreamLandManager.Frame frame = frames.get(i);
            DisplayItem tvDisplayItem1 = TvDisplayManager.createItemStatic(frame.x, frame.y, frame.width, frame.height);
            itemCaches.add(tvDisplayItem1);
            frameHolders.add(tvDisplayItem1);
        }
        // 更新dataelist
        TvDisplayManager.getInstance().appendItems(frameHolders);
    }

    @Override
    public void showDreamLand(String serverIp) {
        if (frameHolders.size() > 0) {
            hideDreamLand();
        }
        surfaceCache.setServerIp(serverIp);
        Log.d(TAG, "showDreamLand: ---" + this.getPlayerID() + ".." + windowMode);
        surfaceCache.bindPlayer(getPlayerID());
        ArrayList<DreamLandManager.Frame> dts = surfaceCache.getFrames();
        refreshFrameCache(surfaceCache.getWindowId(), dts);
        // On RK3568 the frame surfaces go straight to the player as a list; on other chips
        // bindFrameSurfaces attaches them during prepareAsync or setTVWindow.
        if (ArchHelper.isRK3568()) {
            ArrayList<SurfaceFrameInfo> frames = new ArrayList<>();
            for (int i = 0; i<frameHolders.size(); i++) {
                DisplayItem tvDisplayItem = frameHolders.get(i);
                frames.add(new SurfaceFrameInfo(tvDisplayItem.surfaceView.getHolder().getSurface()));
            }
            mediaPlayer.setFramesSurfaces(frames);
        }
    }

    @Override
    public boolean isPlayingAudio() {
        return mediaPlayer.isPlayAudio();
    }
}
