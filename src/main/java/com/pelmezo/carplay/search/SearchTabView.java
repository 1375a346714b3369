/*
 * A compound view that inflates a sliding tab strip and a ViewPager into itself and binds them
 * together through setTabAdapter.
 */
package com.pelmezo.carplay.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelmezo.ui.tabLayout.SlidingTabLayout;

import java.util.List;

public class SearchTabView extends FrameLayout {

    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;

    public SearchTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // With attachToRoot set to true the layout's children join this FrameLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.se_layout_search_result, this, true);
        viewPager = findViewById(R.id.vp_search_result);
        tabLayout = findViewById(R.id.stl_titles);
    }

    public void setTabAdapter(PagerAdapter adapter, List<String> titles) {
        viewPager.setAdapter(adapter);
        // The adapter is set first so the strip binds to a filled pager; the titles must be in
        // page order.
        tabLayout.bindViewPager(viewPager, titles);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setCurrentTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }
}
