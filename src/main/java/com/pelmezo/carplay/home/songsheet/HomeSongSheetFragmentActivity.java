/*
 * Full-screen host for HomeSongSheetFragment. It passes the intent extras to the fragment as its
 * arguments, so the category id reaches the fragment, and places the fragment in
 * lay_content_container.
 */
package com.pelmezo.carplay.home.songsheet;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.home.R;
import com.pelmezo.ktv.FragmentNavigator;

/**
 * 歌单分类页。对应路由：/home/HomeSongSheetFragmentActivity
 */
@Route(path = "/home/HomeSongSheetFragmentActivity")
public class HomeSongSheetFragmentActivity extends CommonActivity {
    @Override
    public void initData() {
        super.initData();

        Fragment homeSongSheetFragment = new HomeSongSheetFragment();
        // When the intent has no extras, getExtras returns null and the fragment keeps category id
        // 0.
        homeSongSheetFragment.setArguments(getIntent().getExtras());
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, homeSongSheetFragment);
    }
}
