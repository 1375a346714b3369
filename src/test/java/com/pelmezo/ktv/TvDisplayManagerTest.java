package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplayManager;

/** The TV output: a presentation on the HDMI display when one is attached. */
@RunWith(RobolectricTestRunner.class)
public class TvDisplayManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshManager() {
        TvDisplayManager.instance = null;
    }

    @Test
    public void showsOnTheHdmiDisplayWithTheVideoWindow() {
        ShadowDisplayManager.addDisplay("w1280dp-h720dp", "HDMI-1");
        TvDisplayManager manager = TvDisplayManager.getInstance();
        manager.init(context);

        assertTrue(manager.ensureShown());
        assertTrue(manager.presentation.isShowing());
        assertEquals("HDMI-1", manager.presentation.getDisplay().getName());

        DisplayItem window = manager.createItem(0, 0, -1, -1);
        assertNotNull(window.surfaceView);
        assertSame(manager.presentation.root, window.surfaceView.getParent());

        assertTrue(manager.stopDisplay());
        assertFalse(manager.presentation.isShowing());
    }

    @Test
    public void skipsWhenTheSecondDisplayIsNoTvOutput() {
        ShadowDisplayManager.addDisplay("w800dp-h480dp", "Overlay #1");
        TvDisplayManager manager = TvDisplayManager.getInstance();
        manager.init(context);

        assertFalse(manager.ensureShown());
        assertNull(manager.presentation);
        assertFalse(manager.stopDisplay());
    }
}
