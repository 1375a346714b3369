/*
 * Tab strip over a ViewPager plus a count badge. setData sizes the tab strip to the number of
 * titles before attaching the adapter and binding the titles, and setPickedSongData drives the
 * badge.
 */
package com.pelmezo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ui.R;
import com.pelmezo.ui.tabLayout.SlidingTabLayout;

import java.util.List;

public class SingedOrderedTabLayout extends FrameLayout {
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public TextView pickedCountView;

    public SingedOrderedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Each tab gets a fixed dp width, 162 in portrait and 186 otherwise, converted to px once and
     * then multiplied; for 2 tabs in portrait the strip is 2 × dpToPx(162) wide.
     */
    private void setTitleWidth(int tabCount) {

        ScreenUtils screenUtils1 = ScreenUtils.getInstance();
        boolean screenStatus = screenUtils1.isPortrait(getContext());
        if (screenStatus) {
            int width = DensityUtils.dpToPx(getContext(), 162.0F) * tabCount;
            tabLayout.getLayoutParams().width = width;
        } else {
            int width = DensityUtils.dpToPx(getContext(), 186.0F) * tabCount;
            tabLayout.getLayoutParams().width = width;
        }
    }

    /**
     * Selects through the tab strip, whereas setCurrentTab below goes through the ViewPager.
     */
    public void selectTab(int id) {
        tabLayout.setCurrentTab(id);
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pick_singed_view, this, true);
        viewPager = findViewById(R.id.vp_picked);
        pickedCountView = findViewById(R.id.tv_picked_count);
        tabLayout = findViewById(R.id.stl_titles);
    }

    public void setData(PagerAdapter adapter, List<String> title) {
        setTitleWidth(title.size());
        viewPager.setAdapter(adapter);
        tabLayout.bindViewPager(viewPager, title);
    }

    public void updateTabs(int titleTextViewId, int count) {
        // Passes the text view id and count straight to the tab strip.
        tabLayout.showTabCount(titleTextViewId, count);
    }

    public void setCurrentTab(int index) {
        if (viewPager != null)
            viewPager.setCurrentItem(index);
    }

    public void setPickedSongData(int count) {
        // A count of 0 hides the badge; any other value, negatives included, is shown as text, so
        // 3 shows "3".
        if (count == 0) {
            pickedCountView.setVisibility(GONE);
        } else {
            pickedCountView.setVisibility(VISIBLE);
            pickedCountView.setText(String.valueOf(count));
        }
    }
}
