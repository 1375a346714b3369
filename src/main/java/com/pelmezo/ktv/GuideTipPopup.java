package com.pelmezo.ktv;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmezo.carplay.feedback.FeedbackSongProblemScanView;
import com.pelmezo.componentcommonreal.R;

/**
 * The feedback popup: a title and a description for its type (3 general feedback, 2 a missing
 * song, as in FeedbackDialog) over the QR code of the user info's feedback url.
 */
public class GuideTipPopup extends Popup {

    public GuideTipPopup(Context context, int type) {
        super(context);
        int pad = DensityUtils.dpToPx(context, 24f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(ResourceUtil.getColor(context, R.color.user_popup_background));
        TextView title = new TextView(context);
        title.setTextColor(ResourceUtil.getColor(context, R.color.mine_nickname_text_color));
        title.setTextSize(22);
        TextView description = new TextView(context);
        description.setTextColor(ResourceUtil.getColor(context, R.color.mine_nickname_text_color));
        if (type == 3) {
            title.setText(R.string.feedback);
            description.setText(R.string.feedback_describe);
        } else if (type == 2) {
            title.setText(R.string.feedback_title_lack_song);
            description.setText(R.string.feedback_describe_lack_song);
        }
        root.addView(title);
        root.addView(description);
        root.addView(new FeedbackSongProblemScanView(context));
        setContentView(root);
    }

    public void showAt(View target) {
        show(target);
    }
}
