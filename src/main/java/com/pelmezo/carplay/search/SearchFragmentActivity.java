/*
 * Hosts SearchFragment in the content container and sends search keywords to it from launch
 * extras, new intents and saved state. Launch extras become the fragment's arguments; later
 * intents and restored state call onSearch directly.
 */
package com.pelmezo.carplay.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.ktv.DateStringUtils;
import com.pelmezo.ktv.FragmentNavigator;
import com.pelmezo.ktv.KeyboardUtils;

import org.jetbrains.annotations.NotNull;

@Route(path = "/search/SearchFragmentActivity")
public class SearchFragmentActivity extends CommonActivity {

    public SearchFragment searchFragment;

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        searchFragment = SearchFragment.newInstance(extras);
        FragmentNavigator.getInstance().replace(this, R.id.lay_content_container, searchFragment);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 显示搜索框
        getTitleView().setSearchViewEditable(true);
        // 打开键盘
        KeyboardUtils.toggleKeyboard(getWindow().getDecorView(), true);
        // A null intent or a blank key leaves the screen in edit mode with the keyboard open and
        // starts no search.
        String keyword = intent != null ? intent.getStringExtra("extraSearchKey") : null;
        if (!DateStringUtils.isBlank(keyword)) {
            searchFragment.onSearch(keyword);
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull @NotNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String keyword = savedInstanceState.getString("searchKey");
        // The key is only written when results were shown, so a screen saved on the history view
        // restores without searching.
        if (!DateStringUtils.isEmpty(keyword) && searchFragment != null) {
            searchFragment.onSearch(keyword);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull @NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving only while results are shown keeps a keyword from an earlier result view out of
        // the bundle once the fragment reports false.
        if (searchFragment != null && searchFragment.isResultShown()) {
            outState.putString("searchKey", searchFragment.getKeyword());
        }
    }

}
