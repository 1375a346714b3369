/*
 * Shows at most one custom toast at a time, pinned to the top of the screen across its full width,
 * and hides it after a fixed delay. makeText cancels any previous toast, inflates the top layout,
 * measures it to size its text view, and adjusts the window parameters by reflection. It then
 * stores the result as currentToast, and the main-thread hideHandler cancels it 3000 ms later. The
 * caller still has to call show() on the returned toast.
 */
package monalisa.design.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;

import monalisa.design.R;

public class MonaToast {

  public static Toast currentToast;

  public MonaToast(Context context) {}

  public static Toast getCurrentToast() {
    return currentToast;
  }

  public static Toast setCurrentToast(Toast newCurrent) {
    currentToast = newCurrent;
    return newCurrent;
  }

  public static void setToastWindowParams(Object toast) {
    try {
      // getWindowParams is not public, so it is looked up as a declared method. Any failure is
      // printed, and the toast keeps its own parameters.
      Method method = Toast.class.getDeclaredMethod("getWindowParams", null);
      method.setAccessible(true);

      WindowManager.LayoutParams params = (WindowManager.LayoutParams) method.invoke(toast, null);

      // -2 is WRAP_CONTENT for both sides.
      params.width = -2;
      params.height = -2;
      params.windowAnimations = R.style.MonaToastAnim;

      params.flags = params.flags | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void clean() {
    if (currentToast == null) return;

    currentToast.cancel();
    currentToast = null;
  }

  public static void scheduleCancel() {
    // Dropping pending messages restarts the timer: a second toast made one second after the first
    // hides three seconds after the second.
    hideHandler.removeCallbacksAndMessages(null);
    hideHandler.sendEmptyMessageDelayed(0, 3000);
  }

  /**
   * These are the same values as Toast.LENGTH_SHORT and Toast.LENGTH_LONG, and they are passed
   * straight through to the platform toast.
   */
  public static final int LENGTH_SHORT = 0;

  public static final int LENGTH_LONG = 1;

  /**
   * The handler runs on the main looper, so cancel happens on the UI thread whichever thread
   * called scheduleCancel.
   */
  public static Handler hideHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      if (MonaToast.getCurrentToast() != null) {
        MonaToast.getCurrentToast().cancel();
        setCurrentToast(null);
      }
    }
  };

  public static Toast getToast() {
    return currentToast;
  }

  public static Toast makeText(Context context, int resId, int duration) {
    return makeText(context, context.getResources().getText(resId), duration);
  }

  public static Toast makeText(Context context, CharSequence text, int duration) {
    // Cancelling the previous toast keeps only one toast visible.
    if(currentToast != null) {
      currentToast.cancel();
    }

    Toast result = Toast.makeText(context, text, duration);

    View view = ((LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.mona_layout_top_toast, null);

    TextView toastTextView = view.findViewById(R.id.tv_toast);
    toastTextView.setText(text);

    // largest size a measure spec can hold
    view.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));

    int viewHeight = view.getMeasuredHeight(); // 获取刚才空间的实际测量高度

    int viewWidth = view.getMeasuredWidth();

    // 设置TextView的高宽的绝对值（填上刚才获取到的实际高度）
    ViewGroup.LayoutParams tlp = toastTextView.getLayoutParams();
    tlp.width = viewWidth;
    tlp.height = viewHeight;
    toastTextView.setLayoutParams(tlp);

    // The window parameters are adjusted on the platform toast before its view is replaced.
    setToastWindowParams(result);

    result.setView(view);

    result.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
    result.setDuration(duration);

    setCurrentToast(result);
    scheduleCancel();

    return result;
  }
}
