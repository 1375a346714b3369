package com.pelmezo.ktv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import skin.support.widget.SkinCompatHelper;

/**
 * Image views of the layouts become views whose picture and background follow the skin.
 */
public class ImageSkinInflater implements ViewInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        if (!"ImageView".equals(name) && !"androidx.appcompat.widget.AppCompatImageView".equals(name)) {
            return null;
        }
        return new SkinImageView(context, attrs);
    }

    public static class SkinImageView extends AppCompatImageView implements SkinSupportable {

        public final SkinCompatHelper helper;

        public final int srcResId;

        public SkinImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
            helper = new SkinCompatHelper(this, attrs);
            srcResId = attrs == null ? 0 : attrs.getAttributeResourceValue(SkinCompatHelper.ANDROID, "src", 0);
        }

        @Override
        public void applySkin() {
            helper.applySkin();
            if (srcResId != 0) {
                try {
                    setImageDrawable(ResourceUtil.getDrawable(getContext(), srcResId));
                } catch (RuntimeException e) {
                    // a picture that the skin lacks stays as it is
                }
            }
        }
    }
}
