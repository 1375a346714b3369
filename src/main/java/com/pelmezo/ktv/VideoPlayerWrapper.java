/*
 * Wraps one MediaPlayerApi, chosen by a player type code, and forwards most IMediaPlayer calls to
 * it. It caches volume, tone, window rectangles and the current data sources. The constructor
 * builds the player with this object as owner and hooks adapter callbacks that pass player events
 * to the listeners set here, casting the owner back to this wrapper. start records a start time
 * and arms a one-shot play log; stop, completion and error each try to send it, and the first of
 * them after start sends it on a background thread. reset disarms the log and clears sources and
 * times.
 */
package com.pelmezo.ktv;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Surface;

import com.pelmezo.android.stb.util.interfaces.Rotation;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.android.stb.util.model.SurfaceFrameInfo;
import com.pelmezo.android.stb.util.string.RegexUtil;
import com.pelmezo.android.stb.util.string.StringUtil;
import com.pelmezo.ktv.jni.tools.NativeWindowHelper;
import com.pelmezo.ktv.player.mediaplayer.video.IMediaPlayer;
import com.pelmezo.ktv.player.mediaplayer.video.ThunderAuth;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipException;

/**
 * {@link IMediaPlayer} that delegates to an underlying player and uploads a play log when playback ends.
 */
public class VideoPlayerWrapper implements IMediaPlayer {

    /**
     * Null when createPlayer receives an unknown type.
     */
    public MediaPlayerApi player = null;

    public IMediaPlayer.OnPreparedListener preparedListener;

    public IMediaPlayer.OnCompletionListener completionListener;

    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener;

    public IMediaPlayer.OnVideoRunningListener videoRunningListener;

    public IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;

    public IMediaPlayer.OnInfoListener infoListener;

    public IMediaPlayer.OnVideoStoppedListener videoStoppedListener;

    public IMediaPlayer.OnErrorListener errorListener;

    public IMediaPlayer.OnCacheDownloadListener cacheDownloadListener;

    /**
     * Volume handed to the player at construction. getVolume returns this cached value rather than
     * asking the player.
     */
    public int volume = 90;

    public int decoderId = -1;

    /**
     * startTime and stopTime are epoch seconds, set by start and uploadPlayLog.
     */
    public long startTime;

    public long stopTime;

    /**
     * Overwritten with the player position when the play log is sent.
     */
    public long duration;

    public long fileSize;

    /**
     * The last tone passed to setToneValue, which is pushed to the player again on every start.
     */
    public int toneValue = 0;

    /**
     * tvRect mirrors the last setTVWindow bounds and vgaRect holds the values setSurface passes.
     * Both are replayed to a newly set SurfaceChangeListener.
     */
    public Rect tvRect = new Rect(0,0,0,0);
    public Rect vgaRect = new Rect(0,0,0,0);

    /**
     * Element 0 of dataSources and element 0 of dataSourceNames supply the URL and song name of
     * the play log.
     */
    public List<String> dataSources = new ArrayList<>();

    public List<String> dataSourceNames = new ArrayList<>();

    static {
        // Reads the four Rotation constants when this class initializes and discards the results,
        // so Rotation is initialized before any wrapper exists.
        Rotation.rotation_0.getValue();
        Rotation.rotation_90.getValue();
        Rotation.rotation_180.getValue();
        Rotation.rotation_270.getValue();
    }

    public VideoPlayerWrapper(int playerType, int decoderId, boolean isSharedSurface) {
        this.decoderId = decoderId;
        // Field initializers run before this body, so volume is already 90 here. This object is
        // passed as owner so the callbacks can cast getOwner back to VideoPlayerWrapper.
        player = createPlayer(playerType, volume, this.decoderId, this, isSharedSurface);
        registerPlayerCallbacks();
    }

    /**
     * Types 0 and 1 map to one player each. Type 2 picks IjkDebugDisplay when the surface is
     * shared and MediaCommonPlayer otherwise, and any other type returns null.
     */
    public MediaPlayerApi createPlayer(int playerType, int volume, int decoderId, Object owner, boolean isSharedSurface) {
        MediaPlayerApi player;
        switch (playerType) {
            case 0:
                player = new IjkDebugDisplay(false, isSharedSurface, owner);
                break;
            case 1:
                player = new KtvPlayerController(volume, decoderId, owner);
                break;
            case 2:
                if (isSharedSurface){
                    player = new IjkDebugDisplay(true, true, owner);
                } else {
                    player = new MediaCommonPlayer(true, false, owner, decoderId);
                }
                break;
            default:
                player = null;
                break;
        }
        return player;
    }

