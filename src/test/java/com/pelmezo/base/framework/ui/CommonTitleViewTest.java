package com.pelmezo.base.framework.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.EngineFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonTitleViewTest {

    @Test
    public void theBackButtonGoesBackThroughTheNavigator() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonTitleView title = new CommonTitleView(activity, null);
        activity.setContentView(title);
        title.setCommonTitleClick(EngineFactory.create());

        title.setLogoVisible(true);
        assertEquals(View.VISIBLE, title.logoView.getVisibility());
        assertEquals(View.GONE, title.backButton.getVisibility());

        title.setLogoVisible(false);
        assertEquals(View.VISIBLE, title.backButton.getVisibility());
        title.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
