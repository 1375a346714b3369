package com.pelmezo.carplay.lyric;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.LyricParser;
import com.pelmezo.ktv.OrderedSong;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Lyric mode: the song's lyric file, parsed, shows line by line in step with the play position. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LyricContainerViewTest {
    private LyricContainerView container;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        container = new LyricContainerView(context, null);
    }

    private void layout() {
        container.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 1280, 720);
    }

    @Test
    public void currentLineFollowsThePlayPosition() throws Exception {
        OrderedSong song = new OrderedSong();
        song.setSongTitle("Yue Guang");
        song.setLyricSupport("1");
        container.setPlaySongInfo(song);
        container.setLyricInfo(LyricParser.parseLyricFile(new File("stubs/backend/files/101.lrc").getAbsolutePath()));
        layout();

        assertEquals(View.VISIBLE, container.lyricView.getVisibility());
        container.setPlayPosition(6000);
        assertEquals(1, container.lyricView.currentIndex);
        assertEquals("The moon is bright over the road",
                container.lyricView.lyricEntities.get(container.lyricView.currentIndex).getContent());
        container.setPlayPosition(10500);
        assertEquals(2, container.lyricView.currentIndex);

        Bitmap shot = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.BLACK);
        container.draw(canvas);
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/lyric_mode.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void songWithoutLyricSupportShowsNoMatch() {
        OrderedSong song = new OrderedSong();
        song.setLyricSupport("0");
        container.setPlaySongInfo(song);
        container.setLyricInfo(LyricParser.parseLyricFile(new File("stubs/backend/files/101.lrc").getAbsolutePath()));

        assertEquals(View.GONE, container.lyricView.getVisibility());
        assertEquals("暂无匹配歌词", container.tipsView.getText().toString());
    }
}
