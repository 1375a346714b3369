/*
 * The milestone overview page, made of a user info header, the account-level card, the
 * member-level card and a badge strip. One MilestonePresenter load drives all four. On success,
 * each level card gets the entity, the header gets the use-day count, and the strip gets the built
 * badge items plus a new-badge flag. The presenter is created in loadData, reloaded whenever the
 * page is shown, and detached with the view.
 */
package com.pelmezo.carplay.milestone;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.carplay.mine.UserInfoView;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.ktv.ConfigMarker;
import com.pelmezo.ktv.MilestoneManager;
import com.pelmezo.ktv.MilestonePresenter;
import com.pelmezo.ktv.MilestoneView;

/**
 * 荣誉里程碑分页fragment
 *
 */
@Route(path = "/mine/MilestoneFragment")
public class MilestoneFragment extends BaseFragment implements MilestoneView, ConfigMarker {

    public MilestonePresenter presenter;
    public AccountLevelView accountLevelView;
    public MemberLevelView memberLevelView;
    public BadgeItemView badgeItemView;
    public UserInfoView userInfoView;

    public final void loadData3() {
        presenter.loadData();
    }

    /**
     * Refreshes the user header each time this callback fires.
     */
    @Override
    public void onPause2() {
        userInfoView.refresh();
    }

    @Override
    public void onError(int err, String errMsg) {
        // On failure, both level cards are redrawn from the cached entity, the badge strip is
        // given null and the day count shows 0.
        accountLevelView.updateProgress(MilestoneManager.getInstance().getCachedEntity());
        memberLevelView.updateProgress(MilestoneManager.getInstance().getCachedEntity());
        badgeItemView.setData(null);
        userInfoView.setSingTime(0);
    }

    @Override
    public void onSuccess(MileStoneEntity entity) {
        accountLevelView.updateProgress(entity);
        memberLevelView.updateProgress(entity);
        userInfoView.setSingTime(entity.getAccount().getUseDays());
        // The badges pass through buildBadgeItems before display, while the dot decision uses the
        // raw badge list.
        badgeItemView.setData(MilestoneManager.getInstance().buildBadgeItems(entity.getBadges().getBadges()));
        badgeItemView.setDotVisible(MilestoneManager.getInstance().hasNewBadge(entity.getBadges().getBadges()));
    }

    @Override
    public void loadData() {
        presenter = new MilestonePresenter();
        presenter.attach(this);
        loadData3();
    }

    @Override
    public void initView(View view) {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
        }
        userInfoView = view.findViewById(R.id.include_user);
        accountLevelView = view.findViewById(R.id.milestone_account_level);
        memberLevelView = view.findViewById(R.id.milestone_member_level);
        badgeItemView = view.findViewById(R.id.ll_milestone_badge_item);
        // The header is put into its logged-in state as soon as it is found, before any data
        // arrives.
        userInfoView.showLoggedInState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onPageShown() {
        loadData3();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment_milestone;
    }
}
