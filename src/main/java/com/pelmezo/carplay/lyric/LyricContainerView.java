/*
 * Switches a lyric panel between showing lyrics, loading, no-match, load-failed, blank and hidden
 * states by toggling the container, the LyricView and the empty-state group. Every visible state
 * also starts the background animation, and hideAll pauses it. setPlaySongInfo stores the song
 * that isLyricPlayMode later checks, so it should be called before setLyricInfo; otherwise
 * songInfo is null and setLyricInfo falls through to the no-match state. Playback progress reaches
 * LyricView through setPlayPosition.
 */
package com.pelmezo.carplay.lyric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmezo.carplay.mv.R;
import com.pelmezo.data.api.entity.LyricEntity;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.LyricParser;
import com.pelmezo.ktv.OrderedSong;

import java.util.List;

public class LyricContainerView extends FrameLayout {

    public LyricView lyricView;
    public LyricAnimationView animationView;

    public TextView songNameView;
    public TextView artistNameView;
    public TextView tipsView;
    public LinearLayout emptyContainer;

    public OrderedSong songInfo;
    public List<LyricEntity> lyricEntities;

    public LyricContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Hides the whole panel and pauses the animation; any later show method resumes it through
     * startBackgroundAnimation.
     */
    public void hideAll() {
        setVisibility(GONE);
        lyricView.setVisibility(GONE);
        emptyContainer.setVisibility(GONE);
        pauseAnimation();
    }

    /**
     * The other methods use these cached views without null checks, so this must run first, as the
     * constructor does.
     */
    public final void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.lyric_view, this, true);
        lyricView = rootView.findViewById(R.id.lv_lyric);
        animationView = rootView.findViewById(R.id.lav_animation);

        emptyContainer = findViewById(R.id.ll_lyric_empty_container);
        songNameView = findViewById(R.id.tv_song_name);
        artistNameView = findViewById(R.id.tv_artist_name);
        tipsView = findViewById(R.id.tv_song_tips);
    }

    /**
     * A null songInfo counts as not supporting verbatim lyrics, so play mode needs both config
     * flags plus a song set through setPlaySongInfo.
     */
    public final boolean isLyricPlayMode() {
        if (!AppConfig.getConfig().isEnableLyricPlayMode()) {
            return false;
        }

        if (!AppConfig.isLyricEnabled()) {
            return false;
        }

        if (songInfo == null || !LyricParser.isVerbatimEnabled(songInfo.getLyricSupport())) {
            return false;
        }
        return true;
    }

    public void resetLyric() {
        lyricView.reset();
    }

    /**
     * Resumes the current Lottie composition without setting the background asset, unlike
     * startBackgroundAnimation.
     */
    public void startAnimation() {
        animationView.startAnimation();
    }

    public void showNoMatch() {
        setVisibility(VISIBLE);
        lyricView.setVisibility(GONE);
        tipsView.setText("暂无匹配歌词");
        emptyContainer.setVisibility(VISIBLE);
        startBackgroundAnimation();
    }

    public void showLoadFailed() {
        setVisibility(VISIBLE);
        lyricView.setVisibility(GONE);
        emptyContainer.setVisibility(VISIBLE);
        tipsView.setText("歌词加载失败...");
        startBackgroundAnimation();
    }

    public LyricView getLyricView() {
        return lyricView;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        lyricView.setVisibility(GONE);
        emptyContainer.setVisibility(VISIBLE);
        tipsView.setText("歌词加载中...");
        startBackgroundAnimation();
    }

    public void showLyric() {
        setVisibility(VISIBLE);
        lyricView.setVisibility(VISIBLE);
        emptyContainer.setVisibility(GONE);
        startBackgroundAnimation();
    }

    public void hideLyric() {
        setVisibility(VISIBLE);
        lyricView.setVisibility(GONE);
        emptyContainer.setVisibility(GONE);
        startBackgroundAnimation();
    }

    public void startBackgroundAnimation() {
        animationView.startBackgroundAnimation();
    }

    public void pauseAnimation() {
        animationView.pauseAnimation();
    }

    /**
     * The lyrics reach LyricView even when play mode is off, so the data is kept while the panel
     * shows the no-match message.
     */
    public void setLyricInfo(List<LyricEntity> lyrics) {
        lyricEntities = lyrics;
        lyricView.setLyricData(lyricEntities);
        if (isLyricPlayMode()) {
            showLyric();
        } else {
            showNoMatch();
        }
    }

    /**
     * LyricView compares this value with each line's start and end times to pick and scroll to the
     * current line.
     */
    public void setPlayPosition(long position) {
        lyricView.updatePosition(position);
    }

    /**
     * playSong must not be null, since its title and artist are read directly.
     */
    public void setPlaySongInfo(OrderedSong playSong) {
        songInfo = playSong;
        songNameView.setText(songInfo.getSongTitle());
        artistNameView.setText(songInfo.getArtistName());
    }
}
