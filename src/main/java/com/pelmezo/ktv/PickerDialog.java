/*
 * Base class for a picker shown in a MonaAlertDialog built around a caller's view. Subclasses
 * supply calculateSelectedData. show calls it once after the dialog appears, and each button calls
 * it before dismissing and notifying the optional listener with onCanceled or onConfirmed. The
 * title and button labels must be set before show, because they are read only when the dialog is
 * built.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import monalisa.design.R;
import monalisa.design.app.MonaAlertDialog;
import monalisa.design.widget.IPickerDialogListener;

public abstract class PickerDialog {
    public MonaAlertDialog dialog;
    public final Context context;
    /**
     * String resource ids for the button labels; the defaults are cancel and start.
     */
    public int negativeText = R.string.mona_cancel;
    public int positiveText = R.string.mona_start;
    public IPickerDialogListener pickerDialogListener;

    public String title;
    public abstract void calculateSelectedData();

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public Context getContext() {
        return this.context;
    }

    public void setNegativeText(int negativeText) {
        this.negativeText = negativeText;
    }

    public void setPositiveText(int positiveText) {
        this.positiveText = positiveText;
    }

    public PickerDialog(Context context) {
        this.context = context;
    }

    public void setPickerDialogListener(IPickerDialogListener iPickerDialogListener) {
        this.pickerDialogListener = iPickerDialogListener;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setTitle(int i) {
        // Resolves the resource at once through the context, unlike show, which returns early when
        // the context is null.
        this.title = this.context.getResources().getString(i);
    }

    public void show(View view) {
        if (this.context == null) {
            return;
        }
        // Only one dialog is held, so calling show again dismisses the previous dialog before
        // replacing it.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.dialog = new MonaAlertDialog.Builder(this.context, R.style.Mona_Theme_Main).setTitle(this.title).setView(view).setNegativeButton(this.negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Both buttons recalculate before dismissing, so the selected data is current when
                // either listener callback runs.
                calculateSelectedData();
                dialogInterface.dismiss();
                if (pickerDialogListener != null) {
                    pickerDialogListener.onCanceled();
                }
            }
        }).setPositiveButton(this.positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                calculateSelectedData();
                dialogInterface.dismiss();
                if (pickerDialogListener != null) {
                    pickerDialogListener.onConfirmed();
                }
            }
        }).create();
        this.dialog.show();
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // The height is applied after show, changing the attributes of the window that is already
        // shown.
        attributes.height = 674;
        getDialog().getWindow().setAttributes(attributes);
        // Computes the selection once more after the dialog and its window are set up.
        calculateSelectedData();
    }

    public MonaAlertDialog getDialog() {
        return this.dialog;
    }
}
