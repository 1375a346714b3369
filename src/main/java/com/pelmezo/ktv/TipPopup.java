package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmezo.componentcommonreal.R;

/**
 * The login popup: the login QR code of the user info with its title and hint. Showing it asks
 * for the login; the user info that arrives once the code has been scanned closes it.
 */
public class TipPopup extends QrPopup {

    public TipPopup(Context context) {
        super(context, R.string.user_login_qr_scan_pop_title);
        TextView content = new TextView(context);
        content.setText(R.string.user_login_qr_scan_pop_content);
        content.setTextColor(ResourceUtil.getColor(context, R.color.mine_nickname_text_color));
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void showAt(View parentView) {
        showQr(UserInfoManager.getInstance().getUserInfo().getLoginQrUrl());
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
