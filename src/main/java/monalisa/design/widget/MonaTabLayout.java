package monalisa.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of text tabs with a line under the selected one. Linked to a ViewPager, a tab
 * click turns the pager and a page change selects the tab.
 */
public class MonaTabLayout extends HorizontalScrollView {

    /** One tab: its text and the view that shows it. */
    public class Tab {
        public CharSequence text;
        public int position = -1;
        public final TextView view;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(28);
            view.setSingleLine(true);
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public void select() {
            selectTab(this);
        }
    }

    public final List<Tab> tabs = new ArrayList<>();
    public final LinearLayout strip;
    public final Paint indicatorPaint = new Paint();
    public int indicatorHeight = 6;
    public int tabPaddingStart;
    public int tabPaddingEnd;
    public ColorStateList tabTextColors = ColorStateList.valueOf(Color.WHITE);
    public int selectedIndex = -1;
    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public MonaTabLayout(Context context) {
        this(context, null);
    }

    public MonaTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (selectedIndex >= 0 && selectedIndex < getChildCount()) {
                    View tab = getChildAt(selectedIndex);
                    canvas.drawRect(tab.getLeft() + tabPaddingStart, getHeight() - indicatorHeight,
                            tab.getRight() - tabPaddingEnd, getHeight(), indicatorPaint);
                }
            }
        };
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setWillNotDraw(false);
        addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    /** Adds at the end; the first tab added is selected. */
    public void addTab(final Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view.setTextColor(tabTextColors);
        tab.view.setPadding(tabPaddingStart, 0, tabPaddingEnd, 0);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(tab.position);
                }
                selectTab(tab);
            }
        });
        strip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (selectedIndex < 0) {
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selectedIndex = -1;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selectedIndex;
    }

    public final void selectTab(Tab tab) {
        for (Tab t : tabs) {
            t.view.setSelected(t == tab);
        }
        selectedIndex = tab.position;
        strip.invalidate();
        if (tab.view.getWidth() > 0) {
            smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
        }
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        strip.invalidate();
    }

    public void setTabPaddingStart(int padding) {
        tabPaddingStart = padding;
        for (Tab t : tabs) {
            t.view.setPadding(tabPaddingStart, 0, tabPaddingEnd, 0);
        }
    }

    public void setTabPaddingEnd(int padding) {
        tabPaddingEnd = padding;
        for (Tab t : tabs) {
            t.view.setPadding(tabPaddingStart, 0, tabPaddingEnd, 0);
        }
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        tabTextColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor});
        for (Tab t : tabs) {
            t.view.setTextColor(tabTextColors);
        }
    }

    /** Rebuilds the tabs from the pager's page titles and keeps tab and page in step. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            removeAllTabs();
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
            if (pager.getCurrentItem() < tabs.size()) {
                selectTab(tabs.get(pager.getCurrentItem()));
            }
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < tabs.size()) {
                    selectTab(tabs.get(position));
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
    }
}
