/*
 * Activity that shows a fresh MvFragment in its content container. It keeps the screen on only
 * while resumed, adding the keep-screen-on window flag in onResume and clearing it in onPause.
 */
package com.pelmezo.carplay.mv;

import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/mv/MvFragmentActivity")
public class MvFragmentActivity extends CommonActivity {

    @Override
    public void initViews() {
        super.initViews();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, MvFragment.newInstance());
    }


    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