    public void setAudioLevel(int type, int flag, float level) {
        player.setAudioLevel(type, flag, level);
    }

    public void setAudioOutputMode(boolean hasCenterChannel, int audioDelay) {
        player.setAudioOutputMode(hasCenterChannel, audioDelay);
    }

    /**
     * The first argument always goes to dataSources and the second to dataSourceNames, leaving
     * each list with exactly one element, which may be null.
     */
    public final void setDataSourceEntry(String songName, String url) {
        dataSources.clear();
        dataSourceNames.clear();
        dataSources.add(songName);
        dataSourceNames.add(url);
    }

    /**
     * Replaces earlier contents of both lists; the two lists need not have the same length.
     */
    public final void setDataSourceList(List<String> songList, List<String> nameList) {
        dataSources.clear();
        dataSourceNames.clear();
        dataSources.addAll(songList);
        dataSourceNames.addAll(nameList);
    }

    @Override
    public byte[] getAudioLyrics(){
        return player.getAudioLyrics();
    }

    @Override
    public int getAudioStreamCount() {
        return player.getAudioStreamCount();
    }

    @Override
    public String getLyricString() {
        // Null raw bytes return null without asking the player for its string form.
        byte[] data = player.getAudioLyrics();
        if (data == null) {
            return null;
        }
        try {
            // A ZipException from LyricDecoder is logged as the plain lyric format. That case, and
            // any other failure, falls back to the player's own lyric string.
            return LyricDecoder.decode(data);
        } catch (ZipException e) {
            Logger.debug("lyric is common format");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return player.getLyricString();
    }

    public void setSoundEnabled(boolean enabled) {
        player.setSoundEnabled(enabled);
    }

    @Override
    public int getPlayerID() {
        return player.getPlayerID();
    }

    @Override
    public int getDecoderID() {
        // Returns the id given to the constructor, not a value read from the player.
        return decoderId;
    }

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurPosition() {
        return player.getCurPosition();
    }

    @Override
    public String getPlayingSongServerIp() {
        // Calls the player twice, once for the log line and once for the result; a null player
        // gives null.
        if (player != null) {
            Logger.debug("BaseVideoPlayer", " onPlayerVideoPrepared " + player.getPlayingSongServerIp());
            return player.getPlayingSongServerIp();
        }
        return null;
    }

    @Override
    public boolean isPlayingAudio() {
        return player.isPlayingAudio();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return player.isPaused();
    }

    @Override
    public boolean isSongCanChangeAudioChannel() {
        // Only audio playback can forbid channel changes; in every other case this answers true.
        if (player.isPlayingAudio()) {
            return player.isChannelChangeable();
        }
        return true;
    }

    @Override
    public boolean isMute() {
        return player.isMute();
    }

    @Override
    public boolean getIsLoop() {
        return player.getIsLoop();
    }

    @Override
    public boolean isVideoRunning() {
        return player.isVideoRunning();
    }

    @Override
    public void setAudioRemoteSampleRate(int sampleRate) {
        player.setAudioRemoteSampleRate(sampleRate);
    }

    @Override
    public void setTinyAlsaOpen(boolean bopen) {
        Logger.debug("setTinyAlsaInfo:" + bopen);
        player.setTinyAlsaOpen(bopen);
    }

    @Override
    public void setToneValue(int value) {
        player.setToneValue(value);
        toneValue = value;
    }

    @Override
    public void setDefaultBufferSize(int widthPixels, int heightPixels) {
        player.setDefaultBufferSize(widthPixels, heightPixels);
    }

    @Override
    public void setVideoDelayTime(int delayTime) {
        player.setVideoDelayTime(delayTime);
    }

    @Override
    public void start() {
        // Arms the play log so the next stop, completion or error can send it once.
        uploadPending.set(false);
        startTime = System.currentTimeMillis()/1000;
        player.start();
        // Pushes the cached tone again after the player has started.
        player.setToneValue(toneValue);
    }

    @Override
    public void reset() {
        player.reset();
        dataSources.clear();
        dataSourceNames.clear();
        // Because times are zeroed and the log is disarmed here, a stop after reset sends nothing
        // until start is called again.
        fileSize = duration = stopTime = startTime = 0;
        uploadPending.set(true);
    }

    @Override
    public void stop() {
        // Runs before player.stop so that the position uploadPlayLog reads as duration is taken
        // while the player still holds it.
        uploadPlayLog();
        player.stop();
    }

    @Override
    public boolean pause() {
        return player.pause();
    }

    @Override
    public void resume() {
        player.resume();
    }

    @Override
    public boolean setIsLoop(boolean isLoop) {
        return player.setIsLoop(isLoop);
    }

    @Override
    public void setVolume(int volume) {
        this.volume = volume;
        player.setVolume(volume);
    }

    @Override
    public void seek(float time) {
        player.seek(time);
    }

    @Override
    public boolean selectAudioStream(int streamType) {
        return player.selectAudioStream(streamType);
    }

    @Override
    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    @Override
    public boolean setMute(boolean on) {
        if (!on) {
            // When unmuting, the cached volume is reapplied to the player first.
            setVolume(getVolume());
        }
        return player.setMute(on);
    }

    @Override
    public boolean setAudioChannelMode(int channelMode) {
        return player.setAudioChannelMode(channelMode);
    }

    @Override
    public void setClearWhenStop(boolean clear) {
        player.setClearWhenStop(clear);
    }

    @Override
    public void setTVWindow(int x, int y, int width, int height, boolean visible, int zorder, int axis) {
        // Keeps x, y, width and height as a rectangle so setSurfaceChangeListener can replay them
        // later.
        setRectBounds(tvRect, x, y, width, height);
        player.setTVWindow(x, y, width, height, visible, zorder, axis);
        if (surfaceListener != null) {
            surfaceListener.onTVSurfaceChange(x, y, width, height, visible);
        }
    }

    @Override
    public void setVGAWindow(int x, int y, int width, int height, boolean visible, int zorder, int axis) {
        // Unlike setTVWindow, this leaves vgaRect and the surface listener untouched.
        player.setVGAWindow(x, y, width, height, visible, zorder, axis);
    }

    @Override
    public void setSurface(int index, int state, Surface surface) {
        player.setSurface(surface);
        Rect rect = NativeWindowHelper.getSurfaceSize(surface);
        int width = rect.width();
        int height = rect.height();
        // vgaRect takes index as left and state as top, matching what the listener receives below.
        setRectBounds(vgaRect, index, state, width, height);
        if (surfaceListener != null) {
            // Visible only for a non-null surface with a nonzero width and height.
            surfaceListener.onVGASurfaceChange(index, state, width, height, surface != null && width != 0 && height != 0);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        setSurface(0, 0, surface);
    }

    @Override
    public void setDataSource(String dataSource) {
        // Every setDataSource variant returns quietly, without touching the player, when the
        // ThunderAuth check fails.
        if(!isAuthValid()){
            return;
        }
        player.setDataSource(dataSource);
        // Records dataSource as the name entry with a null URL entry, so the play log uses it as
        // the song name.
        setDataSourceEntry(null, dataSource);
    }

    @Override
    public void setDataSource(String dataSource, String sourceName) {
        if(!isAuthValid()){
            return;
        }
        player.setDataSource(dataSource, sourceName);
        setDataSourceEntry(dataSource, sourceName);
    }

    @Override
    public void setDataSource(int type, String songInfo) {
        if(!isAuthValid()){
            return;
        }
        // Leaves the cached source lists as they were, so a later play log uses whatever was
        // recorded before.
        player.setDataSource(type, songInfo);
    }

    @Override
    public void setDataSource(ArrayList<String> dataSource) {
        if(!isAuthValid()){
            return;
        }
        player.setDataSource(dataSource);
        // The list goes into dataSourceNames and dataSources ends up empty, so the play log sees
        // no URL.
        setDataSourceList(new ArrayList<String>(), dataSource);
    }

    @Override
    public void setDataSource(ArrayList<String> dataSource, ArrayList<String> sourceName, int[] params) {
        if(!isAuthValid()){
            return;
        }
        player.setDataSource(dataSource, sourceName, params);
        setDataSourceList(dataSource, sourceName);
    }

    @Override
    public void setDataSource(String path, DownloadBean downloadBean) throws Exception {
        // The checks run in order: an unsupported SDK throws even before auth is checked, a failed
        // auth returns quietly, and an empty download directory throws. The source lists are not
        // updated.
        if(!FeatureSupport.isSupported()){
            throw new Exception("The current SDK does not support it, please replace the SDK!");
        }
        if(!isAuthValid()){
            return;
        }
        if(TextUtils.isEmpty(downloadBean.downloadDir)){
            throw new Exception("Download dir is empty, Please set!");
        }
        player.setDataSource(path, downloadBean);
    }

    @Override
    public void showDreamLand(String imgPath) {
        player.showDreamLand(imgPath);
    }

    @Override
    public void hideDreamLand() {
        player.hideDreamLand();
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void showFrameSurfaces(List<SurfaceFrameInfo> surfaceFrames) {
        player.showFrameSurfaces(surfaceFrames);
    }

    @Override
    public void removeFrameSurfaces() {
        player.removeFrameSurfaces();
    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setOnVideoStoppedListener(IMediaPlayer.OnVideoStoppedListener listener) {
        this.videoStoppedListener = listener;
    }

    @Override
    public void setOnVideoRunningListener(IMediaPlayer.OnVideoRunningListener listener) {
        this.videoRunningListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    @Override
    public void setOnAudioCompleteListener(IMediaPlayer.OnAudioCompleteListener listener) {
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnCacheDownloadListener(IMediaPlayer.OnCacheDownloadListener listener) {
        this.cacheDownloadListener = listener;
    }

    public final void registerPlayerCallbacks() {
        player.setPreparedListener(new PreparedCallback() {
            @Override
            public void onPrepared(MediaPlayerApi mediaPlayer) {
                if (preparedListener != null) {
                    // Runs only when a prepared listener exists; uploadPlayLog sets duration again
                    // from the position before sending.
                    duration = getCurPosition();
                    preparedListener.onPrepared((VideoPlayerWrapper) mediaPlayer.getOwner());
                }
            }
        });

        player.setErrorListener(new ErrorCallback() {
            @Override
            public boolean onError(MediaPlayerApi mediaPlayer, int what, int extra) {
                if (errorListener != null) {
                    // Error and completion try the play log only when their listener is set, and
                    // do so before passing the event on. With no error listener, this reports the
                    // error as unhandled.
                    uploadPlayLog();
                    return errorListener.onError((VideoPlayerWrapper) mediaPlayer.getOwner(), what, extra);
                }
                return false;
            }
        });

        player.setVideoRunningListener(new VideoRunningCallback() {
            @Override
            public void onVideoRunning(MediaPlayerApi mediaPlayer) {
                if (videoRunningListener != null)
                    videoRunningListener.onVideoRunning((VideoPlayerWrapper) mediaPlayer.getOwner());
            }
        });

        player.setVideoStoppedListener(new VideoStoppedCallback() {
            @Override
            public void onVideoStopped(MediaPlayerApi mediaPlayer) {
                if (videoStoppedListener != null)
                    videoStoppedListener.onVideoStopped((VideoPlayerWrapper) mediaPlayer.getOwner());
            }
        });

        player.setSeekCompleteListener(new SeekCompleteCallback() {
            @Override
            public void onSeekComplete(MediaPlayerApi mediaPlayer) {
                if (seekCompleteListener != null)
                    seekCompleteListener.onSeekComplete((VideoPlayerWrapper) mediaPlayer.getOwner());
            }
        });

        player.setCompletionListener(new CompletionCallback() {
            @Override
            public void onCompletion(MediaPlayerApi mediaPlayer) {
                if (completionListener != null) {
                    uploadPlayLog();
                    completionListener.onCompletion((VideoPlayerWrapper) mediaPlayer.getOwner());
                }
            }
        });

        player.setBufferingListener(new BufferingUpdateCallback() {
            @Override
            public void onBufferingUpdate(MediaPlayerApi mediaPlayer, int percent) {
                if (bufferingUpdateListener != null)
                    bufferingUpdateListener.onBufferingUpdate((VideoPlayerWrapper) mediaPlayer.getOwner(), percent);
            }
        });

        player.setInfoListener(new InfoCallback() {
            @Override
            public void onInfo(MediaPlayerApi mediaPlayer, int what, int extra) {
                if (infoListener != null)
                    infoListener.onInfo((VideoPlayerWrapper) mediaPlayer.getOwner(), what, extra);
            }
        });

        player.setCacheDownloadListener(new CacheDownloadCallback() {
            @Override
            public void onCacheFileDownloaded(String param, String param2, int param3) {
                if (cacheDownloadListener != null) {
                    // Passes the three values straight through, without the owner.
                    cacheDownloadListener.onCacheFileDownloaded(param, param2, param3);
                }
            }
        });
    }

    public interface SurfaceChangeListener {
        void onTVSurfaceChange(int left, int top, int width, int height, boolean visible);
        void onVGASurfaceChange(int left, int top, int width, int height, boolean visible);
    }

    public SurfaceChangeListener surfaceListener = null;

    public void setSurfaceChangeListener(SurfaceChangeListener listener) {
        this.surfaceListener = listener;
        // Replays the last TV and VGA bounds at once, always as visible, so a listener set late
        // starts in sync.
        surfaceListener.onTVSurfaceChange(tvRect.left, tvRect.top, tvRect.width(), tvRect.height(), true);
        surfaceListener.onVGASurfaceChange(vgaRect.left, vgaRect.top, vgaRect.width(), vgaRect.height(), true);
    }

    /**
     * Converts origin and size to edges: (10, 20, 100, 50) gives left 10, top 20, right 110,
     * bottom 70.
     */
    public static void setRectBounds(Rect rect, int left, int top, int width, int height) {
        rect.left = left;
        rect.top = top;
        rect.right = left + width;
        rect.bottom = top + height;
    }

    public void setDebugMode(boolean isDecrypt) {
        // A static setter, so the flag is not tied to this wrapper.
        DecryptedSourceReader.setDecrypt(isDecrypt);
    }

    public final boolean isAuthValid(){
        if(!ThunderAuth.getInstance().checkAuth()){
            Logger.error("Error! Auth in error or debug time out");
            return false;
        }
        return true;
    }

    /**
     * true means disarmed: either start has not run yet, or the log was already attempted since
     * the last start.
     */
    public AtomicBoolean uploadPending = new AtomicBoolean(true);

    public final void uploadPlayLog() {
        // getAndSet checks and disarms in one atomic step, so when stop, completion and error
        // overlap, only the first caller after start continues.
        if (uploadPending.getAndSet(true)) {
            Logger.debug("not started or has uploaded");
            return;
        }
        stopTime = System.currentTimeMillis()/1000;
        // Under 10 seconds nothing is sent, and because the flag is already set this play is not
        // retried. For example, a start at 1000 and a stop at 1007 gives 7 and returns.
        if (stopTime - startTime < 10)
        {
            Logger.debug("played less than 10s");
            return;
        }
        String url = StringUtil.isListEmpty(dataSources) ? null : dataSources.get(0);
        String songName = StringUtil.isListEmpty(dataSourceNames) ? null : dataSourceNames.get(0);
        final String songNum = RegexUtil.getSongNumber(url);
        final String songTitle = RegexUtil.getSongNumber(songName);
        // Sends only if at least one of URL and name is present and each present one yields a song
        // number. For example, a URL with no number blocks the upload even when the name has one.
        if (!(TextUtils.isEmpty(url) && TextUtils.isEmpty(songName)) &&
            (TextUtils.isEmpty(url) || !TextUtils.isEmpty(songNum)) &&
            (TextUtils.isEmpty(songName) || !TextUtils.isEmpty(songTitle)) ) {
            duration = getCurPosition();
            // Copies the fields into finals so a reset during the upload thread cannot change what
            // it sends.
            final String finalUrl = url;
            final long logStartTime = startTime;
            final long logStopTime = stopTime;
            final long logDuration = duration;
            final long logFileSize = fileSize;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("upload play log: " + (TextUtils.isEmpty(songNum) ? songTitle : songNum) + "," + logStartTime +
                        " to " + logStopTime + ", duration = " + logDuration + ", filesize = " + logFileSize);
                    // The song id prefers the number taken from the URL, and the last argument
                    // prefers the URL over the name.
                    ThunderAuth.getInstance().playLog(TextUtils.isEmpty(songNum) ? songTitle : songNum, "",
                            logStartTime, logStopTime, (int)logDuration, logFileSize, TextUtils.isEmpty(finalUrl) ? songName : finalUrl);
                }
            }).start();
        } else {
            Logger.debug("url is invalid");
        }
    }
}
