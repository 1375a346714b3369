/*
 * Binds the user-info area of a screen to one of four presenters that share the same set of views.
 * refreshUiState picks the presenter from login state, VIP support and a settings flag, then binds
 * the current user info to it on an executor. Clicks on the primary text go to whichever presenter
 * is current at the moment of the click.
 */
package com.pelmezo.ktv;

import android.view.View;

import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;

public class UserInfoPanel {
    public final MineLoginPresenter guestUi;
    public final VipStatusHolder loggedInUi;
    public final VipUiState vipUi;
    public final LoginPromptUiState loginPromptUi;
    public BasePresenter currentUi;

    public UserInfoPanel(View root) {
        ItemViews.Builder builder = new ItemViews.Builder();
        builder.setIcon(root.findViewById(R.id.iv_user_image));
        builder.setNameLabel(root.findViewById(R.id.tv_user_nick));
        builder.setSecondaryText(root.findViewById(R.id.tv_buy_vip));
        builder.setFooter(root.findViewById(R.id.logout_space));
        builder.setPrimaryText(root.findViewById(R.id.tv_login));
        builder.setDivider(root.findViewById(R.id.ll_login_user_info));
        builder.setDurationLabel(root.findViewById(R.id.tv_vip_end_time));
        // All four presenters receive this same views object, so whichever one binds last sets
        // what is shown.
        ItemViews item = builder.build();

        guestUi = new MineLoginPresenter(item);
        loggedInUi = new VipStatusHolder(item);
        vipUi = new VipUiState(item);
        loginPromptUi = new LoginPromptUiState(item);
        // The guest presenter is used until refreshUiState picks another.
        currentUi = guestUi;

        // The lambda reads currentUi on each click, so later reassignments take effect without
        // re-registering the listener.
        item.getPrimaryText().setOnClickListener(v -> currentUi.onActionClick());
    }

    public void applyLoginState() {
        // Refreshes one presenter chosen by VIP support and the settings flag. It does not check
        // login state and does not change currentUi.
        if (AppConfig.isVipSupported()) {
            if (UserInfoManager.getInstance().getSettings().isEnabled()) {
                vipUi.refresh();
            } else {
                loggedInUi.refresh();
            }
        } else {
            loginPromptUi.update();
        }
    }

    public void refreshUiState() {
        // Logged out always means the guest presenter. Otherwise, without VIP support the
        // login-prompt presenter is used. With VIP support, the settings flag picks between the
        // VIP and logged-in presenters.
        if (UserInfoManager.getInstance().getSession().isLoggedIn()) {
            if (AppConfig.isVipSupported()) {
                if (UserInfoManager.getInstance().getSettings().isEnabled()) {
                    currentUi = vipUi;
                } else {
                    currentUi = loggedInUi;
                }
            } else {
                currentUi = loginPromptUi;
            }
        } else {
            currentUi = guestUi;
        }
        updateUserInfo(UserInfoManager.getInstance().getUserInfo());
    }

    public void updateUserInfo(ThunderUserInfoEntity info) {
        ExecutorHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // currentUi is read when the task runs, not when it is scheduled. A refreshUiState
                // call in between changes which presenter receives the info.
                currentUi.bindUserInfo(info);
            }
        });
    }
}
