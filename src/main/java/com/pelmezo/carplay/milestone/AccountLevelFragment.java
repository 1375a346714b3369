/*
 * Shows the account-level page. A MilestonePresenter loads milestone data, and the success and
 * error callbacks both pass one entity to bindLevel; the error path uses MilestoneManager's cached
 * entity instead. bindLevel fills in the previous, current and next level names and the distance
 * text, then draws a one-segment bar. The presenter is created and attached in loadData, reloaded
 * each time the page is shown, and detached when the view is destroyed.
 */
package com.pelmezo.carplay.milestone;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.EveryLevelEntity;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.ConfigMarker;
import com.pelmezo.ktv.MilestoneManager;
import com.pelmezo.ktv.MilestonePresenter;
import com.pelmezo.ktv.MilestoneView;
import com.pelmezo.ktv.SegmentedBarSegment;
import com.pelmezo.ui.view.segmentedbar.SegmentedBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级分页fragment
 *
 */
@Route(path = "/mine/AccountLevelFragment")
public class AccountLevelFragment extends BaseFragment implements MilestoneView, ConfigMarker {

    /**
     * These views are found in initView and filled in by bindLevel, so bindLevel needs initView to
     * have run first.
     */
    public TextView titleView; //等级
    public TextView leftView;  //左侧等级文本
    public TextView rightView;//右侧等级文本
    public TextView distanceView; //还差距离 描述

    public SegmentedBarView segmentedBar;

    /**
     * Created in loadData and null until then, so loadData2 and onPageShown both depend on
     * loadData having run.
     */
    public MilestonePresenter presenter;
    public final String tag = AccountLevelFragment.class.getSimpleName();
    public TextView tips3View;
    public TextView tips2View;
    public final void loadData2() {
        presenter.loadData();
    }

    @Override
    public void onError(int err, String errMsg) {
        // A failed request still draws the page, using the last cached entity rather than leaving
        // the views empty.
        MileStoneEntity entity = MilestoneManager.getInstance().getCachedEntity();
        bindLevel(entity);
    }

    @Override
    public void onSuccess(MileStoneEntity entity) {
        bindLevel(entity);
    }

    @Override
    public void loadData() {
        presenter = new MilestonePresenter();
        presenter.attach(this);
        loadData2();
    }

    @Override
    public void initView(View view) {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
        }
        leftView = view.findViewById(R.id.tv_account_level_left);
        rightView = view.findViewById(R.id.tv_account_level_right);
        distanceView = view.findViewById(R.id.tv_account_level_distance);
        ImageView levelView = view.findViewById(R.id.img_account_level_icon);
        segmentedBar = view.findViewById(R.id.tv_account_level_svb);
        titleView = view.findViewById(R.id.tv_account_level_title);
        tips2View = view.findViewById(R.id.tips_2);
        tips3View = view.findViewById(R.id.tips_3);

        // The config flag decides two things: whether the second tip shows, and which argument
        // goes into the third tip's format string ("3" when enabled, "2" otherwise).
        if (AppConfig.isEnabled()) {
            tips2View.setVisibility(View.VISIBLE);
            String tips3 = getString(R.string.mine_milestone_account_level_desc_tips3, "3");
            tips3View.setText(tips3);
        } else {
            tips2View.setVisibility(View.GONE);
            String tips3 = getString(R.string.mine_milestone_account_level_desc_tips3, "2");
            tips3View.setText(tips3);

        }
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
        loadData2();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment_milestone_account_level;
    }


    @SuppressLint("SetTextI18n")
    public final void bindLevel(MileStoneEntity entity) {
        // Passing true picks the account-level figures from MilestoneManager; the member-level
        // screens make the same calls with false.
        EveryLevelEntity levelInfo = MilestoneManager.getInstance().getLevelInfo(true, entity);
        EveryLevelEntity.LevelProgress levelProgress = MilestoneManager.getInstance().getLevelProgress(true, entity);
        leftView.setText(levelInfo.preLevel.name);
        rightView.setText(levelInfo.nextLevel.name);
        titleView.setText(levelInfo.currentLevel.name);
        distanceView.setText(levelInfo.desc);
        List<SegmentedBarSegment> segments = new ArrayList<>();
        // One segment spans the whole current level. For example, min 100 and max 200 with value
        // 150 puts the marker halfway along the bar.
        segments.add(new SegmentedBarSegment(levelProgress.minValue, levelProgress.maxValue, 0));
        segmentedBar.setShowDescriptionText(false);
        segmentedBar.setSegments(segments);
        segmentedBar.setValue(levelProgress.value);
    }
}
