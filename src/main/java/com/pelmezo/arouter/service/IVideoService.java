package com.pelmezo.arouter.service;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Resolved at VIDEO_SERVICE. Its view accessors mirror those of IPassService.
 */
public interface IVideoService extends IProvider {


    void showTune();

    void addScoreView(View scoreView);

    View getVideoView();

    View getRootView();

    Context getContext();

    void reStartRecordSocket();

    void setVideoViewClickListener(VideoViewClickListener listener);

    void showFullscreenVideo();

    void minimizeFullscreenVideo();

    void removeScoreView(View scoreView);

    // set mode: with or without video
    public void setPlayMode(boolean videoMode);

    /**
     * The long-click callback returns a boolean. The click callback returns nothing.
     */
    public interface VideoViewClickListener {
        void onVideoViewClick();

        boolean onVideoViewLongClick();
    }

    /**
     * What the video window (VideoView) tells of a tap on the video and on its back button.
     */
    public interface VideoClickListener {
        void onVideoClick();

        void onBackClick();
    }


}
