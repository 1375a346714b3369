package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelmezo.ui.R;

/**
 * The tip pointing at the song-problem feedback: tells how to report a problem with the song
 * playing.
 */
public class ArrowTipPopup extends Popup {

    public ArrowTipPopup(Context context) {
        super(context);
        TextView text = new TextView(context);
        int pad = DensityUtils.dpToPx(context, 20f);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(Color.WHITE);
        text.setTextSize(20);
        text.setBackgroundColor(ResourceUtil.getColor(context, R.color.user_popup_background));
        text.setText(R.string.feedback_song_problem_describe);
        setContentView(text);
    }

    public void showAt(View target) {
        show(target);
    }
}
