/*
 * Hosts VipBuyFragment: after the base initData, it replaces the content of lay_content_container
 * with a new instance; the activity is reached through its /vip/VipBuyFragmentActivity route.
 */
package com.pelmezo.carplay.pay;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/vip/VipBuyFragmentActivity")
public class VipBuyFragmentActivity extends CommonActivity {

    @Override
    public void initData() {
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, new VipBuyFragment());
    }
}
