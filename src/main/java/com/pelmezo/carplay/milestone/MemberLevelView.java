/*
 * A member growth card for the milestone overview. updateProgress reads member-level figures from
 * MilestoneManager, labels the previous and next levels, and draws a two-segment bar split at the
 * current growth value. A tap on the card opens the member level page from the top activity,
 * unless ClickGuard.isFastClick reports a repeat tap.
 */
package com.pelmezo.carplay.milestone;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.EveryLevelEntity;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.MilestoneManager;
import com.pelmezo.ktv.SegmentedBarSegment;
import com.pelmezo.ui.view.segmentedbar.SegmentedBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长等级view
 */
public class MemberLevelView extends FrameLayout implements View.OnClickListener {
    public SegmentedBarView segmentedBar;
    public TextView rightTip;
    public TextView leftTip;
    public final String tag = MemberLevelView.class.getSimpleName();

    public MemberLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberLevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.mine_milestone_member_level_layout, this, true);
        segmentedBar = rootView.findViewById(R.id.bvMemberLevel);
        leftTip = rootView.findViewById(R.id.member_left_tip);
        rightTip = rootView.findViewById(R.id.member_right_tip);
        View moreView = rootView.findViewById(R.id.ll_milestone_member_level);
        moreView.setOnClickListener(this);
    }

    public void updateProgress(MileStoneEntity mileStoneEntity) {
        EveryLevelEntity.LevelProgress levelProgress= MilestoneManager.getInstance().getLevelProgress(false, mileStoneEntity);
        EveryLevelEntity levelInfo = MilestoneManager.getInstance().getLevelInfo(false, mileStoneEntity);

        // 成长的左右等级文字内容
        leftTip.setText(levelInfo.preLevel.name);
        // The left and right labels show the previous and next level names.
        rightTip.setText(levelInfo.nextLevel.name);

        //无论跳多少级 花费成长点数均为最小-当前 当前-最大
        // 当前等级
        int currentLevel = (int) levelInfo.preLevel.value;
        // 当前等级成长值
        int currentLevelMaxGrowth= (int) levelProgress.minValue;
        // 当前到下一等级成长值
        int nextLevelCurrentGrowth= (int) levelProgress.value;
        // 下一等级成长值
        int nextLevel= (int) levelInfo.nextLevel.value;
        // 下一等级需要成长值
        int nextLevelMaxGrowth= (int) levelProgress.maxValue;


        // All five figures above are cut to int, and the bar is split at the current growth value.
        // The first segment runs from the level minimum to the current value, the second from
        // there to the level maximum. With min 100, value 250 and max 400 this gives 100–250 and
        // 250–400, and the value set below puts the marker on the join.
        List<SegmentedBarSegment> segments = new ArrayList<>();
        // 先画当前节点
        SegmentedBarSegment currentSegment = new SegmentedBarSegment(currentLevelMaxGrowth, nextLevelCurrentGrowth, 0);
        // The first segment's label is the previous level's value followed by "&point"; the second
        // is labelled with the next level's value.
        currentSegment.setDescription(currentLevel+"&point");
        segments.add(currentSegment);

        // 再画下个节点
        SegmentedBarSegment nextSegment = new SegmentedBarSegment(nextLevelCurrentGrowth, nextLevelMaxGrowth, 0);
        nextSegment.setDescription(nextLevel+"");
        segments.add(nextSegment);

        // Segment descriptions are built but hidden here, so only the bar shows.
        segmentedBar.setShowDescriptionText(false);
        segmentedBar.setSegments(segments);
        segmentedBar.setValue(nextLevelCurrentGrowth);
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick(v.getId())) {
            return;
        }
        Bundle bundle = new Bundle();
        // The top activity is cast to FragmentActivity, so one must be on top when the card is
        // tapped.
        EngineFactory.create().openMemberLevel((FragmentActivity) AppContext.getTopActivity(), bundle);

    }
}
