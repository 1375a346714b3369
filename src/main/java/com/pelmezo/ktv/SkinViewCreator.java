package com.pelmezo.ktv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Asks the skin manager's inflaters, in the order they were added, for the view of a layout tag.
 */
public class SkinViewCreator {

    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        for (ViewInflater inflater : SkinManager.getInstance().getInflaters()) {
            View view = inflater.createView(context, name, attrs);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
