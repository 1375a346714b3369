/*
 * Implements ISongOrderService, routed at "/song_order/service", as a thin facade with no state of
 * its own: nearly every method forwards to a singleton. Queue work goes to the order manager from
 * ServiceLocator, which covers adding, moving, removing, counting and listening. Level-based pass
 * play goes to the pass manager and PassPickManager. Sessions, next, replay and the current song
 * go to ServiceEngine; volume, mute, track and pause go to PlaybackStateManager; the surface and
 * player position go to PlayerSurfaceManager. MyApplication calls createSession, then
 * getSessionID, then submitService with that id.
 */
package com.pelmezo.carplay;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.data.api.entity.PassInfoEntity;
import com.pelmezo.data.api.entity.ReportCommonEntity;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.local.constants.PassMode;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.ktv.AuditionManager;
import com.pelmezo.ktv.DownloadQueueInfo;
import com.pelmezo.ktv.KeyboardUtils;
import com.pelmezo.ktv.MusicStateManager;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.PassPickManager;
import com.pelmezo.ktv.PickSongCallback;
import com.pelmezo.ktv.PickedPopup;
import com.pelmezo.ktv.PlayHelper;
import com.pelmezo.ktv.PlaybackStateManager;
import com.pelmezo.ktv.PlayerSurfaceManager;
import com.pelmezo.ktv.RemotePlayerManager;
import com.pelmezo.ktv.ServiceEngine;
import com.pelmezo.ktv.ServiceLocator;
import com.pelmezo.ktv.SongConverter;

import java.util.List;

