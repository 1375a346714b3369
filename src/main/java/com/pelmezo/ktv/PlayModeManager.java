/*
 * Lazily created singleton that switches an attached video view between two modes. MV mode shows
 * the video container and hands a fresh surface to the song-order service. Lyric mode releases
 * that surface, hides the container and loads lyrics for the first ordered song. attachView must
 * come first: it binds the containers and the DAO, applies the current mode and registers the
 * playback and lyric-download listeners; detachView removes them and clears every view reference.
 * In lyric mode a 60 ms timer pushes the playback position into the lyric view, and the playback
 * callbacks stop, restart, pause or hide it.
 */
package com.pelmezo.ktv;

import io.reactivex.disposables.Disposable;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.lyric.LyricContainerView;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.carplay.video.VideoView;
import com.pelmezo.data.api.entity.LyricEntity;
import com.pelmezo.data.db.CarPlayDatabase;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlayModeManager {
    public static PlayModeManager instance;
    public VideoView videoView;
    public AuditionDao lyricDao;

    public FrameLayout videoContainer;
    public LyricContainerView lyricContainer;
    public boolean lyricMode = false;
    public Disposable lyricLoader;
    public Disposable positionTimer;
    public OrderedSong playingSong;
    public SongRecordEntity lyricEntity;

    public static PlayModeManager getInstance() {
        // Created on the first call inside a class lock; later calls return the same object.
        if (instance == null) {
            synchronized (PlayModeManager.class) {
                if (instance == null) {
                    instance = new PlayModeManager();
                }
            }
        }
        return instance;
    }

    /**
     * The service holds the surface only between its creation and destruction callbacks.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            KtvLog.debug("PlayModeManager", "surfaceCreated");
            ServiceManager.getSongOrderService().setSurfaceView(videoView.getSurfaceView());
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            //ignore
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            KtvLog.debug("PlayModeManager", "surfaceDestroyed");
            ServiceManager.getSongOrderService().setSurfaceView(null);
        }
    };

    /**
     * Both active handlers act only in lyric mode with a current song, and only for events whose
     * song id matches and whose file type is "3": a started download reloads lyrics, a message
     * shows the load-failed state.
     */
    public final LyricDownloadListener lyricListener = new LyricDownloadListener() {
        @Override
        public void onStart(SongRecordEntity entity) {
            if (playingSong == null) {
                return;
            }
            // The numeric song id is turned into a string by concatenation so it can be compared
            // with the entity's id.
            if (lyricMode && entity.getSongId().equals("" + playingSong.getSongId()) && entity.getFileType().equals("3")) {
                loadLyrics();
            }
        }

        @Override
        public void onStop(SongRecordEntity entity) {

        }

        @Override
        public void onFinish(SongRecordEntity entity) {

        }

        @Override
        public void onMessage(SongRecordEntity entity, String message) {
            if (playingSong == null) {
                return;
            }
            if (lyricMode && entity.getSongId().equals("" + playingSong.getSongId()) && entity.getFileType().equals("3")) {
                lyricContainer.showLoadFailed();
            }
        }
    };
    public final PlaybackGestureListener playbackListener = new PlaybackGestureListener() {
        @Override
        public void onError(int errorCode) {

        }

        @Override
        public void onCompletion(int stopType) {

        }

        @Override
        public void onSeekStart(int pos) {

        }

        @Override
        public void onSeekEnd(int pos) {
            // The timer restarts only in lyric mode, since startPositionTimer checks the flag; the
            // lyric animation resumes on the UI thread.
            startPositionTimer();
            if (lyricMode) {
                ExecutorHelper.getUiExecutor().execute(() -> {
                    if (lyricContainer != null) {
                        lyricContainer.startAnimation();
                    }
                });
            }
        }

        @Override
        public void onProgressChange(int pos) {
            KtvLog.debug("PlayModeManager", "onVideoPause");
            // Stops position updates whatever the mode; only in lyric mode is the lyric animation
            // paused.
            stopPositionTimer();
            if (lyricMode) {
                ExecutorHelper.getUiExecutor().execute(() -> {
                    if (lyricContainer != null) {
                        lyricContainer.pauseAnimation();
                    }
                });
            }
        }

        @Override
        public void onTimeUpdate(int curTime, int totalTime, int bufferingTime) {

        }

        @Override
        public void onBrightnessChange(int state) {
            // Stops the timer in either mode; in lyric mode the lyric is hidden and paused, and
            // the whole container is hidden in both modes.
            stopPositionTimer();
            ExecutorHelper.getUiExecutor().execute(() -> {
                if (lyricContainer != null) {
                    if (lyricMode) {
                        lyricContainer.hideLyric();
                        lyricContainer.pauseAnimation();
                    }
                    lyricContainer.hideAll();
                }
            });
        }

        @Override
        public void onVolumeChange(int pos) {
            if (lyricMode) {
                // Redraws the full lyric mode, which reloads lyrics for the current first song.
                ExecutorHelper.getUiExecutor().execute(PlayModeManager.this::showSong);
            }

        }
    };

    /**
     * Clears the lyric view and stops the timer before attaching a new surface, and shows the
     * video container last.
     */
    public final void showVideoMode() {

        updateTitle();
        lyricContainer.resetLyric();
        stopPositionTimer();
        attachSurface();
        applyLyricMode();
        videoContainer.setVisibility(View.VISIBLE);
    }


    public final void stopPositionTimer() {
        if (positionTimer != null && !positionTimer.isDisposed()) {
            positionTimer.dispose();
            positionTimer = null;
        }
    }

    public final void cancelLyricLoad() {
        if (lyricLoader != null && !lyricLoader.isDisposed()) {
            lyricLoader.dispose();
            lyricLoader = null;
        }
    }

    /**
     * Lyric mode when lyric is true, else MV mode; an attached view switches at once, otherwise
     * the next attachView shows the chosen mode.
     */
    public void setPlayMode(boolean lyric) {
        if (lyricMode == lyric) {
            return;
        }
        if (videoView == null) {
            lyricMode = lyric;
        } else {
            // toggleMode flips the flag itself; it is reached only when the requested mode differs
            // from the current one.
            toggleMode();
        }
    }

    public void toggleMode() {
        if (!lyricMode) {
            lyricMode = true;
            showSong();
        } else {
            lyricMode = false;
            showVideoMode();
        }
    }

    public final void attachSurface() {
        // A new SurfaceView is built on each call; the callback passes its surface to the service
        // once it is created.
        SurfaceView surfaceView = new SurfaceView(lyricContainer.getContext());
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(surfaceCallback);
        surfaceView.setZOrderOnTop(false);
        videoView.addSurfaceView(surfaceView);
    }

    public void attachView(VideoView videoView) {
        this.videoView = videoView;
        videoView.reportCurrentSong();
        lyricDao = CarPlayDatabase.getInstance(this.videoView.getContext()).getAuditionRecordDao();
        bindContainers();
        // The mode is applied before the listeners below are registered, so their callbacks meet a
        // view already set up.
        syncMode();
        EventDispatcher.getInstance().addListener(playbackListener);
        LyricEventDispatcher.getInstance().addListener(lyricListener);
    }

    public final void updateTitle() {
        if (AppContext.getTopActivity() != null) {
            String title = AppContext.getContext().getString(lyricMode ? R.string.play_mode_lyric_title : R.string.play_mode_mv_title);
            ((CommonActivity) AppContext.getTopActivity()).getTitleView().setTitleText(title);
        }
    }

    public void detachView() {
        KtvLog.debug("PlayModeManager", "detachView");
        cancelLyricLoad();
        stopPositionTimer();
        // releaseSurface needs videoView, so it runs before that reference is cleared below.
        releaseSurface();
        EventDispatcher.getInstance().removeListener(playbackListener);
        LyricEventDispatcher.getInstance().removeListener(lyricListener);
        videoView = null;
        lyricDao = null;
        videoContainer = null;
        lyricContainer = null;
    }

    public final void startPositionTimer() {
        if (lyricMode) {
            stopPositionTimer();
            // Emits at once and then every 60 ms with no practical end; each tick on the main
            // thread copies the service's current position into the lyric view. Any earlier timer
            // is stopped first so only one runs.
            positionTimer = RxObservables.intervalRange(0L, Long.MAX_VALUE, 0L, 60L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (lyricContainer != null) {
                            long position = ServiceManager.getSongOrderService().getCurPosition();
                            lyricContainer.setPlayPosition(position);
                        }
                    });
        }
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public final void syncMode() {
        if (lyricMode) {
            showSong();
        } else {
            showVideoMode();
        }
    }

    public final void applyLyricMode() {
        // When lyric play mode is not enabled in the config, the order panel is hidden whatever
        // the current mode.
        if (AppConfig.isInitialized() && AppConfig.getConfig().isEnableLyricPlayMode()) {
            if (PlayModeManager.getInstance().lyricMode) {
                videoView.showMvMode();
            } else {
                videoView.showLyricMode();
            }
        } else {
            videoView.hideOrderPanel();
            KtvLog.debug("PlayModeManager", "隐藏所有");
        }
    }

    public final void bindContainers() {
        videoContainer = videoView.getVideoContainer();
        lyricContainer = videoView.getLyricContainer();
    }

    public final void loadLyrics() {
        // Lyrics load only while the player is playing or paused; before that the lyric view is
        // hidden.
        if (!PlayerSurfaceManager.getInstance().isPaused() && !PlayerSurfaceManager.getInstance().isPlaying()) {
            KtvLog.debug("PlayModeManager", "当前歌曲还未进行播放");
            lyricContainer.hideLyric();
            return;
        }
        if (playingSong == null) {
            KtvLog.debug("PlayModeManager", "当前没有正在播放的歌曲");
            lyricContainer.showNoMatch();
            return;
        }
        if (!LyricParser.isVerbatimEnabled(playingSong.getLyricSupport())) {
            lyricContainer.showNoMatch();
            KtvLog.debug("PlayModeManager", "当前歌曲，不支持歌词");
            return;
        }
        // The DAO query and file parse run on an io thread; the emitted list or the error's
        // message is handled on the main thread.
        lyricLoader = RxObservables.<List<LyricEntity>>create(emitter -> {
                    // Only the first record for the song id with type "3" is used, and it is kept
                    // in lyricEntity.
                    List<SongRecordEntity> lyricEntities = lyricDao.queryBySongIdAndType("" + playingSong.getSongId(), "3");
                    if (lyricEntities != null && lyricEntities.size() > 0) {
                        lyricEntity = lyricEntities.get(0);
                        KtvLog.debug("PlayModeManager" , "本地存在歌词 " + lyricEntity.getName());
                        KtvLog.debug("PlayModeManager" , "歌词路径 = " + lyricEntity.getFilePath());
                        // Status "2" with an existing file parses it, emitting the list or message
                        // "100" if parsing returns null; a missing file, status "1" or no record
                        // gives "1"; any other status gives "0".
                        if ("2".equals(lyricEntity.getStatus())) {
                            if (FileUtils2.fileExists(lyricEntity.getFilePath())) {
                                List<LyricEntity> lyricEntityList = LyricParser.parseLyricFile(lyricEntity.getFilePath());
                                if (lyricEntityList != null) {
                                    emitter.onNext(lyricEntityList);
                                } else {
                                    emitter.onError(new Throwable("100"));
                                }
                            } else {
                                emitter.onError(new Throwable("1"));
                            }
                        } else {
                            if ("1".equals(lyricEntity.getStatus())) {
                                emitter.onError(new Throwable("1"));
                            } else {
                                // 查询中...
                                emitter.onError(new Throwable("0"));
                            }
                        }
                    } else {
                        emitter.onError(new Throwable("1"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lyricEntities -> {
                    lyricContainer.setLyricInfo(lyricEntities);
                    startPositionTimer();
                }, throwable -> {
                    if ("0".equals(throwable.getMessage())) {
                        lyricContainer.showLoading();
                    } else if ("100".equals(throwable.getMessage())) {
                        lyricContainer.showNoMatch();
                    } else {
                        LyricDownloadUtils.getInstance().downloadLyricByEntity(playingSong);
                    }
                });
    }

    public final void releaseSurface() {
        if (videoView != null) {
            // Without a surface, nothing is removed and the service keeps whatever it holds.
            SurfaceView surfaceView = videoView.getSurfaceView();
            if (surfaceView != null) {
                SurfaceHolder mSurfaceHolder = surfaceView.getHolder();
                mSurfaceHolder.removeCallback(surfaceCallback);
                ServiceManager.getSongOrderService().setSurfaceView(null);
                videoView.removeFirstVideoView();
            }
        }
    }

    public final void showSong() {
        updateTitle();
        // Entry 0 of the order list is treated as the playing song.
        playingSong = (OrderedSong) ServiceManager.getSongOrderService().getOrderedSong(0);
        lyricContainer.setPlaySongInfo(playingSong);
        videoView.getVideoTouchView().setLyricView(lyricContainer.getLyricView());
        // The lyric load starts before the video surface is released and the container is hidden.
        loadLyrics();
        releaseSurface();
        applyLyricMode();

        videoContainer.setVisibility(View.GONE);
    }

    /**
     * Unlike setPlayMode, this only sets the flag and the title and redraws no view; leaving lyric
     * mode also cancels a pending lyric load and the timer.
     */
    public void setLyricMode(boolean lyricMode) {
        this.lyricMode = lyricMode;
        if (!lyricMode) {
            cancelLyricLoad();
            stopPositionTimer();
        }
        updateTitle();
    }

}
