/*
 * Shows the pass levels as a grid and lets the user start one. loadData attaches a
 * PassListPresenter and requests the levels, and the presenter answers through onPassInfoLoaded or
 * onPassInfoFailed. initView puts the song order service into pass mode, registers this fragment
 * as its pass song list listener and stops current playback, and onDestroyView undoes the mode and
 * the listener. A level click checks with the service, marks the level selected, starts its
 * advance download and opens the pass MV page.
 */
package com.pelmezo.carplay.pass;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.data.api.entity.PassInfoEntity;
import com.pelmezo.data.local.constants.PassMode;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.DrawableUtils;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.FragmentCallbacks;
import com.pelmezo.ktv.GridSpaceDecoration;
import com.pelmezo.ktv.Marker;
import com.pelmezo.ktv.PassListAdapter;
import com.pelmezo.ktv.PassListPresenter;
import com.pelmezo.ktv.PassListTag;
import com.pelmezo.ktv.PassListView;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.ToastUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.pelmezo.ui.view.NetWorkView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/pass/PassListFragment")
public class PassListFragment extends BaseFragment implements FragmentCallbacks, Marker, PassListTag, PassListView, SongListChangedListener {

    public RecyclerView recyclerView;
    public PassListPresenter presenter;
    public PassListAdapter adapter;
    /**
     * Holds the delayed refresh started by onPageShown; it is cleared first in onDestroyView, so a
     * pending timer cannot call requestPassInfo after the view is gone.
     */
    private final CompositeDisposable timerDisposables = new CompositeDisposable();

    public static PassListFragment newInstance() {
        PassListFragment fragment = new PassListFragment();
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pass_fragment_list_layout;
    }


    /**
     * The presenter must be attached before requestPassInfo, because requestPassInfo calls
     * presenter.execute directly.
     */
    @Override
    public void loadData() {
        presenter = new PassListPresenter();
        presenter.attachView(this);
        requestPassInfo();
    }

