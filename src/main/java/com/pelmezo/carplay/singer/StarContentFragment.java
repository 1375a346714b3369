/*
 * Builds a tabbed pager of singer lists, with one tab for each entry in the singer_stars string
 * array. loadData reads the titles. setupPages then makes one SingerFragment per title, giving
 * each a TrackRecord that holds only that title, and binds the pager and the tab layout to the
 * same titles. The starting tab comes from the "item_index" argument, read in onLazyLoad.
 */
package com.pelmezo.carplay.singer;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.song.R;
import com.pelmezo.ktv.TabPagerAdapter;
import com.pelmezo.ktv.TrackRecord;
import com.pelmezo.ui.tabLayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 明星歌手
 */
@Route(path = "/singer/StarContentFragment")
public class StarContentFragment extends BaseFragment {
    public String[] tabTitles;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public int initialIndex;

    public StarContentFragment() {

    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Bundle arguments = getArguments();
        if(arguments != null){
            // Stays 0 when there are no arguments; setupPages uses whatever value it holds when it
            // runs.
            initialIndex = arguments.getInt("item_index");
        }
    }

    @Override
    public void loadData() {
        tabTitles = getResources().getStringArray(R.array.singer_stars);
        setupPages();
    }

    @Override
    public void initView( View rootView) {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
        }
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.stl_singer);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_singer);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.singer_fragment_star;
    }

    @Override
    public String getPageId() {
        return "182";
    }

    @Override
    public boolean isFragmentVisible() {
        return true;
    }

    public final void setupPages() {
        fragments = new ArrayList<>();
        for (String title : tabTitles) {
            TrackRecord trackRecord = new TrackRecord(title);
            SingerFragment instance = SingerFragment.newInstance(trackRecord);
            fragments.add(instance);
        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(),fragments,Arrays.asList(tabTitles));
        viewPager.setAdapter(pagerAdapter);
        // Keeps every tab page alive, so switching tabs does not rebuild a page and its loaded
        // list.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setCurrentItem(initialIndex);

        // The tab layout gets the same titles array as the pager adapter, so tabs and pages line
        // up by index.
        tabLayout.setViewPager(viewPager, tabTitles);
    }
    public ArrayList<Fragment> fragments  ;

}
