package com.pelmezo.ktv;

import android.content.Context;
import android.util.SparseArray;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.score.compute.LyricToneData;
import com.pelmezo.carplay.score.view.ScoreBusinessView;
import com.pelmezo.carplay.score.view.ScoreView;

import java.util.List;

/**
 * The score views on screen, one a display position (0 the main display, 1 the second). In pass
 * mode the pass screen gets the score panel (the level's song tips, score and level over the pitch
 * track); otherwise the video gets the pitch track. Both get the scorer's notes, pitch and score.
 */
public class ScoreViewController {
    private static final ScoreViewController INSTANCE = new ScoreViewController();
    public final SparseArray<IScoreView> views = new SparseArray<>();
    public ScorePresenter presenter;

    public static ScoreViewController getInstance() {
        return INSTANCE;
    }

    public synchronized void show(List<LyricToneData> lyricTones, int position) {
        Context context = ScoreGradeManager.getInstance().getContext();
        if (context == null) {
            KtvLog.warn("ScoreViewController", "show: no context");
            return;
        }
        if (presenter == null) {
            presenter = new ScorePresenter(new ScorePlayer(), PreferenceStore.getConfig().getIntOrDefault("key_score_level", 20));
        }
        presenter.clearScore();
        ISongOrderService songs = ServiceManager.getSongOrderService();
        if (songs != null && songs.isInPass()) {
            ScoreBusinessView panel = new ScoreBusinessView(context);
            panel.setPresenter(presenter);
            views.put(position, panel);
            ServiceManager.getPassService().addScoreView(panel);
        } else {
            ScoreView track = new ScoreView(context, null);
            track.setPresenter(presenter);
            presenter.setView(track);
            views.put(position, track);
            ServiceManager.getVideoService().addScoreView(track);
        }
        views.get(position).startScore(lyricTones);
    }

    public synchronized void pause() {
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).pause();
        }
    }

    public synchronized void resume() {
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).resume();
        }
    }

    public synchronized void refresh() {
        for (int i = 0; i < views.size(); i++) {
            update(null, views.keyAt(i));
        }
    }

    /**
     * A note sung right (if any) joins the track, and the view shows the running score.
     */
    public synchronized void update(LyricToneData correctWord, int position) {
        if (correctWord != null && presenter != null) {
            presenter.addCorrectWord(correctWord);
        }
        IScoreView view = views.get(position);
        if (view != null) {
            view.showScoreGrade(ScoreGradeManager.getInstance().getScore());
        }
    }

    /**
     * Moves the view's ball to the sung pitch (a MIDI note).
     */
    public synchronized void setPitch(int note, int position) {
        IScoreView view = views.get(position);
        if (view != null) {
            ScoreView track = view instanceof ScoreBusinessView ? ((ScoreBusinessView) view).getScoreView() : (ScoreView) view;
            view.setPitchY(track.pitchToY(track.normalizePitch(note)));
        }
    }
}
