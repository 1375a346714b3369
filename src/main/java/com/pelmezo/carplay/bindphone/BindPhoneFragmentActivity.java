package com.pelmezo.carplay.bindphone;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.FragmentNavigator;

/**
 * Hosts BindPhoneFragment in lay_content_container once the base setup in super.initData() has
 * run.
 */
@Route(path = "/mine/BindPhoneFragmentActivity")
public class BindPhoneFragmentActivity extends CommonActivity {

    @Override
    public void initData() {
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, new BindPhoneFragment());
    }
}
