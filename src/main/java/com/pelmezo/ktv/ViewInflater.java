package com.pelmezo.ktv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Makes the skin-aware view for a layout tag, or null when the tag is not its own.
 */
public interface ViewInflater {

    View createView(Context context, String name, AttributeSet attrs);
}
