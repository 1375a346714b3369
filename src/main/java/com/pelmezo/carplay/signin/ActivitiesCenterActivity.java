/*
 * Routed host screen that, after the base onCreate, fills the content container with an
 * ActivitiesCenterFragment. The fragment's arguments are this activity's intent extras, so a
 * passed rule entity reaches the fragment.
 */
package com.pelmezo.carplay.signin;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/mine/ActivitiesCenterFragmentActivity")
public class ActivitiesCenterActivity extends CommonActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentNavigator.getInstance().replace(
                this,
                R.id.lay_content_container,
                ActivitiesCenterFragment.newInstance(getIntent().getExtras()));
    }
}
