/*
 * Forwards player operations to the delegate held in iThunderPlayer, which is itself a
 * ThunderPlayerWrapper, so a call walks down the chain of wrappers until a subclass overrides it.
 * Most setters record their value in a field before forwarding, so the last requested volume,
 * surface, data source or listener stays readable here even when there is no delegate. When
 * iThunderPlayer is null, methods return a neutral result (0, false, null, -1 or nothing), most of
 * them after a log line. The static createThunderPlayer methods choose the concrete subclass, and
 * each subclass supplies getName for the log tags.
 */
package com.pelmezo.ktv;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.SurfaceFrameInfo;

import java.util.List;

import tv.danmaku.ijk.media.player.MediaInfo;

/**
 * 播放器包裹类，把调用转发给内部的 iThunderPlayer，并保存最后一次设置的参数。
 */
public abstract class ThunderPlayerWrapper {
    public static final int  MEDIA_ERROR_GET_DOWNLOAD_INFO     = -90001;
    /**
     * Audio channel status codes; audioChannel starts at the INIT value, -1.
     */
    public static final int  AUDIOCHANNEL_STATUS_INIT          = -1;
    public static final int  AUDIOCHANNEL_STATUS_ORIGINAL      = 0;
    public static final int  AUDIOCHANNEL_STATUS_ACCOMPANY     = 1;

    /**
     * Last source given to setDataSource; it is stored before forwarding, so it survives when no
     * delegate exists.
     */
    public MediaSourceInfo     mediaSource;
    /**
     * None of the methods here assign this field, so it has to be set from outside them before
     * calls take effect; while it is null, calls only log and return defaults.
     */
    public ThunderPlayerWrapper        iThunderPlayer                     = null;
    /**
     * Each listener field holds the last listener stored by its setter, or null; see
     * setOnPreparedListener for the setters that only forward.
     */
    public OnPreparedListener         onPreparedListener                = null;
    public OnRunningListener          onRunningListener                 = null;
    public OnStopListener             onStopListener                    = null;
    public OnCompletionListener       onCompletionListener              = null;
    public OnErrorListener            onErrorListener                   = null;
    public OnSeekCompleteListener     onSeekCompleteListener            = null;
    public OnBufferingUpdateListener  onBufferingUpdateListener         = null;
    public OnInfoListener             mInfoListener                     = null;
    public VideoSizeChangedListener   onVideoSizeChangedListener        = null;
    public CacheListener              onCacheDownloadListener           = null;

    /**
     * Frame surface list last passed to setFramesSurfaces, stored even with no delegate;
     * clearFramesSurfaces sets it to null.
     */
    public List<SurfaceFrameInfo> mSurfaces;
    public boolean                    isTinyAlsaOpen                    ;
    public int                        volume                            = 0;
    /**
     * Holds the delegate's answer from setAudioChannel rather than the requested channel, and is
     * left unchanged when there is no delegate.
     */
    public int                        audioChannel                      = -1;
    public Surface                    surface                           = null;
    public Surface                    mSecondSurface                    = null;
    public int                        audioRemoteSampleRate             = 48000;
    /**
     * Stays Integer.MIN_VALUE until setAudioStreamType is called; the remote sample rate above
     * starts at 48000 in the same way.
     */
    public int                        audioStreamType                   = Integer.MIN_VALUE;
    /**
     * isClearWhenStop starts true, while bufWidth, bufHeight and videoDelayTime start at 0 until
     * their setters record values.
     */
    public boolean                    isClearWhenStop                   = true;
    public int                        bufWidth                          = 0;
    public int                        bufHeight                         = 0;
    public int                        videoDelayTime                    = 0;

   /**
    * Builds a ThunderPlayerImpl directly with both flags; unlike the int overload, it always
    * returns a new object.
    */
   public static ThunderPlayerWrapper createThunderPlayer(boolean isHardDecode,boolean isEnablePos){
       return new ThunderPlayerImpl(isHardDecode,isEnablePos);
   }

   /**
    * Clears this wrapper's list first and then asks the delegate to do the same, so unless a
    * subclass overrides this, each wrapper down the chain drops its list; with no delegate only
    * the local list is cleared.
    */
   public void clearFramesSurfaces(){
       Logger.debug("clearFramesSurfaces ithunderplayer");
       mSurfaces = null;
       if(iThunderPlayer != null){
           Logger.debug("IThunderPlayer","clearFramesSurfaces ithunderplayer---"+iThunderPlayer.getClass().getName());
           iThunderPlayer.clearFramesSurfaces();
       }
   }

