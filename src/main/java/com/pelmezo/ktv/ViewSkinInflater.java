package com.pelmezo.ktv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import skin.support.widget.SkinCompatHelper;

/**
 * Plain layouts (frame, linear, relative) become layouts whose background follows the skin.
 */
public class ViewSkinInflater implements ViewInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "FrameLayout":
                return new SkinFrameLayout(context, attrs);
            case "LinearLayout":
                return new SkinLinearLayout(context, attrs);
            case "RelativeLayout":
                return new SkinRelativeLayout(context, attrs);
            default:
                return null;
        }
    }

    public static class SkinFrameLayout extends FrameLayout implements SkinSupportable {
        public final SkinCompatHelper helper;

        public SkinFrameLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            helper = new SkinCompatHelper(this, attrs);
        }

        @Override
        public void applySkin() {
            helper.applySkin();
        }
    }

    public static class SkinLinearLayout extends LinearLayout implements SkinSupportable {
        public final SkinCompatHelper helper;

        public SkinLinearLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            helper = new SkinCompatHelper(this, attrs);
        }

        @Override
        public void applySkin() {
            helper.applySkin();
        }
    }

    public static class SkinRelativeLayout extends RelativeLayout implements SkinSupportable {
        public final SkinCompatHelper helper;

        public SkinRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            helper = new SkinCompatHelper(this, attrs);
        }

        @Override
        public void applySkin() {
            helper.applySkin();
        }
    }
}
