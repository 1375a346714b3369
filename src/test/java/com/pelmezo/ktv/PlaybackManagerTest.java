package com.pelmezo.ktv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;

/** Casting the MV to the TV display and back (the MV page's 投屏 buttons). */
@RunWith(RobolectricTestRunner.class)
public class PlaybackManagerTest {
    private SurfaceView mvSurface;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        PlaybackManager.instance = null;
        TvDisplayManager.instance = null;
        mvSurface = new SurfaceView(RuntimeEnvironment.getApplication());
        PlayerSurfaceManager.getInstance().setSurface(mvSurface);
    }

    @Test
    public void castMovesThePictureToTheTvAndBack() {
        ShadowDisplayManager.addDisplay("w1280dp-h720dp", "HDMI-1");
        PlaybackManager playback = PlaybackManager.getInstance();

        playback.startProjection();
        TvDisplayPresentation tv = TvDisplayManager.getInstance().presentation;
        assertTrue(playback.isProjecting());
        assertTrue(tv.isShowing());
        SurfaceView cast = PlayerSurfaceManager.getInstance().surfaceView;
        assertNotSame(mvSurface, cast);
        assertSame(tv.root, cast.getParent());

        playback.stopProjection(true, true);
        assertFalse(playback.isProjecting());
        assertFalse(tv.isShowing());
        assertSame(mvSurface, PlayerSurfaceManager.getInstance().surfaceView);
    }
}
