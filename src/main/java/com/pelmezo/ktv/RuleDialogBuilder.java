package com.pelmezo.ktv;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The K-coin rule dialog of the activity centre and the month calendar: a {@link CommonDialog}
 * with the rule text and one button.
 */
public class RuleDialogBuilder {
    public final CommonDialog dialog;

    public RuleDialogBuilder(Context context) {
        dialog = new CommonDialog(context);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setContent(String content) {
        dialog.setMessage(content);
    }

    public void setSize(int width, int height) {
        dialog.setSize(width, height);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        dialog.setContentPadding(left, top, right, bottom);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        dialog.setPositiveButton(text, listener);
    }

    public void show() {
        dialog.show();
    }
}
