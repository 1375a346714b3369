/*
 * Hosts SongFragment. After base setup, router injection fills trackRecord from the intent. Only
 * when the record is present does the content container get a new SongFragment, whose arguments
 * are the intent extras with the record put back under "SERIALIZABLE", the key
 * SongFragment.onViewCreated reads.
 */
package com.pelmezo.carplay.song;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.ktv.FragmentNavigator;
import com.pelmezo.ktv.AppRouter;
import com.pelmezo.ktv.TrackRecord;

@Route(path = "/song/SongFragmentActivity")
public class SongFragmentActivity extends CommonActivity {
    @Autowired(name = "SERIALIZABLE")
    public TrackRecord trackRecord;

    @Override
    public void initData() {
        super.initData();
        // Injection has to run before the null check, because trackRecord is set only by it.
        AppRouter.getInstance().inject(this);
        if (trackRecord != null) {
            FragmentNavigator.getInstance()
                    .replaceWithArgs(this, R.id.lay_content_container, new SongFragment(), new FragmentNavigator.ArgsProvider() {
                        @Override
                        public Bundle createArguments() {
                            Bundle extras = SongFragmentActivity.this.getIntent().getExtras();
                            extras.putSerializable("SERIALIZABLE", trackRecord);
                            return extras;
                        }
                    });
        }

    }

}
