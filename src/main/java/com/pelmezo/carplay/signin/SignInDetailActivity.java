/*
 * Hosts the sign-in detail screen: on creation it places a new SignInDetailFragment into the
 * lay_content_container view of this activity.
 */
package com.pelmezo.carplay.signin;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/mine/SignInDetailFragmentActivity")
public class SignInDetailActivity extends CommonActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, SignInDetailFragment.newInstance());
    }
}
