/*
 * Pages through the song sheets of one category in a grid. The category id comes from the fragment
 * arguments, and each request asks the presenter for the page that pageInfo currently holds.
 * Loaded pages either replace or extend the adapter data, and the adapter's load-more module asks
 * for the next page. A page shorter than 20 items ends paging. Tapping a sheet opens its song list
 * page through the engine and reports a route-stay event.
 */
package com.pelmezo.carplay.home.songsheet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.home.R;
import com.pelmezo.data.api.entity.HomeSongSheetEntity;
import com.pelmezo.data.local.bean.PageInfo;
import com.pelmezo.ktv.AnimationType;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.EventTrackReporter;
import com.pelmezo.ktv.GridSpaceDecoration;
import com.pelmezo.ktv.SongSheetAdapter;
import com.pelmezo.ktv.SongSheetCallback;
import com.pelmezo.ktv.SongSheetPresenter;
import com.pelmezo.ktv.TrackRecord;

import java.util.List;

/**
 * 歌单分页Activity或fragment {@link HomeSongSheetFragmentActivity}
 */
@Route(path = "/home/HomeSongSheetFragment")
public class HomeSongSheetFragment extends BaseFragment implements SongSheetCallback {

    public RecyclerView recyclerView;

    public SongSheetAdapter adapter;

    public SongSheetPresenter presenter;

    public int songSheetCategoryId;

    //分页加载
    public final PageInfo pageInfo = new PageInfo();

    public TextView emptyView;

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Bundle.getInt returns 0 when the key is absent, and with no arguments the id also
            // stays 0.
            songSheetCategoryId = bundle.getInt("song_sheet_category_id");
        }
    }

    @Override
    public void loadData() {
        // A new presenter is attached on each loadData, and the first request uses whatever page
        // pageInfo currently holds.
        presenter = new SongSheetPresenter();
        presenter.attachView(this);
        loadSongSheets();
    }

    public final void loadSongSheets() {
        // The page number advances only in onSongSheetsLoaded, so a request that fails is followed
        // by a request for the same page.
        presenter.requestSongSheets(songSheetCategoryId, pageInfo.currentPage());
    }

    @Override
    public void initView(View rootView) {
        // The logo is hidden only when the host is a CommonActivity, such as
        // HomeSongSheetFragmentActivity.
        if (getActivity() instanceof CommonActivity) {
            CommonActivity commonActivity = (CommonActivity) getActivity();
            commonActivity.getTitleView().setLogoVisible(false);
        }
        emptyView = rootView.findViewById(R.id.tv_empty);
        setupRecyclerView(rootView);
        setupAdapter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_song_sheet;
    }

    public void setupAdapter() {
        adapter = new SongSheetAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new AnimationType());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadSongSheets();
        });

        adapter.setOnItemClickListener((baseAdapter, v, position) -> {
            // When ClickGuard reports a fast click for this view id, the tap is dropped and
            // nothing opens.
            if (ClickGuard.isFastClick(v.getId())) {
                return;
            } else {
                HomeSongSheetEntity songSheetEntity = adapter.getItem(position);

                // The sheet name is used as both the title and the path, the image as the subtitle
                // and the id as the label, and the record goes to the song list page as a
                // Serializable extra.
                TrackRecord trackRecord = new TrackRecord(songSheetEntity.getName());
                trackRecord.setSubtitle(songSheetEntity.getImg());
                trackRecord.setLabel(String.valueOf(songSheetEntity.getId()));

                trackRecord.setPath(songSheetEntity.getName());
                trackRecord.setKind(1);

                Bundle bundle = new Bundle();
                bundle.putSerializable("SERIALIZABLE", trackRecord);

                // The song list page is opened on the current top activity, which is cast to
                // FragmentActivity.
                EngineFactory.create().openSongListPage((FragmentActivity) AppContext.getTopActivity(),
                        bundle);

                EventTrackReporter.reportRouteStay("172");
            }
        });

        recyclerView.setAdapter(adapter);
    }

    public void setupRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getSpanCount()));

        if (recyclerView.getItemDecorationCount() <= 0) {
            // The grid decoration is added only once, so setting up again does not double the
            // spacing.
            RecyclerView.ItemDecoration interval = new GridSpaceDecoration(getSpanCount(), DensityUtils.dp2px(getContext(), 300.0F));
            recyclerView.addItemDecoration(interval);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    public void onSongSheetsLoaded(List<HomeSongSheetEntity> data) {
        // The first page replaces the list and later pages are appended.
        if (pageInfo.isFirstPage()) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }

        // 如果当前页的数量小于一页的数量，则认为已经加载完毕了
        if (data.size() < 20) {
            // For example, a page of 7 items ends load-more, while a full page of 20 leaves it
            // open for the next request.
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // The page advances after every successful load, including the last, short one.
        pageInfo.nextPage();
    }

    @Override
    public void onError(int code, String errMsg) {
        // A failure on the first page shows the empty text. A later failure ends load-more without
        // advancing the page.
        if (pageInfo.isFirstPage()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
