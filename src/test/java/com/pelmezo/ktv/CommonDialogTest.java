package com.pelmezo.ktv;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    public AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogHelper.getInstance().dismissAll();
    }

    @Test
    public void confirmRunsTheListenerAndCloses() {
        List<Integer> clicks = new ArrayList<>();
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle("Title");
        dialog.setMessage("Message");
        dialog.setPositiveButton("OK", (d, which) -> clicks.add(which));
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(1, DialogHelper.getInstance().getCount());
        assertEquals(View.GONE, dialog.leftButton.getVisibility());

        dialog.rightButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
        assertEquals(0, DialogHelper.getInstance().getCount());
    }
}
