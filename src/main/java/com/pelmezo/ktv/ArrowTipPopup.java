package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmezo.carplay.feedback.FeedbackSongProblemScanView;
import com.pelmezo.carplay.feedback.FeedbackSongProblemView;
import com.pelmezo.componentcommonreal.R;

/**
 * The song problem popup: the problem checklist for the playing song beside the QR code of the
 * user info's feedback url.
 */
public class ArrowTipPopup extends Popup {

    public ArrowTipPopup(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(ResourceUtil.getColor(context, R.color.user_popup_background));
        root.addView(new FeedbackSongProblemView(context),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
        root.addView(new FeedbackSongProblemScanView(context),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        setContentView(root);
    }

    public void showAt(View target) {
        show(target);
    }
}
