/*
 * Hosts the score record screen: after the base initData runs, it puts a new ScoreRecordFragment
 * into the content container through the fragment navigator.
 */
package com.pelmezo.carplay.scoreRecord;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.score.R;
import com.pelmezo.ktv.FragmentNavigator;

@Route(path = "/score/ScoreRecordActivity")
public class ScoreRecordActivity extends CommonActivity {
    @Override
    public void initData() {
        super.initData();
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, new ScoreRecordFragment());
    }
}
