package com.pelmezo.ktv.player.mediaplayer.video;

import android.view.Surface;

import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.android.stb.util.model.SurfaceFrameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Info codes and error codes are separate numbering spaces delivered through different listeners.
 * onInfo gets MEDIA_INFO_* values and onError gets MEDIA_ERROR_* values, so the same number can
 * mean different things depending on which callback carries it.
 */
public interface IMediaPlayer {


    /**
     * Codes 1, 2, 3, 700-703, 800-802 and 900-902 match android.media.MediaPlayer's info codes.
     * The error codes 1, 100, 200, -1004, -1007, -1010 and -110 match its error codes. Values from
     * 10001 up, and MEDIA_ERROR_GET_DOWNLOAD_INFO (-90001), belong to this interface alone. Video
     * seek rendering is 10008 and audio seek rendering is 10009 even though audio is declared
     * first, so match on the value, not the order. MEDIA_INFO_UNKNOWN and MEDIA_ERROR_UNKNOWN are
     * both 1.
     */
    int MEDIA_INFO_UNKNOWN = 1;
    /**
     * 下一轨开始播放
     */
    int MEDIA_INFO_STARTED_AS_NEXT = 2;
    /**
     * 渲染播放
     */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    /**
     * 缓冲中
     */
    int MEDIA_INFO_BUFFERING_START = 701;
    /**
     * 缓冲结束
     */
    int MEDIA_INFO_BUFFERING_END = 702;
    /**
     * 视频角度发生变化
     */
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    /**
     * 音频渲染开始
     */
    int MEDIA_INFO_AUDIO_RENDERING_START = 10002;
    /**
     * 音频解码开始
     */
    int MEDIA_INFO_AUDIO_DECODED_START = 10003;
    /**
     * 视频解码开始
     */
    int MEDIA_INFO_VIDEO_DECODED_START = 10004;
    /**
     * Open the input streams
     */
    int MEDIA_INFO_OPEN_INPUT = 10005;
    /**
     * Find the stream information
     */
    int MEDIA_INFO_FIND_STREAM_INFO = 10006;
    /**
     * 打开编码器
     */
    int MEDIA_INFO_COMPONENT_OPEN = 10007;
    /**
     * 音频seek 渲染开始
     */
    int MEDIA_INFO_AUDIO_SEEK_RENDERING_START = 10009;
    /**
     * video seek 渲染开始
     */
    int MEDIA_INFO_VIDEO_SEEK_RENDERING_START = 10008;
    /**
     * 精确播放启动
     */
    int MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE = 10100;
    /**
     * 视频轨道信息
     */
    int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    /**
     * 需要网络带宽
     */
    int MEDIA_INFO_NETWORK_BANDWIDTH = 703;
    /**
     * 坏的交错编码
     */
    int MEDIA_INFO_BAD_INTERLEAVING = 800;
    /**
     * 不能进行seek操作（MediaCodec解码失败）
     */
    int MEDIA_INFO_NOT_SEEKABLE = 801;
    /**
     * 元数据信息提示
     */
    int MEDIA_INFO_METADATA_UPDATE = 802;
    /**
     * 字幕错误
     */
    int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
    /**
     * 不支持的字幕
     */
    int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;

    /**
     * 字幕超时
     */
    int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;

    ////////////////////////////////////////错误信息/////////////////////////////////////

    /**
     * 未知错误
     */
    int MEDIA_ERROR_UNKNOWN = 1;
    /**
     * 服务器挂了
     */
    int MEDIA_ERROR_SERVER_DIED = 100;
    /**
     * 视频解码焦 不能进行 后续的操作
     */
    int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    /** File or network related operation errors. */
    int MEDIA_ERROR_IO = -1004;
    /** Bitstream is not conforming to the related coding standard or file spec. */
    int MEDIA_ERROR_MALFORMED = -1007;
    /**
     * Bitstream is conforming to the related coding standard or file spec, but
     * the media framework does not support the feature.
     */
    int MEDIA_ERROR_UNSUPPORTED = -1010;
    /** Some operation takes too long to complete. */
    int MEDIA_ERROR_TIMED_OUT = -110;

    /**
     *  自己的错误
     */
    int MEDIA_ERROR_GET_DOWNLOAD_INFO = -90001;

    /***
     * 当准备 mediaPlayer 完成后，会调用此函数
     */
    interface OnPreparedListener {
        /**
         * Called when the media file is ready for playback.
         *
         * @param mp the IMediaPlayer that is ready for playback
         */
        void onPrepared(IMediaPlayer mp);
    }

