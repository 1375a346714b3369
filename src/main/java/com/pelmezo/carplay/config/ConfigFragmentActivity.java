/*
 * Opens the config screen as its own routed activity: after the base initData runs, it places a
 * new ConfigFragment into lay_content_container through FragmentNavigator.
 */
package com.pelmezo.carplay.config;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/mine/ConfigFragmentActivity")
public class ConfigFragmentActivity extends CommonActivity {
    @Override
    public void initData() {
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, new ConfigFragment());
    }
}
