/*
 * Hosts the star singer tabs: after the base initData runs, it places a new StarContentFragment,
 * created without arguments, into the content container.
 */
package com.pelmezo.carplay.singer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.song.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/singer/SingerFragmentActivity")
public class SingerFragmentActivity extends CommonActivity {

    @Override
    public void initData() {
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container,new StarContentFragment());

    }
}