    /***
     * 当发现问题的时候，会调用此函数
     */
    interface OnInfoListener {
        /**
         * Called to indicate an info or a warning.
         *
         * @param mp    the IMediaPlayer the info pertains to.
         * @param what  the type of info or warning.
         *              <ul>
         *              <li>{@link #MEDIA_INFO_UNKNOWN}
         *              <li>{@link #MEDIA_INFO_VIDEO_RENDERING_START}
         *              <li>{@link #MEDIA_INFO_VIDEO_TRACK_LAGGING}
         *              <li>{@link #MEDIA_INFO_BUFFERING_START}
         *              <li>{@link #MEDIA_INFO_BUFFERING_END}
         *              <li>{@link #MEDIA_INFO_BAD_INTERLEAVING}
         *              <li>{@link #MEDIA_INFO_NOT_SEEKABLE}
         *              <li>{@link #MEDIA_INFO_METADATA_UPDATE}
         *              <li>{@link #MEDIA_INFO_TIMED_TEXT_ERROR}
         *              </ul>
         * @param extra an extra code, specific to the info. Typically
         *              implementation dependant.
         */
        void onInfo(IMediaPlayer mp, int what, int extra);
    }

    /***
     * 当播放出错（或者不能播放），会调用此函数
     */
    interface OnErrorListener {
        /**
         * Called to indicate an error.
         *
         * @param mp    the IMediaPlayer the error pertains to
         * @param what  the type of error that has occurred:
         *              <ul>
         *              <li>{@link #MEDIA_ERROR_UNKNOWN}
         *              <li>{@link #MEDIA_ERROR_SERVER_DIED}
         *              <li>{@link #MEDIA_ERROR_IO}
         *              <li>{@link #MEDIA_ERROR_MALFORMED}
         *              <li>{@link #MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK}
         *              <li>{@link #MEDIA_ERROR_TIMED_OUT}
         *              </ul>
         * @param extra an extra code, specific to the error. Typically
         *              implementation dependant.
         * @return True if the method handled the error, false if it didn't.
         */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    /***
     * 当SeekTo完成时，会调用此函数
     */
    interface OnSeekCompleteListener {
        /**
         * Called to indicate the completion of a seek operation.
         *
         * @param mp the IMediaPlayer that issued the seek operation
         */
        void onSeekComplete(IMediaPlayer mp);
    }

    /***
     *  下载缓存文件回调
     */
    interface OnCacheDownloadListener {
        /***
         * 文件下载完成后回调该方法
         * @param file 文件名字
         * @param url  完整的路径
         * @param result 下载结果
         */
        void onCacheFileDownloaded(String file, String url, int result);
    }

    /***
     * 拓展 bufferingupdatelistener
     */
    interface OnBufferingUpdateListener {
        /**
         * Called to update status in buffering a media stream.
         *
         * @param mp      the IMediaPlayer the update pertains to
         * @param percent the percentage of the content that has been buffered
         *                or played thus far
         */
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    /**
     * 当mediaplayer 正常播放完成时候，会调用此函数
     */
    interface OnCompletionListener {
        /**
         * Called when the end of a media source has been reached during playback.
         *
         * @param mp the IMediaPlayer that reached the end of the file
         */
        void onCompletion(IMediaPlayer mp);
    }

    /**
     * Reports the end of audio apart from OnCompletionListener. Each has its own setter, so
     * registering one does not register the other.
     */
    interface OnAudioCompleteListener {
        void onAudioComplete(IMediaPlayer player);
    }

    /****
     * 视频停止画面回调
     */
    interface OnVideoStoppedListener {
        /**
         * Paired with OnVideoRunningListener below. Neither callback passes a reason or a
         * position, only the player.
         */
        void onVideoStopped(IMediaPlayer player);
    }

    /***
     * 视频播放画面回调
     */
    interface OnVideoRunningListener {
        void onVideoRunning(IMediaPlayer player);
    }


    /**
     * The player ID and the decoder ID are separate values. The TD_HISI_DECODER_CHECK entry in
     * PlayerInitInfo$ConfigInfo (code 13) covers a decoder ID that already has a player or is
     * above 2.
     */
    int getPlayerID();

    int getDecoderID();

    /***
     *  准备播放前操作
     */
    void prepareAsync() throws IllegalStateException;

    /**
     * 开始播放
     */
    void start() throws IllegalStateException;

    /***
     *  停止播放
     */
    void stop() throws IllegalStateException;

    /***
     * 重置播放器
     */
    void reset();

    /***
     *  暂停播放
     */
    boolean pause() throws IllegalStateException;

    /***
     * 恢复播放
     */
    void resume() throws IllegalStateException;

    /***
     * seek功能
     */
    void seek(float progress);

    /**
     * 窗口化
     */
    void setSurface(Surface surface);

    /**
     * Overload of setSurface(Surface) that also takes an x/y origin for the surface.
     */
    void setSurface(int x, int y, Surface surface);

    /**
     * 查询是否静音
     */
    boolean isMute();