    @Override
    public void initView(View view) {
        // Hides the host's title logo, title text and floating picked control, and only when the
        // host is a CommonActivity.
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
            ((CommonActivity) getActivity()).getTitleView().setTitleVisible(false);
            ((CommonActivity) getActivity()).hideFloatPicked();
        }
        ServiceManager.getSongOrderService().addPassSongListChangedListener(this);
        // PASS_ENTER is paired with PASS_EXIT in onDestroyView, where the listener added above is
        // also removed.
        ServiceManager.getSongOrderService().enablePassMode(PassMode.PASS_ENTER);
        showEnterTips();

        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.ll_rank_list).setOnClickListener(this);
        // recyclerView must be assigned here, before setupLayoutManager and setupAdapter, because
        // both use it.
        recyclerView = view.findViewById(R.id.Pass_list);

        setupLayoutManager(view);

        setupAdapter();
        stopCurrentPlayWhen(true);

    }

    public final void downloadAdvance(final int selectedPassPosition) {
        ServiceManager.getSongOrderService().performDownloadAdvance(selectedPassPosition);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The guard runs after super.onClick, so base handling still happens for a click that
        // ClickGuard rejects; the guard is keyed by view id.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_back) {
            EngineFactory.create().goBack(getActivity());
        } else if (id == R.id.ll_rank_list) {
            Bundle bundle = new Bundle();
            EngineFactory.create().openPassRankList(getActivity(), bundle);
        }
    }


    @Override
    public void onDestroyView() {
        timerDisposables.clear();
        super.onDestroyView();
        ServiceManager.getSongOrderService().enablePassMode(PassMode.PASS_EXIT);
        ServiceManager.getSongOrderService().removePassSongListChangedListener(this);
        stopCurrentPlayWhen(false);
    }

    /**
     * Only true calls stopCurrentPlay; with false the method does nothing.
     */
    public final void stopCurrentPlayWhen(boolean isStop) {
        if (isStop) {
            ServiceManager.getSongOrderService().stopCurrentPlay();
        }

    }

    public final void requestPassInfo() {
        presenter.execute();
    }

    @Override
    public void onPassInfoLoaded(PassInfoEntity entity) {
        // The list is replaced, not appended. Old items are cleared, and the level at index
        // getCurrentPassPoint is flagged selected before the list is added, so the items enter the
        // adapter already marked.
        adapter.items().clear();
        int currentPassPoint = ServiceManager.getSongOrderService().getCurrentPassPoint();
        markSelectedLevel(currentPassPoint, entity.getLevelListBeans());
        adapter.addItems(entity.getLevelListBeans());
        ServiceManager.getSongOrderService().setAllPassSongs(entity.getLevelListBeans());
    }

    @Override
    public void onPassInfoFailed(int code, String message) {
        NetWorkView errorView = new NetWorkView(getContext());
        errorView.showErrorWithAction(getString(R.string.general_ui_network_load_fail), v -> {
            requestPassInfo();
        });
        adapter.showEmptyView(errorView);
    }

    /**
     * The loading view stays as the empty view until onPassInfoLoaded adds items or
     * onPassInfoFailed swaps in a new error view whose action retries.
     */
    public void setupAdapter() {
        adapter = new PassListAdapter();
        NetWorkView loadingView = new NetWorkView(context);
        loadingView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
        adapter.showEmptyView(loadingView);
        adapter.setOnLevelClickListener((quickAdapter, itemView, position) -> {
                    // Reads the adapter's own items at the clicked position; the cast assumes
                    // every item is a LevelListBean.
                    List data = quickAdapter.items();
                    PassInfoEntity.LevelListBean item = (PassInfoEntity.LevelListBean) data.get(position);
                    // Locked levels only show a toast and never reach the service check.
                    if (item.isUnPassed()) {
                        ToastUtil.showToastText(getContext(),
                                DrawableUtils.getString(requireContext(), R.string.pass_point_time_locked));
                        return;
                    }
                    // checkPassTimes decides whether the level can start; when it returns false,
                    // only the time-over toast is shown.
                    if (ServiceManager.getSongOrderService().checkPassTimes(item)) {
                        // Selection moves to the clicked position and clears the flag on every
                        // other level, so the whole data set is redrawn rather than one item.
                        markSelectedLevel(position, data);
                        adapter.notifyDataSetChanged();
                        downloadAdvance(position);
                        EngineFactory.create().openPassMv(getActivity(), new Bundle());
                    } else {
                        ToastUtil.showToastText(getContext(), DrawableUtils.getString(requireContext(), R.string.pass_point_time_over));
                    }
                }
        );
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onOrderedSongAdded(int index, int size) {
        // Each song added to the ordered list triggers the service's onFullScreen, whatever its
        // index or size.
        ServiceManager.getSongOrderService().onFullScreen();

    }

    /**
     * Flags exactly one item when the position is in range. For example, position 2 in a five-item
     * list sets index 2 and clears 0, 1, 3 and 4; an out-of-range position such as -1 clears them
     * all. Null or empty lists are left untouched.
     */
    public final void markSelectedLevel(final int selectedPassPosition, final List<PassInfoEntity.LevelListBean> data) {
        if (null == data || data.isEmpty()) {
            return;
        }
        for (int index = 0; index < data.size(); index++) {
            PassInfoEntity.LevelListBean item = data.get(index);
            item.setSelected(index == selectedPassPosition);
        }
    }

    @Override
    public void onOrderedSongMoved(int from, int to) {

    }

    @Override
    public void onOrderedSongRemoved(int position, int size) {

    }

    @Override
    public void onOrderedSongCountChanged(int oldSize, int newSize) {

    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        // Each time the page is shown, the list is requested again 400 ms later on the main
        // thread, in addition to the request made in loadData.
        timerDisposables.add(Observable.timer(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    requestPassInfo();
                }));

    }

    @Override
    public void onDownloadComplete(int songId) {
        // 下载完成回调，不处理
    }

    public void setupLayoutManager(View view) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, getSpanCount()));
        // The decoration is added only when none is present, so a repeated call does not stack
        // spacing; the 260 dp spacing is converted to pixels for the screen density.
        if (recyclerView.getItemDecorationCount() <= 0) {
            int spaceDp = DensityUtils.dp2px(context, 260.0F);
            GridSpaceDecoration decoration = new GridSpaceDecoration(getSpanCount(), spaceDp);
            recyclerView.addItemDecoration(decoration);
        }

    }

    public final void showEnterTips() {
        ToastUtil.showToastText(getContext(), DrawableUtils.getString(getContext(), R.string.pass_enter_tips));
    }

    @Override
    public int getSpanCount() {
        // Three columns in portrait and six otherwise; setupLayoutManager uses this value for both
        // the grid and the spacing decoration.
        return ScreenUtils.getInstance().isPortrait(getContext()) ? 3 : 6;
    }

    @Override
    public int getBackgroundColorRes() {
        return R.drawable.icon_pass_list_bg;
    }
}
