/*
 * A badge strip for the milestone overview that inflates a layout with a horizontal RecyclerView,
 * a dot view and a more area. Tapping the more area (ignored while ClickGuard reports a fast
 * repeat tap) or any badge item opens the badge list page from the top activity. The overview
 * pushes badges in through setData and shows or hides the dot with setDotVisible.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.BadgeItemAdapter;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.EngineFactory;

import java.util.List;

/**
 * 徽章单个item view
 *
 */
public class BadgeItemView extends FrameLayout implements View.OnClickListener {
    public RecyclerView badgeList;
    public BadgeItemAdapter adapter;
    public TextView dotView;

    public BadgeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * initRecycler must run before initAdapter, because initAdapter sets the adapter on the
     * RecyclerView that initRecycler finds.
     */
    public final void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.mine_layout_badge, this, true);
        dotView = rootView.findViewById(R.id.tv_dot);
        View moreView = rootView.findViewById(R.id.ll_milestone_badge);
        moreView.setOnClickListener(this);
        initRecycler(rootView);
        initAdapter();
    }

    public void initAdapter() {
        adapter = new BadgeItemAdapter();
        badgeList.setAdapter(adapter);
        // Every item tap opens the same badge list page as the more area, whatever the position,
        // and skips the fast-click check that onClick applies.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Bundle bundle = new Bundle();
            EngineFactory.create().openBadgeList((FragmentActivity) AppContext.getTopActivity(), bundle);
        });
    }

    public void initRecycler(View rootView) {
        // 设置 RecyclerView 布局
        badgeList = rootView.findViewById(R.id.rv_badge_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        badgeList.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick(v.getId())) {
            return;
        }
        Bundle bundle = new Bundle();
        EngineFactory.create().openBadgeList((FragmentActivity) AppContext.getTopActivity(), bundle);
    }

    /**
     * The overview passes null here when its load fails.
     */
    public void setData(List<MileStoneEntity.BadgesBean.BadgesBeanItem> badges) {
        adapter.setList(badges);
    }

    public void setDotVisible(boolean isVisible) {
        // Uses GONE rather than INVISIBLE, so a hidden dot takes no space.
        dotView.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
