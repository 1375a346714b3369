/*
 * Hosts the mine page: after the base setup it puts a new MineFragment into the content container,
 * reachable through ARouter by its path.
 */
package com.pelmezo.carplay.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/mine/MineFragmentActivity")
public class MineFragmentActivity extends CommonActivity {
    @Override
    public void initData() {
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, new MineFragment());
    }
}