    /**
     * With no delegate this returns 0, the same value as AUDIOCHANNEL_STATUS_ORIGINAL, so a
     * missing delegate cannot be told apart from the original track by the result alone.
     */
    public int getAudioChannelStatus() {
        int status;

        if (iThunderPlayer == null) {
            Logger.debug("iThunderPlayer == null");
            return 0;
        }

        status = iThunderPlayer.getAudioChannelStatus();

        return status;
    }

    /**
     * Returns a count of 0 with no delegate, the same answer as for a source with no audio
     * streams.
     */
    public int getAudioStreamCount() {
        int count;

        if (iThunderPlayer == null) {
            Logger.debug("iThunderPlayer == null");
            return 0;
        }

        count = iThunderPlayer.getAudioStreamCount();

        return count;
    }

    /**
     * Position and duration both fall back to 0 with no delegate; getCurrentPosition writes no log
     * line in that case, unlike getDuration.
     */
    public long getCurrentPosition() {
        if (iThunderPlayer == null) {
            return 0;
        }
        return iThunderPlayer.getCurrentPosition();
    }

    public long getDuration() {
        if (iThunderPlayer == null) {
            Logger.debug(getName(),"getDuration:iThunderPlayer == null");
            return 0;
        }
        return iThunderPlayer.getDuration();
    }


    /**
     * Returns null with no delegate, so callers must check before reading the MediaInfo.
     */
    public MediaInfo getMediaInfo() {
        MediaInfo info;

        if (iThunderPlayer == null) {
            Logger.debug("iThunderPlayer == null");
            return null;
        }

        info = iThunderPlayer.getMediaInfo();

        return info;
    }

