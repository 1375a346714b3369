/*
 * Wraps either Android's MediaPlayer or an IjkMediaPlayer behind the ThunderPlayerWrapper API: the
 * constructor picks one core through isUsingMediaPlayer, and each later call is routed to that
 * core. Media bytes reach the core in one of four ways, chosen in setDataSource: through
 * sourceBridge configured from a MediaSource, through the IAndroidIO callback that forwards ijk's
 * open/read/seek/close to mediaIO, through a native path protocol, or as a plain URL. Core
 * callbacks are rewrapped so client listeners receive this wrapper, and completion and error both
 * stop and release the core before the client is told. stateLock and the runOver flag order
 * control calls against stop/reset; once runOver is set, later control calls return defaults or do
 * nothing. Volume is sent either as linear gain or as a dB value from toDbVolume, depending on the
 * PCM flags.
 */
package com.pelmezo.ktv;

import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderijkplayer.jni.NativeDataSource;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.IAndroidIO;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

/**
 * 根据 isUsingMediaPlayer 来决定使用哪个播放器核心
 */
public class HybridPlayer extends ThunderPlayerWrapper {
    /**
     * Shared by all instances, so each player gets a distinct id starting at 1; it feeds playerId
     * and logTag.
     */
    public static AtomicInteger playerIdCounter = new AtomicInteger(0);

    /**
     * Replaced in the constructor with a tag that includes the player id, so only the first
     * constructor log line uses this plain value.
     */
    public String logTag = "Ijkplayer";
    public IjkMediaPlayer ijkPlayer = null;
    public int playerId = 0;
    public MediaPlayer mediaPlayer = null;
    public MediaSource mediaIO;
    public MediaDataSourceListener sourceBridge;
    /**
     * Upper dB bound returned by toDbVolume for volume 100 or more; the constructor overwrites
     * this default.
     */
    public int maxDbVol = -6;
    /**
     * Base of the dB range in toDbVolume; volume 0 or less maps 20 dB below it, e.g. -40 gives
     * -60.
     */
    public int minDbVol = -40;
    /**
     * Multiplier in toDbVolume that turns the 1..99 volume into dB above minDbVol.
     */
    public float volumeScale = 0.34f;
    /**
     * Static, so the value passed to the most recently constructed player is the one every
     * instance reads in initPlayer, applyVolume and setVolume.
     */
    public static boolean fixVolumeByPcm = false;
    /**
     * Process-wide switch set through setVolumeOpenByPcm; initPlayer copies it into a new ijk
     * core, and setVolume reads it on each call.
     */
    public static boolean volumeOpenByPcm = false;
    /**
     * 不使用 MediaPlayer,使用 ijkPlayer
     */
    public boolean mediaPlayerDisabled = false;
    /**
     * 默认使用 MediaPlayer
     */
    public boolean useMediaPlayer;
    /**
     * 播放器是否停止
     * 未prepare 之前, 为false
     * reset/stop  runOver = true
     */
    public boolean runOver = false;
    /**
     * Set together with runOver in the error callbacks, before stop is called.
     */
    public boolean hasError;
    /**
     * Held by every control call and by stopAndRelease, so a call never runs on a core while that
     * core is being released; runOver is read and written under it.
     */
    public Object stateLock = new Object();
    /**
     * Taken inside stateLock by releasePlayer, so the lock order is always stateLock then
     * releaseLock.
     */
    public Object releaseLock = new Object();
    /**
     * Per-instance counter raised in the constructor and lowered when releasePlayer frees a core;
     * used only for logging.
     */
    public int playerCount = 0;
    public int volume = 100;

    /**
     * 音轨状态, 默认 -1; 音轨切换的合法值为 0/1
     */
    public int audioChannel = -1;
    /**
     * Capped at 2 by readTrackInfo. It stays 0 while MediaPlayer is the core, because
     * readTrackInfo only queries ijkPlayer.
     */
    public int audioStreamCount = 0;  //音轨的数量
    /**
     * Running position in the ijk track list; readTrackInfo stores it into audioTrackIndexes for
     * each audio track it records.
     */
    public int trackIndex = 0;
    /**
     * Track-list positions of the first two audio tracks, used by selectAudioTrack; -1 marks a
     * slot with no track found.
     */
    public int[] audioTrackIndexes = new int[]{-1, -1};


