/*
 * Base activity that hides the soft keyboard when a touch starts outside the focused EditText.
 * dispatchTouchEvent checks each ACTION_DOWN against the focused view's on-screen bounds and
 * always passes the event on to normal dispatch afterwards.
 */
package monalisa.design.app;

import android.app.Activity;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class MonaActivity extends Activity {
    //用来隐藏键盘
    public final void hideKeyboard(IBinder token) {
        // A null token, such as from a detached view, skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // Null focus or a focused view that is not an EditText returns false, so the keyboard is
        // left alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int top = l[1];
            int bottom = top + v.getHeight();
            int left = l[0];
            int right = left + v.getWidth();
            // Bounds use strict comparisons, so the edge counts as outside: for left 100 and width
            // 200, a touch at x 100 returns true while x 150 returns false.
            return !((ev.getRawX() > left) && (ev.getRawX() < right) && (ev.getRawY() > top) && ev.getRawY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                // v cannot be null here because isTouchOutsideEditText returns false for null.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
