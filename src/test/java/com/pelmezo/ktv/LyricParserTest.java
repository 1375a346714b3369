package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelmezo.data.api.entity.LyricEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LyricParserTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String write(String text) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    @Test
    public void lyricFileGivesTimedLinesWithWordTimes() throws Exception {
        String path = write("[00:01.000]ab\n\n<200,0><300,0>\n[01:02.345]go now\n<100,0><300,0>\n");
        List<LyricEntity> lines = LyricParser.parseLyricFile(path);

        assertEquals(2, lines.size());
        assertEquals("ab", lines.get(0).getContent());
        assertEquals(1000, lines.get(0).getStartTime());
        assertEquals(1500, lines.get(0).getEndTime());
        assertEquals("b", lines.get(0).getVerbatim().get(1).getWord());
        assertEquals(62345, lines.get(1).getStartTime());
        // a space closes a word: "go now" is " go " and "now"
        assertEquals(" go ", lines.get(1).getVerbatim().get(0).getWord());
        assertEquals(62745, lines.get(1).getEndTime());
    }

    @Test
    public void lyricLineKeepsDigitsOfItsText() throws Exception {
        List<LyricEntity> lines = LyricParser.parseLyricFile(write("[00:01.000]Room 101\n<100,0><200,0>\n"));

        assertEquals("Room 101", lines.get(0).getContent());
        assertEquals(1000, lines.get(0).getStartTime());
    }

    @Test
    public void missingOrBrokenFileGivesNull() throws Exception {
        assertNull(LyricParser.parseLyricFile(tmp.getRoot() + "/none.lrc"));
        assertNull(LyricParser.parseLyricFile(write("[00:01.000]ab\n")));
    }
}
