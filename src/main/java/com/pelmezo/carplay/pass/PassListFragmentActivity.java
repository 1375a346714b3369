/*
 * Hosts the pass level list: after the base initViews runs, it places a new PassListFragment in
 * the content container through FragmentNavigator's replace.
 */
package com.pelmezo.carplay.pass;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/pass/PassListFragmentActivity")
public class PassListFragmentActivity extends CommonActivity {

    @Override
    public void initViews() {
        super.initViews();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, PassListFragment.newInstance());
    }
}
