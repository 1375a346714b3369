/*
 * Hosts PassMvFragment in the content container and ties the window's keep-screen-on flag to
 * whether the activity is in the foreground.
 */
package com.pelmezo.carplay.pass;

import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/pass/PassMvFragmentActivity")
public class PassMvFragmentActivity extends CommonActivity {

    @Override
    public void initViews() {
        super.initViews();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, PassMvFragment.newInstance());
    }

    /**
     * Clears keep-screen-on on every pause, after the superclass pause has run.
     */
    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Sets the keep-screen-on window flag again whenever the activity returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
