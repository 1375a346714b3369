package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void missingImageShowsThePlaceholderGiven() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity.getApplication());
        ImageView imageView = new ImageView(activity);
        activity.setContentView(imageView);
        Drawable fallback = new ColorDrawable(Color.RED);
        ImageLoader.displayWithPlaceholder(null, fallback, null, imageView);
        for (int i = 0; i < 50 && imageView.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Color.RED, ((ColorDrawable) imageView.getDrawable()).getColor());
    }
}