@Keep
@Route(path = "/song_order/service")
public class SongOrderService implements ISongOrderService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void pickSong(Song song, boolean cutting, PickSongCallback callback) {
        // This overload passes the caller's callback to PlayHelper, while the four-argument
        // overload passes an activity flag and a View instead of a callback.
        PlayHelper.pickSong(song, cutting, callback);
    }

    @Override
    public boolean needToCut(Song song) {
        return PlayHelper.needToCut(song);
    }

    @Override
    public void pickSong(Song song, boolean activity, boolean cutting, View view) {
        PlayHelper.pickSong(song, activity, cutting, view);
    }

    @Override
    public boolean canPlay() {
        // ServiceLocator is asked for the order manager on every call and nothing is cached here,
        // so whatever manager it holds at that moment is used.
        return ServiceLocator.getInstance().getOrderManager().canPlay();
    }

    @Override
    public boolean isNeedDownload() {
        return ServiceLocator.getInstance().getOrderManager().isNeedDownload();
    }

    @Override
    public void downloadIfNeeded() {
        ServiceLocator.getInstance().getOrderManager().downloadIfNeeded();
    }

    @Override
    public int getDownloadStartIndex() {
        // Reads from DownloadQueueInfo's download config rather than from the pass manager.
        // performDownloadAdvance passes such an index to PassPickManager.startPassAt.
        return DownloadQueueInfo.getInstance().getDownloadConfig().getDownloadStartIndex();
    }

    @Override
    public boolean canPassPlay() {
        // canPassPlay asks the pass manager from ServiceLocator, while isInPass and isInPassing
        // ask PassPickManager, which is a different singleton.
        return ServiceLocator.getInstance().getPassManager().canPassPlay();
    }

    @Override
    public boolean isInPass() {
        return PassPickManager.getInstance().isInPassSession();
    }

    @Override
    public boolean createSession() {
        // Returns the engine's own success flag. getSessionID then reads the id of the session the
        // engine holds.
        return ServiceEngine.getInstance().createSession();
    }

    @Override
    public String getSessionID() {
        return ServiceEngine.getInstance().getSessionId();
    }


    @Override
    public void tryRetryDownload(ReportCommonEntity reportCommonEntity) {
        ServiceLocator.getInstance().getPassManager().tryRetryDownload(reportCommonEntity);
    }

    @Override
    public void next() {
        ServiceEngine.getInstance().requestNext();
    }

    @Override
    public boolean isPaused() {
        // PlaybackStateManager's flag is set by its pause() and cleared by its resume().
        return PlaybackStateManager.getInstance().isPlaying();
    }

    @Override
    public void pause() {
        PlaybackStateManager.getInstance().pause();
    }

    @Override
    public void resume() {
        PlaybackStateManager.getInstance().resume();
    }

    @Override
    public void onFullScreen() {
        ServiceEngine.getInstance().fullScreen();
    }

    @Override
    public Object getOrderedSong(int pos) {
        // The result is typed as Object, so callers must cast it. pos is passed to the order
        // manager without any bounds check here.
        return ServiceLocator.getInstance().getOrderManager().getOrderedSong(pos);
    }

    @Override
    public Object peekFirstPlayableSong() {
        // Reads the head of ServiceLocator's song queue, which is a different structure from the
        // order manager's list that getOrderedSong indexes.
        return ServiceLocator.getInstance().getSongQueue().peekFirst();
    }

    @Override
    public int getOrderedSongCount() {
        return ServiceLocator.getInstance().getOrderManager().getOrderedSongCount();
    }

    @Override
    public List<OrderedSong> getOrderedSongs() {
        return ServiceLocator.getInstance().getOrderManager().getOrderedSongs();
    }

    @Override
    public void replay() {
        ServiceEngine.getInstance().restart();
    }

    @Override
    public boolean isPlaying() {
        return ServiceEngine.getInstance().isPlaying();
    }

    @Override
    public void moveToTop(long sessionId) {
        // The moveToTop overloads pick the entry either by its long session id, optionally with an
        // activity flag, or by its song id string. An int argument widens to long, so
        // moveToTop(42) means session id 42 and not song "42".
        ServiceLocator.getInstance().getOrderManager().moveToTop(sessionId);
    }

    @Override
    public void moveToTop(long sessionId, boolean activity) {
        ServiceLocator.getInstance().getOrderManager().moveToTop(sessionId, activity);
    }

    @Override
    public void moveToTop(String songId) {
        ServiceLocator.getInstance().getOrderManager().moveToTop(songId);
    }

    @Override
    public void moveToNext(boolean activity) {
        // Unlike moveToTop, moveToNext names no entry, and the order manager decides which one
        // moves.
        ServiceLocator.getInstance().getOrderManager().moveToNext(activity);
    }

    @Override
    public void moveToNext() {
        ServiceLocator.getInstance().getOrderManager().moveToNext();
    }

    @Override
    public void remove(String songId) {
        // Removal is by song id string here and by session id in the long overload. remove(42)
        // with an int resolves to remove(long), so a song id must be passed as "42".
        ServiceLocator.getInstance().getOrderManager().remove(songId);
    }

    @Override
    public void remove(long sessionId) {
        ServiceLocator.getInstance().getOrderManager().remove(sessionId);
    }

    @Override
    public void addSong(Song song) {
        // The order manager takes its own model type, so the Song is converted by
        // SongConverter.songToModel before it is added.
        ServiceLocator.getInstance().getOrderManager().addSong(SongConverter.songToModel(song));
    }

    @Override
    public boolean isOrderedSong(int songId) {
        // The song id is an int here, unlike the string song ids taken by moveToTop and remove.
        return ServiceLocator.getInstance().getOrderManager().isOrderedSong(songId);
    }

    @Override
    public boolean isPausedByVipPermission() {
        return ServiceEngine.getInstance().isPausedByVipPermission();

    }

    @Override
    public void resumeService() {
        ServiceEngine.getInstance().resumeService();
    }

    @Override
    public void submitService(String tip) {
        // tip is stored as the engine's session value. At startup MyApplication passes the id
        // returned by getSessionID.
        ServiceEngine.getInstance().setSessionValue(tip);

    }

    @Override
    public void startPlayService() {
        ServiceEngine.getInstance().start();
    }

    @Override
    public int getCurrentPassPoint() {
        return PassPickManager.getInstance().getCurrentIndex();
    }

    @Override
    public OrderedSong getPlayingSong() {
        // May return null when nothing is playing, which toggleTrack checks for.
        // getPassPlayingSong reads the pass manager's song instead of the engine's.
        return ServiceEngine.getInstance().getCurrentSong();
    }

    @Override
    public OrderedSong getPassPlayingSong() {
        return ServiceLocator.getInstance().getPassManager().getPlayingSong();
    }

    @Override
    public long getCurrentPosition() {
        // This is the engine's position, while getCurPosition below asks PlayerSurfaceManager, so
        // the two can come from different sources.
        return ServiceEngine.getInstance().getCurrentPosition();
    }

    @Override
    public int getPassSongCount() {
        return ServiceLocator.getInstance().getPassManager().getPassSongCount();
    }


    @Override
    public void updatePassSong(int passPoint, int songId, int status) {
        // The level, its tries left and its pass state are forwarded unchanged to the level state.
        PassPickManager.getInstance().updateLevelState(passPoint, songId, status);
    }

    @Override
    public void setMediaVolume(int volume) {
        // Writes the music volume, which getMediaVolume and getMediaMaxVolume read back from the
        // same PlaybackStateManager.
        PlaybackStateManager.getInstance().setMusicVolume(volume);
    }

    @Override
    public void setTrack(boolean isAcc) {
        // isAcc reads the same manager's accompaniment flag back.
        PlaybackStateManager.getInstance().switchSongTrack(isAcc);
    }

    @Override
    public void stopCurrentPlay() {
        ServiceEngine.getInstance().stopCurrentPlay();
    }

    @Override
    public boolean isAcc() {
        return PlaybackStateManager.getInstance().isAccompany();
    }

    @Override
    public void setMute(boolean mute) {
        PlaybackStateManager.getInstance().setMute(mute);
    }

    @Override
    public boolean isMute() {
        return PlaybackStateManager.getInstance().isMuted();
    }

    @Override
    public void setPlayOrPause(boolean playPause) {
        PlaybackStateManager.getInstance().updatePlaybackState(playPause);
    }

    @Override
    public void setSurfaceView(SurfaceView surface) {
        PlayerSurfaceManager.getInstance().setSurface(surface);
    }

    @Override
    public int getMediaMaxVolume() {
        return PlaybackStateManager.getInstance().getMaxVolume();
    }

    @Override
    public int getMediaVolume() {
        return PlaybackStateManager.getInstance().getVolume();
    }

    @Override
    public void seek(float progress) {
        PlayerSurfaceManager.getInstance().setVolume(progress);
    }

    @Override
    public int turnUpMediaVolume() {
        return 0;
    }

    @Override
    public int turnDownMediaVolume() {
        return 0;
    }

    @Override
    public void setAudioStreamType(int audioStreamType) {
        // When PlayerSurfaceManager has no playerSession the stream type is dropped, and it is not
        // stored for a later session.
        RemotePlayerManager session = PlayerSurfaceManager.getInstance().playerSession;
        if (session != null) {
            session.setAudioStreamType(0, audioStreamType);
        }
    }

    @Override
    public void toggleTrack() {
        // Passes both the accompaniment and the original track values of the playing song to
        // toggleTrackType. With no song playing, nothing changes.
        OrderedSong currPlayingSong = getPlayingSong();
        if (currPlayingSong != null) {
            PlaybackStateManager.getInstance().toggleTrackType((currPlayingSong.getSongAcc()),
                    (currPlayingSong.getSongOrg()));
        }
    }


    @Override
    public void togglePause() {
        PlaybackStateManager.getInstance().refreshPlayback();
    }

    @Override
    public void toggleMute() {
        // Reads the flag, then writes its inverse in a separate call, so a muted state of true
        // leads to setMute(false).
        boolean isMute = PlaybackStateManager.getInstance().isMuted();
        PlaybackStateManager.getInstance().setMute(!isMute);
    }

    @Override
    public List<OrderedSong> getPassSongs() {
        // Returns PassPickManager's current and next level songs, while getPassSongCount counts
        // through the pass manager instead.
        return PassPickManager.getInstance().getCurrentAndNextSongs();
    }

    @Override
    public void setAllPassSongs(List<PassInfoEntity.LevelListBean> passSongs) {
        PassPickManager.getInstance().replaceLevelList(passSongs);
    }

    @Override
    public void showPickedPop(Context activity, View view) {
        // Does nothing unless both arguments are non-null. It hides the keyboard for the view,
        // then shows a fresh PickedPopup on it.
        if (activity != null && view != null) {
            KeyboardUtils.toggleKeyboard(view, false);
            new PickedPopup(activity).show(view);
        }
    }

    @Override
    public void showPickedPop(Context activity, View view, int x, int y, int height) {
        // Same as the two-argument overload, except that x, y and height go on to
        // PickedPopup.show.
        if (activity != null && view != null) {
            KeyboardUtils.toggleKeyboard(view, false);
            new PickedPopup(activity).show(view, x, y, height);
        }
    }


    @Override
    public void addPlayStateChangeListener(PlayStateChangeListener listener) {
        // Listeners are kept by MusicStateManager, so removePlayStateChangeListener needs the same
        // object that was added.
        MusicStateManager.getInstance().addListener(listener);
    }

    @Override
    public void removePlayStateChangeListener(ISongOrderService.PlayStateChangeListener listener) {
        MusicStateManager.getInstance().removeListener(listener);
    }

    @Override
    public void addSongListChangedListener(SongListChangedListener listener) {
        // These listeners hear the order manager's list, while the pass listeners below are
        // registered on the pass manager instead.
        ServiceLocator.getInstance().getOrderManager().addListener(listener);
    }

    @Override
    public void removeSongListChangedListener(SongListChangedListener listener) {
        ServiceLocator.getInstance().getOrderManager().removeListener(listener);

    }

    @Override
    public String getPlaySongTips() {
        return PlayHelper.getPlaySongTips();
    }

    @Override
    public void addPassSongListChangedListener(SongListChangedListener listener) {
        ServiceLocator.getInstance().getPassManager().addListener(listener);
    }

    @Override
    public void removePassSongListChangedListener(SongListChangedListener listener) {
        ServiceLocator.getInstance().getPassManager().removeListener(listener);
    }

    @Override
    public boolean isInPassing() {
        return PassPickManager.getInstance().isPassIngEnterMode();
    }


    @Override
    public boolean checkPassTimes(PassInfoEntity.LevelListBean levelListBean) {
        // Returns whether PassPickManager reports repeats left for the level. Nothing changes
        // here.
        return PassPickManager.getInstance().hasRepeatsLeft(levelListBean);
    }

    @Override
    public void performDownloadAdvance(int downloadStartIndex) {
        // The index, for example from getDownloadStartIndex, is passed to startPassAt as the place
        // where the pass starts.
        PassPickManager.getInstance().startPassAt(downloadStartIndex);
    }

    @Override
    public boolean isShowAuditionDialog(String songId) {
        return AuditionManager.getInstance().shouldShowAuditionDialog(songId);
    }

    @Override
    public void enablePassMode(PassMode passMode) {
        PassPickManager.getInstance().setPassMode(passMode);
    }

    @Override
    public void cancelDownloadPassTask() {
        ServiceLocator.getInstance().getPassManager().cancelDownloadPassTask();
    }

    @Override
    public void isRemoveAuditionRecord(String songId) {
        // Despite the is- prefix, this returns nothing and removes the audition record for songId.
        AuditionManager.getInstance().removeAuditionRecord(songId);
    }


    @Override
    public long getDuration() {
        return PlayerSurfaceManager.getInstance().getDuration(0);
    }

    @Override
    public long getCurPosition() {
        return PlayerSurfaceManager.getInstance().getCurrentPosition(0);
    }

    @Override
    public void addSongListChangedListener(int index, SongListChangedListener listener) {
        // The order manager's addListener takes the listener first and the index second, the
        // reverse of this method's parameter order.
        ServiceLocator.getInstance().getOrderManager().addListener(listener, index);
    }

}
