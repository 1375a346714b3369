package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ThunderUserInfoEntity;

/**
 * One login state of the user panel ({@link UserInfoPanel}): draws the user info into the shared
 * views and handles a tap on the primary text. The steps do nothing unless a state draws them.
 */
public abstract class BasePresenter {
    public final ItemViews views;

    public BasePresenter(ItemViews views) {
        this.views = views;
    }

    public void onActionClick() {
        onClick();
    }

    public void onClick() {
    }

    /** Draws the panel for this state, on the main thread. */
    public void bindUserInfo(ThunderUserInfoEntity info) {
        ExecutorHelper.UI.execute(() -> {
            clear();
            showLoginText();
            hideDivider();
            showFooter();
            showDefaultIcon();
        });
    }

    public void clear() {
    }

    public void showLoginText() {
    }

    public void hideDivider() {
    }

    public void showFooter() {
    }

    public void showDefaultIcon() {
    }
}
