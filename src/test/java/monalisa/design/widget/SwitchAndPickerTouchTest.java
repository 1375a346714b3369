package monalisa.design.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchAndPickerTouchTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void layOut(View view, int width, int height) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(width, height));
        activity.setContentView(root);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void pickerDragOfTwoRowsSelectsTwoFurtherAndTellsListener() {
        MonaPicker picker = new MonaPicker(activity);
        picker.setData(0, 59);
        List<String> picked = new ArrayList<>();
        picker.setOnItemSelectedListener((p, data, index) -> picked.add(data + "@" + index));
        layOut(picker, 200, 500);

        touch(picker, MotionEvent.ACTION_DOWN, 100, 300);
        touch(picker, MotionEvent.ACTION_MOVE, 100, 250);
        touch(picker, MotionEvent.ACTION_MOVE, 100, 110);
        touch(picker, MotionEvent.ACTION_UP, 100, 110);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Arrays.asList("2@2"), picked);

        // A tap on the row below the middle turns one further.
        touch(picker, MotionEvent.ACTION_DOWN, 100, 350);
        touch(picker, MotionEvent.ACTION_UP, 100, 350);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("3", picker.getSelectedItemData());

        // A tap while the wheel still settles after a drag counts from the row it shows.
        touch(picker, MotionEvent.ACTION_DOWN, 100, 300);
        touch(picker, MotionEvent.ACTION_MOVE, 100, 250);
        touch(picker, MotionEvent.ACTION_MOVE, 100, 110);
        touch(picker, MotionEvent.ACTION_UP, 100, 110);
        touch(picker, MotionEvent.ACTION_DOWN, 100, 350);
        touch(picker, MotionEvent.ACTION_UP, 100, 350);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("6", picker.getSelectedItemData());
    }

    @Test
    public void switchTapSelectsSlotOnlyWhileEnabled() {
        MonaSwitch monaSwitch = new MonaSwitch(activity);
        monaSwitch.onFinishInflate();
        List<Integer> changes = new ArrayList<>();
        monaSwitch.setOnSelectChangedListener((button, position) -> changes.add(position));
        layOut(monaSwitch, 228, 80);

        touch(monaSwitch, MotionEvent.ACTION_DOWN, 150, 40);
        touch(monaSwitch, MotionEvent.ACTION_UP, 150, 40);
        assertEquals(1, monaSwitch.getSelectPos());
        assertEquals(Arrays.asList(1), changes);

        monaSwitch.setEnabled(false);
        touch(monaSwitch, MotionEvent.ACTION_DOWN, 20, 40);
        touch(monaSwitch, MotionEvent.ACTION_UP, 20, 40);
        assertEquals(1, monaSwitch.getSelectPos());
        assertEquals(0.4f, monaSwitch.getAlpha(), 0.001f);
    }
}
