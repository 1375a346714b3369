/*
 * Static helpers that show, hide and detect the soft keyboard through InputMethodManager, each
 * taking the view or activity whose window it acts on.
 */
package com.pelmezo.ktv;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void toggleKeyboard(View view, boolean show) {
        if (show) {
            showKeyboard(view);
        } else {
            hideKeyboard(view);
        }
    }

    public static boolean isKeyboardVisible(Activity activity) {
        Rect r = new Rect();
        View contentView = activity.getWindow().getDecorView();
        contentView.getWindowVisibleDisplayFrame(r);
        // The keyboard counts as visible when more than 200 pixels of the root view lie below the
        // visible frame. A 2000-pixel root with a frame bottom at 1200 leaves 800, so the result
        // is true; a 120-pixel gap gives false.
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        return screenHeight - r.bottom > 200;
    }

    public static void hideKeyboardFromFocus(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The focused view and its window token are checked first, since no view may hold focus
        // and hideSoftInputFromWindow needs a token.
        if (imm.isActive() && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
