package com.pelmezo.carplay;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /** The fixed numbers of the R files reach their resources in the app's table. */
    @Test
    public void fixedNumbersResolve() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("Feedback commit", res.getString(com.pelmezo.carplay.song.R.string.feedback_commit));
        assertEquals("lay_content_container",
                res.getResourceEntryName(com.pelmezo.carplay.mine.R.id.lay_content_container));
        assertEquals(0xFFFFFFFF, res.getColor(androidx.cardview.R.color.cardview_light_background, null));
    }
}
