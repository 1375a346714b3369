/*
 * Hosts the monthly sign-in calendar: after the base initData runs, it places a
 * SignInForMonthFragment into the content container and passes the launching intent's extras
 * through as its arguments.
 */
package com.pelmezo.carplay.signin;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/mine/SignInForMonthActivity")
public class SignInForMonthActivity extends CommonActivity {

    @Override
    public void initData() {
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, SignInForMonthFragment.newInstance(getIntent().getExtras()));
    }
}
