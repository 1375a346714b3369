package com.pelmezo.ktv;

import android.view.View;
import android.widget.TextView;

import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;

/**
 * The user panel of a logged-in user: head portrait, nickname, the VIP button and the VIP line;
 * the primary text logs out. Subclasses choose the colours and texts of the VIP state.
 */
public abstract class BaseVipStatusHolder extends BasePresenter {
    public final ItemViews itemViews;
    public ThunderUserInfoEntity userInfo = new ThunderUserInfoEntity();

    public BaseVipStatusHolder(ItemViews itemViews) {
        super(itemViews);
        this.itemViews = itemViews;
    }

    /** Logs out after the user confirms. */
    @Override
    public void onClick() {
        UserInfoManager.getInstance().getSession().showLogoutConfirm();
    }

    @Override
    public void bindUserInfo(ThunderUserInfoEntity info) {
        if (info != null) {
            userInfo = info;
        }
        ExecutorHelper.UI.execute(this::refresh);
    }

    /** Draws the panel from the user info last bound. */
    public void refresh() {
        itemViews.getPrimaryText().setText(R.string.mine_logout);
        itemViews.getFooter().setVisibility(View.GONE);
        if (userInfo.getUser() != null) {
            UserInfoManager.getInstance().applyUserInfo(userInfo, itemViews.getIcon(), null, null);
        }
        showVipIcon();
        refreshNicknameStyle();
        refreshVipButton();
        refreshVisitorText();
    }

    public void showVipIcon() {
    }

    public void refreshNicknameStyle() {
        ThunderUserInfoEntity.UserInfoEntity user = userInfo.getUser();
        itemViews.getNameLabel().setText(user == null ? null : user.getNickName());
    }

    public void refreshVipButton() {
        TextView button = itemViews.getSecondaryText();
        button.setVisibility(AppConfig.isVipSupported() ? View.VISIBLE : View.GONE);
    }

    public void refreshVisitorText() {
    }
}
