package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup window that PopupManager keeps while it shows, so that a screen can close every open
 * popup at once (PopupManager.dismissAll).
 */
public class Popup extends PopupWindow {

    public final Context context;

    public Popup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupManager.getInstance().removePopup(Popup.this);
                onPopupDismissed();
            }
        });
    }

    /** Called after the popup has closed, whatever closed it. */
    public void onPopupDismissed() {
    }

    /** Shows in the middle of the anchor's window and registers with PopupManager. */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
        PopupManager.getInstance().addPopup(this);
    }

    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }
}
