/*
 * Base for list views that share one RecyclerView layout inside a FrameLayout. Its constructor
 * fixes the setup order: initRecyclerView, then setupAdapter, then loadInitialData. Subclasses
 * fill in those steps and can use createEmptyView to get a centered message for an empty list.
 */
package com.pelmezo.carplay.picksong;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.songorder.R;

/**
 * 已点、已唱列表页通用基类
 */
public abstract class BasePickedSingedView extends FrameLayout {
    public RecyclerView recyclerView;
    public final Context context;

    /**
     * The subclass overrides run here, before the subclass constructor body, so they can only rely
     * on what this constructor has already set. context is stored before them because subclasses
     * read it in loadInitialData.
     */
    public BasePickedSingedView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_recycleview, this, true);
        this.context = context;
        initRecyclerView(context);
        setupAdapter();
        loadInitialData();
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView(Context context) {
        // Overrides must call super first, since recyclerView is assigned only here.
        recyclerView = findViewById(R.id.rc_common_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 设置Adapter及点击处理
     */
    public abstract void setupAdapter();

    /**
     * 加载初始数据
     */
    public abstract void loadInitialData();

    /**
     * 创建空状态View
     * @param context 上下文
     * @param message 空状态文本
     * @return 配置好的空状态View
     */
    public View createEmptyView(Context context, String message) {
        TextView emptyStateTextView = new TextView(context);
        emptyStateTextView.setText(message);
        // Text size 30 is in sp, while the margins of 132 bottom and 16 left below are raw pixels,
        // not dp.
        emptyStateTextView.setTextSize(30);
        emptyStateTextView.setGravity(Gravity.CENTER);
        emptyStateTextView.setTextColor(ResourceUtil.getColor(context, R.color.already_dialog_not_data_tips_text_color));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // 设置底部边距
        layoutParams.bottomMargin = 132;
        layoutParams.leftMargin = 16;

        emptyStateTextView.setLayoutParams(layoutParams);
        return emptyStateTextView;
    }

}
