/*
 * Shows the VIP trading history as two swipeable tabs, purchase records and exchange records.
 * initView finds the tab strip and pager, loadData builds matching title and fragment lists, and
 * setupViewPager joins them, so both lifecycle steps must run before the pager is set up.
 */
package com.pelmezo.carplay.pay;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.TabPagerAdapter;
import com.pelmezo.ui.tabLayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/vip/TradingRecordFragment")
public class TradingRecordFragment extends BaseFragment {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Tab titles; each index matches the fragment at the same index in fragments.
     */
    public List<String> titles;
    public ArrayList<Fragment> fragments;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_trading_record;
    }

    @Override
    public void initView(View view) {

        if (getActivity() instanceof CommonActivity) {
            // 隐藏标题栏图标
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
        }
        this.tabLayout = view.findViewById(R.id.stl_title);
        this.viewPager = view.findViewById(R.id.vp_content);
    }

    @Override
    public void loadData() {
        // The titles read "purchase records" and "exchange records", in the same order as the
        // fragments added below.
        titles = new ArrayList<>();
        titles.add("购买记录");
        titles.add("兑换记录");

        fragments = new ArrayList<>();
        fragments.add(new VipBuyRecordFragment());
        fragments.add(new VipExchangeRecordFragment());

        setupViewPager();
    }

    public final void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count (2), so both record pages stay alive while the
        // user swipes.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setViewPager(viewPager, titles);
        // The first tab, purchase records, is selected when the page opens.
        tabLayout.setCurrentTab(0);
    }

}
