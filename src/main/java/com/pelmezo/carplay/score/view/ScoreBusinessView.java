/*
 * Composite score panel showing a current/next song tip, the running score and its level, plus a
 * child ScoreView that draws the pitch track. The IScoreView calls pause, resume, stop, setPitchY
 * and startScore are forwarded to that child, while score grades update the two text views here.
 * While attached to a window it listens to the song order service and rebuilds the tip when the
 * ordered count changes or songs move. setPresenter hands one presenter to both this view and the
 * child.
 */
package com.pelmezo.carplay.score.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.score.R;
import com.pelmezo.carplay.score.compute.LyricToneData;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.ktv.DateStringUtils;
import com.pelmezo.ktv.IScoreView;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.PlaySongManager;
import com.pelmezo.ktv.Presenter;
import com.pelmezo.ktv.ScoreLevels;
import com.pelmezo.ktv.ScoreGradeManager;
import com.pelmezo.ktv.ScorePresenter;

import java.util.List;

public class ScoreBusinessView extends BaseCombinationView implements IScoreView, SongListChangedListener {
    public TextView songNameView;
    public TextView scoreText;
    public TextView levelText;
    public ScoreView scoreView;

    /**
     * Inflation and initViews run inside the super constructor, so the view fields are already set
     * when this returns.
     */
    public ScoreBusinessView(Context context) {
        super(context);
    }

    private List<OrderedSong> getPlaySongs() {
        return PlaySongManager.getInstance().getQueue().getPassSongs();
    }


    private OrderedSong getPlayingSong() {
        return PlaySongManager.getInstance().getQueue().getPlayingSong();
    }

    @Override
    public void pause() {
        getScoreView().pause();
    }

    @Override
    public void resume() {
        getScoreView().resume();
    }

    @Override
    public void stop() {
        getScoreView().stop();
    }

    public ScorePresenter presenter;

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showScoreGrade(final double score) {
        post(new Runnable() {
            @Override
            public void run() {
                //更新分数等级
                scoreText.setText(getContext().getString(R.string.score_value, score));
                levelText.setText(getContext().getString(R.string.score_level_name, ScoreLevels.computeLevel(score)));
            }
        });
    }

    @Override
    public void initViews() {
        songNameView = findViewById(R.id.tv_song_name);
        scoreText = findViewById(R.id.tv_score);
        levelText = findViewById(R.id.tv_level);
        scoreView = findViewById(R.id.score_view);

        // Both texts start from the score held by ScoreGradeManager until showScoreGrade replaces
        // them.
        scoreText.setText(getContext().getString(R.string.score_value, ScoreGradeManager.getInstance().getScore()));
        levelText.setText(getContext().getString(R.string.score_level_name, ScoreLevels.computeLevel(ScoreGradeManager.getInstance().getScore())));
        songNameView.setSelected(true);
        songNameView.setText(getPlaySongTips());

    }

    /**
     * The current song is the playing song, or the first pass song when nothing is playing; the
     * next song is always the second pass song. With pass songs A, B, C and nothing playing, the
     * tip names A and B; with X playing, it names X and B.
     */
    public String getPlaySongTips() {
        OrderedSong playSong = getPlayingSong();

        List<OrderedSong> playSongs = getPlaySongs();
        String currentSongName = "";
        String nextSongName = "";
        int playSize = playSongs.size();
        if (playSong != null) {
            currentSongName = playSong.getSongTitle();
        } else if (playSize > 0) {
            currentSongName = playSongs.get(0).getSongTitle();
        }
        if (playSize > 1) {
            nextSongName = playSongs.get(1).getSongTitle();
        }

        // With no current title a fixed placeholder is returned; a missing next title is replaced
        // by a fixed prompt to order songs.
        if (DateStringUtils.isEmpty(currentSongName)) {
            return "当前暂无播放歌曲";
        }
        nextSongName = DateStringUtils.isEmpty(nextSongName) ? "下一首没有歌啦，快去点歌吧" : nextSongName;
        return String.format(getContext().getString(R.string.score_play_song_tips), currentSongName, nextSongName);
    }

    public ScoreView getScoreView() {
        return scoreView;
    }

    @Override
    public void setPitchY(float pitchY) {
        getScoreView().setPitchY(pitchY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.score_business_view;
    }

    @Override
    public void startScore(List<LyricToneData> toneData) {
        getScoreView().startScore(toneData);
    }

    public final void refreshSongTips() {
        songNameView.setText(getPlaySongTips());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so a detached panel gets no song list
        // callbacks.
        ServiceManager.getSongOrderService().addSongListChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ServiceManager.getSongOrderService().removeSongListChangedListener(this);
    }

    @Override
    public void onDownloadComplete(int totalSongCount) {

    }

    @Override
    public void onOrderedSongCountChanged(int orderedSongSize, int requestedSongSize) {
        // Only count changes and moves refresh the tip; the add, remove and download callbacks
        // leave it unchanged.
        refreshSongTips();
    }

    @Override
    public void onOrderedSongAdded(int totalSize, int addedCount) {

    }

    @Override
    public void onOrderedSongRemoved(int totalSize, int removedCount) {

    }

    @Override
    public void onOrderedSongMoved(int fromPosition, int toPosition) {
        refreshSongTips();
    }


    /**
     * The presenter must be a ScorePresenter or the cast throws ClassCastException; the same
     * presenter is bound to this view and passed on to the child ScoreView.
     */
    public void setPresenter(Presenter<IScoreView> presenter) {
        this.presenter = (ScorePresenter) presenter;
        this.presenter.setView(this);
        getScoreView().setPresenter(presenter);
    }
}
