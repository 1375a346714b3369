/*
 * Builds a tab strip above a ViewPager from an inflated layout, styled by XML attributes that fall
 * back to library resources. The constructor reads every attribute and recycles the TypedArray
 * before setUpViews runs, so all fields setUpViews reads are already set. setTabViewAdapter gives
 * the pager its pages, adds one titled tab per page, and binds the tab strip to the pager. The
 * current-tab calls go straight to the pager.
 */
package monalisa.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import monalisa.design.R;

/**
 * Mona designed tab host which supply a customizable horizon tab host with view pager to switch different panels.
 * It requires a View Adapter for MonaHorizonTabHost to display different panels.
 */
public class MonaHorizonTabHost extends FrameLayout {
    /**
     * The colours are fixed at construction; the margin, padding and divider fields are read only
     * by setUpViews.
     */
    public final int tabIndicatorColor;
    public final int tabTextColor;
    public final int tabSelectedTextColor;
    /**
     * Top margin of the pager in pixels; it defaults to the mona_horizon_tab_layout_height
     * dimension.
     */
    public int contentTopMargin;
    public int tabPaddingStart;
    public int tabPaddingEnd;
    public boolean dividerVisible;
    public int dividerMarginStart;
    public int dividerMarginEnd;
    public View dividerView;

    public MonaTabLayout tabLayout;
    public ViewPager viewPager;

    public MonaHorizonTabHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // XMLs params first
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.MonaHorizonTabHost);
        tabIndicatorColor = a.getColor(R.styleable.MonaHorizonTabHost_monaHorizonTabHostTabIndicatorColor,
                getResources().getColor(R.color.mona_navigation_bar_back_button_enabled, null));
        tabTextColor = a.getColor(R.styleable.MonaHorizonTabHost_monaHorizonTabHostTabTextColor,
                getResources().getColor(R.color.mona_tab_text_color, null));
        tabSelectedTextColor = a.getColor(R.styleable.MonaHorizonTabHost_monaHorizonTabHostTabSelectedTextColor,
                getResources().getColor(R.color.mona_tab_text_color_selected, null));

        contentTopMargin = a.getDimensionPixelOffset(R.styleable.MonaHorizonTabHost_monaMarginTop,
                getResources().getDimensionPixelOffset(R.dimen.mona_horizon_tab_layout_height));
        tabPaddingStart = a.getDimensionPixelOffset(R.styleable.MonaHorizonTabHost_monaHorizonTabHostTabPaddingStart,
                getResources().getDimensionPixelOffset(R.dimen.mona_horizon_tab_padding_start));
        tabPaddingEnd = a.getDimensionPixelOffset(R.styleable.MonaHorizonTabHost_monaHorizonTabHostTabPaddingEnd,
                getResources().getDimensionPixelOffset(R.dimen.mona_horizon_tab_padding_end));

        // The divider stays hidden unless this attribute is true, and a zero margin keeps whatever
        // margin the layout already gives it.
        dividerVisible = a.getBoolean(R.styleable.MonaHorizonTabHost_monaHorizonTabHostDividerVisibile, false);
        dividerMarginStart = a.getDimensionPixelOffset(R.styleable.MonaHorizonTabHost_monaHorizonTabHostDividerMarginStart, 0);
        dividerMarginEnd = a.getDimensionPixelOffset(R.styleable.MonaHorizonTabHost_monaHorizonTabHostDividerMarginEnd, 0);
        a.recycle();

        setUpViews();
    }

    public final void setUpViews() {
        // Inflates straight into this FrameLayout, so findViewById below searches the new
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.mona_horizon_tab_host_layout, this, true);
        if (dividerVisible) {
            dividerView = findViewById(R.id.mona_tab_host_divider);
            dividerView.setVisibility(VISIBLE);

            // This cast requires the divider's parent in the inflated layout to be a LinearLayout.
            LinearLayout.LayoutParams dividerLayoutParams = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
            if (dividerMarginStart != 0) {
                dividerLayoutParams.setMarginStart(dividerMarginStart);
            }
            if (dividerMarginEnd != 0) {
                dividerLayoutParams.setMarginEnd(dividerMarginEnd);
            }

            // The pager is moved down 32 extra pixels when the divider is shown, e.g. a 96 px
            // default offset becomes 128 px.
            contentTopMargin += 32;
        }

        // The pager's params must be FrameLayout params for the cast that follows; only its top
        // margin is set.
        viewPager = (ViewPager) findViewById(R.id.tabcontent);
        ((FrameLayout.LayoutParams) viewPager.getLayoutParams()).setMargins(0, contentTopMargin, 0, 0);

        tabLayout = (MonaTabLayout) findViewById(R.id.tab_layout);
        tabLayout.setSelectedTabIndicatorColor(tabIndicatorColor);
        tabLayout.setTabPaddingStart(tabPaddingStart);
        tabLayout.setTabPaddingEnd(tabPaddingEnd);
        setTabTextColors(tabTextColor, tabSelectedTextColor);
    }

    // Only the title is used; tag and titleResId are ignored.
    public void addTab(String tag, int titleResId, String title){
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    public void addTab(String tag, String title) {
        addTab(tag, 0, title);
    }

    public final void setTabTextColors(int normalColor, int selectedColor) {
        if(tabLayout == null){
            return;
        }else{
            tabLayout.setTabTextColors(normalColor, selectedColor);
        }
    }

    /**
     * Returns -1 when there is no pager; otherwise returns the pager's current page index.
     */
    public int getCurrrentTab() {
        if (viewPager == null) {
            return -1;
        } else {
            return viewPager.getCurrentItem();
        }
    }

    public void setCurrentTab(int index) {
        if (viewPager == null) {
            return;
        }
        viewPager.setCurrentItem(index);
    }

    public void setTabViewAdapter(PagerAdapter adapter) {
        // The adapter is set first so that its count and titles can be read. Each title is turned
        // into a string and added as a tab before the strip is bound to the pager. viewPager and
        // tabLayout are used without null checks, so setUpViews must have run.
        viewPager.setAdapter(adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab("", "" + adapter.getPageTitle(i));
        }
        tabLayout.setupWithViewPager(viewPager);
    }
}