    /***
     * 设置是否静音
     */
    boolean setMute(boolean isMuted);

    /***
     * 设置音量大小
     */
    void setVolume(int volume);

    /***
     * 获取音量大小
     */
    int getVolume();

    /***
     * 设置是否循环播放
     */
    boolean setIsLoop(boolean isLoop);

    /***
     * 获取是否是循环播放
     */
    boolean getIsLoop();


    void setClearWhenStop(boolean clear);

    /***
     * 设置网络播放回调
     */
    void setOnPreparedListener(OnPreparedListener mListener);

    /***
     * 拓展此方法
     */
    void setOnInfoListener(OnInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnAudioCompleteListener(OnAudioCompleteListener listener);

    void setOnVideoStoppedListener(OnVideoStoppedListener listener);

    void setOnVideoRunningListener(OnVideoRunningListener listener);

    //拓展此方法
    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    /***
     * 设置缓存文件下载回调
     */
    void setOnCacheDownloadListener(OnCacheDownloadListener listener);

    /***
     *  设置播放模式
     */
    void setAudioStreamType(int type);

    /***
     * 设置播放源
     * @param path 路径
     */
    void setDataSource(String path);

    /**
     * 设置音频采样率
     * @param sampleRate 采样率
     */
    public void setAudioRemoteSampleRate(int sampleRate);


    /***
     * 是否正在播放
     */
    boolean isPlaying();

    /***
     * 是否暂停播放
     */
    boolean isPaused();

    /****
     *获取歌曲总时长
     */
    long getDuration();

    /***
     *  获取当前播放进度
     */
    long getCurPosition();

    void setDataSource(ArrayList<String> path);

    /**
     * Multi-source overload where path and midName are lists but midType is an int[]. Nothing in
     * the signature ties their lengths together.
     */
    void setDataSource(ArrayList<String> path, ArrayList<String> midName,int[] midType);

    /***
     * 设置播放源
     * @param sorceType  类型
     * @param path 路径
     */
    void setDataSource(int sorceType, String path);

    /***
     * 设置默认缓冲区大小
     */
    void setDefaultBufferSize(int videoSize, int audioSize);

    /****
     * 获取当前歌曲音频流总数量
     */
    int getAudioStreamCount();

    /****
     * 选择歌曲音频流
     * @param index 设置音频流
     * @return 设置原唱和伴唱之间的切换
     */
    boolean selectAudioStream(int index);

    /***
     *  设置音频声道
     * @param mode 声道模式
     */
    boolean setAudioChannelMode(int mode);

    /***
     * 获取歌词
     */
    byte[] getAudioLyrics();


    /***
     * 获取歌词
     */
    String getLyricString();

    /***
     * 当前是否支持切声道
     */
    boolean isSongCanChangeAudioChannel();

    /***
     * 设置初始化延迟时间
     * @param delaytime 延迟时间
     */
    void setVideoDelayTime(int delaytime);

    /***
     * 设置播放源及音效文件
     * @param filepath 视频文件路径
     * @param effectpath 音效文件路径
     */
    void setDataSource(String filepath, String effectpath);

    /***
     * 设置播放源及音效下载信息
     * @param filepath 视频文件路径
     * @param dlBean   音效下载信息
     */
    void setDataSource(String filepath, DownloadBean dlBean) throws Exception;

    /**
     * 显示图字高达
     * @param contents 需要显示的字符
     */
    void showDreamLand(String contents);

    /****
     * 关闭图文高达
     */
    void hideDreamLand();

    /***
     * set text,img model
     * @param startx 起始的X坐标
     * @param starty 起始的Y坐标
     * @param width 宽
     * @param height 高
     * @param invisibleornext 不可见状态/模拟最终状态
     */
    void setTVWindow(int startx, int starty, int width, int height,boolean invisibleornext,int cutWidth,int cutHeight);
    /**
     * Takes the same parameters as setTVWindow, including cutWidth and cutHeight, which that
     * method's Javadoc leaves undescribed.
     */
    void setVGAWindow(int startx, int starty, int width, int height,boolean invisibleornext,int cutWidth,int cutHeight);

    /***
     * set text, img info
     * @param listtype 文字图片信息结构体列表
     */
    void showFrameSurfaces(List<SurfaceFrameInfo> listtype);

    /***
     * 移除显示信息
     */
    void removeFrameSurfaces();

    /**
     * 设置音色
     * @param value 音色值
     */
    void setToneValue(int value);

    /**
     * 设置音频输出信息
     * @param isopen 是否打开
     */
    void setTinyAlsaOpen(boolean isopen);

    /**
     * Audio-only playback state, queried apart from isPlaying() and isPaused().
     */
    boolean isPlayingAudio();

    boolean isVideoRunning();

    //获取播放器正在播放歌曲的服务器ip
    String getPlayingSongServerIp();
}
