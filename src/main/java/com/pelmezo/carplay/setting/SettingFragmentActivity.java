/*
 * Routed settings screen that, after the base initData, puts a new SettingFragment into the
 * content container through FragmentNavigator.
 */
package com.pelmezo.carplay.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/mine/SettingFragmentActivity")
public class SettingFragmentActivity extends CommonActivity {

    @Override
    public void initData() {
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, new SettingFragment());
    }
}
