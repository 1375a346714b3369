package com.pelmezo.base.framework.ui;

import android.view.View;
import android.widget.TextView;

import com.pelmezo.base.R;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The common frame: CommonActivity lays out the title bar and the floating
 * picked-songs counter, follows the ordered-song count, and back closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    @Test
    public void theFrameShowsTitleBarAndPickedCountAndBackClosesIt() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppRouter.init(RuntimeEnvironment.getApplication());
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class).setup().get();

        assertSame(activity.findViewById(R.id.common_title_view), activity.getTitleView());
        assertEquals(View.VISIBLE, activity.getFloatPickedView().getVisibility());
        activity.onOrderedSongCountChanged(0, 3);
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_picked_count)).getText().toString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
