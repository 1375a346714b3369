/*
 * Extends the progress bar skin helper so it also skins a SeekBar's thumb. loadAttributes reads
 * the thumb resource id from the view's AppCompatSeekBar attributes and then calls applySkin.
 * applySkin runs the parent skinning and passes the id through ColorSanitizer.sanitize. If the
 * result is nonzero, it loads that drawable through ResourceDrawableProvider and sets it as the
 * thumb.
 */
package com.pelmezo.ktv;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import skin.support.appcompat.R;

@SuppressLint({"RestrictedApi"})
public class SeekBarTintHelper extends SkinProgressBarHelper
{
    public final SeekBar seekBar;

    public int thumbResId = 0;

    public SeekBarTintHelper(SeekBar view)
    {
        super(view);
        this.seekBar = view;
    }

    @Override
    public void applySkin()
    {
        super.applySkin();
        this.thumbResId = ColorSanitizer.sanitize(this.thumbResId);
        // A zero id leaves the seek bar's current thumb in place.
        if (this.thumbResId != 0)
        {
            this.seekBar.setThumb(ResourceDrawableProvider.getDrawable2(this.seekBar.getContext(), this.thumbResId));
        }
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr)
    {
        super.loadAttributes(attrs, defStyleAttr);
        TypedArray ta = this.seekBar.getContext()
                .obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        this.thumbResId = ta.getResourceId(R.styleable.AppCompatSeekBar_android_thumb, 0);
        // Recycled before applySkin, since only the id is needed from it.
        ta.recycle();
        applySkin();
    }
}