    /**
     * Creates the core right away, so the listener setters and setDataSource can be called as soon
     * as this returns. The bridge is picked from useMediaPlayer: DefaultDataSourceLoader is later
     * cast to MediaDataSource for MediaPlayer, and DecryptedSourceReader is passed to ijk.
     */
    public HybridPlayer(boolean mediaPlayerDisabled, boolean useMediaPlayer, boolean fixVolumeByPcm, int maxDvolume, int minDvolume, float volumeScale) {
        playerId = playerIdCounter.incrementAndGet();
        Log.d(logTag, "Ijkplayer useMediaPlayer:" + useMediaPlayer + ",player id:" + playerId + ",fixVolumeByPcm " + fixVolumeByPcm);
        logTag = "Ijkplayer " + playerId + " : ";
        playerCount++;
        this.mediaPlayerDisabled = mediaPlayerDisabled;
        this.useMediaPlayer = useMediaPlayer;
        this.maxDbVol = maxDvolume;
        this.minDbVol = minDvolume;
        this.volumeScale = volumeScale;
        // Writes the static field, so this also changes the setting for players that already
        // exist.
        this.fixVolumeByPcm = fixVolumeByPcm;
        if (useMediaPlayer) {
            sourceBridge = new DefaultDataSourceLoader();
        } else {
            sourceBridge = new DecryptedSourceReader();
        }
        initPlayer();
        Logger.debug("ijkstate creatPlayer " + playerCount + ", player id:" + playerId);
    }


    /**
     * Runs from the core's prepared callback. Track info is read under stateLock so it cannot
     * overlap a release. The listener is called outside the lock, and runOver is checked again
     * because stop may run between the two steps.
     */
    private void invokePrepared(){
        synchronized (stateLock) {
            if (runOver) {
                return;
            }
            readTrackInfo();
        }
        if (!runOver && onPreparedListener != null){
            onPreparedListener.onPrepared(this);
        }
    }