    public boolean isLoopPlay() {
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "isLoopPlay:iThunderPlayer == null");
            return false;
        }
        return iThunderPlayer.isLoopPlay();
    }

    /**
     * Returns false with no delegate, so a wrapper without a delegate reads as not playing and
     * isLoopPlay reads as not looping.
     */
    public boolean isPlaying() {
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "isPlaying:iThunderPlayer == null");
            return false;
        }
        return iThunderPlayer.isPlaying();
    }

    public boolean pause() {
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "pause:iThunderPlayer == null");
            return false;
        }
        return iThunderPlayer.pause();
    }

    /**
     * With no delegate this only logs; no listener is invoked from here.
     */
    public void prepareAsync() {
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "prepareAsync:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.prepareAsync();
    }

    /**
     * mediaSource is cleared only after the delegate's reset; with no delegate the method returns
     * early and keeps the source.
     */
    public void reset() {
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "reset:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.reset();
        mediaSource = null;
    }

    public void resume() {
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "resume:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.resume();
    }

    /**
     * progress goes on to the delegate unchanged, with no range check or unit conversion here.
     */
    public void seek(long progress) {
        if (iThunderPlayer == null) {
            Logger.debug(getName(),"seek:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.seek(progress);
    }

    /**
     * The index is passed through without a bounds check and the choice is not stored; the result
     * is false with no delegate.
     */
    public boolean selectAudioStream(int index) {
        boolean ret;

        if (iThunderPlayer == null) {
            Logger.debug("iThunderPlayer == null");
            return false;
        }

        ret = iThunderPlayer.selectAudioStream(index);

        return ret;
    }

    /**
     * Stores and returns what the delegate reports, not the argument: asking for channel 1 when
     * the delegate answers 0 leaves audioChannel at 0. With no delegate the result is -1 and the
     * field keeps its old value.
     */
    public int setAudioChannel(int channel) {
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "changeAudioTracks:iThunderPlayer == null");
            return -1;
        }
        audioChannel = iThunderPlayer.setAudioChannel(channel);
        return audioChannel;
    }

    /**
     * The mode is not stored here, unlike setAudioChannel, and the result is false with no
     * delegate.
     */
    public boolean setAudioChannelMode(int channelMode) {
        boolean ret;

        if (iThunderPlayer == null) {
            Logger.debug("iThunderPlayer == null");
            return false;
        }

        ret = iThunderPlayer.setAudioChannelMode(channelMode);

        return ret;
    }

    /**
     * The rate is saved before the null check, so it is kept even when there is no delegate to
     * receive it; the stream type, clear-on-stop and TinyAlsa setters follow the same order.
     */
    public void setAudioRemoteSampleRate(int rate) {
        this.audioRemoteSampleRate = rate;
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setTinyAlsaInfo:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.setAudioRemoteSampleRate(rate);
    }

    public void setAudioStreamType(int type) {
        this.audioStreamType = type;

        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setAudioStreamType:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.setAudioStreamType(type);
    }

    public void setClearWhenStop(boolean isClearWhenStop) {
        this.isClearWhenStop = isClearWhenStop;

        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setClearWhenStop:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.setClearWhenStop(isClearWhenStop);
    }

    /**
     * 设置播放源并保存
     *
     * @param mediaSource
     */
    public void setDataSource(MediaSourceInfo mediaSource) {
        // Stored before the null check, so a source set while there is no delegate is still held
        // in mediaSource.
        this.mediaSource = mediaSource;
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setDataSource:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.setDataSource(mediaSource);
    }

    /**
     * Both sizes are saved before forwarding, so they persist when there is no delegate.
     */
    public void setDefaultBufferSize(int width, int height) {
        bufHeight = height;
        bufWidth = width;

        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setDefaultBufferSize:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.setDefaultBufferSize(width, height);
    }

    /**
     * Stores the list, then has the delegate clear its previous surfaces before handing it the new
     * list, so the delegate's old surfaces are dropped first; with no delegate only the local
     * field changes.
     */
    public void setFramesSurfaces(List<SurfaceFrameInfo> frames){
        Logger.debug("setFramesSurfaces ithunderplayer");
        mSurfaces = frames;
        if(iThunderPlayer != null){
            Logger.debug("IThunderPlayer","setFramesSurfaces ithunderplayer---"+iThunderPlayer.getClass().getName());
            iThunderPlayer.clearFramesSurfaces();
            iThunderPlayer.setFramesSurfaces(frames);
        }

    }



    /**
     * 设置是否循环播放
     *
     * @param isLoop
     */
    public void setLoopPlay(boolean isLoop) {
        // The flag is only forwarded and not stored, so a loop setting made with no delegate is
        // lost, and isLoopPlay asks the delegate rather than a field.
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setLoopPlay:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.setLoopPlay(isLoop);
    }

    /**
     * Listener setters store the listener, log both names and then forward; the delegate's getName
     * is called only in the non-null branch.
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener) {
        this.onBufferingUpdateListener = onBufferingUpdateListener;
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "OnBufferingUpdateListener:iThunderPlayer == null");
            return;
        }else{
            Logger.debug(getName(), "OnBufferingUpdateListener: " + getName() + "---->" + iThunderPlayer.getName());
        }
        iThunderPlayer.setOnBufferingUpdateListener(this.onBufferingUpdateListener);
    }

    public void setOnCacheDownloadListener(CacheListener cacheListener) {
        this.onCacheDownloadListener = cacheListener;
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setOnCacheDownloadListener:iThunderPlayer == null");
            return;
        }else{
            Logger.debug(getName(), "setOnCacheDownloadListener: " + getName() + "---->" + iThunderPlayer.getName());
        }
        iThunderPlayer.setOnCacheDownloadListener(this.onCacheDownloadListener);
    }

    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setOnCompletionListener:iThunderPlayer == null");
            return;
        }else{
            Logger.debug(getName(), "setOnCompletionListener: " + getName() + "---->" + iThunderPlayer.getName());
        }
        iThunderPlayer.setOnCompletionListener(onCompletionListener);
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "onErrorListener:iThunderPlayer == null");
            return;
        }else{
            Logger.debug(getName(), "onErrorListener: " + getName() + "---->" + iThunderPlayer.getName());
        }
        iThunderPlayer.setOnErrorListener(onErrorListener);
    }

    /**
     * Unlike the other listener setters, this one logs only when there is no delegate.
     */
    public void setOnInfoListener(OnInfoListener listener) {
        mInfoListener = listener;
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setOnInfoListener:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.setOnInfoListener(listener);
    }

    /**
     * This setter, like setOnRunningListener and setOnStopListener, forwards without storing, so a
     * listener given while there is no delegate is dropped and the matching field stays null.
     */
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setOnPreparedListener:iThunderPlayer == null");
            return;
        }else{
            Logger.debug(getName(), "setOnPreparedListener: " + getName() + "---->" + iThunderPlayer.getName());
        }
        iThunderPlayer.setOnPreparedListener(onPreparedListener);
    }

    public void setOnRunningListener(OnRunningListener onRunningListener) {
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setOnRunningListener:iThunderPlayer == null");
            return;
        }else{
            Logger.debug(getName(), "setOnRunningListener: " + getName() + "---->" + iThunderPlayer.getName());
        }
        iThunderPlayer.setOnRunningListener(onRunningListener);
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        this.onSeekCompleteListener = onSeekCompleteListener;
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "onSeekCompleteListener:iThunderPlayer == null");
            return;
        }else{
            Logger.debug(getName(), "onSeekCompleteListener: " + getName() + "---->" + iThunderPlayer.getName());
        }
        iThunderPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
    }

    public void setOnStopListener(OnStopListener onStopListener) {
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setOnStopListener:iThunderPlayer == null");
            return;
        }else{
            Logger.debug(getName(), "setOnStopListener: " + getName() + "---->" + iThunderPlayer.getName());
        }
        iThunderPlayer.setOnStopListener(onStopListener);
    }

    public void setOnVideoSizeChangedListener(VideoSizeChangedListener onVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener;
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setOnVideoSizeChangedListener:iThunderPlayer == null");
            return;
        }else{
            Logger.debug(getName(), "OnVideoSizeChangedListener: " + getName() + "---->" + iThunderPlayer.getName());
        }
        iThunderPlayer.setOnVideoSizeChangedListener(this.onVideoSizeChangedListener);
    }

    /**
     * Stores and forwards, but logs every time instead of only when the delegate is null; the
     * holder is passed on and not kept.
     */
    public void setSecondSurface(Surface secondSurface,SurfaceHolder holder) {
        this.mSecondSurface = secondSurface;
        Logger.debug("setSecondSurface ithunderplayer");
        if(iThunderPlayer != null){
            iThunderPlayer.setSecondSurface(secondSurface,holder);
        }
    }

    /**
     * The surface, null included, is saved before forwarding.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;

        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setSurface:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.setSurface(surface);
    }

    public void setTinyAlsaOpen(boolean isOpen){
        isTinyAlsaOpen = isOpen;
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setTinyAlsaInfo:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.setTinyAlsaOpen(isOpen);
    }

    /**
     * Returns 0 with no delegate; the tone status is not stored.
     */
    public int setTone(int status) {
        int ret;

        if (iThunderPlayer == null) {
            Logger.debug("iThunderPlayer == null");
            return 0;
        }

        ret = iThunderPlayer.setTone(status);

        return ret;
    }

    public void setVideoDelayTime(int time) {
        videoDelayTime = time;

        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setVideoDelayTime:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.setVideoDelayTime(time);
    }

    /**
     * volume starts at 0 and keeps the last requested value even with no delegate.
     */
    public void setVolume(int volume) {
        this.volume = volume;
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "setVolume:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.setVolume(volume);
    }

    /**
     * With no delegate, start and stop only log.
     */
    public void start() {
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "start:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.start();
    }

    public void stop() {
        if (iThunderPlayer == null) {
            Logger.debug(getName(), "stop:iThunderPlayer == null");
            return;
        }
        iThunderPlayer.stop();
    }

    /**
     * Each subclass supplies this name, which serves as the log tag in the messages above.
     */
    public abstract String getName();


    /**
     * 按类型创建具体的播放器实例
     *
     * @param type
     * @param isHardDecode
     * @return 类型 4、5 返回 null
     */
    public static ThunderPlayerWrapper createThunderPlayer(int type, boolean isHardDecode) {
        ThunderPlayerWrapper player = null;
        // Types 0, 2, 6 and 8 pass isHardDecode on, while types 1 and 3 and the default case
        // ignore it. Any unlisted type, such as 7 or -1, falls to default and gets
        // DefaultVideoPlayer() with no arguments, whereas type 0 builds DefaultVideoPlayer(true,
        // isHardDecode). Callers must check the result for null.
        switch (type) {
            case 0:
                player = new DefaultVideoPlayer(true,isHardDecode);
                break;
            case 1:
                player = new BgVideoPlayer();
                break;
            case 2:
                player = new KaraokePlayer(isHardDecode);
                break;
            case 3:
                player = new PlaceholderPlayer();
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                player = new LyricsLoader(isHardDecode);
                break;
            case 8:
                player = new NetworkPlayer(isHardDecode);
                break;
            default:
                player = new DefaultVideoPlayer();
                break;
        }
        return player;
    }
}
