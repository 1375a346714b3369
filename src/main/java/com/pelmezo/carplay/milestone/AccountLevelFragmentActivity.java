/*
 * Hosts the account-level page. Once the base class's initData has run, it replaces the content
 * container with a new AccountLevelFragment, so each call builds a fresh fragment.
 */
package com.pelmezo.carplay.milestone;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.FragmentNavigator;

/**
 * 账户等级fragment activity
 *
 */
@Route(path = "/mine/AccountLevelFragmentActivity")
public class AccountLevelFragmentActivity extends CommonActivity {

    @Override
    public void initData() {
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, new AccountLevelFragment());
    }

}
