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
 * The login popup: the login QR code of the user info with its title and hint. Showing it asks
 * for the login; the user info that arrives once the code has been scanned closes it.
 */
public class TipPopup extends Popup {
    public final ImageView qrImage;

    public TipPopup(Context context) {
        super(context);
        int size = DensityUtils.dpToPx(context, 240f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = DensityUtils.dpToPx(context, 24f);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(ResourceUtil.getColor(context, R.color.user_popup_background));
        TextView title = new TextView(context);
        title.setText(R.string.user_login_qr_scan_pop_title);
        title.setTextColor(ResourceUtil.getColor(context, R.color.mine_nickname_text_color));
        title.setTextSize(22);
        root.addView(title);
        qrImage = new ImageView(context);
        root.addView(qrImage, new LinearLayout.LayoutParams(size, size));
        TextView content = new TextView(context);
        content.setText(R.string.user_login_qr_scan_pop_content);
        content.setTextColor(ResourceUtil.getColor(context, R.color.mine_nickname_text_color));
        root.addView(content);
        setContentView(root);
    }

    public void showAt(View parentView) {
        String url = UserInfoManager.getInstance().getUserInfo().getLoginQrUrl();
        if (!StringUtils.isEmpty(url)) {
            try {
                int size = qrImage.getLayoutParams().width;
                Bitmap bitmap = new QrCodeEncoder().encode(url, BarcodeFormat.QR_CODE, size, size, null);
                qrImage.setImageBitmap(bitmap);
            } catch (WriterException e) {
                Logger2.error("TipPopup", "login qr: " + e.getMessage());
            }
        }
        show(parentView);
        UserInfoManager.getInstance().getSession().requestLogin();
    }

    @Override
    public void onPopupDismissed() {
        UserLoginManager session = UserInfoManager.getInstance().getSession();
        if (!session.isLoggedIn()) {
            session.cancelLogin();
        }
    }
}
