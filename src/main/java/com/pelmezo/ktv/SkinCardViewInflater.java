/*
 * Swaps in a skin-aware SkinCompatCardView when asked to inflate the AndroidX CardView by its full
 * class name, and returns null for every other name.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import skin.support.widget.SkinCompatCardView;

public class SkinCardViewInflater  implements ViewInflater {
    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        switch (name) {
            case "androidx.cardview.widget.CardView":
                return new SkinCompatCardView(context, attrs);
            default:
                return null;
        }
    }
}
