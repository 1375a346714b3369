/*
 * Reads five color resource ids from an EasySeekBar's XML attributes and applies the resolved
 * colors to it. The ids are kept in fields, so applyColors can be called again later to resolve
 * and apply them once more.
 */
package com.pelmezo.ktv;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pelmezo.ui.R;
import com.pelmezo.ui.view.easyseekbar.EasySeekBar;

public class SkinSeekBarHelper  extends ColorSanitizer {
    /**
     * The seek bar whose context resolves both the attributes and the colors.
     */
    public final EasySeekBar view;
    public int bgResId;
    public int progressResId;
    public int circleResId;
    public int startColorResId;
    public int endColorResId;

    public SkinSeekBarHelper(EasySeekBar view) {
        this.view = view;
    }

    /**
     * An attribute absent from the XML leaves its field unchanged, so earlier ids survive. The
     * TypedArray is recycled in finally even if reading throws, and colors are applied only after
     * all reading is done.
     */
    public void loadAttributes(AttributeSet attrs) {
        TypedArray a = view.getContext()
                .obtainStyledAttributes(attrs, R.styleable.SkinCompatEasySeekBar, 0, 0);
        try {
            if (a.hasValue(R.styleable.SkinCompatEasySeekBar_progress_bg_color)) {
                bgResId = a.getResourceId(R.styleable.SkinCompatEasySeekBar_progress_bg_color, 0);
            }
            if (a.hasValue(R.styleable.SkinCompatEasySeekBar_progress_color)) {
                progressResId = a.getResourceId(R.styleable.SkinCompatEasySeekBar_progress_color, 0);
            }
            if (a.hasValue(R.styleable.SkinCompatEasySeekBar_circle_color)) {
                circleResId = a.getResourceId(R.styleable.SkinCompatEasySeekBar_circle_color, 0);
            }
            if (a.hasValue(R.styleable.SkinCompatEasySeekBar_progress_startColor)) {
                startColorResId = a.getResourceId(R.styleable.SkinCompatEasySeekBar_progress_startColor, 0);
            }
            if (a.hasValue(R.styleable.SkinCompatEasySeekBar_progress_endColor)) {
                endColorResId = a.getResourceId(R.styleable.SkinCompatEasySeekBar_progress_endColor, 0);
            }
        } finally {
            a.recycle();
        }
        applyColors();
    }

    public void applyColors() {

        // A zero id means unset, and its setter is skipped.
        if (bgResId != 0)      view.setBackgroundColor(ResourceUtil.getColor(view.getContext(), bgResId));
        if (progressResId != 0)view.setProgressColor(ResourceUtil.getColor(view.getContext(), progressResId));
        // The gradient needs both ids; with only one of them set, no gradient is applied.
        if (startColorResId != 0 && endColorResId != 0) {
            view.setGradientColors(new int[]{
                    ResourceUtil.getColor(view.getContext(), startColorResId),
                    ResourceUtil.getColor(view.getContext(), endColorResId)
            });
        }
        if (circleResId != 0)  view.setCircleColor(ResourceUtil.getColor(view.getContext(), circleResId));
    }
}
