/*
 * Shows a paged, clickable song list whose source depends on the kind of the TrackRecord it
 * receives: kinds 0 and 1 load a playlist, 2 a singer's songs, 3 search results, 4 liked songs and
 * 5 often-sung songs. loadData builds every loader and the SongCollectionHolder, then runs
 * refreshHeaderView and loadSongPage. Each loader reports back through one of the view callbacks
 * here, which feed appendSongs or an empty/error view. The shared pageInfo ties the steps
 * together: loadSongPage requests its current page, appendSongs advances it and setData resets it.
 * Row taps, the up-front button and actions delivered to onNewIntent all order songs through
 * orderSong and onSongDetailSuccess.
 */
package com.pelmezo.carplay.song;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.data.api.entity.SearchResultEntity;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.local.bean.PageInfo;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.ktv.AnimationType;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.BroadcastHelper;
import com.pelmezo.ktv.CenterCropTransform;
import com.pelmezo.ktv.CircleTransform;
import com.pelmezo.ktv.CollectHandler;
import com.pelmezo.ktv.CollectView;
import com.pelmezo.ktv.DateStringUtils;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.ImageLoader;
import com.pelmezo.ktv.ImageRequestOptions;
import com.pelmezo.ktv.LackSongFeedbackHelper;
import com.pelmezo.ktv.LackSongFeedbackView;
import com.pelmezo.ktv.LikeHandler;
import com.pelmezo.ktv.LikeView;
import com.pelmezo.ktv.LikedSongLoader;
import com.pelmezo.ktv.LikedSongView;
import com.pelmezo.ktv.ListSmoothScroller;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.OftenSungSongLoader;
import com.pelmezo.ktv.OftenSungSongView;
import com.pelmezo.ktv.PlaylistSongLoader;
import com.pelmezo.ktv.PlaylistSongView;
import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.ktv.RoundCornerTransform;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.SearchResultMessages;
import com.pelmezo.ktv.SearchSongLoader;
import com.pelmezo.ktv.SearchSongView;
import com.pelmezo.ktv.SingerSongLoader;
import com.pelmezo.ktv.SingerSongView;
import com.pelmezo.ktv.SongCollectionHolder;
import com.pelmezo.ktv.SongConverter;
import com.pelmezo.ktv.SongListAdapter;
import com.pelmezo.ktv.SongOrderOperator;
import com.pelmezo.ktv.SongOrderView;
import com.pelmezo.ktv.SongSheetUtils;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.TrackRecord;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.network.response.BaseResponse;
import com.pelmezo.ui.view.NetWorkView;

import java.util.List;

/**
 * Registered with the router under this path. It implements one view interface per loader, so each
 * loader given attachView(this) can report its results to this fragment.
 */