    /**
     * Exactly one of mediaPlayer or ijkPlayer is created; the other stays null, and later methods
     * rely on isUsingMediaPlayer still giving the same answer.
     */
    private void initPlayer() {
        if (isUsingMediaPlayer()) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();

        } else {
            ijkPlayer = createIjkPlayer();
            // When fixVolumeByPcm is on, PCM volume is always enabled in the native player;
            // otherwise the global volumeOpenByPcm value at creation time decides.
            if (fixVolumeByPcm) {
                ijkPlayer.setVolumeOpenByPcm(1);
            } else {
                ijkPlayer.setVolumeOpenByPcm(volumeOpenByPcm ? 1 : 0);
            }
        }
    }

    /**
     * Walks the ijk track list and records where the first two audio tracks sit. Example: tracks
     * [video, audio, audio] give audioTrackIndexes {1, 2} and audioStreamCount 2. A null list,
     * which includes the MediaPlayer case, leaves the count at 0.
     */
    private void readTrackInfo() {
        IjkTrackInfo[] ijkTrackInfos = ijkPlayer != null ? ijkPlayer.getTrackInfo() : null;

        if (ijkTrackInfos == null) {
            audioStreamCount = 0;
            return;
        }
        for (IjkTrackInfo it : ijkTrackInfos) {
            // 2: 音频轨道
            if (2 == it.getTrackType()) {
                // Only two slots exist in audioTrackIndexes, so further audio tracks are skipped
                // to keep the index in range.
                if (audioStreamCount >= 2) {
                    continue;
                }
                audioTrackIndexes[audioStreamCount] = trackIndex;
                audioStreamCount++;
            }
            trackIndex++;
        }
    }


    /**
     * 是否使用PCM校正音量全局配置
     */
    public static void setVolumeOpenByPcm(boolean openByPcm) {
        volumeOpenByPcm = openByPcm;
    }



    /**
     * Exceptions from the native call are printed and swallowed, so a failed dB update does not
     * reach setVolume's caller.
     */
    private void setVolumeByPcm(int dbVol) {
        try {
            ijkPlayer.setVolumeByPcm(dbVol);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建ijkMediaPlayer配置
     */
    public IjkMediaPlayer createIjkPlayer() {
        Logger.debug("ijkstate createPlayer begin player id:" + playerId);

        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();

        int ijkLogLevel = getIjkLogLevel();

        IjkMediaPlayer.native_setLogLevel(ijkLogLevel);
        //开启变声的功能
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filtnawojiuer", 48);

        // The callbacks read mediaIO when ijk calls them, not when they are installed, so
        // setDataSource can assign mediaIO later. With no mediaIO, open and close report 0 while
        // read and seek report -1.
        ijkMediaPlayer.setAndroidIOCallback(new IAndroidIO() {
            @Override
            public int open(String url) throws IOException {
                if (mediaIO == null) {
                    return 0;
                }
                int result = mediaIO.open(url);
                Logger.debug(logTag, "open: " + result + " s= " + url);
                // Negative results from mediaIO.open are passed to ijk as they are; others as 0.
                return result < 0 ? result : 0;
            }

            @Override
            public int read(byte[] buffer, int size) throws IOException {
                if (mediaIO == null) {
                    return -1;
                }
                // Passes the MediaSource's byte count straight through, including any end-of-data
                // or error value it returns.
                int readSize = mediaIO.read(buffer, 0, size);
                return readSize;
            }

            @Override
            public long seek(long offset, int whence) throws IOException {
                if (mediaIO == null) {
                    return -1;
                }
                // Whence 0 is an absolute offset and is forwarded as-is, with the force flag
                // treated the same. The size query returns the total length, and any other mode is
                // reported as unsupported with -1.
                switch (whence) {
                    case 0:
                    case 131072: // AVSEEK_FORCE
                        return mediaIO.seek(offset);
                    case 65536: // AVSEEK_SIZE
                        return mediaIO.getSize();
                    default:
                        return -1;
                }
            }

            @Override
            public int close() throws IOException {
                if (mediaIO == null) {
                    return 0;
                }
                mediaIO.close();
                return 0;
            }
        });
        Logger.debug("ijkstate createPlayer player id:" + playerId);
        return ijkMediaPlayer;
    }

    /**
     * Converts the 0..100 volume to linear gain, e.g. 50 gives 0.5f. In fixVolumeByPcm mode on ijk
     * it sends dB instead, e.g. 50 gives -23 with the default range. Exceptions are printed and
     * swallowed.
     */
    private void applyVolume() {
        try {
            float volumeFloat = (float) volume / 100;
            if (isUsingMediaPlayer()){
                mediaPlayer.setVolume(volumeFloat,volumeFloat);
            } else {
                if (!fixVolumeByPcm) {
                    ijkPlayer.setVolume(volumeFloat,volumeFloat);
                } else {
                    ijkPlayer.setVolumeByPcm(toDbVolume(volume));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops, resets and releases whichever core exists, nulls it, then closes sourceBridge. A
     * second call finds the core null and returns early, so the bridge is closed and playerCount
     * lowered only once.
     */
    private void releasePlayer(){
        Logger.debug("ijkstate releasePlayer begin");

        synchronized (releaseLock) {

            if (isUsingMediaPlayer()) {
                if (mediaPlayer == null) {
                    return;
                }
                Logger.debug("ijkstate before stop isPlaying " + mediaPlayer.isPlaying());
                // MediaPlayer.stop is only called while playing; reset then covers the other
                // states before release.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                Logger.debug("ijkstate after stop");
                mediaPlayer.reset();
                mediaPlayer.release();
                Logger.debug("ijkstate after release");
                mediaPlayer = null;
            } else {
                if (ijkPlayer == null) {
                    return;
                }

                ijkPlayer.stop();
                // Blocks the calling thread for 20 ms between stop and reset of the ijk core.
                SystemClock.sleep(20);
                Logger.d("player id:" + playerId + ", stop");

                ijkPlayer.reset();
                ijkPlayer.release();
                ijkPlayer = null;
            }

            try {
                sourceBridge.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            playerCount--;
            Logger.debug("PlayerConnect " + playerCount);
        }
        Logger.debug("ijkstate releasePlayer end");
    }

    /**
     * Sets runOver before releasing, under the same lock, so any call waiting on stateLock sees
     * runOver afterwards and returns early instead of touching the nulled core. runOver is never
     * set back to false here, so the instance is finished after this.
     */
    private void stopAndRelease(){
        Logger.debug("ijkstate stopRunnable start");

        synchronized (stateLock) {
            runOver = true;
            releasePlayer();
        }
        Logger.debug("ijkstate stopRunnable end");
    }

    /**
     * Checked on every call, not cached. MediaPlayer is chosen only when it is not disabled, is
     * requested, and the device runs API 23 (M) or newer, the level where
     * MediaPlayer.setDataSource(MediaDataSource) used by setDataSource is available.
     */
    private boolean isUsingMediaPlayer() {
        if (mediaPlayerDisabled) {
            return false;
        }
        if (!useMediaPlayer) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }


    /**
     * 当前音频源状态
     */
    @Override
    public int getAudioChannelStatus() {
        return audioChannel;
    }

    /**
     * 当前音轨数量
     */
    @Override
    public int getAudioStreamCount() {
        // Tries again lazily when nothing was counted yet, e.g. when called before the prepared
        // callback has read the tracks.
        if (audioStreamCount == 0) {
            readTrackInfo();
        }
        return audioStreamCount;
    }

    /**
     * 当前播放器播放进度
     */
    @Override
    public long getCurrentPosition() {
        synchronized (stateLock) {
            if (runOver) {
                return 0;
            }
            if (isUsingMediaPlayer()) {
                if (mediaPlayer == null) {
                    return 0;
                }
                return mediaPlayer.getCurrentPosition();
            } else {
                if (ijkPlayer == null) {
                    return 0;
                }
                return ijkPlayer.getCurrentPosition();
            }
        }
    }

    /**
     * 当前播放源的时长
     */
    @Override
    public long getDuration() {
        synchronized (stateLock) {
            if (runOver) {
                return 0;
            }
            if (isUsingMediaPlayer()) {
                if(mediaPlayer == null){
                    return 0;
                }
                return mediaPlayer.getDuration();
            } else {
                if(ijkPlayer == null){
                    return 0;
                }
                return ijkPlayer.getDuration();
            }
        }
    }

    /**
     * 使用mediaPlayer返回null
     */
    @Override
    public MediaInfo getMediaInfo() {
        // Decoder details come only from ijk; a MediaPlayer core or a released ijk core gives
        // null.
        if (isUsingMediaPlayer() || ijkPlayer == null) return null;
        return ijkPlayer.getMediaInfo();
    }

    /**
     * 返回日志标签
     */
    @Override
    public String getName() {
        return logTag;
    }

    @Override
    public boolean isLoopPlay() {
        synchronized (stateLock) {
            if (runOver) {
                return false;
            }

            if (isUsingMediaPlayer()) {
                return mediaPlayer.isLooping();
            } else if (ijkPlayer != null) {
                return ijkPlayer.isLooping();
            }
            return false;
        }
    }

    /**
     * 当前播放器状态
     */
    @Override
    public boolean isPlaying() {
        synchronized (stateLock) {
            if (runOver) {
                return false;
            }
            if (isUsingMediaPlayer()) {
                return mediaPlayer.isPlaying();
            }
            return ijkPlayer.isPlaying();
        }

    }

    @Override
    public boolean pause() {
        Logger.debug("ijkstate pause begin");
        synchronized (stateLock) {
            if (runOver) {
                return false;
            }
            if (isUsingMediaPlayer()) {
                mediaPlayer.pause();
                return true;
            }
            try {
                ijkPlayer.pause();
                Logger.debug("player id:" + playerId + ", pause");
            } catch (final IllegalStateException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }

    @Override
    public void prepareAsync() {
        Logger.debug("ijkstate prepareAsync begin");
        synchronized (stateLock) {
            if(runOver) {
                Logger.warn("ijkstate prepareAsync player is runOver!");
                return;
            }

            try {
                if (isUsingMediaPlayer()) {
                    mediaPlayer.prepareAsync();
                } else {
                    ijkPlayer.prepareAsync();
                    Logger.debug("player id:" + playerId + ", prepareAsync");
                }
            } catch (Exception ex) {
                runOver = true;
                throw ex;
            }
        }
        Logger.debug("ijkstate prepareAsync end");
    }

    @Override
    public void reset() {
        Logger.debug("ijkstate reset begin");
        stopAndRelease();
    }

    @Override
    public void resume() {
        Logger.debug("ijkstate resume begin");
        synchronized (stateLock) {
            if(runOver) return;
            if (isUsingMediaPlayer()) {
                mediaPlayer.start();
                return;
            }
            ijkPlayer.start();
            Logger.debug("player id:" + playerId + ", resume");
        }
    }

    @Override
    public void seek(long l) {
        Logger.debug("ijkstate seek begin");
        synchronized (stateLock) {
            if(runOver) return;
            if (isUsingMediaPlayer()) {
                if(mediaPlayer == null){
                    return;
                }
                mediaPlayer.seekTo((int) l);
            } else if (ijkPlayer != null) {
                ijkPlayer.seekTo(l);
                Logger.debug("player id:" + playerId + ", seekTo:" + l);
            }
        }
    }

    @Override
    public boolean selectAudioStream(int audioStreamIndex) {
        selectAudioTrack(audioStreamIndex);
        return true;
    }

    /**
     * 设置声音通道, 并切换音轨
     */
    @Override
    public int setAudioChannel(int channelIndex) {
        audioChannel = channelIndex;
        try {
            selectAudioTrack(audioChannel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return audioChannel;
    }

    /**
     * 设置声音通道状态, 仅在只有一个音轨时生效
     */
    @Override
    public boolean setAudioChannelMode(int channelStatus) {

        if (audioStreamCount != 1) {
            Logger.debug("current stream count is " + audioStreamCount + ",please set audio stream");
            return false;
        }

        synchronized (stateLock) {
            if (runOver) {
                return false;
            }
            if (isUsingMediaPlayer()) {
                audioChannel = channelStatus;
            } else {
                if (ijkPlayer.getSelectAudioChannel() != channelStatus) {
                    audioChannel = channelStatus;
                    ijkPlayer.seletcAudioChannel(audioChannel);
                } else {
                    Logger.debug("current channel mode is " + channelStatus + ",don't need change ");
                }
            }
            return true;
        }

    }

    @Override
    public void setAudioRemoteSampleRate(int sampleRate) {
        synchronized (stateLock) {
            if (runOver) {
                return;
            }
            if (isUsingMediaPlayer()) {
                Logger.debug(logTag, "setAudioRemoteSampleRate do not suppert by MediaPlayer");
            } else {
                if (null != ijkPlayer) {
                    Logger.debug(logTag, "IjkMediaPlayer setAudioRemoteSampleRate:" + sampleRate);
                    ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "aremote_sample_rate", sampleRate);
                }
            }
        }
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        if (isUsingMediaPlayer()) {
            mediaPlayer.setAudioStreamType(streamtype);
        } else {
            if(ijkPlayer != null) {
                ijkPlayer.setAudioStreamType(streamtype);
            }
        }
    }

    @Override
    public void setDataSource(MediaSourceInfo m) {
        if (m == null) {
            return;
        }
        mediaSource = m;
        if (mediaSource.needCheckUrls()) {
            Logger.debug("mediaSource needCheck urls, delay setDataSource");
            return;
        }
        Logger.debug("ijkstate mediaSource");
        try {
            m.getMainSource().getUrl();
            switch (m.openType) {
                case 0:
                case 3:
                    if (isUsingMediaPlayer()) {
                        MediaSource iMediaIO = m.getMainSource().getSource();
                        mediaIO = iMediaIO;
                        if (iMediaIO != null) {
                            sourceBridge.onSourceConfigured(iMediaIO, m);
                            // The cast relies on sourceBridge being a MediaDataSource, which the
                            // constructor arranges by choosing DefaultDataSourceLoader when
                            // useMediaPlayer is true.
                            mediaPlayer.setDataSource((MediaDataSource) sourceBridge);
                        }
                    } else {
                        String mediaItem = m.getMainSource().getUrl();

                        // A URL beginning with "/" is treated as a local path and opened through
                        // NativeDataSource's protocol string, so mediaIO is left as it was.
                        if (!TextUtils.isEmpty(mediaItem) && mediaItem.startsWith("/")) {
                            NativeDataSource nativeDataSource = new NativeDataSource(mediaItem);
                            ijkPlayer.setDataSource(nativeDataSource.getDataSourceProtocol());
                            Logger.debug("player id:" + playerId + ", setNativeDataSource url:" + mediaItem);
                        } else {
                            MediaSource iMediaIO = m.getMainSource().getSource();
                            mediaIO = iMediaIO;
                            if (iMediaIO != null) {
                                sourceBridge.onSourceConfigured(iMediaIO, m);
                                ijkPlayer.setDataSource(sourceBridge);
                                Logger.debug("player id:" + playerId + ", setDataSource");
                            }
                        }
                    }
                    if (mediaIO == null) {
                        Logger.error("iMediaIO is null");
                    }
                    break;
                case 1:
                case 2:
                case 6:
                case 8:
                    // With ijkPlayer, the "ijkio:androidio:" prefix routes reads to the IAndroidIO
                    // callback installed in createIjkPlayer. MediaPlayer reads through sourceBridge.
                    mediaIO = m.getMainSource().getSource();
                    if (mediaIO != null) {
                        if (isUsingMediaPlayer()) {
                            sourceBridge.onSourceConfigured(mediaIO, m);
                            mediaPlayer.setDataSource((MediaDataSource) sourceBridge);
                        } else {
                            ijkPlayer.setDataSource("ijkio:androidio:" + m.getMainSource().getUrl());
                            Logger.debug("player id:" + playerId + ", ijkio url " + m.getMainSource().getUrl());
                        }
                    } else {
                        Logger.error("iMediaIO is null");
                    }
                    break;
                case 4:
                    // 直接使用url播放
                    if (isUsingMediaPlayer()) {
                        mediaPlayer.setDataSource(m.getMainSource().getUrl());
                    } else {
                        ijkPlayer.setDataSource(m.getMainSource().getUrl());
                        Logger.debug("player id:" + playerId + ", url " + m.getMainSource().getUrl());
                    }
                    break;
                default:
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Logger.debug("ijkstate setDataSource end");
    }

    /**
     * 设置为循环播放
     */
    @Override
    public void setLoopPlay(boolean loop) {
        synchronized (stateLock) {
            if (runOver) {
                return;
            }
            if (isUsingMediaPlayer()) {
                mediaPlayer.setLooping(loop);
            } else {
                if(ijkPlayer != null) {
                    ijkPlayer.setLooping(loop);
                }
            }
        }

    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        if (isUsingMediaPlayer()) {
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (listener != null) {
                        listener.onBufferingUpdate(HybridPlayer.this, percent);
                    }
                }
            });
        } else {
            ijkPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                    if (listener != null) {
                        listener.onBufferingUpdate(HybridPlayer.this, i);
                    }
                }
            });
        }
    }

    /**
     * 保证 stop 一定在 listener 回调之前
     */
    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        Logger.debug("ijkstate setOnCompletionListener to ijkMediaPlayer");
        if (isUsingMediaPlayer()) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Logger.debug("ijkstate useMediaPlayer onCompletion");
                    stop();
                    if (listener != null) {
                        listener.onCompletion(HybridPlayer.this);
                    }
                }
            });
        } else {
            ijkPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    Logger.debug("ijkMediaPlayer useIjk onCompletion");
                    Logger.debug("player id:" + playerId + ", onComplete");
                    stop();
                    if (listener != null) {
                        listener.onCompletion(HybridPlayer.this);
                    }
                }
            });
            // Installs a resolver that returns null for every segment request.
            ijkPlayer.setOnControlMessageListener(new IjkMediaPlayer.OnControlMessageListener() {
                @Override
                public String onControlResolveSegmentUrl(int i) {
                    return null;
                }
            });
        }
    }


    /**
     * 设置主动退出标志
     */
    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        if (isUsingMediaPlayer()) {
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger.error("ijkstate onError:" + what + " " + extra);

                    synchronized (stateLock) {
                        runOver = true;
                        hasError = true;
                    }
                    stop();
                    if (listener != null) {
                        listener.onError(HybridPlayer.this, what, extra);
                    }
                    return true;
                }
            });
        } else {
            ijkPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    Logger.error("ijkstate onError:" + i + " " + i1 + "...ijkId=" + playerId);

                    synchronized (stateLock) {
                        runOver = true;
                        hasError = true;
                    }
                    stop();
                    if (listener != null) {
                        listener.onError(HybridPlayer.this, i, i1);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        if (isUsingMediaPlayer()) {
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (listener != null) {
                        listener.onInfo(HybridPlayer.this, what, extra);
                    }
                    return true;
                }
            });
        } else {
            ijkPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                    if (listener != null) {
                        listener.onInfo(HybridPlayer.this, i, i1);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener onPreparedListener) {
        Logger.debug(logTag, "ijkstate setOnPreparedListener to ijkMediaPlayer");
        this.onPreparedListener = onPreparedListener;
        if (isUsingMediaPlayer()) {
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Logger.debug("ijkstate onPrepared");
                    invokePrepared();
                }
            });
        } else {
            ijkPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    Logger.debug("player id:" + playerId + ", onPrepared");
                    invokePrepared();
                }
            });
        }
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        if (isUsingMediaPlayer()) {
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    Logger.debug("onSeekComplete");
                    if (listener != null) {
                        listener.onSeekComplete(HybridPlayer.this);
                    }
                }
            });
        } else {
            ijkPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                    Logger.debug("onSeekComplete");
                    if (listener != null) {
                        listener.onSeekComplete(HybridPlayer.this);
                    }
                }
            });
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(final VideoSizeChangedListener listener) {
        if (isUsingMediaPlayer()) {
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    listener.onVideoSizeChanged(HybridPlayer.this, width, height, 0, 0);
                }
            });
        } else {
            ijkPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
                    listener.onVideoSizeChanged(HybridPlayer.this, width, height, sarNum, sarDen);
                }
            });
        }
    }

    @Override
    public void setSurface(Surface surface) {
        synchronized (stateLock) {
            if (runOver) {
                return;
            }
            if (isUsingMediaPlayer()) {
                mediaPlayer.setSurface(surface);
            } else {
                if (ijkPlayer != null) {
                    this.ijkPlayer.setSurface(surface);
                    Logger.debug("ijk setsurface:" + surface);
                }
            }
        }
    }

    @Override
    public void setTinyAlsaOpen(boolean isTinyAlsaOpen) {
        Logger.debug("setTinyAlsaInfo", "isTinyAlsaOpen Ijkplayer   " + ijkPlayer + "..." +isTinyAlsaOpen);
        synchronized (stateLock) {
            if (runOver) {
                return;
            }
            if (isUsingMediaPlayer()) {
                Logger.debug(logTag, "setTinyAlsaInfo  no suppert    " + isTinyAlsaOpen);
            } else {
                if (null != ijkPlayer) {
                    Logger.debug(logTag, "IjkMediaPlayer final setTinyAlsaOpen    " + isTinyAlsaOpen);
                    ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "aremote", isTinyAlsaOpen ? 1 : 0);
                }
            }
        }
    }

    @Override
    public void setVideoDelayTime(int delayTime) {
        if (isUsingMediaPlayer()) {
            Logger.warn("MediaPlayer do not support setVideoDelayTime");
        } else {
            if(ijkPlayer != null) {
                ijkPlayer.setVideoDelayTime(delayTime);
            }
        }
    }

    @Override
    public void setVolume(int volume) {
        this.volume = volume;

        // When the global PCM switch is on, fixVolumeByPcm is off and ijkPlayer is the core, the
        // 0..100 volume goes to setVolumeByPcm through toDbVolume. Otherwise applyVolume chooses
        // linear gain or dB.
        if (!fixVolumeByPcm && volumeOpenByPcm && !isUsingMediaPlayer()){
            setVolumeByPcm(toDbVolume(volume));
        } else {
            applyVolume();
        }
    }

    @Override
    public void start() {
        synchronized (stateLock) {
            if (runOver) {
                return;
            }
            if (isUsingMediaPlayer()) {
                mediaPlayer.start();
            } else {
                ijkPlayer.start();
                Logger.debug("player id:" + playerId + ", start " + ijkPlayer.getDataSource() + " getMediaInfo : " + String.valueOf(describeMediaInfo(ijkPlayer.getMediaInfo())));
            }
        }
        Logger.debug("ijkstate start end");
    }

    @Override
    public void stop() {
        Logger.d("ijkstate stop begin");
        stopAndRelease();
    }

    /**
     * 日志层级转换  KTV日志层级 -> ijk 日志层级
     */
    public static int getIjkLogLevel() {
        int ktvLogLevel = Logger.getLogLevel();

        int ijkLogLevel;

        if (ktvLogLevel <= 0) {

            ijkLogLevel = IjkMediaPlayer.IJK_LOG_SILENT;

        } else if (ktvLogLevel >= 4) {

            ijkLogLevel = IjkMediaPlayer.IJK_LOG_DEBUG;

        } else {

            switch (ktvLogLevel) {

                case 1:
                    ijkLogLevel = IjkMediaPlayer.IJK_LOG_ERROR;
                    break;

                case 2:

                    ijkLogLevel = IjkMediaPlayer.IJK_LOG_WARN;

                    break;

                case 3:

                default:

                    ijkLogLevel = IjkMediaPlayer.IJK_LOG_INFO;

            }
        }

        return ijkLogLevel;
    }
    /**
     * 选择音轨
     * 根据 channelIndex计算可用audioTrackIndexes 下标
     * 单音轨时切换声道, 多音轨时根据 audioTrackIndexes 选择音轨
     */
    private int selectAudioTrack(final int channelIndex) {
        // Converts the 1-based channel to a 0-based slot and clamps it to the counted streams.
        // Example: with two streams, 0 gives 0, 2 gives 1 and 9 gives 1. With no streams, 1 gives
        // -1, and the method then returns -1.
        int newChannelIndex = channelIndex - 1;
        if (newChannelIndex < 0) {
            audioChannel = 0;
        } else {
            if (newChannelIndex >= audioStreamCount) {
                audioChannel = audioStreamCount - 1;
            } else {
                audioChannel = newChannelIndex;
            }
        }

        // 无音轨时 audioChannel 为 -1
        int selectIndex = audioChannel >= 0 ? audioTrackIndexes[audioChannel] : -1;

        synchronized (stateLock) {
            if (runOver) {
                return audioChannel;
            }
            // With one audio stream, ijk switches the channel inside that stream, while
            // MediaPlayer selects the track. With two streams, both cores select the recorded
            // track.
            if (isUsingMediaPlayer()) {
                if (audioStreamCount == 0) {
                    return -1;
                } else if (audioStreamCount == 1) {
                    mediaPlayer.selectTrack(selectIndex);
                    return audioChannel;
                } else {
                    mediaPlayer.selectTrack(selectIndex);
                    return audioChannel;
                }
            } else {
                if (audioStreamCount == 0) {
                    return -1;
                } else if (audioStreamCount == 1) {
                    ijkPlayer.seletcAudioChannel(selectIndex);
                    return audioChannel;
                } else {
                    ijkPlayer.selectTrack(selectIndex);
                    return audioChannel;
                }
            }
        }
    }


    /**
     * Gives an empty string for null, otherwise a line such as
     * "[name]:Video{decoder,impl},Audio{decoder,impl}".
     */
    public static String describeMediaInfo(MediaInfo mediaInfo) {
        if (mediaInfo == null)
            return new String();

        return String.format("[%s]:Video{%s,%s},Audio{%s,%s}", mediaInfo.mMediaPlayerName, mediaInfo.mVideoDecoder,
                mediaInfo.mVideoDecoderImpl, mediaInfo.mAudioDecoder, mediaInfo.mAudioDecoderImpl);
    }


    /**
     * Maps 0..100 to dB. Volume 0 or less gives minDbVol-20, and 100 or more gives maxDbVol.
     * Values in between give ceil(volume*volumeScale)+minDbVol; with the defaults, 10 gives
     * ceil(3.4)-40 = -36 and 50 gives 17-40 = -23.
     */
    public int toDbVolume(int volume) {
        int dbVolume;
        if (volume <= 0) {
            dbVolume = minDbVol - 20;
        } else if (volume >= 100) {
            dbVolume = maxDbVol;
        } else {
            dbVolume = Double.valueOf(Math.ceil(volume * volumeScale)).intValue() + minDbVol;
        }
        Logger.debug("getPcmVol to set dbVol is " + dbVolume);
        return dbVolume;
    }
}
