/*
 * Drives a login row through the shared ItemViews. A click opens login through UserInfoManager's
 * login helper; the other hooks set the login text, hide the divider, show the footer and set a
 * default icon.
 */
package com.pelmezo.ktv;

import android.view.View;

import com.pelmezo.carplay.mine.R;

public class MineLoginPresenter extends BasePresenter {
    public MineLoginPresenter(ItemViews itemViews) {
        super(itemViews);
    }

    @Override
    public void onClick() {
        // Drops clicks that ClickGuard reports as too fast, so rapid taps do not open login twice.
        if (ClickGuard.isFastClick(1)){
            return;
        }
        UserInfoManager.getInstance().getLoginHelper().showLogin(views.getDivider());
    }

    @Override
    public void clear() { }

    @Override
    public void showLoginText() {
        views.getPrimaryText().setText(R.string.mine_login);
    }

    @Override
    public void hideDivider() {
        views.getDivider().setVisibility(View.GONE);
    }

    @Override
    public void showFooter() {
        views.getFooter().setVisibility(View.VISIBLE);
    }

    @Override
    public void showDefaultIcon() {
        views.getIcon().setImageDrawable(DrawableUtils.getDrawable(views.getIcon().getContext(), R.drawable.general_ui_singer_common_bg));
    }
}
