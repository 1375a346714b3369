package com.pelmezo.ktv;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmezo.componentcommonreal.R;

/**
 * A popup of a title over a QR code (240 dp square) on the user popup background; showQr draws a
 * text into the code.
 */
public class QrPopup extends Popup {
    public final LinearLayout root;
    public final ImageView qrImage;

    public QrPopup(Context context, int titleRes) {
        super(context);
        int pad = DensityUtils.dpToPx(context, 24f);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(ResourceUtil.getColor(context, R.color.user_popup_background));
        TextView title = new TextView(context);
        title.setText(titleRes);
        title.setTextColor(ResourceUtil.getColor(context, R.color.mine_nickname_text_color));
        title.setTextSize(22);
        // Wraps its text: a vertical layout's default (match the width) would keep the one-line height.
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        qrImage = new ImageView(context);
        int size = DensityUtils.dpToPx(context, 240f);
        root.addView(qrImage, new LinearLayout.LayoutParams(size, size));
        setContentView(root);
    }

    /** Draws the text as the QR code; an empty text leaves the code as it is. */
    public void showQr(String text) {
        if (!StringUtils.isEmpty(text)) {
            try {
                int size = qrImage.getLayoutParams().width;
                qrImage.setImageBitmap(new QrCodeEncoder().encode(text, BarcodeFormat.QR_CODE, size, size, null));
            } catch (WriterException e) {
                KtvLog.error(getClass().getSimpleName(), "qr: " + e.getMessage());
            }
        }
    }
}
