/*
 * Skin-aware EditText that ignores touch input while disabled.
 */
package com.pelmezo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import skin.support.widget.SkinCompatEditText;

public class EditableEditText extends SkinCompatEditText {
    public EditableEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // isEnabled() short-circuits, so when disabled the superclass never runs and no tap-driven
        // focus, cursor or selection handling happens.
        return isEnabled() && super.onTouchEvent(event);
    }
}
