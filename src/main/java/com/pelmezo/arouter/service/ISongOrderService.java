/*
 * Defines the playback provider's contract: a queue of ordered songs and a second list used in
 * pass mode, with transport control, position queries, volume and track switching. It also covers
 * listener registration for play state and for both song lists, download and session handling, and
 * song picking through popups. Callers get it from ServiceManager.getSongOrderService, which
 * resolves SONG_ORDER_SERVICE and casts the result. The nested PlayStateChangeListener carries
 * playback events back to its registered listeners.
 */
package com.pelmezo.arouter.service;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pelmezo.data.api.entity.PassInfoEntity;
import com.pelmezo.data.api.entity.ReportCommonEntity;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.local.constants.PassMode;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.PickSongCallback;
import com.pelmezo.ktv.MediaVolumeController;

import java.util.List;

/**
 * Song queue provider resolved at SONG_ORDER_SERVICE. It also extends MediaVolumeController, so an
 * implementation must supply the media volume methods re-declared below.
 */
@Keep
public interface ISongOrderService  extends IProvider, MediaVolumeController {


    /**
     * Returns the current song of the ordered queue; getPassPlayingSong is the pass-mode
     * counterpart.
     */
    OrderedSong getPlayingSong();

    void setMute(boolean mute);

    boolean canPlay();

    void stopCurrentPlay();

    /**
     * moveToNext(boolean) adds a regardAsPicked flag, while this form takes no flag and leaves
     * that choice to the implementation.
     */
    void moveToNext();

    //音频流类型
    void setAudioStreamType(int streamType);

    //播放
    void resume();

    //暂停
    void pause();

    //重播
    void replay();

    //下一首
    void moveToNext(boolean regardAsPicked);
    void next();

    //获取总时长
    long getDuration();

    //获取当前播放位置
    long getCurrentPosition();

    /**
     * This is declared next to getCurrentPosition with the same long return type, and an
     * implementation must supply both methods.
     */
    long getCurPosition();

    //跳转播放，seekTo调用
    void seek(float position);

    boolean isPlaying();

    //添加监听器
    void addPlayStateChangeListener(PlayStateChangeListener listener);

    //移除监听器
    void removePlayStateChangeListener(PlayStateChangeListener listener);

    /**
     * Ordered-queue listeners and pass-list listeners are registered separately, and each listener
     * must be removed with the remove method that matches the add method used.
     */
    void addSongListChangedListener(SongListChangedListener listener);

    void removeSongListChangedListener(SongListChangedListener listener);

    void addPassSongListChangedListener(SongListChangedListener listener);

    void removePassSongListChangedListener(SongListChangedListener listener);


    //闯关模块
    OrderedSong getPassPlayingSong();

    /**
     * 设置闯关歌曲列表
     *
     * @param list
     */
    void setAllPassSongs(List<PassInfoEntity.LevelListBean> list);

    /**
     * 更新闯关历史
     *
     * @param index
     */
    void updatePassSong(int index, int newPlayTimes, int newHighScore);

    void downloadIfNeeded();

    /**
     * The two lists have separate counts, just as they have separate getters, getPassSongs and
     * getOrderedSongs.
     */
    int getPassSongCount();

    int getOrderedSongCount();

    void enablePassMode(PassMode passMode);

    boolean canPassPlay();

    boolean isInPass();

    void cancelDownloadPassTask();

    /**
     * 判断闯关是否可用,如果不可用就显示弹窗(查看数据，VIP开通)
     *
     * @param level
     * @return
     */
    boolean checkPassTimes(PassInfoEntity.LevelListBean level);

    void toggleMute();

    void toggleTrack();

    void setTrack(boolean isAcc);

    boolean isAcc();

    int getCurrentPassPoint();


    /**
     * Here a long currentTime addresses a queue entry, while remove(String) and moveToTop(String)
     * take string keys, so these overloads differ only in argument type.
     */
    void remove(long currentTime);

    void moveToTop(long currentTime);
    void moveToTop(long currentTime, boolean regardAsPicked);

    /**
     * This returns Object rather than OrderedSong, so callers must cast the result, and
     * peekFirstPlayableSong does the same.
     */
    Object getOrderedSong(int fromPosition);

    void moveToTop(String songID);

    void togglePause();


    List<OrderedSong> getOrderedSongs();

    List<OrderedSong> getPassSongs();

    boolean isMute();

    boolean isPaused();

    boolean isPausedByVipPermission();

    /**
     * 上传信息
     */
    void submitService(String result);

    boolean createSession();

    String getSessionID();

    /**
     * 重试下载
     *
     * @param reportCommonEntity
     */
    void tryRetryDownload(ReportCommonEntity reportCommonEntity);


    boolean isInPassing();

    void setSurfaceView(SurfaceView surfaceView);

    void remove(String currentTime);

    Object peekFirstPlayableSong();

    void addSong(Song songId);

    //启动播放服务，初始化相关一次性对象
    void startPlayService();

    //播放 Or 暂停，包含 不在播放 到 播放 的全部状态转换
    void setPlayOrPause(boolean play);

    boolean isOrderedSong(int songId);

    void addSongListChangedListener(int position, SongListChangedListener songListChangedListener);

    boolean isShowAuditionDialog(String tips);

    void isRemoveAuditionRecord(String tips);

    int getDownloadStartIndex();

    boolean needToCut(Song song);

    void performDownloadAdvance(int startIndex);

    boolean isNeedDownload();

    void onFullScreen();

    String getPlaySongTips();

    /**
     * The short overload below takes no margins, while this one adds three int offsets.
     */
    void showPickedPop(Context context, View anchor, int marginLeft, int featureLeft, int marginRight);

    void showPickedPop(Context context, View anchor);

    /**
     * Of the two pickSong overloads, this one takes the click state and an anchor View, and the
     * other takes a PickSongCallback for the result.
     */
    void pickSong(Song song, boolean isSticky, boolean isClick, View anchor);

    void resumeService();

    void pickSong(Song song, boolean isSticky, PickSongCallback callback);

    /**
     * Re-declared from MediaVolumeController, so callers holding this interface see the volume methods
     * directly.
     */
    @Override
    int turnUpMediaVolume();

    @Override
    int turnDownMediaVolume();

    @Override
    int getMediaVolume();

    @Override
    void setMediaVolume(int volume);

    @Override
    int getMediaMaxVolume();


    /**
     * 在歌曲播放状态改变后通知一些需要更新界面的监听器
     * 注意：不要在后台执行复杂逻辑
     */
    public interface PlayStateChangeListener {
        //切换模块时回调
        public void onPlayReset();

        //播放完成
        public void onPlayFinished();

        //播放开始
        public void onPlayStarted();

        //播放出错
        public void onPlayError();

        //播放位置变化
        public void onProgressUpdate(OrderedSong currentSong, long progress, long duration);

        //播放状态变化
        public void onPauseChanged(boolean pause);

        /**
         * The state arrives as a bare int, while pause and progress changes have their own typed
         * callbacks above.
         */
        void onStateChanged(int playState);
    }



}