@Route(path = "/song/SongFragment")
public class SongFragment extends BaseFragment<TrackRecord> implements SongListChangedListener, LikeView, CollectView,
        SingerSongView, PlaylistSongView, SongOrderView, SearchSongView, LikedSongView, OftenSungSongView,
        LackSongFeedbackView {

    /**
     * Descriptor of the list to show; its kind picks the loader, the header layout and the list
     * margin. It stays null when no argument was passed, and then header refresh and loading
     * return early.
     */
    public TrackRecord messageBean;
    public RecyclerView songRecyclerView;
    public SongListAdapter songAdapter;
    public LikeHandler songListLoader;
    /**
     * Row view handed to pickSong. The item and child click listeners set it just before calling
     * orderSong, so it always belongs to the most recent click.
     */
    public View clickedItemView;
    public CollectHandler songCollectionLoader;
    public SingerSongLoader singerSongLoader;
    public PlaylistSongLoader playlistLoader;
    public SongOrderOperator songOrderOperator;
    public SearchSongLoader searchSongLoader;
    public LikedSongLoader likedSongLoader;
    public OftenSungSongLoader mySingLoader;
    public LackSongFeedbackHelper lackSongFeedbackHelper;
    public View topCommonLayout;
    public ImageView titleImageView;
    public TextView bottomTextView;
    public LinearLayout singerLayout;
    public ImageView singerHeadView;
    public TextView singerNameView;
    /**
     * Paging state shared by every request: loadSongPage asks for currentPage(), appendSongs
     * advances it after each delivery, and setData resets it for a new bean.
     */
    public final PageInfo pageInfo = new PageInfo();
    /**
     * Built in loadData from the like and collect handlers. It handles add/remove results and the
     * like button, and refreshHeaderView relies on it already being set.
     */
    public SongCollectionHolder songActionController;

    /**
     * Only the search kind (3) changes the list's end margin. With true the margin is 50dp in
     * portrait and 580dp in landscape; with false it is 50dp or 80dp. onSearchSuccess passes true
     * and onSearchFailed passes false.
     */
    public final void adjustListMargin(boolean imeVisible) {
        if (3 == messageBean.getKind()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) songRecyclerView.getLayoutParams();
            if (imeVisible) {
                layoutParams.setMarginEnd(DensityUtils.dp2px(getContext(), ScreenUtils.getInstance().isPortrait(getContext()) ? 50.0F : 580.0F));
            } else {
                layoutParams.setMarginEnd(DensityUtils.dp2px(getContext(), ScreenUtils.getInstance().isPortrait(getContext()) ? 50.0F : 80.0F));
            }
            songRecyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Add and remove results both go to the shared controller; the boolean tells it which
     * operation finished, and the supplier gives it the current adapter.
     */
    @Override
    public void onAddSuccess(int code, int position) {
        songActionController.onOperationSuccess(code, position, true, () -> songAdapter);
    }

    @Override
    public void onAddFailed(int code, String message, int position) {
        songActionController.onOperationFailed(true, code, position);
    }

    /**
     * Plain loads and keyed loads append the same way, with load-more left enabled; the key is not
     * used.
     */
    @Override
    public void onSongsLoaded(List<Song> songList) {
        appendSongs(songList, true);
    }

    @Override
    public void onSongsLoadedWithKey(String key, List<Song> songList) {
        appendSongs(songList, true);
    }

    /**
     * Liked and often-sung failures both use showEmptyOrError and differ only in the empty-list
     * text.
     */
    @Override
    public void onOftenSungSongsLoadFailed(int reason, String message) {
        showEmptyOrError(reason, getString(R.string.song_list_often_sing_empty));
    }

    @Override
    public void onLikedSongsLoadFailed(int reason, String message) {
        showEmptyOrError(reason, getString(R.string.song_list_like_empty));
    }

    /**
     * On the first page the list is cleared and replaced by an error view whose action reruns
     * loadData. loadData rebuilds the loaders and requests the same page, because it does not
     * reset pageInfo. On later pages the failure just ends load-more.
     */
    @Override
    public void onSingerSongsLoadFailed(int reason, String message) {
        if (pageInfo.currentPage() <= 1) {
            final NetWorkView loadView = new NetWorkView(getContext());
            loadView.showErrorWithAction(message,
                    (errorView -> loadData()));
            songAdapter.setEmptyView(loadView);
            songAdapter.setNewInstance(null);
        } else {
            songAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Replaces the list on the first page and appends on later ones. A delivery of fewer than 20
     * songs is taken as the last page and ends load-more, while 20 or more keeps it open. Example:
     * page 1 brings 20 songs, so the list is set, load-more stays available and the page advances;
     * the next page brings 7, which are appended, and load-more ends.
     */
    public final void appendSongs(List<Song> songs, boolean isLoadMore) {
        songAdapter.getLoadMoreModule().setEnableLoadMore(isLoadMore);
        if (pageInfo.isFirstPage()) {
            songAdapter.setList(songs);
        } else {
            songAdapter.addData(songs);
        }
        if (songs.size() < 20) {
            songAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            songAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Advanced after every delivery, even an empty one, so the next loadSongPage asks for the
        // following page.
        pageInfo.nextPage();
    }

    /**
     * Restores the narrow list margin first. On page 1 the list is emptied and an error view with
     * an image is shown, plus a feedback button when both config switches allow it. On later
     * pages, reason 1 ends load-more and any other reason marks it failed so it can be retried.
     */
    @Override
    public void onSearchFailed(int reason, String keyword) {
        adjustListMargin(false);
        songAdapter.getLoadMoreModule().loadMoreComplete();
        if (pageInfo.currentPage() == 1) {
            songAdapter.setList(null);
            NetWorkView loadView = new NetWorkView(getContext());
            loadView.showError(SearchResultMessages.getSearchResultMessage(reason, keyword, 1));
            loadView.showImage(R.drawable.empty_search, DensityUtils.dp2px(getContext(), 340.0F), DensityUtils.dp2px(getContext(), 240.0F));

            if (AppConfig.isFeedbackEnabled() && AppConfig.isLackSongFeedbackEnabled()) {
                loadView.showButton(getString(R.string.feedback_commit), DensityUtils.dp2px(getContext(), 320.0F), DensityUtils.dp2px(getContext(), 90.0F), errorView -> {
                    // Feedback needs a logged-in session. Otherwise only the login dialog opens
                    // and nothing is submitted, so the user has to press the button again after
                    // logging in.
                    if (UserInfoManager.getInstance().getSession().isLoggedIn()) {
                        lackSongFeedbackHelper.submitFeedback(UserInfoManager.getInstance().getUnionId2(), UserInfoManager.getInstance().getNickName2(), 2, null, null, null, String.format(getString(R.string.feedback_format_lack_song), keyword));
                    } else {
                        UserInfoManager.getInstance().getSession().showLoginDialog(rootView.getContext());
                    }
                });
            }
            songAdapter.setEmptyView(loadView);
        } else {
            if (reason == 1) {
                songAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                songAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    public void onFeedbackSuccess(BaseResponse response) {
        ServiceManager.getMineService().showLackSongFeedback(getView());
    }

    @Override
    public void onFeedbackFailed(int code, String message) {
        ToastUtil.showToastText(getContext(), message);
    }

    /**
     * There are three outcomes. Code 40004 shows a retry view and, for kind 1 only, sends a
     * home-refresh broadcast. Code -3 shows a network-failure retry view and marks load-more
     * failed. Any other code ends load-more after the first page, or shows failedReason on the
     * first page. The retry actions call loadData, which keeps the current page.
     */
    @Override
    public void onPlaylistLoadFailed(int reason, String failedReason) {
        if (reason == 40004) {
            final NetWorkView loadView = new NetWorkView(getContext());
            loadView.showErrorWithAction(getString(R.string.song_list_remove),
                    (errorView -> loadData()));
            songAdapter.setEmptyView(loadView);
            if (messageBean != null && messageBean.getKind() == 1) {
                Bundle data = new Bundle();
                BroadcastHelper.send(AppContext.get(), "com.pelmezo.carplay.broadcast.HOME_REFRESH", data);
            }
        } else if (reason == -3) {
            final NetWorkView loadView = new NetWorkView(getContext());
            loadView.showErrorWithAction(getString(R.string.general_ui_network_load_fail),
                    (errorView -> loadData()));
            songAdapter.setEmptyView(loadView);
            songAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (pageInfo.currentPage() > 1) {
                songAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                final NetWorkView loadView = new NetWorkView(getContext());
                loadView.showError(failedReason);
                songAdapter.setEmptyView(loadView);
            }
        }
    }

    @Override
    public void onLikedSongsLoaded(int type, List<Song> songs) {
        // Type 1 marks the controller's list as the liked list before the songs are appended.
        songActionController.setLikedList(type == 1);
        appendSongs(songs, true);
    }

    @Override
    public void onSearchSuccess(SearchResultEntity entity) {
        // A successful search widens the landscape end margin (see adjustListMargin), then
        // converts the result's song entities before appending them.
        adjustListMargin(true);
        appendSongs(SongConverter.songEntitiesToSongs(entity.getSong()), true);
    }

    @Override
    public void onSongDetailFail(int code) {
        KtvLog.logWithTag("SongFragment", "onSongDetailFail show toast : code: " + code);
        // Code 1 and every other code get different fixed toasts; the code is logged in both
        // cases.
        if (code == 1) {
            ToastUtil.showToastText(context, "抱歉歌曲已下架，无法播放");
        } else {
            ToastUtil.showToastText(context, "点歌失败");
        }

    }

    /**
     * Called when the detail requested by orderSong arrives, and the id selects the pick mode. The
     * up-front button id passes true as pickSong's second flag. Id 0, from a row tap or the
     * add_song_order action, passes false. Any other id orders nothing.
     */
    @Override
    public void onSongDetailSuccess(Song song, int id) {
        SongSheetUtils.applySongSheetSource(song, messageBean, null);
        if (id == R.id.app_up_music) {
            ServiceManager.getSongOrderService().pickSong(song, true, true, clickedItemView);
        } else if (id == 0) {
            ServiceManager.getSongOrderService().pickSong(song, false, true, clickedItemView);
        }
    }

    @Override
    public void onSongsLoadedWithCollections(List<Song> songs, List<CollectionEntity> collections) {
        appendSongs(songs, true);
    }

    @Override
    public void onRemoveFailed(int code, String message, int position) {
        songActionController.onOperationFailed(false, code, position);
    }

    @Override
    public void onRemoveSuccess(int code, int position) {
        songActionController.onOperationSuccess(code, position, false, () -> songAdapter);
    }

    @Override
    public boolean isEventBusEnabled() {
        return SongSheetUtils.shouldTrackSongSheet(messageBean);
    }

    public boolean isSongSheetTrackEnabled() {
        return SongSheetUtils.shouldTrackSongSheet(messageBean);
    }

    @Override
    public void loadData() {
        if (songListLoader != null) songListLoader.detachView();
        songListLoader = new LikeHandler();
        songListLoader.attachView(this);
        if (songCollectionLoader != null) songCollectionLoader.detachView();
        songCollectionLoader = new CollectHandler();
        songCollectionLoader.attachView(this);
        if (singerSongLoader != null) singerSongLoader.detachView();
        singerSongLoader = new SingerSongLoader();
        singerSongLoader.attachView(this);
        if (playlistLoader != null) playlistLoader.detachView();
        playlistLoader = new PlaylistSongLoader();
        playlistLoader.attachView(this);
        if (songOrderOperator != null) songOrderOperator.detachView();
        songOrderOperator = new SongOrderOperator();
        songOrderOperator.attachView(this);
        if (searchSongLoader != null) searchSongLoader.detachView();
        searchSongLoader = new SearchSongLoader();
        searchSongLoader.attachView(this);
        if (likedSongLoader != null) likedSongLoader.detachView();
        likedSongLoader = new LikedSongLoader();
        likedSongLoader.attachView(this);
        if (mySingLoader != null) mySingLoader.detachView();
        mySingLoader = new OftenSungSongLoader();
        mySingLoader.attachView(this);
        if (lackSongFeedbackHelper != null) lackSongFeedbackHelper.detachView();
        lackSongFeedbackHelper = new LackSongFeedbackHelper();
        lackSongFeedbackHelper.attachView(this);
        // Created after the loaders because it takes the new collect and like handlers.
        // refreshHeaderView, the next step, uses it, so this order must be kept.
        songActionController = new SongCollectionHolder(rootView, songCollectionLoader, songListLoader, messageBean);
        refreshHeaderView();
        loadSongPage();
    }

    /**
     * Returns early without a bean. Kinds 0, 1, 4 and 5 load the subtitle as a center-cropped,
     * rounded title image. Kind 2 shows the singer block with a circular head and the title as the
     * name. Kind 3 hides both header blocks. The collect control is made visible only for kinds 0
     * and 1, and every kind gets the bold bottom title.
     */
    public final void refreshHeaderView() {
        if (messageBean == null) {
            KtvLog.logWithTag("SongFragment", "messageBean == null return");
            return;
        }
        switch (messageBean.getKind()) {
            case 0:
            case 1:
                songActionController.setCollectVisible(true);
                ImageLoader.displayWithPlaceholder(messageBean.getSubtitle(),
                        ResourceUtil.getDrawable(getContext(), R.drawable.home_item_common_bg),
                        new ImageRequestOptions().transform(new CenterCropTransform(), new RoundCornerTransform(20)), titleImageView);
                KtvLog.logWithTag("SongFragment", "从分类，首页下方的榜单（云音总榜，抖音热舞...）进入，直接加载头像");
                break;
            case 2:
                songActionController.setCollectVisible(false);
                singerLayout.setVisibility(View.VISIBLE);
                topCommonLayout.setVisibility(View.INVISIBLE);
                ImageLoader.displayWithPlaceholder(messageBean.getSubtitle(),
                        ResourceUtil.getDrawable(getContext(), R.drawable.general_ui_singer_common_bg),
                        ImageRequestOptions.transformOf(new CircleTransform()), singerHeadView);
                singerNameView.setText(messageBean.getTitle());
                KtvLog.logWithTag("SongFragment", "从歌星，进入歌曲，展示圆角歌星头像");
                break;
            case 3:
                songActionController.setCollectVisible(false);
                singerLayout.setVisibility(View.GONE);
                topCommonLayout.setVisibility(View.GONE);
                KtvLog.logWithTag("SongFragment", "从搜索进来");
                break;
            case 4:
            case 5:
                songActionController.setCollectVisible(false);
                ImageLoader.displayWithPlaceholder(messageBean.getSubtitle(),
                        ResourceUtil.getDrawable(getContext(), R.drawable.home_item_common_bg),
                        new ImageRequestOptions().transform(new CenterCropTransform(), new RoundCornerTransform(20)), titleImageView);
                break;
            default:
                break;
        }
        bottomTextView.setText(messageBean.getTitle());
        bottomTextView.getPaint().setFakeBoldText(true);
    }

    /**
     * Also serves as the load-more callback. isLoaded is set even when the bean is missing, so a
     * later setData still triggers the load. Only page 1 shows a loading view; each kind then
     * requests pageInfo's current page from its loader, and unknown kinds request nothing.
     */
    public final void loadSongPage() {
        isLoaded = true;
        if (messageBean == null) {
            KtvLog.logWithTag("SongFragment", "messageBean == null return");
            return;
        }
        SongSheetUtils.trackSongSheetEvent(messageBean);

        if (pageInfo.currentPage() == 1) {
            final NetWorkView loadView = new NetWorkView(getContext());
            loadView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
            songAdapter.setEmptyView(loadView);
        }

        switch (messageBean.getKind()) {
            case 0:
            case 1:
                KtvLog.logWithTag("SongFragment", "loadData 从分类，首页下方的榜单");
                playlistLoader.loadPlaylistSongs(messageBean.getLabel(), pageInfo.currentPage());
                break;
            case 2:
                KtvLog.logWithTag("SongFragment", "loadData 从歌星，进入请求歌星接口");
                singerSongLoader.loadSingerSongs(pageInfo.currentPage(), messageBean.getArtist());
                break;
            case 3:
                KtvLog.logWithTag("SongFragment", "loadData 从搜索进来");
                searchSongLoader.searchSongs(messageBean.getTitle(), pageInfo.currentPage(), "song");
                break;
            case 4:
                KtvLog.logWithTag("SongFragment", "loadData 从我的喜欢进来");
                // The liked and often-sung loaders take the page number as a string.
                likedSongLoader.loadLikedSongs(String.valueOf(pageInfo.currentPage()));
                break;
            case 5:
                KtvLog.logWithTag("SongFragment", "loadData 从我的常唱进来");
                mySingLoader.loadOftenSungSongs(String.valueOf(pageInfo.currentPage()));
                break;
            default:
                break;
        }
    }

    /**
     * Rebinds every loaded row whose song id matches. Nothing happens before the adapter exists or
     * when it has no data.
     */
    public final void refreshSongItem(int songId) {
        if (songAdapter != null) {
            List<Song> list = songAdapter.getData();
            if (list == null) {
                return;
            }

            for (int index = 0; index < list.size(); index++) {
                Song song = list.get(index);
                if (song.getSongId() == songId) {
                    int i = songAdapter.getItemPosition(song);
                    songAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Ordering takes two steps: the detail is fetched first, and onSongDetailSuccess or
     * onSongDetailFail finishes the order. The id is carried through to the success callback.
     */
    public final void orderSong(Song song, int id) {
        songOrderOperator.fetchSongDetail(song, id);
    }

    @Override
    public void setData(TrackRecord messageBean) {
        this.messageBean = messageBean;
        pageInfo.reset();
        if (isLoaded) {
            loadSongPage();
        }
    }

    @Override
    public void initView(View rootView) {

        if (getActivity() instanceof CommonActivity) {
            // 隐藏标题栏的Logo
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
        }

        topCommonLayout = rootView.findViewById(R.id.ll_top_common);
        bottomTextView = rootView.findViewById(R.id.tv_bottom);
        singerLayout = rootView.findViewById(R.id.ll_singer_layout);
        singerHeadView = rootView.findViewById(R.id.iv_singer_head);
        singerNameView = rootView.findViewById(R.id.item_singer_name);
        titleImageView = rootView.findViewById(R.id.iv_tittle);

        initRecyclerView(rootView);
        initAdapter();

        ServiceManager.getSongOrderService().addSongListChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle argument = getArguments();
        if (argument != null) {
            messageBean = (TrackRecord) argument.getSerializable("SERIALIZABLE");
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean isFragmentVisible() {
        return SongSheetUtils.shouldTrackSongSheet(messageBean);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.song_fragment_song_list;
    }

    public void initRecyclerView(View view) {
        songRecyclerView = view.findViewById(R.id.rc_common_list);
        songRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Load-more is wired to loadSongPage, so each scroll to the end fetches pageInfo's current
     * page. A row tap orders with id 0 and records the row's container view. The up-front button
     * orders with its own id and records its parent view. The like button goes to the controller.
     */
    public void initAdapter() {
        songAdapter = new SongListAdapter();
        songAdapter.getLoadMoreModule()
                .setLoadMoreView(new AnimationType());
        songAdapter.getLoadMoreModule()
                .setOnLoadMoreListener(this::loadSongPage);
        songAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            KtvLog.logWithTag("SongFragment", "songAdapter click :" + position);
            clickedItemView = itemView.findViewById(R.id.song_item_container);
            orderSong((Song) adapter.getItem(position), 0);
        });

        songAdapter.addChildClickViewIds(R.id.app_up_music, R.id.img_like);

        songAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            if (childView.getId() == R.id.app_up_music) {
                KtvLog.logWithTag("SongFragment", "onItemChildClick view:" + childView.getId());
                clickedItemView = (View) childView.getParent();
                orderSong((Song) adapter.getItem(position), childView.getId());
            } else if (childView.getId() == R.id.img_like) {
                songActionController.onLikeClicked(1, (Song) adapter.getItem(position));
            }
        });
        songRecyclerView.setAdapter(songAdapter);
    }

    /**
     * Added and removed events rebind the rows for song id i so they redraw; moves change nothing
     * in the list.
     */
    @Override
    public void onOrderedSongAdded(int i, int index) {
        KtvLog.log("onOrderedSongMoved: " + index);
        refreshSongItem(i);
    }

    @Override
    public void onOrderedSongRemoved(int i, int index) {
        KtvLog.log("onOrderedSongRemoved: " + index);
        refreshSongItem(i);
    }

    @Override
    public void onOrderedSongMoved(int i, int index) {
        KtvLog.log("onOrderedSongMoved: " + i + index);
    }

    /**
     * Any finished download rebinds the whole list.
     */
    @Override
    public void onDownloadComplete(int i) {
        if (songAdapter != null) {
            songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOrderedSongCountChanged(int origin, int changed) {

    }

    /**
     * Detaches every loader that was created and unregisters from the order service, then runs the
     * base teardown.
     */
    @Override
    public void onDestroy() {
        if (songListLoader != null) {
            songListLoader.detachView();
        }
        if (songCollectionLoader != null) {
            songCollectionLoader.detachView();
        }
        if (singerSongLoader != null) {
            singerSongLoader.detachView();
        }
        if (playlistLoader != null) {
            playlistLoader.detachView();
        }
        if (songOrderOperator != null) {
            songOrderOperator.detachView();
        }
        if (searchSongLoader != null) {
            searchSongLoader.detachView();
        }
        if (likedSongLoader != null) {
            likedSongLoader.detachView();
        }
        if (mySingLoader != null) {
            mySingLoader.detachView();
        }
        if (lackSongFeedbackHelper != null) {
            lackSongFeedbackHelper.detachView();
        }

        ServiceManager.getSongOrderService().removeSongListChangedListener(this);

        super.onDestroy();
    }

    /**
     * Ends the load-more indicator first. On page 1 it clears the list and shows message. On later
     * pages, reason 1 means there is no more data and ends load-more; other reasons mark it failed
     * so it can be retried.
     */
    public final void showEmptyOrError(int reason, String message) {
        songAdapter.getLoadMoreModule().loadMoreComplete();
        if (pageInfo.currentPage() == 1) {
            songAdapter.setList(null);
            final NetWorkView loadView = new NetWorkView(getContext());
            loadView.showError(message);
            songAdapter.setEmptyView(loadView);
        } else {
            if (reason == 1) {
                songAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                songAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * Returns the index of the first loaded song whose title contains songName. It returns -1 when
     * no title matches, when the adapter is missing, or when the name fails
     * DateStringUtils.isMeaningful. Example: with titles ["Rain", "Purple Rain"], searching for
     * "Rain" gives 0.
     */
    public final int findSongIndexByTitle(String songName) {
        if (songAdapter != null && DateStringUtils.isMeaningful(songName)) {
            List<Song> list = songAdapter.getData();
            for (int index = 0; index < list.size(); index++) {
                Song song = list.get(index);
                if (song.getTitle().contains(songName)) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Does nothing without a layout manager, so callers may pass null.
     */
    public final void smoothScrollTo(LinearLayoutManager layoutManager, int position) {
        if (layoutManager != null) {
            RecyclerView.SmoothScroller smoothScroller = new ListSmoothScroller(context);
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        LinearLayoutManager layoutManager = songRecyclerView.getLayoutManager() != null ?
                (LinearLayoutManager) songRecyclerView.getLayoutManager() : null;
        String songName = intent.getStringExtra("songName");
        // 将外部指令映射为操作类型
        int command = -1;
        switch (intent.getAction()) {
            case "next_page":
                command = 1;
                break;
            case "add_song_order":
                command = 3;
                break;
            case "sing_right_now":
                command = 4;
                break;
            case "previous_page":
                command = 0;
                break;
            case "scroll_top":
                command = 2;
                break;
            default:
                command = -1;
        }

        int position;
        Song song;
        switch (command) {
            case 0:
                if (layoutManager != null) {
                    // Goes 11 rows above the first visible row, never below 0: a first visible row
                    // of 30 gives 19, and 5 gives 0.
                    position = Math.max(layoutManager.findFirstVisibleItemPosition() - 11, 0);
                    smoothScrollTo(layoutManager, position);
                }
                break;
            case 1:
                if (layoutManager != null && layoutManager.getItemCount() > 0) {
                    // Goes 11 rows past the last visible one, or to the last row when that is past
                    // the end. Last visible 30 of 35 gives 34; last visible 10 of 40 gives 21.
                    position = layoutManager.findLastVisibleItemPosition() + 11 >= layoutManager.getItemCount() ? layoutManager.getItemCount() - 1 : layoutManager.findLastVisibleItemPosition() + 11;
                    smoothScrollTo(layoutManager, position);
                }
                break;
            case 2:
                // smoothScrollTo accepts a null manager, so this case needs no check.
                smoothScrollTo(layoutManager, 0);
                break;
            case 3:
                // Orders the first title match with id 0, the same path as a row tap; if no title
                // matches, nothing is ordered.
                position = this.findSongIndexByTitle(songName);
                if (position != -1) {
                    song = (Song) this.songAdapter.getItem(position);
                    this.orderSong(song, 0);
                }
                break;
            case 4:
                position = this.findSongIndexByTitle(songName);
        }

    }

    @Override
    public String getPageId() {
        return "181";
    }
}
