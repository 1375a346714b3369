/*
 * Shows song-library categories as swipeable tabs, one page per song sheet. `initView` creates and
 * binds the presenter and shows a loading state; `loadData` then resets the page lists and asks
 * the presenter for sheets, so `initView` must run first. When sheets arrive, each becomes a
 * routed song fragment plus a tab title, and the `ViewPager` and tab strip are wired to them. A
 * load failure shows an error whose action reruns `loadData`.
 */
package com.pelmezo.carplay.classify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.song.R;
import com.pelmezo.data.api.entity.SongSheet;
import com.pelmezo.ktv.ClassifyPresenter;
import com.pelmezo.ktv.ClassifyView;
import com.pelmezo.ktv.AppRouter;
import com.pelmezo.ktv.TabPagerAdapter;
import com.pelmezo.ktv.TrackRecord;
import com.pelmezo.ui.tabLayout.SlidingTabLayout;
import com.pelmezo.ui.view.NetWorkView;

import java.util.ArrayList;
import java.util.List;

/**
 * Class description：TabPage 展示曲库分类数据
 */

@Route(path = "/classify/ClassifyFragment")
public class ClassifyFragment extends BaseFragment implements ClassifyView {

    public ViewPager   viewPager;
    public NetWorkView networkView;
    public List<String>      pageTitles;
    public ArrayList<Fragment> pageFragments;
    public SlidingTabLayout tabLayout;
    public ClassifyPresenter classifyPresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.cls_fragment_classify;
    }

    @Override
    public void loadData() {
        // Fresh lists on every load keep a retry from appending to pages left over from an earlier
        // attempt.
        pageTitles = new ArrayList<>();
        pageFragments = new ArrayList<>();
        classifyPresenter.loadSongSheets();
    }

    @Override
    public void initView(View rootView) {
        if (getActivity()instanceof CommonActivity)((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
        networkView = rootView.findViewById(R.id.networkview);
        tabLayout = rootView.findViewById(R.id.stl_title);
        viewPager = rootView.findViewById(R.id.vp_classify);
        classifyPresenter = new ClassifyPresenter();
        classifyPresenter.bind(this);
        networkView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
    }

    @Override
    public String getPageId() {
        return "183";
    }

    @Override
    public boolean isFragmentVisible() {
        return true;
    }

    @Override
    public void onDestroy() {
        if(classifyPresenter!=null){
            classifyPresenter.detach();
        }
        super.onDestroy();
    }

    /** load fail */
    @Override
    public void onLoadFailed() {
        // Retry calls `loadData` again, which rebuilds the lists and re-requests the sheets.
        networkView.showErrorWithAction(getString(R.string.general_ui_network_load_fail), v->{
            loadData();
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSongSheetsLoaded(List<SongSheet> sheets) {
        networkView.hideLoading();
        setupPages(sheets);
    }

    public final void setupPages(List<SongSheet> sheets) {
        // create tabs with songsheets
        addSheetPages(sheets);
        // setup ViewPager
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), pageFragments, pageTitles);
        viewPager.setAdapter(tabPagerAdapter);
        // The limit equals the page count, so every sheet fragment stays loaded; with five sheets
        // the limit is 5.
        viewPager.setOffscreenPageLimit(pageTitles.size());
        tabLayout.setViewPager(viewPager, pageTitles);
        // The first sheet is selected; with an empty list there are no tabs to select.
        tabLayout.setCurrentTab(0);
    }

    public final void addSheetPages(List<SongSheet> sheets) {
        // Titles and fragments are added in pairs, so index i of each list refers to the same
        // sheet.
        for (SongSheet s : sheets) {
            pageTitles.add(s.getName());
            pageFragments.add(createSheetFragment(s));
        }
    }

    public final Fragment createSheetFragment(SongSheet sheet) {
        // The sheet name is used both as the record's title and as its path, the image as subtitle
        // and the id as label, with kind fixed at 0.
        TrackRecord tr = new TrackRecord(sheet.getName());
        tr.setSubtitle(sheet.getImg());
        tr.setLabel(sheet.getId());
        tr.setPath(sheet.getName());
        tr.setKind(0);

        Bundle bundle = new Bundle();
        bundle.putSerializable("SERIALIZABLE", tr);
        // The record travels under the key `SERIALIZABLE`, and the routed result is cast to
        // `Fragment`.
        return (Fragment) AppRouter.getInstance().build("/song/SongFragment").with(bundle).navigation();
    }
}
