/*
 * Builds the mine page: a grid RecyclerView whose adapter holds a header with the liked,
 * often-sung and settings tiles, an optional collection title, and the user's song collections.
 * initView sets up the list, then the adapter, then the header, in that order. loadData creates
 * and attaches four presenters. Their results come back through the implemented view callbacks and
 * fill either the header tiles or the adapter. loadData4 sends all the requests and runs again on
 * each onPageShown, so the page reloads whenever it is shown. Many branches depend on whether the
 * user is logged in.
 */
package com.pelmezo.carplay.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.local.bean.PageInfo;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.CollectionAdapter;
import com.pelmezo.ktv.CollectionPresenter;
import com.pelmezo.ktv.ConfigMarker;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.GridSpaceDecoration;
import com.pelmezo.ktv.HistoryPresenter;
import com.pelmezo.ktv.LikeSongsView;
import com.pelmezo.ktv.LocalSongPresenter;
import com.pelmezo.ktv.MilestoneManager;
import com.pelmezo.ktv.MileStoneView;
import com.pelmezo.ktv.MilestonePresenter;
import com.pelmezo.ktv.OftenSingView;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.SongListView;
import com.pelmezo.ktv.TrackRecord;
import com.pelmezo.ui.view.NetWorkView;

import java.util.List;

/**
 * Registers the fragment under this path so ARouter can find it by path.
 */
@Route(path = "/mine/MineFragment")
public class MineFragment extends BaseFragment implements SongListView, OftenSingView, LikeSongsView, MileStoneView, ConfigMarker {
    /**
     * Created in initRecyclerView; initCollectionList sets the adapter on it, so initRecyclerView
     * must run first.
     */
    public RecyclerView recyclerView;
    /**
     * Holds the header views and the collection items; every callback that changes the list goes
     * through it.
     */
    public CollectionAdapter adapter;

    /**
     * Found inside the header layout in initHeader; loadData4 and the tile callbacks use it, so
     * they need initView to have run.
     */
    public MineTopView topView;

    /**
     * Each presenter is created in loadData, attached to this fragment and released in onDestroy.
     */
    public LocalSongPresenter localSongPresenter;
    public HistoryPresenter historyPresenter;
    public CollectionPresenter collectionPresenter;

