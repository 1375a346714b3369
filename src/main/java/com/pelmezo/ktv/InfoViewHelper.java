package com.pelmezo.ktv;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;

/**
 * The settings page's entries beside the user panel: the VIP button opens the VIP purchase, the
 * bind-phone row shows the bound phone (or that none is) and opens the phone binding.
 */
public class InfoViewHelper implements View.OnClickListener {
    public final View root;
    public final TextView bindPhoneTips;

    public InfoViewHelper(View root) {
        this.root = root;
        bindPhoneTips = root.findViewById(R.id.tv_bind_phone_tips);
        root.findViewById(R.id.tv_buy_vip).setOnClickListener(this);
        root.findViewById(R.id.btn_bind_phone).setOnClickListener(this);
    }

    public void refresh() {
        ThunderUserInfoEntity.UserInfoEntity user = UserInfoManager.getInstance().getUserInfo().getUser();
        String phone = user == null ? null : user.getPhoneNum();
        if (StringUtils.isEmpty(phone)) {
            bindPhoneTips.setText(R.string.no_bind_phone_number);
        } else {
            bindPhoneTips.setText(DrawableUtils.getFormattedString(root.getContext(), R.string.bind_phone_tips, phone));
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick(v.getId())) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) AppContext.getTopActivity();
        if (v.getId() == R.id.tv_buy_vip) {
            EngineFactory.create().openVipPurchase(activity, new Bundle());
        } else if (v.getId() == R.id.btn_bind_phone) {
            EngineFactory.create().openBindPhone(activity, new Bundle());
        }
    }
}
