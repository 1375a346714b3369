package com.pelmezo.ui.tabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Row of equal-width title tabs bound to a ViewPager, with an indicator line that slides under
 * the selected tab as the pages scroll. A tab can show a count after its title.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public final LinearLayout tabsContainer;
    public final List<String> titles = new ArrayList<>();
    public ViewPager viewPager;
    public int currentTab;
    public float currentOffset;
    public final Paint indicatorPaint = new Paint();
    public int indicatorHeight = 6;
    public int textColor = Color.parseColor("#99FFFFFF");
    public int selectedTextColor = Color.WHITE;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.parseColor("#FFFFC233"));
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager, List<String> pageTitles) {
        bindViewPager(pager, pageTitles);
    }

    public void setViewPager(ViewPager pager, String[] pageTitles) {
        bindViewPager(pager, Arrays.asList(pageTitles));
    }

    /** One tab per title, in page order; the pager's current page is selected. */
    public void bindViewPager(ViewPager pager, List<String> pageTitles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        titles.clear();
        titles.addAll(pageTitles);
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(28);
            tab.setSingleLine(true);
            tab.setText(titles.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(this);
        currentTab = pager.getCurrentItem();
        currentOffset = 0;
        updateTabSelection();
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= titles.size()) {
            return;
        }
        currentTab = index;
        currentOffset = 0;
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        updateTabSelection();
    }

    /** Shows count after the title of tab index; 0 or less shows the title alone. */
    public void showTabCount(int index, int count) {
        if (index < 0 || index >= titles.size()) {
            return;
        }
        TextView tab = (TextView) tabsContainer.getChildAt(index);
        tab.setText(count > 0 ? titles.get(index) + "(" + count + ")" : titles.get(index));
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public final void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == currentTab);
            tab.setTextColor(i == currentTab ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentOffset > 0 && currentTab + 1 < tabsContainer.getChildCount()) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        float inset = (right - left) / 4;
        canvas.drawRect(left + inset, getHeight() - indicatorHeight, right - inset, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentOffset = 0;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