    public MilestonePresenter milestonePresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment_mine;
    }

    // 2: liked songs, shown in the left view
    public final void showILike(List<Song> songList) {
        topView.getMineTopContentViewLeft().bindSongs(2, songList);
    }

    // 3: often-sung songs, shown in the right view
    public final void showOftenSing(List<Song> songList) {
        topView.getMineTopContentViewRight().bindSongs(3, songList);
    }

    @Override
    public void showSongsAndCollections(List<Song> songList, List<CollectionEntity> collectionList) {
        // Only logged-in users see collections: the adapter's items are replaced with the new
        // collection list, and when logged out nothing is changed.
        if (AppConfig.isLoggedIn()) {
            adapter.clear();
            adapter.getData().clear();
            adapter.addAll(collectionList);
        }
    }

    public final void addCollectionTitle() {
        // Called only for logged-in users and after initHeader, so this title is the second
        // header, above the collections.
        View v = getLayoutInflater().inflate(R.layout.mine_item_title_collection, null);
        adapter.addHeaderView(v);
    }

    public final void initHeader() {
        View view = getLayoutInflater().inflate(R.layout.mine_item_header, null);
        // topView is looked up in the header view, not the fragment layout, because the header
        // lives inside the adapter.
        topView = view.findViewById(R.id.mine_top_view);
        adapter.addHeaderView(view);
    }

    public void initCollectionList() {
        adapter = new CollectionAdapter();
        adapter.setAutoLoadEnabled(true);
        // The header (user panel and tiles) stays above the empty or loading view.
        adapter.setHeaderWithEmptyEnable(true);
        // The loading view stands in for the empty list only when logged in; onStatus later
        // replaces it with the empty-collection view.
        if (AppConfig.isLoggedIn()) {
            NetWorkView emptyView = new NetWorkView(getContext());
            emptyView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
            adapter.setEmptyView(emptyView);
        }
        // Tapping a collection opens its page through the engine with a TrackRecord of kind 1,
        // built from the collection's name, image and id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickGuard.isFastClick(view.getId())) return;
            CollectionEntity entity = ((CollectionAdapter) adapter).getItem(position);
            TrackRecord trackRecord = new TrackRecord(entity.getSongListName());
            trackRecord.setSubtitle(entity.getSongListImg());
            // The numeric collection id is carried as a string label.
            trackRecord.setLabel(String.valueOf(entity.getSongListSsid()));
            trackRecord.setTitle(entity.getSongListName());
            trackRecord.setKind(1);
            Bundle arguments = new Bundle();
            arguments.putSerializable("SERIALIZABLE", trackRecord);
            EngineFactory.create().openPage(getActivity(), arguments);
        });
        // Needs recyclerView from initRecyclerView.
        recyclerView.setAdapter(adapter);
    }

    public void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.mine_collection_song_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(context, getSpanCount()));
        // The decoration is added only when none exists, so a second call on the same RecyclerView
        // does not add spacing twice.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(new GridSpaceDecoration(getSpanCount(), 0,
                    DensityUtils.dp2px(context, 300.0F)));
        }
    }

    @Override
    public void loadData() {
        // All four presenters must exist before loadData4 runs, because it calls them.
        localSongPresenter = new LocalSongPresenter();
        localSongPresenter.attach(this);

        historyPresenter = new HistoryPresenter();
        historyPresenter.attach(this);

        collectionPresenter = new CollectionPresenter();
        collectionPresenter.attach(this);

        milestonePresenter = new MilestonePresenter();
        milestonePresenter.attach(this);

        loadData4();
    }

    @Override
    public void initView(View view) {
        // Hides the title bar logo when the host is a CommonActivity, as MineFragmentActivity is.
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
        }
        // Order matters: the RecyclerView must exist before the adapter is set on it, and the
        // adapter must exist before headers are added to it.
        initRecyclerView(view);
        initCollectionList();
        initHeader();
        if (AppConfig.isLoggedIn()) {
            addCollectionTitle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover an onDestroy that runs before loadData has created the presenters.
        if (null != localSongPresenter) {
            localSongPresenter.release();
        }

        if (null != historyPresenter) {
            historyPresenter.release();
        }
        if (collectionPresenter != null) {
            collectionPresenter.release();
        }

        if (milestonePresenter != null) {
            milestonePresenter.release();
        }
    }

    @Override
    public void onPageShown() {
        // Reloads every section each time the page is shown, in addition to the load done in
        // loadData.
        loadData4();
    }

    /**
     * Each paged request uses a new PageInfo, so it asks for that object's current page, not a
     * remembered one. History loads only when history is set to show, and local songs only when
     * logged in. Collections and the milestone always load, and then the settings tile refreshes
     * user info, resolution and cache size. Needs initView and loadData to have run first.
     */
    public final void loadData4() {
        if (AppConfig.isShowHistory()) {
            historyPresenter.loadPage(String.valueOf(new PageInfo().currentPage()));
        }
        if (AppConfig.isLoggedIn()) {
            localSongPresenter.load();
        }
        collectionPresenter.loadPage(String.valueOf(new PageInfo().currentPage()));
        milestonePresenter.load();
        topView.getMineTopContentSettingView().refresh();
    }

    @Override
    public void onLikeSongsLoaded(List<Song> model, List<CollectionEntity> collections) {
        showILike(model);
    }

    @Override
    public void onLikeSongsError(int errorCode, String errorMsg) {
        // Passing null makes bindSongs clear the tile and load all three image slots with no URL.
        showILike(null);
    }

    @Override
    public void onOftenSingLoaded(List<Song> model) {
        showOftenSing(model);
    }

    @Override
    public void onOftenSingError(int errorCode, String errorMsg) {
        // Same as onLikeSongsError, for the often-sung tile.
        showOftenSing(null);
    }

    @Override
    public void onMileStoneLoaded(MileStoneEntity entity) {
        // setMileStoneInfo also accepts null and then shows default levels.
        topView.getMineTopContentSettingView().setMileStoneInfo(entity);
    }

    @Override
    public void onMileStoneError(int errorCode, String errorMsg) {
        // On error, show the milestone held by MilestoneManager instead.
        topView.getMineTopContentSettingView().setMileStoneInfo(MilestoneManager.getInstance().getCachedEntity());
    }

    @Override
    public void onStatus(int status, String errorMsg) {
        // Whatever the status, a logged-in user's collection list is emptied and the loading view
        // is replaced by the empty-collection message; when logged out nothing changes.
        if (AppConfig.isLoggedIn()) {
            adapter.setList(null);
            showEmptyCollection();
        }
    }

    public final void showEmptyCollection() {
        NetWorkView emptyView = new NetWorkView(getContext());
        emptyView.showError(getString(R.string.mine_mine_collection_null));
        // The empty view is 600dp tall in portrait and 450dp in landscape, converted to pixels for
        // the screen density.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(getActivity(),
                        ScreenUtils.getInstance().isPortrait(getContext()) ? 600.0F : 450.0F)));
        adapter.setEmptyView(emptyView);
    }
}
