/*
 * Shows the karaoke video screen as a FrameLayout that inflates its own layout and holds the video
 * surface in a container, fitted to the largest box whose height is 0.5625 of its width. While
 * attached, it listens to display-mode, playback-state, song-list, download and play-state events
 * from shared singletons and the song-order service. It turns those events into visibility changes
 * on the play controller, score container, marquee tips, download progress text and recording
 * indicator. Clicks go through onClick to the song-order service, PlaybackManager and popup
 * launchers, and each accepted click restarts a 6-second timer that hides the controller again.
 * The shared fields displayMode, compared against 1 and 2, and controllerHidden, which is true
 * while the controller is shown, drive most of these decisions.
 */
package com.pelmezo.carplay.video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmezo.analyze.eventtrack.EventTrackModule;
import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.IVideoService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.lyric.LyricContainerView;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.download.DownloadFileInfo;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.feature.record.AudioRecordManager;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.CollectionUtils;
import com.pelmezo.ktv.DisposableUtils;
import com.pelmezo.ktv.DownloadManager;
import com.pelmezo.ktv.ClickStats;
import com.pelmezo.ktv.KtvPlayerManager;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.MarqueeManager;
import com.pelmezo.ktv.OftenSingReportPresenter;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.PlayModeManager;
import com.pelmezo.ktv.PlayRecordUploader;
import com.pelmezo.ktv.PlaybackManager;
import com.pelmezo.ktv.PlayerControl;
import com.pelmezo.ktv.PlaybackStateManager;
import com.pelmezo.ktv.PopupManager;
import com.pelmezo.ktv.PhoneOrderPopupLauncher;
import com.pelmezo.ktv.PreferenceStore;
import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.ktv.ScoreGradeManager;
import com.pelmezo.ktv.SongFileUtils;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.TunePopup;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ktv.VideoDisplayManager;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.pelmezo.ktv.RxFlowable;
import io.reactivex.disposables.Disposable;
import com.pelmezo.ui.view.marquee.HorizontalMarqueeView;
import com.pelmezo.video.TrackType;

import java.util.concurrent.TimeUnit;

