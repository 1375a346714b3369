package com.pelmezo.ktv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.widget.SkinCompatEditText;
import skin.support.widget.SkinCompatTextView;

/**
 * Text views and edit texts of the layouts become their skin-aware forms.
 */
public class TextSkinInflater implements ViewInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "TextView":
            case "androidx.appcompat.widget.AppCompatTextView":
                return new SkinCompatTextView(context, attrs);
            case "EditText":
            case "androidx.appcompat.widget.AppCompatEditText":
                return new SkinCompatEditText(context, attrs);
            default:
                return null;
        }
    }
}
