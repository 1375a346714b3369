package com.pelmezo.ktv;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The app's confirm dialog: a title, a message, and up to two buttons, the negative (cancel) one
 * on the left and the positive (confirm) one on the right. A button shows only once it is set;
 * a click runs its listener and then closes the dialog. DialogHelper knows it while it shows.
 */
public class CommonDialog extends Dialog {

    public final LinearLayout root;
    public final TextView titleView;
    public final TextView messageView;
    public final LinearLayout buttonBar;
    public final TextView leftButton;
    public final TextView rightButton;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int gravity = Gravity.CENTER;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DensityUtils.dp2px(context, 24);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0x2B, 0x2D, 0x3A));
        background.setCornerRadius(DensityUtils.dp2px(context, 16));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextColor(Color.rgb(0xDD, 0xDD, 0xDD));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad, 0, pad);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(Gravity.CENTER);
        leftButton = newButton(context, Color.rgb(0x55, 0x58, 0x66));
        rightButton = newButton(context, Color.rgb(0xFF, 0x4D, 0x7A));
        buttonBar.addView(leftButton);
        buttonBar.addView(rightButton);
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setOnDismissListener(null);
    }

    /**
     * The listener runs after the dialog has left DialogHelper.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(dialog -> {
            DialogHelper.getInstance().remove(this);
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        });
    }

    public static TextView newButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        button.setGravity(Gravity.CENTER);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(DensityUtils.dp2px(context, 30));
        button.setBackground(shape);
        int h = DensityUtils.dp2px(context, 12);
        button.setPadding(h * 3, h, h * 3, h);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        lp.setMargins(h, 0, h, 0);
        button.setLayoutParams(lp);
        button.setVisibility(View.GONE);
        return button;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleSize(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTitleColor(int colorResId) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
    }

    public void setTitlePadding(int left, int top, int right, int bottom) {
        titleView.setPadding(left, top, right, bottom);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setContent(String message) {
        setMessage(message);
    }

    public void setContentText(String message) {
        setMessage(message);
    }

    public void setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setContentGravity(int gravity) {
        setMessageGravity(gravity);
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        messageView.setPadding(left, top, right, bottom);
    }

    public void setMargins(int left, int top, int right, int bottom) {
        setContentPadding(left, top, right, bottom);
    }

    public void setButtonPadding(int left, int top, int right, int bottom) {
        buttonBar.setPadding(left, top, right, bottom);
    }

    /**
     * Where the dialog sits on the screen.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDialogSize(int width, int height) {
        setSize(width, height);
    }

    public void bindButton(TextView button, CharSequence text, int which, DialogInterface.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, which);
            }
            dismiss();
        });
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        bindButton(rightButton, text, DialogInterface.BUTTON_POSITIVE, listener);
    }

    public void setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getString(textResId), listener);
    }

    public void setConfirmButton(String text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setRightButton(String text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        bindButton(leftButton, text, DialogInterface.BUTTON_NEGATIVE, listener);
    }

    public void setNegativeButton(int textResId, DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getString(textResId), listener);
    }

    public void setCancelButton(String text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
    }

    public void setLeftButton(String text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
    }

    @Override
    public void show() {
        super.show();
        DialogHelper.getInstance().add(this);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;
            lp.gravity = gravity;
            window.setAttributes(lp);
        }
    }

    public void showDialog() {
        show();
    }
}
