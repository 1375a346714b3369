/*
 * A compact account-level card that inflates its layout when constructed. updateProgress turns a
 * milestone entity into an evenly split segmented bar and sets the bar's value to the account
 * progress from MilestoneManager. A tap on the card opens the full account-level page from the top
 * activity, unless ClickGuard.isFastClick reports a repeat tap.
 */
package com.pelmezo.carplay.milestone;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.MilestoneManager;
import com.pelmezo.ktv.SegmentedBarSegment;
import com.pelmezo.ui.view.segmentedbar.SegmentedBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户等级view
 */
public class AccountLevelView extends FrameLayout implements View.OnClickListener {
    public SegmentedBarView bvAccountLevel;
    public final String tag = AccountLevelView.class.getSimpleName();

    public AccountLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountLevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.mine_milestone_account_level_layout, this, true);
        bvAccountLevel = rootView.findViewById(R.id.bvAccountLevel);
        View moreView = rootView.findViewById(R.id.ll_milestone_account_level);
        moreView.setOnClickListener(this);
    }

    /**
     * Needs a non-null entity with account data; MilestoneFragment's error path passes the cached
     * entity here.
     */
    public void updateProgress(MileStoneEntity mileStoneEntity) {
        float progress = MilestoneManager.getInstance().getAccountProgress(mileStoneEntity);
        KtvLog.debug(tag, "currentAccountProgress:" + progress);
        List<SegmentedBarSegment> segments = new ArrayList<>();

        float max = 0;
        float min = 0;
        // Builds maxLevel - 1 segments, each 10 units wide and starting where the previous one
        // ended. With maxLevel 4 this gives 0–10 "1", 10–20 "2&3" and 20–30 "3&4"; a maxLevel of 1
        // or less gives no segments.
        for (int i = 1; i < mileStoneEntity.getAccount().getMaxLevel(); i++) {
            max += 10;
            SegmentedBarSegment segment;
            if (i == 1) {
                segment = new SegmentedBarSegment(min, max, 0);
                segment.setDescription(String.valueOf(i));
            } else {
                String levelContent = i + "&" + (i + 1);
                segment = new SegmentedBarSegment(min, max, 0);
                segment.setDescription(levelContent);
            }

            segments.add(segment);
            min = max;

        }
        // Descriptions are set on the segments but hidden here, so only the bar and its value are
        // drawn.
        bvAccountLevel.setShowDescriptionText(false);
        bvAccountLevel.setSegments(segments);
        bvAccountLevel.setValue(progress);
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick(v.getId())) {
            return;
        }
        // The top activity is cast to FragmentActivity, so a FragmentActivity must be on top when
        // the card is tapped.
        EngineFactory.create().openAccountLevel((FragmentActivity) AppContext.getTopActivity(), new Bundle());
    }
}
