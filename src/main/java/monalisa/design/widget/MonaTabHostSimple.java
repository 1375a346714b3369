/*
 * FrameLayout-based tab strip that does not use TabHost. Its constructor inflates a layout holding
 * the tab container and an indicator, and addTab appends one Tab per call. Each Tab remembers its
 * position, builds an icon-over-label view, and on click asks the host to select that position.
 * setCurrentTab slides the indicator, moves the selected state between tab views, and reports the
 * chosen tab's tag before recording the new selectedIndex. The first tab added is selected
 * automatically, without animation.
 */
package monalisa.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import monalisa.design.R;

public class MonaTabHostSimple extends FrameLayout {
    private final int selectedTabDrawable;
    /**
     * Parallel to tabsLayout's children: entry i is the Tab whose view is child i, as long as tabs
     * are added only through addTab.
     */
    private ArrayList<Tab> tabs = new ArrayList<Tab>();
    /**
     * A value of -1 means nothing is selected yet, and moveIndicator and setTabSelected then act
     * as if there were no previous tab.
     */
    private int selectedIndex = -1;
    private int tabWidth = getResources().getDimensionPixelSize(R.dimen.mona_tab_widget_width);
    private int tabHeight = getResources().getDimensionPixelSize(R.dimen.mona_tab_widget_tab_height);
    private LinearLayout tabsLayout;
    private OnTabChangeListener onTabChangeListener;
    private View indicatorView;

    public interface OnTabChangeListener {
        void onTabChanged(String tabId);
    }

    /**
     * The Tab is built before it is appended, so its index equals the old list size.
     * setCurrentTab(0) must follow the add, because it reads tabs.get(0).
     */
    public void addTab(String tag, int resId, String title) {
        Tab tab = new Tab(tag, resId, title);
        tabsLayout.addView(tab.createTabView(tab.title, tab.imageResId));
        this.tabs.add(tab);
        if (selectedIndex == -1) {
            setCurrentTab(0);
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.mona_tab_host_simple, this, true);
        indicatorView = findViewById(R.id.tab_top_select);
        indicatorView.setBackgroundResource(selectedTabDrawable);
        this.tabsLayout = (LinearLayout) findViewById(R.id.tabs);
        // Construction fails if the inflated layout has no view with id tabs.
        if (this.tabsLayout == null) {
            throw new RuntimeException("Your TabHost must have a Tabs whose id attribute is 'android.R.id.tabs'");
        }
        // A no-op default listener gives setCurrentTab, which calls the listener without a null
        // check, a target until one is supplied.
        setOnTabChangedListener(new OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

            }
        });
    }

    // Slides the selection indicator vertically from the current tab to the given one.
    private void moveIndicator(int index) {
        // On the first selection there is no previous tab to start from, so the indicator is not
        // animated.
        if (selectedIndex == -1) {
            return;
        }
        int startY = tabsLayout.getChildAt(selectedIndex).getTop() + tabsLayout.getChildAt(selectedIndex).getHeight() / 2 - indicatorView.getHeight() / 2;
        int endMid = tabsLayout.getChildAt(index).getTop() + tabsLayout.getChildAt(index).getHeight() / 2;
        int endY = endMid - indicatorView.getHeight() / 2;
        // Offsets are taken from the indicator's layout top, because the animation leaves its
        // layout position unchanged, and fillAfter keeps it at the end point.
        TranslateAnimation animation = new TranslateAnimation(0, 0, startY - indicatorView.getTop(), endY - indicatorView.getTop());
        animation.setDuration(200);
        animation.setFillAfter(true);
        indicatorView.startAnimation(animation);
        Log.i("fs", "endMid  " + endMid + "  startLeft  " + startY + "  endLeft" + (endY - indicatorView.getTop()));
    }

    public MonaTabHostSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MonaTabHost);
        selectedTabDrawable = typedArray.getResourceId(R.styleable.MonaTabHost_selectedTabDrawable, R.drawable.mona_tab_host_tab_background_selected);
        typedArray.recycle();
        // Runs after the attributes are read, because initViews applies selectedTabDrawable to the
        // indicator.
        initViews();
    }

    private ColorStateList createTabTextColors() {
        int[] colors = {
                getContext().getColor(R.color.mona_button_text_color_pressed),
                getContext().getColor(R.color.mona_alert_dialog_title_text_color)
        };
        // The selected entry must precede the empty state set, since ColorStateList uses the first
        // match.
        int[][] states = {new int[]{android.R.attr.state_selected}, new int[]{}};
        return new ColorStateList(states, colors);
    }

    /**
     * Treats selectedIndex as the previous tab, so it must run before setCurrentTab overwrites
     * that field. Out-of-range and unchanged indices are ignored.
     */
    private void setTabSelected(int index) {
        if (index < 0 || index >= tabs.size() || index == selectedIndex) {
            return;
        }
        if (selectedIndex != -1) {
            tabs.get(selectedIndex).getTabView().setSelected(false);
        }
        tabs.get(index).getTabView().setSelected(true);
    }

    /**
     * index must lie within tabs, because tabs.get throws for any other value. moveIndicator and
     * setTabSelected both read the old selectedIndex, and the listener receives the new tag before
     * the field changes.
     */
    public void setCurrentTab(int index) {
        if (index == selectedIndex) {
            return;
        }
        moveIndicator(index);
        setTabSelected(index);
        Tab currentTab = tabs.get(index);
        if (currentTab != null) {
            onTabChangeListener.onTabChanged(currentTab.tag);
        }
        selectedIndex = index;
    }

    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    /**
     * Non-static inner class, so it can reach the host's tabs list, tab size and context; its
     * index is fixed at construction.
     */
    public class Tab {
        private final String tag;
        private final int imageResId;
        private final String title;
        private final int index;
        private View tabView;

        public Tab(String tag, int resId, String title) {
            this.tag = tag;
            this.imageResId = resId;
            this.title = title;
            // The position in tabs that this Tab takes once addTab appends it.
            this.index = tabs.size();
        }


        public View createTabView(String label, int icon) {
            LinearLayout frameLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tabWidth, tabHeight);
            layoutParams.gravity = Gravity.CENTER;
            frameLayout.setLayoutParams(layoutParams);
            frameLayout.setOrientation(LinearLayout.VERTICAL);

            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(icon);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            imageLayoutParams.setMargins(0, 40, 0, 0);
            frameLayout.addView(imageView, imageLayoutParams);

            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            textLayoutParams.setMargins(0, 14, 0, 0);
            textView.setSingleLine(true);
            textView.setText(label);
            textView.setTextColor(MonaTabHostSimple.this.createTabTextColors());
            textView.setTextSize(24);
            frameLayout.addView(textView, textLayoutParams);
            // Each click goes through the host's setCurrentTab with this tab's fixed index, so
            // clicking the current tab again does nothing.
            frameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MonaTabHostSimple.Tab.this.getHost().setCurrentTab(getIndex());
                }
            });
            // Kept so that setTabSelected can reach the view later; getTabView returns null until
            // this method has run.
            this.tabView = frameLayout;
            return this.tabView;
        }

        public View getTabView() {
            return tabView;
        }

        final MonaTabHostSimple getHost() {
            return MonaTabHostSimple.this;
        }

        private int getIndex() {
            return this.index;
        }

    }
}
