/*
 * Hosts the badge wall. Once the base class's initData has run, it replaces the content container
 * with a new BadgeFragment.
 */
package com.pelmezo.carplay.milestone;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.FragmentNavigator;

/**
 * 徽章fragment acitivity
 *
 */
@Route(path = "/mine/BadgeFragmentActivity")
public class BadgeFragmentActivity extends CommonActivity {

    @Override
    public void initData() {
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, new BadgeFragment());
    }
}
