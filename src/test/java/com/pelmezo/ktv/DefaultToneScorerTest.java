package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelmezo.carplay.score.compute.LyricToneData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The scoring rules: silence, a note sung an octave off, a note off by more than the level allows, a pause. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultToneScorerTest {

    List<LyricToneData> tones;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        tones = ToneParser.parse("0 1000 60 0 1\n1000 2000 64 0 0\n2000 3000 67 1 1\n3000 3500 127 127 0\n");
    }

    double score(int shift, boolean silent) throws Exception {
        ScoreGradeManager m = ScoreGradeManager.getInstance();
        DefaultToneScorer scorer = new DefaultToneScorer(tones, m.splitPhrases(tones), m.countValidNotes(tones),
                60, 67, 80, m.computeEndTime(tones));
        byte[] pcm = silent ? new byte[48000 * 4 * 4] : ScoreGradeManagerTest.sing(tones, shift, 0, 48000 * 4 * 4);
        scorer.micInput.write(pcm, 0, pcm.length);
        return scorer.getScore();
    }

    @Test
    public void silenceScoresNothingAndAnOctaveOffScoresAsTheNote() throws Exception {
        assertEquals(0, score(0, true), 0);
        assertTrue(score(0, false) > 90);
        assertTrue(score(-12, false) > 90);
    }

    @Test
    public void theHardLevelRejectsANoteTheEasyLevelAccepts() throws Exception {
        PreferenceStore.getConfig().putInt2("key_score_level", 5);
        assertTrue(score(3, false) < 10);
        PreferenceStore.getConfig().putInt2("key_score_level", 20);
        assertTrue(score(3, false) > 90);
    }

    @Test
    public void pausingTheSongPausesTheScoringUntilItResumes() {
        ScoreGradeManager m = ScoreGradeManager.getInstance();
        m.startScore("101", tones, m.splitPhrases(tones), m.countValidNotes(tones), 67, 60, m.computeEndTime(tones), 0);
        DefaultToneScorer scorer = (DefaultToneScorer) m.scoreImpl;
        assertTrue(scorer.micInput.isReady());
        m.pauseScore();
        assertFalse(scorer.micInput.isReady());
        m.resumeScore();
        assertTrue(scorer.micInput.isReady());
        m.stopScore2();
    }
}
