/*
 * Hosts a WebViewFragment: when its data is initialised, it replaces the content container with a
 * fragment whose arguments are this activity's intent extras.
 */
package com.pelmezo.carplay.web;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/web/WebViewActivity")
public class WebViewActivity extends CommonActivity {

    @Override
    public void initData() {
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, WebViewFragment.newInstance(getIntent().getExtras()));
    }
}
