/*
 * Hosts the member growth page. Once the base class's initData has run, it replaces the content
 * container with a new MemberLevelFragment.
 */
package com.pelmezo.carplay.milestone;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.FragmentNavigator;

/**
 * 成长等级fragment activity页面
 *
 */
@Route(path = "/mine/MEMBERLevelFragmentActivity")
public class MemberLevelFragmentActivity extends CommonActivity {

    @Override
    public void initData() {
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, new MemberLevelFragment());
    }

}
