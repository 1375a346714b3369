/*
 * The member growth page. It loads milestone data through a MilestonePresenter; on success, or
 * with the cached entity on error, bindData fills a circular progress view, the previous and next
 * level names, a description and an upgrade view. The upgrade view gets a list of VIP levels
 * rebuilt from the entity's growth thresholds on every bind. The presenter exists from loadData
 * until the view is destroyed.
 */
package com.pelmezo.carplay.milestone;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.EveryLevelEntity;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.ktv.MilestoneManager;
import com.pelmezo.ktv.MilestonePresenter;
import com.pelmezo.ktv.MilestoneView;
import com.pelmezo.ktv.VipLevel;
import com.pelmezo.ui.view.circleprogress.CircleProgress;
import com.pelmezo.ui.view.upgradeview.UpgradeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长页fragment
 *
 */
@Route(path = "/mine/MemberLevelFragment")
public class MemberLevelFragment extends BaseFragment implements MilestoneView {

    public List<VipLevel> levelList; //等级节点列表
    public UpgradeView upgradeView;//等级升级view

    public CircleProgress progressView; // 当前等级百分比
    public TextView leftView; //左侧等级文本
    public TextView rightView; //右侧等级文本
    public TextView descView; //等级描述

    public MilestonePresenter presenter; //等级指标网络Presenter

    /**
     * Each level i pairs growUpList[i] with the name "VIP" plus (i + 1). For example, maxLevel 3
     * with the list [0, 100, 300] gives VIP1 at 0, VIP2 at 100 and VIP3 at 300. The list must hold
     * at least maxLevel entries; when maxLevel is 0 or less, or the list is null or empty, an
     * empty list is set.
     */
    public final void buildVipLevels(MileStoneEntity milestoneEntity) {
        levelList = new ArrayList<>();
        int maxLevel = milestoneEntity.getVip().getMaxLevel();
        List<Integer> vipGrowUpList = milestoneEntity.getVip().getGrowUpList();
        if (maxLevel > 0 && vipGrowUpList != null && !vipGrowUpList.isEmpty()) {
            for (int i = 0; i < maxLevel; i++) {
                VipLevel item = new VipLevel(vipGrowUpList.get(i), "VIP" + (i + 1));
                levelList.add(item);
            }
        }
        upgradeView.setVIPLevel(levelList);
    }

    @Override
    public void onError(int err, String errMsg) {
        MileStoneEntity entity = MilestoneManager.getInstance().getCachedEntity();
        bindData(entity);
    }

    @Override
    public void onSuccess(MileStoneEntity entity) {
        bindData(entity);
    }

    @Override
    public void loadData() {
        presenter = new MilestonePresenter();
        presenter.attach(this);
        presenter.loadData();
    }

    @Override
    public void initView(View view) {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
        }
        progressView = view.findViewById(R.id.circle_progress_bar);
        leftView = view.findViewById(R.id.tv_member_level_left);
        rightView = view.findViewById(R.id.tv_member_level_right);
        descView = view.findViewById(R.id.tv_member_level_desc);
        upgradeView = view.findViewById(R.id.uv_view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment_member_level;
    }

    /**
     * Runs again on every reply, so each call redraws all views from the given entity.
     */
    public final void bindData(MileStoneEntity entity) {
        //百分比计算
        EveryLevelEntity levelInfo = MilestoneManager.getInstance().getLevelInfo(false, entity);
        // Passing false picks the member growth figures, where the account screens pass true.
        EveryLevelEntity.LevelProgress levelProgress = MilestoneManager.getInstance().getLevelProgress(false, entity);

        // Reset clears the previous drawing before the new maximum and progress are applied.
        progressView.reset();
        progressView.setMaxValue(levelProgress .maxValue);
        // Both values are cut to int, and the label shows the current level's value rather than
        // the progress.
        progressView.setProgress((int) levelProgress .value, String.valueOf((int) levelInfo.currentLevel.value));
        leftView.setText(levelInfo.preLevel.name);
        rightView.setText(levelInfo.nextLevel.name);
        descView.setText(levelInfo.desc);
        buildVipLevels(entity);
    }
}
