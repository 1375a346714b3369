/*
 * Hosts the pass-mode karaoke video screen: it inflates a layout with a video surface, a score
 * container, a download-progress panel and a dismiss button, and keeps them in step with the
 * song-order service, the download manager and the playback callbacks. Attaching to a window
 * refreshes the views, subscribes to song-list, download and play-state events, sizes the surface
 * to 16:9, and shows the score view when a song is already playing. Detaching removes those
 * subscriptions and clears the stored context, so the context-based handlers work only while
 * attached. Leaving goes through exitPass, which asks for confirmation during playback and reports
 * either an unfinished score or a pass end before closing the page.
 */
package com.pelmezo.carplay.pass;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelmezo.analyze.eventtrack.EventTrackModule;
import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.download.DownloadFileInfo;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.DownloadManager;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.EventTrackReporter;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.PassRecordReporter;
import com.pelmezo.ktv.PassViewRegistry;
import com.pelmezo.ktv.PlayerCallbackManager;
import com.pelmezo.ktv.PlaybackStateManager;
import com.pelmezo.ktv.ResourceUtils;
import com.pelmezo.ktv.ScoreGradeManager;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PassVideoView extends FrameLayout implements View.OnClickListener, SongListChangedListener, DownloadManager.DownloadListener2, ISongOrderService.PlayStateChangeListener, PlayerCallbackManager.Callback {


    /**
     * Tag passed to every KtvLog call in this view.
     */
    private final String TAG = "PassVideoView";

    public SurfaceView surfaceView;

    public FrameLayout scoreContainer;
    public View progressContainer;

    public TextView downloadProgressText;
    public View dismissView;

    /**
     * Set in initView, re-read from getContext on each attach and set to null on detach;
     * onProgress, onOrderedSongCountChanged and resizeSurface read it, so they need the view to be
     * attached.
     */
    public Context context;

    /**
     * Last view handed to addScoreView; removeScoreView clears the container but leaves this
     * reference as it is.
     */
    public View scoreView;

    public PassVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both constructors end here, so the child views exist before any listener or lifecycle
        // callback can reach them.
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.pass_layout_video, this);
        this.surfaceView = (SurfaceView) this.findViewById(R.id.video_surface);
        this.progressContainer = this.findViewById(R.id.lay_progress_container);
        this.downloadProgressText = (TextView) this.findViewById(R.id.tv_download_progress);
        this.dismissView = this.findViewById(R.id.iv_left_dismiss);
        this.scoreContainer = (FrameLayout) findViewById(R.id.score_container);
        // The dismiss button is the only view wired to onClick, which leads to exitPass.
        dismissView.setOnClickListener(this);
    }


    @Override
    public void onPlayStateChanged(int state) {

    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayReset() {

    }

    @Override
    public void onPlayFinished() {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onProgressUpdate(OrderedSong currentSong, long progress, long duration) {

    }

    @Override
    public void onPauseChanged(boolean pause) {

    }

    @Override
    public void onStateChanged(int playState) {

    }

    @Override
    public void onRotationChanged(int surfaceRotation) {
        // Any rotation change recomputes the surface size from the current screen metrics.
        resizeSurface();
    }

    @Override
    public void onFinish(OrderedSong orderedSong, long playbackPositionMs, long loopStartMs) {
        // 歌曲结束
        KtvLog.info(TAG, "onFinish");
    }

    @Override
    public void onIdle(boolean finishByUserAction) {
        KtvLog.info(TAG, "onIdle");
        // The player has gone idle, so the progress panel may need to reappear if the next pass
        // song is still downloading.
        updateProgressVisibility();
    }

    @Override
    public void onPlayPaused() {

    }

    /**
     * A null view is logged and ignored; otherwise every child of scoreContainer is removed first,
     * so it ends up holding just the new view.
     */
    public void addScoreView(View scoreView) {
        if (scoreView == null) {
            KtvLog.error(TAG, "show scoreView is null");
            return;
        }
        KtvLog.info(TAG, "addScoreView  " + scoreView);
        this.scoreView = scoreView;
        scoreContainer.removeAllViews();
        scoreContainer.addView(this.scoreView);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void exitPass() {
        // Only during playback is the user asked to confirm; when nothing plays the page closes at
        // once.
        if (ServiceManager.getSongOrderService().isPlaying()) {
            CommonDialog commonDialog = new CommonDialog(getContext());
            commonDialog.setMessage(ResourceUtils.getString(getContext(), R.string.pass_back_tip));
            commonDialog.setGravity(Gravity.CENTER);
            commonDialog.setSize(DensityUtils.dp2px(getContext(), 800), DensityUtils.dp2px(getContext(), ScreenUtils.getInstance().isPortrait(getContext()) ? 490 : 526));
            // The confirm button only dismisses the dialog and keeps the user on the pass page.
            commonDialog.setConfirmButton(ResourceUtils.getString(getContext(), R.string.pass_back_confirm), (dialog, which) -> dialog.dismiss());
            // The cancel button is the one that exits: it reports a zero score for the current
            // pass point, cancels the pass download and closes the pass page on the top activity.
            commonDialog.setCancelButton(ResourceUtils.getString(getContext(), R.string.pass_back_cancel), (dialog, which) -> {
                // 上报未完成评分
                reportUnfinishedScore();
                ServiceManager.getSongOrderService().cancelDownloadPassTask();
                // The top activity is cast to FragmentActivity, so it must be one when this runs.
                EngineFactory.create().closePassPage((FragmentActivity) AppContext.getTopActivity());
            });
            commonDialog.show();
        } else {
            // 上报完成播放
            reportPassEnd();
            ServiceManager.getSongOrderService().cancelDownloadPassTask();
            EngineFactory.create().closePassPage((FragmentActivity) AppContext.getTopActivity());
        }
    }

    /**
     * Fits a 16:9 surface inside the screen: it first takes the full width, and if the resulting
     * height is too tall it takes the full height and narrows the width. Example: 1920x720 gives
     * 1080 > 720, so the surface is 1280x720; 1280x800 gives 720, which fits, so it is 1280x720.
     */
    public void resizeSurface() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        // 屏幕的实际尺寸
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // 16:9
        float ratio = 0.5625f;
        // 当视频比例高于屏幕比例
        int videoHeight = (int) (width * ratio);
        if (videoHeight > height) {
            videoHeight = height;
            width = (int) (videoHeight / ratio);
        }
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.height = videoHeight;
        params.width = width;
        surfaceView.setLayoutParams(params);
    }

    /**
     * While a song is actually playing the panel is left untouched; it is refreshed only when
     * playback is stopped or paused.
     */
    public final void checkPlayState() {
        ISongOrderService service = ServiceManager.getSongOrderService();
        if (!service.isPlaying() || service.isPaused()) {
            updateProgressVisibility();
        }
    }

    @Override
    public void onPlayResumed() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the context that onDetachedFromWindow nulled, so a view that is detached and
        // attached again still has one.
        context = getContext();
        refreshViews();
        checkPlayState();
        ServiceManager.getSongOrderService().addPassSongListChangedListener(this);
        DownloadManager.getInstance().addListener(this);
        ServiceManager.getSongOrderService().addPlayStateChangeListener(this);
        // Sizes the surface once on attach; the rotation value is passed only to satisfy the
        // callback signature.
        onRotationChanged(1);

        PassViewRegistry.getInstance().register(this);
        // When a pass song is already playing, its score view is requested right away instead of
        // waiting for the next start.
        if (ServiceManager.getSongOrderService().isPlaying()) {
            int songId = ServiceManager.getSongOrderService().getPassPlayingSong().getSongId();
            ScoreGradeManager.getInstance().showScoreView2(String.valueOf(songId), 0);

        }
        notifyPlayerState();
    }


    @Override
    public void onClick(View v) {
        // Repeated clicks on the same view id within the guard's interval are dropped, so exitPass
        // cannot open several dialogs.
        if (ClickGuard.isFastClick(v.getId())) {
            KtvLog.info(TAG, "点击小能手，点的也太快了");
            return;
        }
        if (v.getId() == R.id.iv_left_dismiss) {
            KtvLog.info(TAG, "user click iv_left_dismiss");
            exitPass();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ServiceManager.getSongOrderService().removePassSongListChangedListener(this);
        DownloadManager.getInstance().removeListener(this);
        ServiceManager.getSongOrderService().removePlayStateChangeListener(this);
        // Removes this view from the player callbacks together with the other subscriptions made
        // on attach.
        PlayerCallbackManager.getInstance().unregister(this);
        PassViewRegistry.getInstance().unregister(this);

        // Resets the score display to 0 so the next pass screen does not start with this one's
        // score.
        ScoreGradeManager.getInstance().updateScoreUi(0);
        context = null;
    }

    @Override
    public void onDownloadComplete(int taskState) {

    }

    @Override
    public void onOrderedSongAdded(int fromPosition, int size) {
        KtvLog.debug("onOrderedSongMoved: " + size);
    }

    @Override
    public void onOrderedSongCountChanged(int oldCount, int newCount) {
        // Fires whenever the new count is 0, whatever the old count was.
        if (newCount == 0) {  // 无歌可点
            ToastUtil.showToastRes(this.context, R.string.pass_tips_no_more_orderdsong);
        }
    }

    @Override
    public void onOrderedSongMoved(int fromPosition, int toPosition) {
        KtvLog.debug("onOrderedSongMoved: " + fromPosition + toPosition);
    }

    @Override
    public void onOrderedSongRemoved(int fromPosition, int size) {
        KtvLog.debug("onOrderedSongRemoved: " + size);
    }

    @Override
    public void onProgress(String taskId, float progress) {
        KtvLog.info(TAG, "onDownloadProgressChanged:" + progress);
        // Looks up the task by id, and the text uses the task's stored progress rather than the
        // float argument.
        DownloadFileInfo fileInfo = DownloadManager.getInstance().findTask(String.valueOf(taskId));
        // The percentage is written only while the pass cannot start playing yet.
        if (fileInfo != null && !ServiceManager.getSongOrderService().canPassPlay()) {
            downloadProgressText.setText(this.context.getString(R.string.pass_download_tips) + fileInfo.getProgress() + "%");
        }
    }

    @Override
    public void onSpeedChanged(String taskId, String speed) {

    }

    @Override
    public void onStateChanged(String taskId, int fromState, int toState, Bundle extras) {
        OrderedSong song = ServiceManager.getSongOrderService().getPassPlayingSong();
        // Ignores state changes for tasks other than the current pass song; ids are compared
        // without regard to case.
        if (song != null && taskId.equalsIgnoreCase(String.valueOf(song.getSongId()))) {
            switch (toState) {

                case 5:
                    downloadProgressText.setText("完成");
                    // Only case 5 also hides the panel; the other states just change its text.
                    progressContainer.setVisibility(GONE);
                    break;
                case 1:
                    downloadProgressText.setText("等待");
                    break;
                case 6:
                    downloadProgressText.setText("下载失败");
                    break;
                case 3:
                    downloadProgressText.setText("准备下载");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTaskRemoved(String taskId) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        KtvLog.error(TAG, "onWindowFocusChanged=" + hasWindowFocus);

        // Regaining focus, for example after a dialog closes, re-shows the dismiss button and
        // re-checks the progress panel.
        if (hasWindowFocus) {
            refreshViews();
        }
    }

    public final void refreshViews() {
        showDismissView();
        updateProgressVisibility();
    }

    @Override
    public void onPlayStopped() {

    }

    public final void notifyPlayerState() {
        PlaybackStateManager.getInstance().notifyPlayingChanged();
        PlaybackStateManager.getInstance().notifyTrackChanged();
    }

    public final void reportPassEnd() {
        EventTrackModule.getInstance().setTimeKPassEnd(System.currentTimeMillis());
        // The end time is recorded even when no pass song exists; the report event is sent only
        // when one does.
        OrderedSong orderedSong = ServiceManager.getSongOrderService().getPassPlayingSong();
        if (orderedSong != null) {
            EventTrackReporter.reportKPass("191", orderedSong.getSongId(), orderedSong.getSongTitle(), orderedSong.getArtistName());
        }
    }

    public void removeScoreView(@Nullable View scoreView) {
        KtvLog.info(TAG, "removeScoreView  " + scoreView);
        // Empties the whole container whatever view is passed; the argument is only logged.
        scoreContainer.removeAllViews();
    }

    public final void reportUnfinishedScore() {
        // Records a single entry with score 0.0 under the current pass point.
        Map<Object, Object> record = new HashMap<>(1);
        record.put("score", 0d);
        int currentPassPoint = ServiceManager.getSongOrderService().getCurrentPassPoint();
        PassRecordReporter.getInstance(false).report("2", String.valueOf(currentPassPoint), record);
    }

    public final void showDismissView() {
        dismissView.setVisibility(VISIBLE);
    }

    /**
     * 刷新显示进度容器的可见状态
     */
    public final void updateProgressVisibility() {
        ISongOrderService service = ServiceManager.getSongOrderService();
        boolean showDowloadingProgress = false;

        OrderedSong song = service.getPassPlayingSong();
        DownloadFileInfo fileInfo = song == null ? null : DownloadManager.getInstance().findTask(song.getSongId() + "");
        // The panel shows only when nothing is playing, at least one pass song is queued, and a
        // download task exists for the current pass song's id; a null song gives a null task and
        // so hides it.
        showDowloadingProgress = !service.isPlaying() && ServiceManager.getSongOrderService().getPassSongCount() > 0 && fileInfo != null;

        progressContainer.setVisibility(showDowloadingProgress ? VISIBLE : GONE);
    }
}
