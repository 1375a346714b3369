package com.pelmezo.ktv;

import android.view.Surface;

import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.android.stb.util.model.SurfaceFrameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A decoder player as VideoPlayerWrapper drives it: MediaCommonPlayer (the app's player engine,
 * ThunderMediaPlayer) or KtvPlayerController (the box's native player). getOwner answers the
 * object the player was created for, so callbacks can be mapped back to it.
 */
public interface MediaPlayerApi {

    Object getOwner();

    int getPlayerID();

    void setDataSource(String url);

    void setDataSource(String url, String secondUrl);

    void setDataSource(int type, String url);

    void setDataSource(ArrayList<String> urls);

    void setDataSource(ArrayList<String> urls, ArrayList<String> secondUrls, int[] trackIndexes);

    void setDataSource(String url, DownloadBean downloadBean);

    void prepareAsync();

    void start();

    boolean pause();

    void resume();

    void stop();

    void reset();

    void seek(float position);

    long getDuration();

    long getCurPosition();

    boolean isPlaying();

    boolean isPaused();

    boolean isVideoRunning();

    boolean isPlayingAudio();

    boolean isChannelChangeable();

    boolean getIsLoop();

    boolean setIsLoop(boolean loop);

    void setVolume(int volume);

    boolean isMute();

    boolean setMute(boolean mute);

    int setToneValue(int tone);

    int getAudioStreamCount();

    boolean selectAudioStream(int index);

    boolean setAudioChannelMode(int mode);

    void setAudioStreamType(int streamType);

    void setAudioRemoteSampleRate(int sampleRate);

    void setTinyAlsaOpen(boolean open);

    void setAudioLevel(int type, int flag, float level);

    void setAudioOutputMode(boolean hasCenterChannel, int audioDelay);

    void setSoundEnabled(boolean enabled);

    void setVideoDelayTime(int delay);

    void setClearWhenStop(boolean clear);

    void setDefaultBufferSize(int width, int height);

    void setSurface(Surface surface);

    void setTVWindow(int x, int y, int width, int height, boolean visible, int zorder, int axis);

    void setVGAWindow(int x, int y, int width, int height, boolean visible, int zorder, int axis);

    void showFrameSurfaces(List<SurfaceFrameInfo> surfaces);

    void removeFrameSurfaces();

    void showDreamLand(String path);

    void hideDreamLand();

    byte[] getAudioLyrics();

    String getLyricString();

    String getPlayingSongServerIp();

    void setPreparedListener(PreparedCallback callback);

    void setErrorListener(ErrorCallback callback);

    void setVideoRunningListener(VideoRunningCallback callback);

    void setVideoStoppedListener(VideoStoppedCallback callback);

    void setSeekCompleteListener(SeekCompleteCallback callback);

    void setCompletionListener(CompletionCallback callback);

    void setBufferingListener(BufferingUpdateCallback callback);

    void setInfoListener(InfoCallback callback);

    void setCacheDownloadListener(CacheDownloadCallback callback);
}
