package com.pelmezo.ktv;

import android.view.View;

/**
 * The user panel of a logged-in user where VIP isn't offered: the user without any VIP line.
 */
public class LoginPromptUiState extends BaseVipStatusHolder {

    public LoginPromptUiState(ItemViews itemViews) {
        super(itemViews);
    }

    /** Redraws the panel from the user info held now. */
    public void update() {
        userInfo = UserInfoManager.getInstance().getUserInfo();
        ExecutorHelper.UI.execute(this::refresh);
    }

    @Override
    public void showVipIcon() {
        itemViews.getDivider().setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshVipButton() {
        itemViews.getSecondaryText().setVisibility(View.GONE);
        itemViews.getDurationLabel().setVisibility(View.GONE);
    }
}
