/*
 * Shows a paged grid of singers for one category or search term held in param. param is a
 * TrackRecord read from the arguments or set later through setData. loadData creates the three
 * presenters and loads page 1. loadPage chooses the singer-list request or a singer search by
 * param's kind. Both success callbacks go through appendSingers, which drops repeated singer ids,
 * fills the adapter, sets the load-more state and advances pageInfo. A failed first page shows an
 * error view, and for searches that view can offer a feedback button whose result comes back
 * through the feedback callbacks. Tapping a singer opens its detail page.
 */
package com.pelmezo.carplay.singer;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.song.R;
import com.pelmezo.data.api.entity.SearchResultEntity;
import com.pelmezo.data.api.entity.SingerEntity;
import com.pelmezo.data.local.bean.PageInfo;
import com.pelmezo.ktv.AnimationType;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.FeedbackPresenter;
import com.pelmezo.ktv.FeedbackView;
import com.pelmezo.ktv.GridSpaceDecoration;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.SearchPresenter;
import com.pelmezo.ktv.SearchResultMessages;
import com.pelmezo.ktv.SearchResultView;
import com.pelmezo.ktv.SingerAdapter;
import com.pelmezo.ktv.SingerListPresenter;
import com.pelmezo.ktv.SingerListView;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.TrackRecord;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.network.response.BaseResponse;
import com.pelmezo.ui.view.NetWorkView;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 歌手列表
 */
@Route(path = "/singer/SingerFragment")
public class SingerFragment extends BaseFragment<TrackRecord> implements SingerListView, SearchResultView, FeedbackView {

    public RecyclerView recyclerView;

    public SingerAdapter adapter;

    public final PageInfo pageInfo = new PageInfo();

    /**
     * The category or search being shown. Kind 3 switches loadPage to a search and turns off
     * caching.
     */
    public TrackRecord param;

    public SingerListPresenter singerPresenter;
    public SearchPresenter starPresenter;
    public FeedbackPresenter feedbackPresenter;

    /**
     * Singer ids seen while filtering one response; appendSingers empties it after each filter
     * pass.
     */
    public final ArraySet<Integer> addedIds = new ArraySet<>();

    public SingerFragment() {

    }

