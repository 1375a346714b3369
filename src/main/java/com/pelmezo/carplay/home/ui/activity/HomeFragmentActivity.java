/*
 * Activity that hosts HomeFragment in its content container and passes its resume and pause to
 * HomeLifecycleHelper. On create, a search action in the extras starts a delayed search, and type
 * "mine" opens the mine page instead. New intents go through the same search handling. A search
 * posts a 500 ms delayed call that either opens the search page with the combined names or, when
 * SearchFragment is already on top, hands it the song and singer names.
 */
package com.pelmezo.carplay.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.home.R;
import com.pelmezo.ktv.AppConfigManager;
import com.pelmezo.ktv.FragmentNavigator;
import com.pelmezo.ktv.SearchConstants;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.DateStringUtils;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.HomeLifecycleHelper;
import com.pelmezo.ktv.KtvLog;

@Route(path = "/home/HomeFragmentActivity")
public class HomeFragmentActivity extends CommonActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        // The search action is checked first, so an intent with that action never opens the mine
        // page.
        if (extras != null && SearchConstants.ACTION_SEARCH.equals(extras.getString(SearchConstants.KEY_ACTION))) {
            handleIntent(intent);
        } else if ("mine".equals(intent.getStringExtra("type"))) {
            EngineFactory.create().openMinePage(this, new Bundle());
        }

        HomeLifecycleHelper.getInstance().init(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The home fragment replaces whatever is in the content container each time initData runs.
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, new HomeFragment());
    }

    @Override
    public void onNewIntent(Intent intent) {
        handleIntent(intent);
        KtvLog.info("HomeFragmentActivity1", "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        AppConfigManager.getInstance().bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeLifecycleHelper.getInstance().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeLifecycleHelper.getInstance().onPause();
    }

    public final void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            final String songName = bundle.getString(SearchConstants.KEY_SONG_NAME);
            final String singerName = bundle.getString(SearchConstants.KEY_SINGER_NAME);
            // A search runs when either name is non-empty; the 500 ms delay is posted on the title
            // view.
            if (DateStringUtils.isNotEmpty(songName) || DateStringUtils.isNotEmpty(singerName)) {
                titleView.postDelayed(() -> startSearch(songName, singerName), 500L);
            }
        }
    }

    public final void startSearch(String songName, String singerName) {
        BaseFragment fragment = (BaseFragment) FragmentNavigator.getInstance().getTopFragment(this);
        // With no top fragment, or a top fragment not named SearchFragment, a new search page
        // opens from the top activity.
        if (fragment == null || !"SearchFragment".equals(fragment.getClass().getSimpleName())) {
            Bundle bundle = new Bundle();
            // Null names become empty strings before joining, so song "A" with a null singer gives
            // key "A".
            bundle.putString("extraSearchKey", (songName == null ? "" : songName) + (singerName == null ? "" : singerName));
            EngineFactory.create().openSearchPage((FragmentActivity) AppContext.getTopActivity(), bundle);
        } else {
            // An existing SearchFragment receives the names through onNewIntent instead of a new
            // page being opened.
            Intent intent = new Intent("search_song");
            intent.putExtra("songName", songName);
            intent.putExtra("singerName", singerName);
            fragment.onNewIntent(intent);
        }
    }
}
