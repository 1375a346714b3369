package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmezo.componentcommonreal.R;

/**
 * The phone ordering popup: a QR code of the user info's page url, which a phone opens to pick
 * songs into this machine's queue.
 */
public class PopupView extends Popup {
    public final ImageView qrImage;

    public PopupView(Context context) {
        super(context);
        int pad = DensityUtils.dpToPx(context, 24f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(ResourceUtil.getColor(context, R.color.user_popup_background));
        TextView title = new TextView(context);
        title.setText(R.string.phone_song_qr_title);
        title.setTextColor(ResourceUtil.getColor(context, R.color.mine_nickname_text_color));
        title.setTextSize(22);
        root.addView(title);
        qrImage = new ImageView(context);
        int size = DensityUtils.dpToPx(context, 240f);
        root.addView(qrImage, new LinearLayout.LayoutParams(size, size));
        setContentView(root);
    }

    @Override
    public void show(View anchor) {
        String url = UserInfoManager.getInstance().getUserInfo().getUrl();
        if (!StringUtils.isEmpty(url)) {
            try {
                int size = qrImage.getLayoutParams().width;
                Bitmap bitmap = new QrCodeEncoder().encode(url, BarcodeFormat.QR_CODE, size, size, null);
                qrImage.setImageBitmap(bitmap);
            } catch (WriterException e) {
                Logger2.error("PopupView", "phone song qr: " + e.getMessage());
            }
        }
        super.show(anchor);
    }
}