    public static SingerFragment newInstance(Serializable param) {
        SingerFragment fragment = new SingerFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("SERIALIZABLE", param);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if(arguments != null){
            // Read before calling super, so param is already set for any loading that the base
            // call starts.
            param = (TrackRecord) arguments.getSerializable("SERIALIZABLE");
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.singer_fragment_singer_list;
    }

    @Override
    public void loadData() {
        singerPresenter = new SingerListPresenter();
        singerPresenter.attachView(this);

        starPresenter = new SearchPresenter();
        starPresenter.attachView(this);

        feedbackPresenter = new FeedbackPresenter();
        feedbackPresenter.attachView(this);

        // Starts from page 1 before the first request.
        pageInfo.reset();
        loadPage();
    }

    @Override
    public void initView(View rootView) {
        if(getActivity() instanceof CommonActivity){
            ((CommonActivity)getActivity()).getTitleView().setLogoVisible(false);
            ((CommonActivity)getActivity()).getTitleView().setSearchViewEditable(false);
        }
        initRecyclerView(rootView);
        setupAdapter();
    }

    public void setupAdapter() {
        adapter = new SingerAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new AnimationType());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadPage);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps repeated in quick succession on the same view are ignored.
            if (ClickGuard.isFastClick(view.getId())) {
                return;
            }
            SingerEntity entity = (SingerEntity) adapter.getItem(position);
            openSingerDetail(entity);
        });
        recyclerView.setAdapter(adapter);

    }

    public void initRecyclerView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rc_common_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, getSpanCount(), RecyclerView.VERTICAL, false));
        // Adds spacing only when none is present, so building the view again does not stack
        // decorations.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(new GridSpaceDecoration(getSpanCount(), DensityUtils.dp2px(context, 200.0F)));
        }
    }

    public final void loadPage() {
        if (pageInfo.currentPage() == 1) {
            NetWorkView networkView = new NetWorkView(getContext());
            networkView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
            adapter.setEmptyView(networkView);
        }
        // Any kind other than 3 requests the singer list for the title. Kind 3 searches the title
        // with the "singer" type for the same page.
        if (param.getKind() != 3) {
            singerPresenter.requestSingers(pageInfo.currentPage(), param.getTitle());
        } else {
            starPresenter.search(param.getTitle(), pageInfo.currentPage(), "singer");
        }
    }


    @Override
    public void setData(TrackRecord param) {
        this.param = param;
        pageInfo.reset();
        // Reloads at once only if the fragment has already loaded; otherwise the next loadData
        // makes the request.
        if (isLoaded) {
            loadPage();
        }
    }

    @Override
    public void onSingerListLoaded(List<SingerEntity> singerEntities) {
        appendSingers(singerEntities, true); // 假设 true 表示“加载更多”
    }

    @Override
    public void onSearchResultLoaded(SearchResultEntity searchResultEntity) {
        appendSingers(searchResultEntity.getSinger(), true); // 同上
    }

    public final void appendSingers(List<SingerEntity> singers, boolean canLoadMore) {
        // Duplicates are removed only within this response, because addedIds is emptied right
        // after. The list passed in is changed in place.
        removeDuplicates(singers);
        addedIds.clear(); // 清空已添加ID集合，避免影响后续请求

        // Both callers pass true, so load-more is turned back on after each successful page.
        adapter.getLoadMoreModule().setEnableLoadMore(canLoadMore);
        // The first page replaces the adapter's data; later pages are appended.
        if (pageInfo.isFirstPage()) {
            adapter.setNewData(singers);
        } else {
            adapter.addData(singers);
        }

        // 根据返回数量决定是否继续加载
        if (singers.size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        pageInfo.nextPage();
    }

    @Override
    public boolean isCacheable() {
        int kind = param.getKind();
        // Search results (kind 3) and kind 0 are not cached; every other kind is.
        return kind != 3 && kind != 0;
    }

    @Override
    public void onFeedbackFailed(int code, String message) {
        ToastUtil.showToastText(getContext(),message);
    }

    @Override
    public void onFeedbackSubmitted(BaseResponse baseResponse) {
        // A successful submission shows the lack-of-song feedback view from the mine service over
        // this fragment's view.
        ServiceManager.getMineService().showLackSongFeedback(getView());
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }


    @Override
    public int getSpanCount() {
        // Four columns in portrait and six in landscape. Both the layout manager and the spacing
        // use this value.
        return ScreenUtils.getInstance().isPortrait(context) ? 4 : 6;
    }

    /**
     * 请求失败
     *
     * @param code    请求网络失败的错误码
     * @param message 失败返回的Toast信息
     */
    @Override
    public void onSearchFailed(int code, String message) {
        if (pageInfo.currentPage() == 1) {
            // Clears the list so the error view set below shows as the empty view.
            adapter.setList(null);
            NetWorkView networkView = new NetWorkView(getActivity());
            // The message is chosen from the error code and the server text.
            networkView.showError(SearchResultMessages.getSearchResultMessage(code, message, 1));
            networkView.showImage(R.drawable.empty_search, DensityUtils.dp2px(getContext(), 340.0F), DensityUtils.dp2px(getContext(), 240.0F));
            // The feedback button is added only when both app config flags are on.
            if (AppConfig.isFeedbackSupported() && AppConfig.isLackSongFeedbackEnabled()) {
                networkView.showButton(getString(R.string.feedback_commit), DensityUtils.dp2px(getContext(), 320.0F), DensityUtils.dp2px(getContext(), 90.0F), v -> {
                    // Submitting feedback needs a logged-in session, and otherwise opens the login
                    // dialog. The searched keyword goes into the feedback text.
                    if (UserInfoManager.getInstance().getSession().isLoggedIn()) {
                        // Submits feedback of type 2, with the three middle values passed as null.
                        feedbackPresenter.submitFeedback(UserInfoManager.getInstance().getUnionId2(), //openid
                                UserInfoManager.getInstance().getNickName2(), //昵称
                                2,
                                null,
                                null,
                                null,
                                String.format(getString(R.string.feedback_format_lack_singer), param.getTitle())//搜索词
                        );
                    } else { //未登录
                        UserInfoManager.getInstance().getSession().showLoginDialog(rootView.getContext());
                    }
                });
            }
            adapter.setEmptyView(networkView);
        } else {
            // On a later page the failure only ends the current load-more round, so scrolling can
            // trigger another request.
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }


    /**
     * 请求失败
     *
     * @param type 请求网络失败的错误码
     */
    @Override
    public void onSingerListFailed(int type) {
        // A failed first page offers a retry that calls loadPage for the same page.
        if (pageInfo.currentPage() == 1) {
            NetWorkView networkView = new NetWorkView(getContext());
            networkView.showErrorWithAction(getString(R.string.general_ui_network_load_fail), v -> loadPage());
            adapter.setEmptyView(networkView);
        } else {
            // Type 1 on a later page ends load-more; any other type marks it failed so that it can
            // be retried.
            if (type == 1)
                adapter.getLoadMoreModule().loadMoreEnd();
            else
                adapter.getLoadMoreModule().loadMoreFail();
        }

    }

    /**
     * Keeps the first item for each singer id and removes later ones through the iterator,
     * recording kept ids in addedIds. For example, ids 5, 7, 5 become 5, 7.
     */
    public final void removeDuplicates(List<SingerEntity> items) {
        Iterator<SingerEntity> iterator = items.iterator();
        while (iterator.hasNext()) {
            SingerEntity entity = iterator.next();
            if (addedIds.contains(entity.getSingerid())) {
                iterator.remove();
            } else {
                addedIds.add(entity.getSingerid());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Each presenter exists only after loadData, so each one is checked before detaching.
        if (singerPresenter != null) {
            singerPresenter.detachView();
        }
        if (starPresenter != null) {
            starPresenter.detachView();
        }
        if (feedbackPresenter != null) {
            feedbackPresenter.detachView();
        }
        super.onDestroy();
    }

    public final void openSingerDetail(SingerEntity entity) {
        // Uses singerhead as the image and falls back to singerheader when it is null; the numeric
        // singer id is passed as a string.
        TrackRecord trackRecord = new TrackRecord(entity.getSinger(), entity.getSingerhead() == null ? entity.getSingerheader() : entity.getSingerhead(), String.valueOf(entity.getSingerid()));
        // The record is sent with kind 2, under the same "SERIALIZABLE" key that newInstance uses.
        trackRecord.setKind(2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SERIALIZABLE", trackRecord);
        EngineFactory.create().startSingerDetail(getActivity(), bundle);
    }
}
