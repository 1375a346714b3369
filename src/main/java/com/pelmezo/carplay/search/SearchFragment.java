/*
 * Drives the search screen: the title-bar search box, a list of past keywords, and a two-tab
 * result pager for songs and singers. Typed, voice and history-click searches all end in search().
 * It writes the keyword into the song and singer TrackRecord objects, hands them to the result
 * fragments and, for new keywords, saves the keyword to history off the main thread. History and
 * results are shown in turn by toggling the visibility of the history list and the tab view.
 * initView builds the history model, list and tabs, which loadData and onNewIntent then use.
 */
package com.pelmezo.carplay.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.data.local.bean.HistoryBean;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.BaseAdapter;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.DateStringUtils;
import com.pelmezo.ktv.KeyboardUtils;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.AppRouter;
import com.pelmezo.ktv.SearchHistoryAdapter;
import com.pelmezo.ktv.SearchHistoryClickListener;
import com.pelmezo.ktv.SearchHistoryModel;
import com.pelmezo.ktv.TabPagerAdapter;
import com.pelmezo.ktv.TrackRecord;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.pelmezo.ui.view.SearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@Route(path = "/search/SearchFragment")
public class SearchFragment extends BaseFragment implements SearchHistoryClickListener, SearchView.SearchListener {

    // 点击确定后搜索的关键字
    public String keyword;
    /**
     * Starts empty, so search() skips an empty keyword until a non-empty one has been searched.
     */
    public String lastKeyword = "";
    public RecyclerView historyList;
    public SearchHistoryAdapter historyAdapter;
    public SearchHistoryModel historyModel;

    /**
     * Created in initTabs with an empty title; each search sets their title and passes them to the
     * result fragments again.
     */
    public TrackRecord songParams;
    public TrackRecord singerParams;

    public BaseFragment songFragment;
    public BaseFragment singerFragment;

    public SearchTabView tabView;
    public SearchView searchView;
    // 是否显示了搜索Tab页
    public boolean isResultShow = false;

