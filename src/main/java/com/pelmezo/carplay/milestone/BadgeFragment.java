/*
 * The badge wall page: a grid RecyclerView with a BadgeAdapter shows the badges from a
 * MilestonePresenter load. Tapping an earned badge that isn't worn sends a wear request through a
 * BadgeWearPresenter. initView must create the list and adapter before loadData, because loadData
 * attaches both presenters, starts the load and sets a loading placeholder on the adapter. On
 * success, the current badge id and the list go to MilestoneManager.updateWearingBadge before the
 * adapter gets the list; an empty list or a failure shows an empty-state view. After a successful
 * wear, the worn id and the adapter data go back through updateWearingBadge and the list redraws.
 */
package com.pelmezo.carplay.milestone;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.data.api.entity.ReportCommonEntity;
import com.pelmezo.ktv.BadgeAdapter;
import com.pelmezo.ktv.BadgeWearPresenter;
import com.pelmezo.ktv.BadgeWearView;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.DrawableUtils;
import com.pelmezo.ktv.GridSpaceDecoration;
import com.pelmezo.ktv.MilestoneManager;
import com.pelmezo.ktv.MilestonePresenter;
import com.pelmezo.ktv.MilestoneView;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ui.view.NetWorkView;

import java.util.List;

/**
 * 徽章分页fragment
 *
 */
@Route(path = "/mine/BadgeFragment")
public class BadgeFragment extends BaseFragment implements MilestoneView, BadgeWearView {

    public BadgeAdapter adapter;
    public RecyclerView badgeList; //徽章list

    public MilestonePresenter milestonePresenter;
    public BadgeWearPresenter wearPresenter;

    public void initList(View view) {
        // 设置 RecyclerView 布局
        badgeList = view.findViewById(R.id.rv_badge_list_inside);
        badgeList.setLayoutManager(new GridLayoutManager(context, getSpanCount()));
        // The spacing decoration is added only when none exists, so calling initList again doesn't
        // stack extra spacing.
        if (badgeList.getItemDecorationCount() <= 0) {
            badgeList.addItemDecoration(new GridSpaceDecoration(getSpanCount(),
                    DensityUtils.dpToPx(context, 300)));
        }
    }

    /**
     * The first argument is always the fixed string "1"; the badge id is sent as its decimal
     * string.
     */
    public final void wearBadge(int id) {
        wearPresenter.wear("1", String.valueOf(id), null);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onWearSuccess(ReportCommonEntity data) {
        // The response tid is parsed as an int, so a non-numeric tid throws NumberFormatException.
        // With null data the list is left alone, but the success toast still shows.
        if (data != null) {
            MilestoneManager.getInstance().updateWearingBadge(Integer.parseInt(data.tid), adapter.getData());
            adapter.notifyDataSetChanged();
        }
        ToastUtil.showToastText(getContext(), getString(R.string.mine_milestone_badge_wear_success));
    }

    @Override
    public void onWearError(int err, String errMsg) {
        ToastUtil.showToastText(getContext(), getString(R.string.mine_milestone_badge_wear_err));
    }

    /**
     * A failed load shows the same empty-state message as an empty badge list, replacing the
     * loading placeholder set in loadData.
     */
    @Override
    public void onError(int err, String errMsg) {
        NetWorkView emptyView = new NetWorkView(getContext());
        emptyView.showError(getString(R.string.mine_milestone_badge_empty));
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onSuccess(MileStoneEntity entity) {
        MileStoneEntity.BadgesBean badgesBean = entity.getBadges();
        List<MileStoneEntity.BadgesBean.BadgesBeanItem> badgeList = badgesBean.getBadges();
        int currentBadgeId = badgesBean.getCurrentBadgeId();
        if (badgeList == null || badgeList.isEmpty()) {
            NetWorkView emptyView = new NetWorkView(getContext());
            emptyView.showError(getString(R.string.mine_milestone_badge_empty));
            adapter.setEmptyView(emptyView);
        } else {
            // The worn badge id is applied to the list before the list reaches the adapter.
            MilestoneManager.getInstance().updateWearingBadge(currentBadgeId, badgeList);
            adapter.setList(badgeList);
        }
    }

    @Override
    public void loadData() {
        milestonePresenter = new MilestonePresenter();
        milestonePresenter.attach(this);
        wearPresenter = new BadgeWearPresenter();
        wearPresenter.attach(this);
        // The loading placeholder is set right after the request starts; the success or error
        // callback replaces it later.
        milestonePresenter.loadData();
        NetWorkView emptyView = new NetWorkView(getContext());
        emptyView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initView(View view) {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
        }
        initList(view);
        initAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (milestonePresenter != null) {
            milestonePresenter.detach();
        }
        if (wearPresenter != null) {
            wearPresenter.detach();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment_badge;
    }

    public void initAdapter() {
        adapter = new BadgeAdapter();
        badgeList.setAdapter(adapter);
        // The lambda parameter adapter hides the field of the same name. Badges with getIsGet() ==
        // 0 only show a toast, and taps on a badge already worn do nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MileStoneEntity.BadgesBean.BadgesBeanItem item = (MileStoneEntity.BadgesBean.BadgesBeanItem) adapter.getItem(position);
            if (item.getIsGet() == 0) {//未获得
                ToastUtil.showToastText(getContext(), DrawableUtils.getResString(getContext(), R.string.mine_milestone_badges_un_get));
                return;
            }
            if (!item.isWearing()) {//徽章没有佩戴
                wearBadge(item.getId());
            }
        });
    }

}
