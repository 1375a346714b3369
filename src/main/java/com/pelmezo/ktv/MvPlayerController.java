/*
 * Drives the home screen's small MV window: it binds the container and placeholder, listens to the
 * song-order service, and switches the container between its small layout and full screen. On the
 * first finished play it loads the MV fragment into the container, then posts a task that
 * registers for video clicks and records the small window's size and margins once.
 * restoreSmallWindow does nothing until that snapshot exists. A long press on the video enters
 * full screen and a click restores the small window. unregisterListeners drops the activity and
 * view references, so it must be the last call; it also sets the static pendingResume flag that
 * resumeIfPending consumes.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.IVideoService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.home.R;
import com.pelmezo.feature.pickSong.SongListChangedListener;

public class MvPlayerController implements SongListChangedListener,
        ISongOrderService.PlayStateChangeListener,
        IVideoService.VideoViewClickListener {

    public View rootView;
    public FragmentActivity activity;

    // 状态
    public boolean mvLoaded;
    public boolean isFullscreen;
    /**
     * Static, so it outlives this controller: set on unregister and cleared only when
     * resumeIfPending shows the MV again.
     */
    public static boolean pendingResume;

    // View 引用
    public View mvContainer;
    public ImageView placeholderView;
    public LayoutSnapshot layoutSnapshot = null;

    /**
     * Runs from the container's message queue after showMvFragment; unregisterListeners removes it
     * if it is still pending.
     */
    private final Runnable mvReadyTask = () -> {
        ServiceManager.getVideoService().setVideoViewClickListener(this);
        snapshotLayout();
    };

    public MvPlayerController(View rootView, FragmentActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
        bindViews(rootView);
    }

    public final void bindViews(View v) {
        mvContainer = v.findViewById(R.id.fl_mv);
        // The layout keeps the small window hidden on channels without it.
        mvContainer.setVisibility(View.VISIBLE);
        mvContainer.setOnClickListener(view -> {
            // Silently ignores the click when playback is blocked and the permission check returns
            // true; otherwise, with no ordered songs, a toast gives the hint.
            if (!ServiceManager.getSongOrderService().canPlay() && UserInfoManager.getInstance().getSession().checkSongPermission(null)) {
                return;
            }
            if (ServiceManager.getSongOrderService().getOrderedSongCount() <= 0) {
                ToastUtil.showToastText(AppContext.getTopActivity(), AppContext.getTopActivity().getString(R.string.general_ui_title_click_mv_no_songs_hint));
            }
        });
        placeholderView = (ImageView) v.findViewById(R.id.iv_lay_mv_placeholder);
    }

    public void registerListeners(Context context) {
        ServiceManager.getSongOrderService().addPlayStateChangeListener(this);
        ServiceManager.getSongOrderService().addSongListChangedListener(this);
    }

    public void unregisterListeners(Context context) {
        ServiceManager.getSongOrderService().removePlayStateChangeListener(this);
        ServiceManager.getSongOrderService().removeSongListChangedListener(this);
        pendingResume = true;
        mvContainer.removeCallbacks(mvReadyTask);

        mvContainer = null;
        rootView = null;
        activity = null;
    }

    /**
     * Returns false without touching the layout when playback is blocked or no song is ordered;
     * otherwise starts playback if paused, sizes the container to the screen and hides the title,
     * category view, list and floating picked view.
     */
    public final boolean enterFullscreen() {
        // 不能播放且被拦截时，不进入全屏
        if (!ServiceManager.getSongOrderService().canPlay() && UserInfoManager.getInstance().getSession().checkSongPermission(null)) {
            return false;
        }
        //无点歌提示
        if (ServiceManager.getSongOrderService().getOrderedSongCount() <= 0) {
            ToastUtil.showToastText(activity, activity.getString(com.pelmezo.base.R.string.general_ui_title_click_mv_no_songs_hint));
            return false;
        }
        //播放暂停就开始放
        if (!ServiceManager.getSongOrderService().isPlaying()) {
            ServiceManager.getSongOrderService().onFullScreen();
        }
        AppUtils.setKeepScreenOn(activity, true);
        AppUtils.setFullScreen(activity, true);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mvContainer.getLayoutParams();
        int[] size = ScreenUtils.getInstance().getScreenSize(activity.getApplicationContext());
        // Index 1 is applied as the height and index 0 as the width.
        params.height = size[1];
        params.width  = size[0];
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.setMargins(0, 0, 0, 0);
        mvContainer.setLayoutParams(params);
        ((com.pelmezo.base.framework.ui.CommonActivity) activity).getTitleView().setVisibility(View.GONE);
        rootView.findViewById(R.id.ic_classify).setVisibility(View.GONE);
        rootView.findViewById(R.id.recyclerView).setVisibility(View.GONE);
        ((com.pelmezo.base.framework.ui.CommonActivity) activity).hideFloatPicked();
        // The video service is asked for full screen only after the layout change has been queued
        // on the container.
        mvContainer.post(() -> {
            // 显示全屏视频
            ServiceManager.getVideoService().showFullscreenVideo();
        });
        isFullscreen = true;
        return true;
    }

    // 按保存的布局退出全屏
    public final void restoreSmallWindow() {
        if (layoutSnapshot != null) {
            //退出全部
            AppUtils.setKeepScreenOn(activity, false);
            AppUtils.setFullScreen(activity, false);
            //1.恢复大小
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) mvContainer.getLayoutParams();
            params.width = layoutSnapshot.getWidth();
            params.height = layoutSnapshot.getHeight();
            //2.重置约束
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            //3.重置margin
            params.setMargins(
                    layoutSnapshot.getLeftMargin(),
                    layoutSnapshot.getTopMargin(),
                    layoutSnapshot.getRightMargin(),
                    layoutSnapshot.getBottomMargin()
            );
            mvContainer.setLayoutParams(params);
            //显示头部
            ((com.pelmezo.base.framework.ui.CommonActivity) activity).getTitleView().setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ic_classify).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
            ((com.pelmezo.base.framework.ui.CommonActivity) activity).showFloatPicked();
            mvContainer.post(() -> {
                        // 退出全屏视频
                        ServiceManager.getVideoService().minimizeFullscreenVideo();
                    }
            );
            isFullscreen = false;
        }
    }

    public final void snapshotLayout() {
        // Only the first call records, so later posts of the ready task cannot replace the
        // original small-window geometry with a full-screen one.
        if (layoutSnapshot == null) {
            ViewGroup.LayoutParams params = mvContainer.getLayoutParams();
            layoutSnapshot = new LayoutSnapshot();
            layoutSnapshot.setHeight(mvContainer.getMeasuredHeight());
            layoutSnapshot.setWidth(mvContainer.getMeasuredWidth());
            // The cast requires the container's params to carry margins; enterFullscreen and
            // restoreSmallWindow treat them as ConstraintLayout params.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            layoutSnapshot.setLeftMargin(marginLayoutParams.leftMargin);
            layoutSnapshot.setRightMargin(marginLayoutParams.rightMargin);
            layoutSnapshot.setTopMargin(marginLayoutParams.topMargin);
            layoutSnapshot.setBottomMargin(marginLayoutParams.bottomMargin);
        }
    }

    public boolean exitFullscreenIfNeeded() {
        if (isFullscreen) {
            restoreSmallWindow();
            return true;
        }
        return false;
    }

    public void resumeIfPending() {
        // If no song is playing, the flag stays set and a later call can still resume.
        if (pendingResume && ServiceManager.getSongOrderService().isPlaying()) {
            showMvFragment();
            pendingResume = false;
        }
    }

    public final void showMvFragment() {
        // Set first so onPlayFinished never loads the fragment a second time; nothing resets it.
        mvLoaded = true;
        Fragment mvFragment = (Fragment) AppRouter.getInstance().build("/mv/MvBydFragment").navigation();
        // 显示MV Fragment
        FragmentNavigator.getInstance().replace(activity, R.id.fl_mv, mvFragment);
        mvContainer.post(mvReadyTask);
        // The container itself stops being clickable once the fragment fills it; its no-songs
        // click handler was attached in bindViews.
        mvContainer.setClickable(false);
    }

    @Override
    public void onOrderedSongAdded(int i, int i1) {
    }

    @Override
    public void onOrderedSongRemoved(int i, int i1) {
    }

    @Override
    public void onOrderedSongMoved(int i, int i1) {

    }

    @Override
    public void onOrderedSongCountChanged(int i, int i1) {
        // When the second count argument is zero, the window returns to its small size and the
        // placeholder shows again.
        if (i1 == 0) {
            restoreSmallWindow();
            placeholderView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayReset() {

    }

    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public void onProgressUpdate(OrderedSong song, long pos, long total) {

    }

    @Override
    public void onPauseChanged(boolean paused) {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onPlayFinished() {
        // Only a finish before the MV has ever been loaded triggers loading.
        if (!mvLoaded) {
            showMvFragment();
        }
    }

    @Override
    public void onDownloadComplete(int id) {

    }

    @Override
    public void onVideoViewClick() {
        restoreSmallWindow();
    }

    @Override
    public boolean onVideoViewLongClick() {
        // Passes on enterFullscreen's result, which is false when full screen was refused.
        return enterFullscreen();
    }
}
