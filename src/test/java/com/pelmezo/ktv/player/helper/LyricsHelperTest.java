package com.pelmezo.ktv.player.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmezo.ktv.LyricNoiseFilter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A lyric noise rule file handed to LyricsHelper decides which lyric lines are credits.
 */
@RunWith(RobolectricTestRunner.class)
public class LyricsHelperTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final String builtIn = LyricNoiseFilter.keywordsRaw;

    @After
    public void tearDown() {
        LyricNoiseFilter.keywordsRaw = builtIn;
        LyricNoiseFilter.keywords = null;
    }

    @Test
    public void ruleFileReplacesTheBuiltInKeywords() throws Exception {
        assertTrue(LyricNoiseFilter.isMetadataLine("作曲:周"));
        assertFalse(LyricNoiseFilter.isMetadataLine("Mixing Desk: Anna"));

        File rule = dir.newFile("rule.txt");
        Files.write(rule.toPath(), "\"Mixing Desk:\"\nStudio Z\n".getBytes(StandardCharsets.UTF_8));
        LyricsHelper.getInstance().setLocalLyricsRulePath(rule.getAbsolutePath());

        assertTrue(LyricNoiseFilter.isMetadataLine("Mixing Desk: Anna"));
        assertFalse(LyricNoiseFilter.isMetadataLine("作曲:周"));
    }
}
