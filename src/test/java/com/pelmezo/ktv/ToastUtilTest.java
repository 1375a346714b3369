package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    private static String toastText(Toast toast) {
        return ((TextView) toast.getView().findViewById(com.pelmezo.ui.R.id.toast_title)).getText().toString();
    }

    @Test
    public void oneToastAtATimeTakesTheLatestTextUntilItEnds() {
        Context context = RuntimeEnvironment.getApplication();
        // The toast of an earlier test's app is not this app's.
        ToastUtil.currentToast = null;
        ToastUtil.showToastText(context, "已添加到已点");
        shadowOf(Looper.getMainLooper()).idle();
        Toast first = ShadowToast.getLatestToast();
        assertEquals("已添加到已点", toastText(first));

        ToastUtil.showToastText(context, "已置顶");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("已置顶", toastText(first));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(ToastUtil.currentToast);
        ToastUtil.showToastText(context, "已删除");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
