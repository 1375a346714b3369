package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmezo.componentcommonreal.R;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;

import java.util.Collections;

/**
 * The store popup: the store's title, text and QR code from the user info.
 */
public class StorePopup extends Popup {

    public StorePopup(Context context) {
        super(context);
        int pad = DensityUtils.dpToPx(context, 24f);
        int size = DensityUtils.dpToPx(context, 200f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(ResourceUtil.getColor(context, R.color.user_popup_background));
        ThunderUserInfoEntity.StoreInfo store = UserInfoManager.getInstance().getUserInfo().getStoreInfo();
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        TextView content = new TextView(context);
        content.setTextColor(Color.WHITE);
        ImageView qr = new ImageView(context);
        if (store != null) {
            title.setText(store.getTitle());
            content.setText(store.getContent());
            if (!StringUtils.isEmpty(store.getQr())) {
                try {
                    qr.setImageBitmap(new QrCodeEncoder().encode(store.getQr(), BarcodeFormat.QR_CODE, size, size,
                            Collections.singletonMap(EncodeHintType.MARGIN, 1)));
                } catch (WriterException e) {
                    KtvLog.error("StorePopup", "store qr: " + e.getMessage());
                }
            }
        }
        root.addView(title);
        root.addView(qr, new LinearLayout.LayoutParams(size, size));
        root.addView(content);
        setContentView(root);
    }
}
