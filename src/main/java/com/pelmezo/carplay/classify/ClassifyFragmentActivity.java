/*
 * Activity that shows `ClassifyFragment` inside its content container.
 */
package com.pelmezo.carplay.classify;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.song.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/classify/ClassifyFragmentActivity")
public class ClassifyFragmentActivity extends CommonActivity {
    @Override
    public void initData() {
        // Base setup in `super.initData()` runs before the fragment is placed.
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, new ClassifyFragment());
    }
}
