/*
 * Pairs a ViewPager with a sliding tab strip from one inflated layout; setData attaches the
 * adapter, binds the titles, and hides the indicator when only one page exists.
 */
package com.pelmezo.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelmezo.ui.R;
import com.pelmezo.ui.tabLayout.SlidingTabLayout;

import java.util.List;

public class SoundControlTabLayout extends FrameLayout {
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;

    public SoundControlTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.general_ui_layout_sound_control_view, this, true);
        viewPager = findViewById(R.id.vp_control);
        tabLayout = findViewById(R.id.stl_titles);
    }

    public void setData(PagerAdapter adapter, List<String> title) {
        viewPager.setAdapter(adapter);
        // The adapter is set first, before the strip is bound to the pager.
        tabLayout.bindViewPager(viewPager, title);
        if (title.size() == 1) {
            // #00000000 has zero alpha, so with a single title the indicator is drawn fully
            // transparent.
            tabLayout.setIndicatorColor(Color.parseColor("#00000000"));
        }
    }

    public void setCurrentTab(int index) {
        // Does nothing if the pager lookup returned null.
        if (viewPager != null)
            viewPager.setCurrentItem(index);
    }
}
