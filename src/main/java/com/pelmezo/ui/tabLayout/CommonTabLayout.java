package com.pelmezo.ui.tabLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmezo.ktv.TabEntity;
import com.pelmezo.ktv.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs, one selected: the selected tab has the indicator behind its text and the
 * selected text colour. A tap selects a tab and tells the listener; a disabled layout ignores taps.
 */
public class CommonTabLayout extends LinearLayout {
    public final List<TextView> tabs = new ArrayList<>();
    public TabSelectListener listener;
    public int currentTab;
    public int indicatorColor = Color.parseColor("#FF3D7BFF");
    public int textSelectColor = Color.WHITE;
    public int textUnselectColor = Color.parseColor("#FF9AA3B5");
    public float indicatorWidthDp;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTabData(List<? extends TabEntity> entities) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < entities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(entities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tab.setOnClickListener(v -> onTabClick(position));
            LayoutParams params = indicatorWidthDp > 0
                    ? new LayoutParams(dp(indicatorWidthDp), LayoutParams.MATCH_PARENT)
                    : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(tab, params);
            tabs.add(tab);
        }
        currentTab = Math.min(currentTab, Math.max(0, tabs.size() - 1));
        updateTabs();
    }

    public void onTabClick(int position) {
        if (!isEnabled()) {
            return;
        }
        if (position == currentTab) {
            if (listener != null) {
                listener.onReselected(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onSelected(position);
        }
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorWidth(float widthDp) {
        indicatorWidthDp = widthDp;
        for (TextView tab : tabs) {
            tab.setLayoutParams(new LayoutParams(dp(widthDp), LayoutParams.MATCH_PARENT));
        }
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        updateTabs();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabs();
    }

    public void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            if (selected) {
                GradientDrawable indicator = new GradientDrawable();
                indicator.setColor(indicatorColor);
                indicator.setCornerRadius(dp(8));
                tab.setBackground(indicator);
            } else {
                tab.setBackground(null);
            }
        }
    }

    public int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