public class VideoView extends FrameLayout implements View.OnClickListener, PlaybackStateManager.StateListener,
    VideoDisplayManager.VideoWindow, VideoTouchView.OnTouchClickListener,
    SongListChangedListener, DownloadManager.DownloadListener2,
    ISongOrderService.PlayStateChangeListener, VideoDisplayManager.DisplayModeListener, KtvPlayerManager.Callback {
    /**
     * Callback for scheduleTimeout; onTimeout receives the value the RxJava timer emits, which is
     * 0.
     */
    public interface TimeoutListener {
        void onTimeout(long timeout);
    }

    public Context context;
    public FrameLayout videoContainer;
    public View progressContainer;
    public View playController;
    public ImageView playButton;
    public ImageView trackButton;

    public View leftDismissView;
    public TextView downloadProgressText;
    public FrameLayout scoreContainer;
    public View scoreView;
    /**
     * Set by addScoreView and cleared by removeScoreView; refreshMarquee and showPausedControls
     * read it to keep the song tips and score from showing together.
     */
    public boolean scoreViewShowing;
    public HorizontalMarqueeView marqueeView;
    public View songTipsView;
    public View audioRecordView;
    public ImageView pauseView;
    public View recordingView;
    public View contentView;

    /**
     * Holds the only pending auto-hide timer from scheduleTimeout; disposeTimer cancels it, and
     * startAutoHide does that before each new schedule.
     */
    public Disposable disposable;

    /**
     * The pulsing animation on recordingView; it is cancelled before a new one is built and
     * whenever the indicator is hidden or paused.
     */
    public AnimatorSet animatorSet;

    /**
     * Despite its name, this is true while playController is visible (set in showPausedControls)
     * and false after hideControls.
     */
    public boolean controllerHidden = false;
    /**
     * Written by onDisplayModeChanged and setDisplayMode; 1 is what isNormalMode checks and 2 is
     * what showFullscreenVideo reports.
     */
    public int displayMode = 1;

    /**
     * In lite mode the dismiss button stays hidden, order-list popups cancel the auto-hide timer,
     * and the score UI calls pass 0 instead of 1.
     */
    public boolean isLiteMode;
    public LyricContainerView lyricContainer;
    public LinearLayout playModeLayout;
    public ImageView playModeIcon;
    public TextView playModeText;
    public VideoTouchView touchView;
    public TextView loadingText;
    public IVideoService.VideoViewClickListener videoClickListener;
    public ImageView surfaceCover;
    /**
     * Created on first use by showTunePopup and reused afterwards.
     */
    public TunePopup popup;

    /**
     * initViews runs inside the three-argument constructor before this assignment, so it receives
     * false; the lite flag only affects code that reads the field after construction.
     */
    public VideoView(@NonNull Context context, boolean lite) {
        this(context, null);
        this.isLiteMode = lite;
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The view tree must be inflated by initViews before bindClickListeners, because the listener
     * setup dereferences the fields that initViews fills.
     */
    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, isLiteMode);
        bindClickListeners();
    }

    @Override
    public void setVideoViewClickListener(
        IVideoService.VideoViewClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    /**
     * leftDismissView is not bound here; initViews and setBackClickListener give it its own
     * listener. Registering as the KtvPlayerManager callback makes this view receive
     * onTrackTypeChanged and showPoorNetwork.
     */
    public final void bindClickListeners() {
        findViewById(R.id.btn_replay).setOnClickListener(this);
        playButton.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        trackButton.setOnClickListener(this);
        findViewById(R.id.btn_tune).setOnClickListener(this);
        findViewById(R.id.btn_order_list).setOnClickListener(this);
        findViewById(R.id.btn_mobile).setOnClickListener(this);
        findViewById(R.id.btn_feedback).setOnClickListener(this);
        findViewById(R.id.ll_touping).setOnClickListener(this);
        findViewById(R.id.ll_cancel_touping).setOnClickListener(this);
        audioRecordView.setOnClickListener(this);

        scoreContainer.setOnClickListener(this);
        playModeLayout.setOnClickListener(this);
        touchView.setOnTouchClickListener(this);
        KtvPlayerManager.getInstance().setCallback(this);
    }

    /**
     * After a 500 ms delay on the main thread, the indicator is hidden only if no PCM recording
     * file exists, so an ongoing recording keeps it visible.
     */
    public void hideRecordView() {
        RxFlowable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                if (!AudioRecordManager.getInstance().isPcmFileCreated()) {
                    if (animatorSet != null && animatorSet.isRunning()) {
                        animatorSet.cancel();
                    }
                    audioRecordView.setVisibility(GONE);
                }
            });
    }

    /**
     * In mode 1, any ACTION_DOWN is reported as a long click and the method returns false. This
     * means the rest of that gesture is not dispatched into this view, so touchView and the
     * buttons never get it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isNormalMode()) {
            if (videoClickListener != null) {
                videoClickListener.onVideoViewLongClick();
            }
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final boolean isNormalMode() {
        return 1 == displayMode;
    }

    /**
     * toggleWithCallback reports 2 or 1: on 2 the view shows a toast and switches to the paused
     * icon; on 1 it restarts the recording indicator. Any other value changes nothing.
     */
    @Override
    public void onDoubleClick() {
        PlayerControl.toggleWithCallback(false, i -> {
            if (i == 2) {
                ToastUtil.showToastText(getContext(), "已暂停");
                ClickStats.onEvent("click_mv_open_button_stop_song");
                showPaused();
            } else if (i == 1) {
                ClickStats.onEvent("click_mv_open_button_stop_song");
                showRecordingView();
            }
        });
    }

    /**
     * The button shows the icon of the other track type: ACCOMPANY sets the original icon and
     * ORIGINAL sets the accompany icon. Other enum values leave it unchanged.
     */
    @Override
    public void onTrackTypeChanged(TrackType trackType) {
        switch (trackType) {
            case ACCOMPANY:
                showOriginalIcon();
                break;
            case ORIGINAL:
                showAccompanyIcon();
                break;
        }
    }

    @Override
    public void onSingleClick() {
        // A tap while the controller is shown hides it; otherwise it refreshes the recording
        // indicator and tries to show the controller, which only happens in mode 2.
        if (controllerHidden) {
            hideControls();
        } else {
            showRecordingView();
            showPausedControls();
        }
    }

    /**
     * Clearing controllerHidden before refreshMarquee is needed, since refreshMarquee only makes
     * the song tips visible when that flag is false. This also brings back the score container
     * that showPausedControls hid, but only when there are no pending songs.
     */
    public final void hideControls() {
        leftDismissView.setVisibility(GONE);
        playController.setVisibility(GONE);
        controllerHidden = false;
        refreshMarquee();
        showScoreIfNoSongs();
    }

    public void showAccompanyIcon() {
        int imageResId = R.drawable.btn_control_banzou_normal;
        trackButton.setImageResource(imageResId);
    }

    /**
     * The percent-style format argument is filled with playNetSpeed through the
     * mv_poor_network_msg string resource.
     */
    @Override
    public void showPoorNetwork(int playNetSpeed) {
        loadingText.setVisibility(VISIBLE);
        loadingText.setText(context.getString(R.string.mv_poor_network_msg, playNetSpeed));
    }

    public void showOriginalIcon() {
        int imageResId = R.drawable.btn_control_yuanchang_normal;
        trackButton.setImageResource(imageResId);
    }

    /**
     * Posting defers the sizing until the container has been laid out; read earlier, getWidth and
     * getHeight could still be 0 and the surface would get a 0 size.
     */
    public void addSurfaceView(View view) {
        videoContainer.post(new Runnable() {
            @Override
            public void run() {
                //计算出surfaceView的大小，控制比例
                if (videoContainer == null || view == null) {
                    return;
                }
                int measuredWidth = videoContainer.getWidth();
                int measuredHeight = videoContainer.getHeight();
                int physicalWidth = measuredWidth;
                // Fit example: for a 1920x1000 container, the height is 0.5625*1920 = 1080, which
                // exceeds 1000, so the height becomes 1000 and the width becomes 1000/0.5625 =
                // 1777 after truncation.
                int physicalHeight = (int) (0.5625f * physicalWidth);
                if (physicalHeight > measuredHeight) {
                    physicalHeight = measuredHeight;
                    physicalWidth = (int) (physicalHeight / 0.5625f);
                }

                // The MATCH_PARENT values are overwritten just below by the computed size;
                // Gravity.CENTER centres the resulting box inside the container.
                FrameLayout.LayoutParams surfaceLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
                surfaceLp.gravity = Gravity.CENTER;
                surfaceLp.height = physicalHeight;
                surfaceLp.width = physicalWidth;
                if (videoContainer != null) {
                    videoContainer.addView(view, surfaceLp);
                }
            }
        });
    }

    /**
     * removeViewAt fails on an empty container, so callers must only use this while a surface is
     * present at index 0.
     */
    public void removeFirstVideoView() {
        videoContainer.removeViewAt(0);
    }

    /**
     * A null view is logged and ignored. Otherwise the song tips are hidden, the container is
     * hidden if the controller is up, and the score container's content is replaced so it holds at
     * most one score view.
     */
    public void addScoreView(View scoreView) {
        if (scoreView == null) {
            KtvLog.warn("VideoView", "show scoreView is null");
            return;
        } else {
            KtvLog.info("VideoView", "addScoreView  " + scoreView);
        }
        hideSongTips();
        if (controllerHidden) {
            hideScoreContainer();
        }
        this.scoreView = scoreView;
        scoreContainer.removeAllViews();
        scoreContainer.addView(this.scoreView);
        scoreViewShowing = true;
    }

    /**
     * The argument is only logged; every child of scoreContainer is removed regardless of which
     * view is passed.
     */
    public void removeScoreView(View scoreView) {
        KtvLog.info("VideoView", "removeScoreView  " + scoreView);
        scoreContainer.removeAllViews();
        scoreViewShowing = false;
    }

    /**
     * Precondition: child 0 of videoContainer, when present, must be a SurfaceView (as added by
     * addSurfaceView), or the cast throws.
     */
    public SurfaceView getSurfaceView() {
        if (null == videoContainer.getChildAt(0)) {
            return null;
        }
        return (SurfaceView) videoContainer.getChildAt(0);
    }

    public FrameLayout getVideoContainer() {
        return videoContainer;
    }

    public final void hideScoreContainer() {
        scoreContainer.setVisibility(INVISIBLE);
    }

    /**
     * Pending means nothing is playing and at least one song is ordered; refreshDownloadProgress
     * uses the same test to decide whether to show download progress.
     */
    public final boolean hasPendingSongs() {
        ISongOrderService songOrderService = ServiceManager.getSongOrderService();
        return !songOrderService.isPlaying()
            && songOrderService.getOrderedSongCount() > 0;
    }

    public final void replaySong() {
        ServiceManager.getSongOrderService().replay();
        showRecordingView();
    }

    /**
     * The recording indicator check runs before the service moves on, and it is itself delayed by
     * 500 ms.
     */
    public final void playNextSong() {
        showRecordingView();
        EventTrackModule.getInstance().setNextSongTag(0);
        ServiceManager.getSongOrderService().next();
        ClickStats.onEvent("click_mv_open_button_switch_song");
    }

    /**
     * In lite mode the auto-hide timer started by onClick is cancelled first, so the controller is
     * not hidden behind the popup.
     */
    public final void showOrderList() {
        if (isLiteMode) {
            disposeTimer();
        }
        ServiceManager.getSongOrderService()
            .showPickedPop(getContext(), this.getRootView());
    }

    /**
     * Same as showOrderList, but it passes the popup gravity and x/y offsets through to the
     * song-order service.
     */
    public final void showOrderListShrink(int gravity, int xoff, int yoff) {
        if (isLiteMode) {
            disposeTimer();
        }
        ServiceManager.getSongOrderService()
            .showPickedPop(getContext(), this.getRootView(), gravity, xoff, yoff);
    }

    public final void openPhoneSong() {
        PhoneOrderPopupLauncher.getInstance().showPopup(getContext(), getRootView());
        ClickStats.onEvent("click_mv_open_button_phonesong");
    }

    public final void hideSongTips() {
        songTipsView.setVisibility(INVISIBLE);
    }

    public void showLyricMode() {
        playModeIcon.setImageDrawable(ResourceUtil.getDrawable(getContext(), R.drawable.icon_lyric_mode));
        playModeText.setText("歌词");
        playModeLayout.setVisibility(VISIBLE);
    }

    public void showMvMode() {
        playModeIcon.setImageDrawable(ResourceUtil.getDrawable(getContext(), R.drawable.icon_mv_mode));
        playModeText.setText("MV");
        playModeLayout.setVisibility(VISIBLE);
    }

    public void hideOrderPanel() {
        playModeLayout.setVisibility(GONE);
    }

    /**
     * The surface is resized for the new mode straight away; entering mode 1 also hides the
     * controller, because showPausedControls only allows it in mode 2.
     */
    @Override
    public void onDisplayModeChanged(int displayMode) {
        this.displayMode = displayMode;
        adjustSurfaceSize();
        if (1 == displayMode) {
            hideControls();
        }
    }

    /**
     * Any non-zero state clears the loading text and stops KtvPlayerManager. If the playing song's
     * file is not present locally, the state is also posted to KtvPlayerManager as message 0, with
     * the state as its obj, to be handled after 1000 ms.
     */
    @Override
    public void onStateChanged(int state) {
        if (state != 0) {
            resetTipState();
        }
        OrderedSong currentSong = ServiceManager.getSongOrderService()
            .getPlayingSong();
        if (currentSong != null && !SongFileUtils.songFileExists(currentSong.getSongId())) {
            Message message = Message
                .obtain(KtvPlayerManager.getInstance(), 0, state);
            KtvPlayerManager.getInstance().sendMessageDelayed(message, 1000);
        }
    }

    @Override
    public void onPlayStarted() {
    }

    /**
     * The current position is recorded on every change. When the new state is false but the
     * service still reports playing, the download progress container is hidden.
     */
    @Override
    public void onPlayingChanged(boolean playingState) {
        EventTrackModule.getInstance()
            .setTimePlayDuration(ServiceManager.getSongOrderService().getCurrentPosition());
        if (playingState) {
            playButton.setImageResource(R.drawable.btn_control_bofang_normal);
        } else {
            if (ServiceManager.getSongOrderService().isPlaying()) {
                progressContainer.setVisibility(GONE);
            }
            playButton.setImageResource(R.drawable.btn_control_zanting_normal);
        }
    }

    /**
     * Runs on both pause and resume: pausing clears the tips and shows the surface cover, and both
     * cases refresh the download text and the marquee.
     */
    @Override
    public void onPauseChanged(boolean pause) {
        KtvLog.info("VideoView", "onIdle");
        if (pause) {
            resetTipState();
        }
        refreshDownloadProgress();
        refreshMarquee();
        if (surfaceCover != null && pause) {
            surfaceCover.setVisibility(VISIBLE);
        }
    }

    /**
     * song must be non-null, because its id is read for the upload; the play is reported with the
     * finished duration before the record is uploaded.
     */
    public void onPlayFinished(OrderedSong song, long position, long duration) {
        KtvLog.info("VideoView", "onFinish");
        resetTipState();
        OftenSingReportPresenter.getInstance()
            .reportSongPlay(song, duration);
        PlayRecordUploader.create(false).upload("0", String.valueOf(song.getSongId()), null);
    }

    /**
     * Hides the loading or poor-network text and stops KtvPlayerManager; it is called from pause,
     * finish and non-zero state changes.
     */
    public final void resetTipState() {
        loadingText.setVisibility(GONE);
        KtvPlayerManager.getInstance().stop();
    }

    @Override
    public void onPlayFinished() {
    }

    @Override
    public void onProgressUpdate(OrderedSong currentSong, long progress, long duration) {
    }

    @Override
    public void onPlayError() {
    }

    /**
     * The cover is removed and the loading text shows the download message until a later state
     * change or pause clears it.
     */
    @Override
    public void onPlayReset() {
        KtvLog.debug("VideoView", "prePrepare");
        if (surfaceCover != null) {
            surfaceCover.setVisibility(GONE);
        }
        loadingText.setVisibility(VISIBLE);
        loadingText.setText(context.getString(R.string.mv_download));
    }

    /**
     * Each add here has a matching remove in onDetachedFromWindow; keep the two lists paired when
     * adding listeners.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        restoreViewState();
        refreshDownloadIfNotPlaying();
        VideoDisplayManager.getInstance().addDisplayModeListener(this);
        PlaybackStateManager.getInstance().addListener(this);
        ServiceManager.getSongOrderService().addSongListChangedListener(this);
        DownloadManager.getInstance().addListener(this);
        ServiceManager.getSongOrderService().addPlayStateChangeListener(this);
        // Asks PlaybackStateManager to re-send the playing and track state, so icons that were set
        // before attachment are brought up to date.
        resetScoreSession();
        if (AppConfig.isMarqueeEnabled()) {
            MarqueeManager.getInstance().start();
        }
    }

    public final void resetScoreSession() {
        PlaybackStateManager.getInstance().notifyPlayingChanged();
        PlaybackStateManager.getInstance().notifyTrackChanged();
    }

    /**
     * The score container is shown only when nothing is pending; otherwise it stays as it is.
     */
    public final void showScoreIfNoSongs() {
        if (!hasPendingSongs()) {
            scoreContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * The timer is cancelled first so a pending auto-hide cannot run after detachment. The score
     * UI is set to 1 for full mode and 0 for lite, and KtvPlayerManager is released.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposeTimer();
        VideoDisplayManager.getInstance().clearVideoWindow();
        VideoDisplayManager.getInstance().removeDisplayModeListener(this);
        PlaybackStateManager.getInstance().removeListener(this);
        ServiceManager.getSongOrderService().removeSongListChangedListener(this);
        DownloadManager.getInstance().removeListener(this);
        ServiceManager.getSongOrderService().removePlayStateChangeListener(this);
        ScoreGradeManager.getInstance()
            .updateScoreUi(!isLiteMode ? 1 : 0);
        KtvPlayerManager.getInstance().release();
        if (AppConfig.isMarqueeEnabled()) {
            MarqueeManager.getInstance().stop();
        }
    }

    @Override
    public void onOrderedSongAdded(int position, int arg1) {
        KtvLog.log("onOrderedSongMoved: " + arg1);
    }

    @Override
    public void onOrderedSongRemoved(int position, int arg1) {
        KtvLog.log("onOrderedSongRemoved: " + arg1);
    }

    /**
     * A count of 0 shows the no-more-songs toast, and the tips text is refreshed for every count
     * change.
     */
    @Override
    public void onOrderedSongCountChanged(int position, int newCount) {
        if (newCount == 0) {
            ToastUtil.showToastRes(context, R.string.mv_tips_no_more_orderdsong);
        }
        refreshMarquee();
    }

    @Override
    public void onOrderedSongMoved(int from, int to) {
        KtvLog.log("onOrderedSongMoved: " + from + to);
    }

    /**
     * The text is always updated, but visibility follows a priority: download progress showing or
     * a score view present hides the tips, no controller shows them, and while the controller is
     * up they are left unchanged.
     */
    public final void refreshMarquee() {
        marqueeView
            .setMarqueeTv(ServiceManager.getSongOrderService().getPlaySongTips());
        if (progressContainer.getVisibility() == VISIBLE) {
            songTipsView.setVisibility(INVISIBLE);
            KtvLog.info("VideoView", "mProgressContainer is showing don't show marquee");
        } else if (scoreViewShowing) {
            KtvLog.info("VideoView", "score view is showing don't show marquee");
            songTipsView.setVisibility(INVISIBLE);
        } else if (!controllerHidden) {
            songTipsView.setVisibility(VISIBLE);
        }
    }

    /**
     * Same toggle handling as onDoubleClick but without the toast; both callback values log the
     * same stop-song event.
     */
    public final void onPlayClicked() {
        PlayerControl.toggleWithCallback(false, state -> {
            if (state == 2) {
                ClickStats.onEvent("click_mv_open_button_stop_song");
                showPaused();
            } else if (state == 1) {
                ClickStats.onEvent("click_mv_open_button_stop_song");
                showRecordingView();
            }
        });
    }

    /**
     * The recording dot is hidden and its pulse cancelled before the pause icon appears, so the
     * two never show together.
     */
    public void showPaused() {
        recordingView.setVisibility(GONE);
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        pauseView.setVisibility(VISIBLE);
    }

    /**
     * After a 500 ms delay on the main thread, this checks whether a PCM recording file exists: if
     * so it shows the pulsing indicator, otherwise it hides it through hideRecordView, which waits
     * a further 500 ms.
     */
    public void showRecordingView() {
        RxFlowable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (AudioRecordManager.getInstance().isPcmFileCreated()) {
                KtvLog.info("VideoView", "显示录音中View");
                audioRecordView.setVisibility(VISIBLE);
                recordingView.setVisibility(VISIBLE);
                pauseView.setVisibility(GONE);
                // Cancelling the previous set keeps a single pulse running even when this is
                // called several times in a row.
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                animatorSet = new AnimatorSet();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(recordingView, View.SCALE_X,
                    1.0f, 1.5f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(recordingView, View.SCALE_Y,
                    1.0f, 1.5f, 1.0f);
                //属性动画无限缩放
                scaleX.setRepeatCount(-1);
                // A repeat count of -1 is ValueAnimator.INFINITE, so the 1.0 to 1.5 to 1.0 scale
                // repeats until the set is cancelled.
                scaleY.setRepeatCount(-1);
                //属性动画集合播放时长
                animatorSet.setDuration(1500);
                animatorSet.play(scaleX).with(scaleY);
                animatorSet.start();
            } else {
                hideRecordView();
                KtvLog.info("VideoView", "隐藏录音中View");
            }
        });
    }

    @Override
    public void onSpeedChanged(String taskId, String speed) {
    }

    /**
     * The float argument is only logged; the percentage shown comes from the task's own
     * getProgress. Text changes only while the service reports it cannot play yet.
     */
    @Override
    public void onProgress(String taskId, float progress) {
        KtvLog.info("VideoView", "onDownloadProgressChanged:" + progress);
        DownloadFileInfo downloadFileInfo = DownloadManager.getInstance()
            .findTask(String.valueOf(taskId));
        if (downloadFileInfo != null) {
            if (!ServiceManager.getSongOrderService().canPlay()) {
                downloadProgressText.setText(context.getString(R.string.mv_download_tips)
                    + downloadFileInfo.getProgress() + "%");
            }
        }
    }

    @Override
    public void onTaskRemoved(String taskId) {
    }

    @Override
    public void onDownloadComplete(int songId) {
    }

    /**
     * Each call cancels the previous timer before starting a 6-second one, so only the latest
     * call's hideControls runs.
     */
    public final void startAutoHide() {
        disposeTimer();
        scheduleTimeout(6L, new TimeoutListener() {
            @Override
            public void onTimeout(long timeout) {
                hideControls();
            }
        });
    }

    /**
     * Outside mode 2 nothing happens. Otherwise the controller is shown, the flag is set, the
     * auto-hide timer starts, and the song tips and any score container are hidden so they do not
     * overlap it.
     */
    public final void showPausedControls() {
        if (2 != displayMode) {
            return;
        }
        if (isLiteMode) {
            leftDismissView.setVisibility(GONE);
        } else {
            leftDismissView.setVisibility(VISIBLE);
        }
        playController.setVisibility(VISIBLE);
        controllerHidden = true;
        startAutoHide();
        hideSongTips();
        if (scoreViewShowing) {
            hideScoreContainer();
        }
    }

    /**
     * The popup is created once and reused; show is skipped while it is already showing, so
     * repeated taps do not open it twice.
     */
    public void showTunePopup() {
        if (popup == null) {
            popup = new TunePopup(getContext());
        }
        if (!popup.isShowing()) {
            popup.show(getRootView());
        }
    }

    public void setBackClickListener(OnClickListener listener) {
        leftDismissView.setOnClickListener(listener);
    }

    public final void toggleMvPanel() {
        PlaybackManager.getInstance().toggleVideo();
    }

    /**
     * The track cannot be switched while a PCM recording file exists; a toast explains this and
     * the service is not called.
     */
    public final void toggleTrack3() {
        if (AudioRecordManager.getInstance().isPcmFileCreated()) {
            ToastUtil.showToastText(getContext(),
                getContext().getString(R.string.mv_record_changed_song_mode_tips));
            return;
        }
        ServiceManager.getSongOrderService().toggleTrack();
        ClickStats.onEvent("click_mv_open_button_original_song");
    }

    @Override
    public void onClick(View v) {
        // A click that ClickGuard reports as too fast for this id is dropped before it restarts
        // the timer or does anything else.
        if (ClickGuard.isFastClick(v.getId())) {
            KtvLog.info("VideoView", "点击小能手，点的也太快了");
            return;
        }
        // Every accepted click restarts the 6-second auto-hide, so the controller stays up while
        // the user keeps clicking.
        startAutoHide();
        EventTrackModule.getInstance().setPlayActionType(1);
        int i = v.getId();
        if (i == R.id.btn_next) {
            KtvLog.info("VideoView", "user click btn_next");
            playNextSong();
        } else if (i == R.id.btn_track) {
            KtvLog.info("VideoView", "user click btn_track");
            toggleTrack3();
        } else if (i == R.id.btn_tune) {
            KtvLog.info("VideoView", "user click btn_tune");
            showTunePopup();
        } else if (i == R.id.btn_play) {
            KtvLog.info("VideoView", "user click btn_paly");
            onPlayClicked();
        } else if (i == R.id.btn_mobile) {
            KtvLog.info("VideoView", "user click btn_mobile");
            openPhoneSong();
        } else if (i == R.id.btn_feedback) {
            if (UserInfoManager.getInstance().getSession().isLoggedIn()) {
                ServiceManager.getMineService().showSongProblemFeedback(getRootView());
            } else {
                UserInfoManager.getInstance().getSession().showPopup(contentView);
            }
        } else if (i == R.id.ll_touping) {
            KtvLog.info("VideoView", "user click ll_touping");
            PopupManager.getInstance().dismissAll();
            if (PlaybackManager.getInstance().isProjecting()) {
                PlaybackManager.getInstance().stopProjection(true, true);
            } else {
                PlaybackManager.getInstance().startProjection();
            }
            ClickStats.onEvent("click_mv_open_button_throw_on");
        } else if (i == R.id.ll_cancel_touping) {
            KtvLog.info("VideoView", "user click btn_cancel_touping");
            PopupManager.getInstance().dismissAll();
            ClickStats.onEvent("click_mv_open_button_throw_off");
            if (PlaybackManager.getInstance().isProjecting()) {
                PlaybackManager.getInstance().stopProjection(true, true);
            } else {
                PlaybackManager.getInstance().startProjection();
            }
        } else if (i == R.id.btn_order_list) {
            KtvLog.info("VideoView", "user click btn_order_list");
            showOrderList();
            ClickStats.onEvent("click_mv_open_button_selected_song");
        } else if (i == R.id.btn_order_list_shrink) {
            KtvLog.info("VideoView", "user click btn_order_list_shrink");
            showOrderListShrink(Gravity.CENTER, -500, -185);
            ClickStats.onEvent("click_home_selected_song");
        } else if (i == R.id.btn_replay) {
            KtvLog.info("VideoView", "user click btn_replay");
            replaySong();
        } else if (i == R.id.btn_mv) {
            KtvLog.info("VideoView", "user click btn_mv");
            toggleMvPanel();
            ClickStats.onEvent("click_home_mv_open");
        } else if (i == R.id.iv_left_dismiss) {
            KtvLog.info("VideoView", "user click iv_left_dismiss");
            toggleMvPanel();
            hideRecordView();
        } else if (R.id.cv_audio_record == i) {
            AudioRecordManager.getInstance().showCloseDialog(
                (dialog, which) -> {
                    PreferenceStore.getConfig().putBoolean2("audio_record", false);
                    AudioRecordManager.getInstance().stopRecord();
                    hideRecordView();
                });
        } else if (i == R.id.score_container) {
            ScoreGradeManager.getInstance().showExitDialog(
                (dialog, which) -> {
                    PreferenceStore.getConfig().putInt2("key_score_mode", 1);
                    ScoreGradeManager.getInstance().setPaused(false);
                });
        }  else if (i == R.id.ll_play_mode) {
            PlayModeManager.getInstance().toggleMode();
        }
    }

    /**
     * Regaining focus re-applies the controller state and the tips, which other views may have
     * changed while the window was unfocused.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        KtvLog.warn("VideoView", "onWindowFocusChanged=" + hasFocus);
        if (hasFocus) {
            restoreViewState();
            refreshMarquee();
        }
    }

    /**
     * The controller is shown only when the song is paused in mode 2; every other case hides it.
     * The download text is refreshed either way.
     */
    public final void restoreViewState() {
        if (ServiceManager.getSongOrderService().isPaused()
            && 2 == displayMode) {
            showPausedControls();
        } else {
            hideControls();
        }
        refreshDownloadProgress();
    }

    /**
     * Ignored once the service can play. States 1, 3, 4, 5 and 6 each set a fixed label, with
     * state 4 showing the download tip without a percentage; any other state leaves the text
     * unchanged.
     */
    @Override
    public void onStateChanged(String idOnline, int arg1, int playState,
        Bundle arg3) {
        if (ServiceManager.getSongOrderService().canPlay()) {
            return;
        }
        switch (playState) {
            case 1:
                downloadProgressText.setText("等待");
                break;
            case 3:
                downloadProgressText.setText("开始下载");
                break;
            case 4:
                downloadProgressText.setText(context.getString(R.string.mv_download_tips));
                break;
            case 5:
                downloadProgressText.setText("完成");
                break;
            case 6:
                downloadProgressText.setText("下载失败");
                break;
        }
    }

    public void refreshDownloadProgress() {
        ISongOrderService songOrderService = ServiceManager.getSongOrderService();
        // Same condition as hasPendingSongs: nothing is playing and the order list is not empty.
        boolean pendingDownload = !songOrderService.isPlaying() && songOrderService
            .getOrderedSongCount() > 0;
        if (pendingDownload) {
            progressContainer.setVisibility(VISIBLE);
            // The next task's progress is used first; only when there is none does the code fall
            // back to the task of the first ordered song.
            DownloadFileInfo downloadFileInfo = DownloadManager.getInstance()
                .nextTask();
            if (downloadFileInfo != null) {
                downloadProgressText.setText(context.getString(R.string.mv_download_tips)
                    + downloadFileInfo.getProgress() + "%");
            } else {
                // An empty list or a missing task returns early, leaving the container visible
                // with its previous text.
                if (CollectionUtils.isEmpty(songOrderService.getOrderedSongs())) {
                    return;
                }
                downloadFileInfo = DownloadManager.getInstance()
                    .findTask("" + songOrderService.getOrderedSongs()
                        .get(0).getSongId());
                if (downloadFileInfo == null) {
                    return;
                }
                // Same state-to-label mapping as the download onStateChanged, except that state 4
                // here adds the percentage.
                switch (downloadFileInfo.getState()) {
                    case 1:
                        downloadProgressText.setText("等待");
                        break;
                    case 3:
                        downloadProgressText.setText("开始下载");
                        break;
                    case 4:
                        downloadProgressText.setText(context.getString(R.string.mv_download_tips)
                            + downloadFileInfo.getProgress() + "%");
                        break;
                    case 5:
                        downloadProgressText.setText("完成");
                        break;
                    case 6:
                        downloadProgressText.setText("下载失败");
                        break;
                }
            }
        } else {
            progressContainer.setVisibility(GONE);
        }
    }

    /**
     * Refreshes when nothing is playing or the song is paused; while it is actively playing, the
     * download text is left unchanged.
     */
    public final void refreshDownloadIfNotPlaying() {
        if (!ServiceManager.getSongOrderService().isPlaying() || ServiceManager
            .getSongOrderService().isPaused()) {
            refreshDownloadProgress();
        }
    }

    public final void disposeTimer() {
        DisposableUtils.disposeQuietly(disposable);
    }

    /**
     * Observable.timer emits 0 once after the delay and then completes; the Disposable is stored
     * in onSubscribe so disposeTimer can cancel it before it fires.
     */
    public final void scheduleTimeout(long delay, TimeoutListener listener) {
        Observable.timer(delay, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
            new Observer<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    VideoView.this.disposable = d;
                }

                @Override
                public void onNext(@NonNull Long along) {
                    if (listener != null) {
                        listener.onTimeout(along);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    VideoView.this.disposeTimer();
                }

                @Override
                public void onComplete() {
                    VideoView.this.disposeTimer();
                }
            });
    }

    /**
     * INVISIBLE rather than GONE keeps the galaxy view's layout space. A missing view is only
     * logged.
     */
    public void setGalaxyVisible(boolean visible) {
        View galaxyView = videoContainer
            .findViewById(R.id.surface_galaxy);
        if (galaxyView != null) {
            galaxyView.setVisibility(visible ? VISIBLE : INVISIBLE);
            KtvLog.info("VideoView",
                "setGalaxyVisible success galaxy view " + galaxyView);
        } else {
            KtvLog.warn("VideoView", "setGalaxyVisible error galaxy view is null");
        }
    }

    public final void initViews(Context context, boolean isLiteMode) {
        this.context = context;
        this.isLiteMode = isLiteMode;
        // With this view as the root, inflate attaches the layout to this view and returns this
        // view itself, so contentView refers to the VideoView.
        contentView = LayoutInflater.from(context).inflate(R.layout.mv_layout_video, this);
        videoContainer = findViewById(R.id.lay_video_container);
        progressContainer = findViewById(R.id.lay_progress_container);
        downloadProgressText = findViewById(R.id.tv_download_progress);
        playController = findViewById(R.id.lay_play_controller);
        playButton = findViewById(R.id.btn_play);
        trackButton = findViewById(R.id.btn_track);

        leftDismissView = findViewById(R.id.iv_left_dismiss);
        scoreContainer = findViewById(R.id.score_container);
        marqueeView = findViewById(R.id.video_simpleMarqueeView);
        songTipsView = findViewById(R.id.video_song_tips);
        audioRecordView = findViewById(R.id.cv_audio_record);
        recordingView = findViewById(R.id.v_recording);
        pauseView = findViewById(R.id.iv_pause);
        // The feedback button shows only when feedback is both supported and enabled.
        findViewById(R.id.btn_feedback).setVisibility(
            AppConfig.isFeedbackSupported() && AppConfig.isFeedbackEnabled() ? VISIBLE : GONE);
        lyricContainer = findViewById(R.id.lc_lyric_container);
        playModeLayout = findViewById(R.id.ll_play_mode);
        playModeIcon = findViewById(R.id.iv_play_mode);
        playModeText = findViewById(R.id.tv_play_mode);

        touchView = findViewById(R.id.vtv_touch);

        findViewById(R.id.btn_feedback).setVisibility(
            !AppConfig.isFeedbackSupported() || !AppConfig.isFeedbackEnabled() ? GONE : VISIBLE);

        // This default back action forwards to videoClickListener if one is set;
        // setBackClickListener replaces it.
        leftDismissView.setOnClickListener((view) -> {
            if (videoClickListener != null) {
                videoClickListener.onVideoViewClick();
            }
        });
        // Registers this view as the display manager's video window; bindVideoWindow repeats the
        // registration later, and onDetachedFromWindow clears it.
        VideoDisplayManager.getInstance().setVideoWindow(this);

        surfaceCover = findViewById(R.id.iv_video_surface);
        // If a song is already playing at construction, the cover is hidden at once rather than
        // waiting for onPlayReset.
        if (ServiceManager.getSongOrderService().isPlaying()) {
            surfaceCover.setVisibility(GONE);
        }
        loadingText = findViewById(R.id.mv_loading_view);
    }

    public LyricContainerView getLyricContainer() {
        return lyricContainer;
    }

    public void bindVideoWindow() {
        VideoDisplayManager.getInstance().setVideoWindow(this);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public VideoTouchView getVideoTouchView() {
        return touchView;
    }

    @Override
    public boolean showFullscreenVideo() {
        return 2 == displayMode;
    }

    @Override
    public boolean minimizeFullscreenVideo() {
        return 1 == displayMode;
    }

    /**
     * Only while playing: the playing song's id is passed as a string, with 1 for full mode and 0
     * for lite. The playing song is assumed non-null whenever isPlaying is true.
     */
    public void reportCurrentSong() {
        int currentScore;
        if (ServiceManager.getSongOrderService().isPlaying()) {
            currentScore = ServiceManager.getSongOrderService().getPlayingSong().getSongId();
            ScoreGradeManager.getInstance().showScoreView2(String.valueOf(currentScore),
                !isLiteMode ? 1 : 0);
        }
    }

    /**
     * Uses the same 0.5625 fit as addSurfaceView. In mode 1 it is bounded by this view's measured
     * size; in any other mode it is bounded by the full display.
     */
    public void adjustSurfaceSize() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        // Display example: on a 1280x720 display, the height is 0.5625*1280 = 720, which is not
        // above 720, so the surface becomes 1280x720.
        int measuredWidth = isNormalMode() ? getMeasuredWidth() : dm.widthPixels;
        int measuredHeight = isNormalMode() ? getMeasuredHeight() : dm.heightPixels;

        int physicalWidth = measuredWidth;
        int physicalHeight = (int) (0.5625f * physicalWidth);

        if (physicalHeight > measuredHeight) {
            physicalHeight = measuredHeight;
            physicalWidth = (int) (physicalHeight / 0.5625f);
        }

        // With no child at index 0, nothing is resized; the new size applies only to a surface
        // that is already present.
        if (null != getSurfaceView()) {
            SurfaceView surfaceView = getSurfaceView();
            ViewGroup.LayoutParams surfaceLp = surfaceView.getLayoutParams();
            surfaceLp.height = physicalHeight;
            surfaceLp.width = physicalWidth;
            surfaceView.setLayoutParams(surfaceLp);
        }
    }
}
