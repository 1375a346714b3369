package com.pelmezo.ktv;

import android.content.Context;
import android.widget.TextView;

import com.pelmezo.carplay.mine.R;

/**
 * The user panel of a VIP: nickname and VIP line in the VIP colour, the VIP end time, and the
 * button to renew.
 */
public class VipUiState extends VipStatusHolder {

    public VipUiState(ItemViews itemViews) {
        super(itemViews);
    }

    @Override
    public void refreshNicknameStyle() {
        super.refreshNicknameStyle();
        TextView nameLabel = itemViews.getNameLabel();
        nameLabel.setTextColor(ResourceUtil.getColor(nameLabel.getContext(), R.color.mine_vip_nickname_text_color));
    }

    @Override
    public void refreshVipButton() {
        super.refreshVipButton();
        itemViews.getSecondaryText().setText(R.string.mine_renew_vip_bind_btn);
    }

    @Override
    public void refreshVisitorText() {
        TextView durationLabel = itemViews.getDurationLabel();
        Context context = durationLabel.getContext();
        durationLabel.setTextColor(ResourceUtil.getColor(context, R.color.mine_vip_nickname_text_color));
        durationLabel.setText(context.getString(R.string.mine_vip_type_member_describe,
                TimeFormatter.format(userInfo.getVipInfo().getEnd_time())));
    }
}
