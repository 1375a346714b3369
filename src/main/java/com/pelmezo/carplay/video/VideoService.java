/*
 * Exposes the video view and playback display to other modules through the routed IVideoService
 * interface. Methods that touch the view look it up from PlayModeManager at call time. When no
 * view exists, getContext falls back to the application context, getRootView returns null and the
 * other view calls do nothing. Score view changes run on the main thread, record socket restarts
 * run on a background executor, and display and click-listener calls are forwarded to
 * VideoDisplayManager.
 */
package com.pelmezo.carplay.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.IVideoService;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.pelmezo.ktv.ExecutorHelper;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.ThreadUtils;
import com.pelmezo.ktv.PlayModeManager;
import com.pelmezo.ktv.AndroidSchedulers;
import com.pelmezo.ktv.RecordSocketManager;
import com.pelmezo.ktv.VideoDisplayManager;
import com.pelmezo.ktv.KtvLog;

/**
 * video service
 */
@Route(path = "/video/video_service")
@Keep
public class VideoService implements IVideoService {
    public static final String TAG = "VideoService";

    /**
     * Left empty; the service keeps no state of its own.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public Context getContext() {
        // Prefers the video view's context and falls back to the application context when no view
        // exists.
        FrameLayout videoView = PlayModeManager.getInstance().getVideoView();
        if (videoView != null) {
            return videoView.getContext();
        }
        return AppContext.get();
    }

    @Override
    public void addScoreView(View view) {
        // The score view is always added through subscribeOn(AndroidSchedulers.mainThread()), never inline.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                // The view is looked up when the posted work runs, not when addScoreView is
                // called.
                VideoView videoView = PlayModeManager.getInstance().getVideoView();
                if (videoView != null) {
                    videoView.addScoreView(view);
                    KtvLog.log(TAG, "addScoreView score view added");
                } else {
                    KtvLog.log(TAG, "addScoreView  but video view is null");
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public void removeScoreView(View view) {
        // On the main thread the removal happens at once; from any other thread it is posted to
        // the main thread.
        if (ThreadUtils.isMainThread()) {
            removeScoreViewImmediately(view);
        } else {
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> e) throws Exception {
                    removeScoreViewImmediately(view);
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    private void removeScoreViewImmediately(View view) {
        VideoView videoView = PlayModeManager.getInstance().getVideoView();
        if (videoView != null) {
            videoView.removeScoreView(view);
        }
    }

    @Override
    public View getRootView() {
        // Returns null while no video view exists.
        FrameLayout videoView = PlayModeManager.getInstance().getVideoView();
        if (videoView != null) {
            return videoView.getRootView();
        }
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void reStartRecordSocket() {
        // The restart runs on the background executor, so the caller is not blocked.
        ExecutorHelper.backgroundExecutor().execute(() -> {
            RecordSocketManager.getInstance().restart();
        });
    }

    @Override
    public View getVideoView() {
        return PlayModeManager.getInstance().getVideoView();
    }

    @Override
    public void setPlayMode(boolean focusLyric) {
        PlayModeManager.getInstance().setPlayMode(focusLyric);
    }

    @Override
    public void showTune() {
        // Does nothing while no video view exists.
        if (getVideoView() != null) {
            ((VideoView) getVideoView()).showTunePopup();
        }
    }

    @Override
    public void setVideoViewClickListener(VideoViewClickListener videoViewClickListener) {
        VideoDisplayManager.getInstance().setVideoViewClickListener(videoViewClickListener);
    }

    @Override
    public void minimizeFullscreenVideo() {
        VideoDisplayManager.getInstance().minimize();
    }

    @Override
    public void showFullscreenVideo() {
        VideoDisplayManager.getInstance().show();
    }
}
