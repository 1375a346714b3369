package com.pelmezo.ktv;

import android.graphics.Paint;

/** The anti-aliased paint the animation contents draw with. */
public class DefaultPaint extends Paint {
    public DefaultPaint() {
        super(Paint.ANTI_ALIAS_FLAG);
    }
}
