package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelmezo.ui.R;

/**
 * A feedback guide tip: type 3 tells how to give feedback (shown at the top), type 2 how to report
 * a song the library lacks (shown at the bottom).
 */
public class GuideTipPopup extends Popup {
    public final int type;

    public GuideTipPopup(Context context, int type) {
        super(context);
        this.type = type;
        TextView text = new TextView(context);
        int pad = DensityUtils.dpToPx(context, 20f);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(Color.WHITE);
        text.setTextSize(20);
        text.setBackgroundColor(ResourceUtil.getColor(context, R.color.user_popup_background));
        text.setText(type == 2 ? R.string.feedback_describe_lack_song : R.string.feedback_describe);
        setContentView(text);
    }

    public void showAt(View target) {
        showAtLocation(target, type == 2 ? android.view.Gravity.BOTTOM : android.view.Gravity.TOP, 0, 0);
        PopupManager.getInstance().addPopup(this);
    }
}
