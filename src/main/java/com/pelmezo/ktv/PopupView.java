package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;

import com.pelmezo.componentcommonreal.R;

/**
 * The phone ordering popup: a QR code of the user info's page url, which a phone opens to pick
 * songs into this machine's queue.
 */
public class PopupView extends QrPopup {

    public PopupView(Context context) {
        super(context, R.string.phone_song_qr_title);
    }

    @Override
    public void show(View anchor) {
        showQr(UserInfoManager.getInstance().getUserInfo().getUrl());
        super.show(anchor);
    }
}