    /**
     * The arguments may carry "extraSearchKey", which loadData reads to start a search at once.
     */
    public static SearchFragment newInstance(Bundle arguments) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.se_fragment_search;
    }

    @Override
    public void initView(View view) {
        if (getActivity() instanceof CommonActivity) {
            // 显示搜索框
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
            ((CommonActivity) getActivity()).getTitleView().setSearchViewEditable(true);
        }
        searchView = commonActivity.getSearchView();
        historyList = view.findViewById(R.id.search_history);
        tabView = view.findViewById(R.id.tab_layout);
        initHistoryModel();
        initHistoryList();
        initTabs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so isResultShown reports false once the view is gone; the host activity reads it
        // when saving state.
        isResultShow = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The title bar listener is cleared while paused and set again in onResume, so typed
        // searches reach this fragment only while it is resumed.
        commonActivity.getTitleView().setOnSearchListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        commonActivity.getTitleView().setOnSearchListener(this);
    }

    @Override
    public void loadData() {
        Bundle arguments = getArguments();
        String searchKey = null;
        if (arguments != null) {
            searchKey = arguments.getString("extraSearchKey");
        }
        // A null or blank key falls through to the keyboard branch, which opens the keyboard only
        // when AppConfig.isAllowed returns true.
        if (!DateStringUtils.isBlank(searchKey)) {
            // 带关键字进入：显示搜索结果
            onSearch(searchKey);
        } else if (AppConfig.isAllowed()) {
            // 开启键盘
            KeyboardUtils.toggleKeyboard(getView(), true);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Maps the voice action string to a code, for example "next_page" gives 2, which is
        // forwarded below; an unknown action gives -1 and is ignored.
        String voiceAction = intent.getAction();
        int action;
        // An intent that carries no action is treated as an empty action.
        switch (voiceAction == null ? "" : voiceAction) {
            case "add_song_order":
                action = 4;
                break;
            case "sing_right_now":
                action = 5;
                break;
            case "search_song":
                action = 0;
                break;
            case "previous_page":
                action = 1;
                break;
            case "scroll_top":
                action = 3;
                break;
            case "next_page":
                action = 2;
                break;
            default:
                action = -1;
                break;
        }
        // A missing extra becomes an empty string.
        String voiceSongName = Objects.toString(intent.getStringExtra("songName"), "");
        // The names are joined with no separator, so songName "A" and singerName "B" search "AB".
        // If both are missing the key is empty: doSearch still shows the tabs, but search() skips
        // the update while lastKeyword is also empty.
        String voiceSingerName = Objects.toString(intent.getStringExtra("singerName"), "");

        // 指令的搜索默认为歌曲+歌手方式搜索
        String searchKey = voiceSongName + voiceSingerName;

        switch (action) {
            case 0:
                doSearch(searchKey);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // 交给当前显示的结果页处理
                if (tabView.getViewPager().getCurrentItem() == 0) {
                    songFragment.onNewIntent(intent);
                } else {
                    singerFragment.onNewIntent(intent);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void unregisterEventBus() {
        // Makes the title search box read-only again; unlike initView this cast is unchecked, so
        // the host must be a CommonActivity.
        super.unregisterEventBus();
        ((CommonActivity) getActivity()).getTitleView().setSearchViewEditable(false);
    }

    /**
     * 收到搜索关键字，执行搜索操作
     *
     * @param keyword 输入关键字
     */
    @Override
    public void onSearch(String keyword) {
        // Null, "" and whitespace-only input is ignored; "  abc " searches "abc".
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword.trim())) {
            doSearch(keyword.trim());
        }
    }

    /**
     * 搜索历史项目点击事件
     *
     * @param adapter  适配器
     * @param view     点击的view
     * @param position 位置
     */
    @Override
    public void onItemChildClick(@NonNull BaseAdapter adapter, @NonNull View view, int position) {
        // 防抖动
        if (ClickGuard.isFastClick(0)) {
            KtvLog.log("SearchFragment", "点击小能手，点的也太快了");
            return;
        }
        // These child ids are the ones registered on the adapter in loadHistory.
        int id = view.getId();
        if (id == R.id.tv_history) {
            onHistoryClick(adapter, position);
        } else if (id == R.id.iv_delete_item) {
            deleteHistory(adapter, position);
        } else if (id == R.id.iv_delete_all) {
            clearHistory();
        }
    }

    /**
     * 搜索历史项目点击事件，重新搜索此关键字
     *
     * @param adapter 适配器
     * @param position 位置
     */
    public final void onHistoryClick(@NonNull BaseAdapter adapter, int position) {
        // Follows doSearch, but passes false to search() because the keyword is already in
        // history.
        HistoryBean bean = (HistoryBean) adapter.getItem(position);
        keyword = bean.getHistoryText();
        searchView.setSearchText(keyword);
        songParams.setTitle(keyword);
        singerParams.setTitle(keyword);
        KeyboardUtils.toggleKeyboard(getView(), false);
        showResult();
        search(false);
    }

    /**
     * 搜索历史项目删除事件
     *
     * @param adapter  适配器
     * @param position 位置
     */
    @SuppressLint("CheckResult")
    public final void deleteHistory(@NonNull BaseAdapter adapter, int position) {
        // The bean is read before removeItem, because the position no longer points at it
        // afterwards; removing from the adapter first updates the list at once.
        HistoryBean bean = (HistoryBean) adapter.getItem(position);
        adapter.removeItem(position);
        // Removal and the count of remaining entries run on the io thread, and the count is
        // delivered on the main thread; deleting the last entry yields 0 and hides the list.
        Observable.<Integer>create(emitter -> {
            historyModel.removeById(bean.getHistoryID());
            emitter.onNext(historyModel.getAll().size());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(left -> {
                    if (left == 0) {
                        historyList.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 清空所有搜索历史项目
     */
    public final void clearHistory() {
        // clearAll runs on the calling thread; the adapter keeps its items and only the list is
        // hidden.
        historyModel.clearAll();
        historyList.setVisibility(View.GONE);
    }

    /**
     * 初始化搜索历史记录model
     */
    public final void initHistoryModel() {
        historyModel = SearchHistoryModel.create(context);
    }

    /**
     * 初始化历史记录列表
     */
    public final void initHistoryList() {
        // Lays out history entries with a flexbox layout manager set by the three values below;
        // loadHistory then fills it asynchronously.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setAlignItems(4);
        historyList.setLayoutManager(layoutManager);
        loadHistory();
    }

    /**
     * 初始化结果页面
     */
    public final void initTabs() {
        // tab 和 内容页 适配器
        List<String> titles = new ArrayList<>();
        List<Fragment> contents = new ArrayList<>();

        // 结果页标题
        titles.addAll(Arrays.asList(getResources().getStringArray(R.array.se_list_result)));

        songParams = new TrackRecord(3, "");
        singerParams = new TrackRecord(3, "");

        // 搜索歌曲结果页面
        songFragment = (BaseFragment) AppRouter.getInstance()
                .build("/song/SongFragment")
                .withSerializable("SERIALIZABLE", songParams)
                .navigation();

        // 搜索歌手结果页面
        singerFragment = (BaseFragment) AppRouter.getInstance()
                .build("/singer/SingerFragment")
                .withSerializable("SERIALIZABLE", singerParams)
                .navigation();

        // Page order must match the titles from se_list_result, and onNewIntent relies on index 0
        // being the song page.
        contents.add(songFragment);
        contents.add(singerFragment);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), contents, titles);
        tabView.setTabAdapter(tabPagerAdapter, titles);
        tabView.setCurrentTab(0);
        // The screen starts on history with the result tabs hidden.
        showHistory();
    }

    /**
     * 加载历史记录
     */
    @SuppressLint("CheckResult")
    public final void loadHistory() {
        // getAll runs on the io thread, and the list is handled on the main thread.
        Observable.<List>create(emitter -> {
            emitter.onNext(historyModel.getAll());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list) -> {
                    // An empty history hides the list and leaves any existing adapter untouched.
                    if (list.size() == 0) {
                        historyList.setVisibility(View.GONE);
                        return;
                    }
                    // The adapter is created once and refilled with replaceData on later loads,
                    // such as the one from onPageShown.
                    if (historyAdapter == null) {
                        historyAdapter = new SearchHistoryAdapter(HistoryBean.getHistoryBean(list));
                    } else {
                        historyAdapter.replaceData(HistoryBean.getHistoryBean(list));
                    }
                    // Click ids and the listener are registered again on every non-empty load.
                    historyAdapter.addChildClickViewIds(R.id.tv_history, R.id.iv_delete_item, R.id.iv_delete_all);
                    historyAdapter.setOnItemChildClickListener(this);
                    historyList.setVisibility(View.VISIBLE);
                    historyList.setAdapter(historyAdapter);
                });
    }

    /**
     * 执行搜索操作
     */
    public void doSearch(String text) {
        // keyword is set before search() compares it with lastKeyword; searching "abc" twice shows
        // the tabs again, but the second search() returns early, so results and history stay as
        // they were.
        keyword = text;
        searchView.setSearchText(keyword);
        songParams.setTitle(keyword);
        singerParams.setTitle(keyword);
        KeyboardUtils.toggleKeyboard(getView(), false);
        showResult();
        search(true);
    }

    /**
     * 搜索，更新歌曲列表和歌手列表
     *
     * @param isNewWords 是否是新关键字
     */
    public final void search(boolean isNewWords) {
        // Repeating the last keyword neither refreshes the result pages nor saves history.
        if (lastKeyword.equals(keyword)) {
            return;
        }
        lastKeyword = keyword;

        songFragment.setData(songParams);
        singerFragment.setData(singerParams);
        if (isNewWords) {
            // Only new keywords are saved; history clicks pass false.
            runAsync(args -> historyModel.save(keyword));
        }
        isResultShow = true;
        historyList.setVisibility(View.GONE);
    }

    /**
     * 异步执行任务
     *
     * @param consumer 执行任务
     */
    @SuppressLint("CheckResult")
    public final void runAsync(Consumer<String> consumer) {
        // Emits a single "" and observes it on the io scheduler, so the consumer runs off the main
        // thread; callers ignore the "" argument.
        Observable.just("").observeOn(Schedulers.io()).subscribe(consumer);
    }

    /**
     * 是否显示了结果
     *
     * @return true 显示了结果 false 没显示
     */
    public boolean isResultShown() {
        // SearchFragmentActivity reads this when saving state, to decide whether to keep the
        // keyword.
        return isResultShow;
    }

    @Override
    public void onPageShown() {
        // When allowed, returns to the history view, rebuilds the layout manager and reloads
        // history, then opens the keyboard for editing.
        if (AppConfig.isAllowed()) {
            showHistory();
            initHistoryList();
            KeyboardUtils.toggleKeyboard(getView(), true);
            ((CommonActivity) getActivity()).getTitleView().setSearchViewEditable(true);
        }
    }

    public void showHistory() {
        // showHistory and showResult make the history list and the result tabs mutually exclusive.
        historyList.setVisibility(View.VISIBLE);
        tabView.setVisibility(View.GONE);
    }

    public void showResult() {
        historyList.setVisibility(View.GONE);
        tabView.setVisibility(View.VISIBLE);
    }

    public String getKeyword() {
        // Null until the first search, then the text last sent to doSearch or picked from history.
        return keyword;
    }
}
