/*
 * Home screen fragment that shows a grid of shortcut tiles, a list of content sections and an
 * optional banner carousel. initView builds the views and adapters. loadData then attaches three
 * presenters and either reloads at once or first asks for storage and location permissions. A
 * reload shows a loading placeholder and calls uploadBarInfo. On success the session is refreshed;
 * session and user-info callbacks call loadWithSession, and onHomeInfoLoaded fills both adapters.
 * Error callbacks swap the placeholder for a retry view. Receivers are registered in onResume and
 * unregistered in onPause, and registerEventBus schedules a delayed reload.
 */
package com.pelmezo.carplay.home.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.broadcast.HomeRefreshReceiver;
import com.pelmezo.broadcast.LoginSuccessReceiver;
import com.pelmezo.carplay.home.R;
import com.pelmezo.data.api.entity.HomeBannerEntity;
import com.pelmezo.data.api.entity.HomeInfoEntity;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.ktv.LoopPagerAdapter;
import com.pelmezo.ktv.HomeBannerView;
import com.pelmezo.ktv.FragmentNavigator;
import com.pelmezo.ktv.BannerPresenter;
import com.pelmezo.ktv.LoginListener;
import com.pelmezo.ktv.HomeSessionView;
import com.pelmezo.ktv.SessionPresenter;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ktv.PreferenceStore;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.FileUtils;
import com.pelmezo.ktv.BannerJumpHelper;
import com.pelmezo.ktv.Schedulers;
import com.pelmezo.ktv.UploadBarInfoTask;
import com.pelmezo.ktv.EventTrackReporter;
import com.pelmezo.ktv.HomeBannerHolder;
import com.pelmezo.ktv.LocationManager;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.ClickStats;
import com.pelmezo.ktv.AppUtils;
import com.pelmezo.ktv.UploadView;
import com.pelmezo.ktv.TrackRecord;
import com.pelmezo.ktv.PhoneOrderPopupLauncher;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.HomeDisplayAdapter;
import com.pelmezo.ktv.MvPlayerController;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.HomeTopAdapter;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.GridSpaceItemDecoration;
import com.pelmezo.ktv.AndroidSchedulers;
import com.pelmezo.ktv.PermissionUtil;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ui.view.NetWorkView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

@Route(path = "/home/HomeFragment")
public class HomeFragment extends BaseFragment implements HomeBannerView, HomeSessionView, HomeRefreshReceiver.HomeRefreshListener, LoginSuccessReceiver.LoginSuccessListener, PermissionUtil.PermissionCallback, UploadView, LoginListener {

    /**
     * Created in loadData and used by showLoadingAndReload, so any reload before loadData runs
     * would hit a null presenter; detached in onDestroyView.
     */
    public UploadBarInfoTask homePresenter;
    public BannerPresenter bannerPresenter;
    public SessionPresenter sessionPresenter;
    public RecyclerView recyclerView;
    public RecyclerView classifyRecyclerView;
    public HomeTopAdapter topAdapter;
    public HomeDisplayAdapter displayAdapter;
    public View bannerLayout;
    public ConvenientBanner banner;
    public HomeRefreshReceiver homeRefreshReceiver;
    public LoginSuccessReceiver loginSuccessReceiver;
    /**
     * Holds the pending 400 ms delayed reload, so a new schedule can dispose the old one and at
     * most one timer is live.
     */
    private Disposable reloadTimerDisposable;

    /**
     * Column count for the shortcut grid: portrait is always 2; in landscape it is 2 when the
     * banner is shown and 4 otherwise. Example: landscape, banner enabled, bannerShow 1 gives 2;
     * bannerShow 0 gives 4; on channel 600103 landscape is always 2 because shouldShowBanner is
     * true there.
     */
    public int getSpanCount(int type) {
        if (ScreenUtils.getInstance().isPortrait(getContext())) {
            return 2;
        } else if (shouldShowBanner(type)) {
            return 2;
        } else {
            return 4;
        }
    }

    /**
     * Needs recyclerView and classifyRecyclerView already found, which is why initView calls
     * initViews first.
     */
    public void initAdapters() {
        topAdapter = new HomeTopAdapter();
        topAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps on the same view id are dropped before any navigation.
            if (ClickGuard.isFastClick(view.getId())) {
                return;
            }
            HomeInfoEntity.HomeTopCommonBean item = topAdapter.getItem(position);
            // The tile's type picks the destination; types other than 1 to 6 fall through and do
            // nothing.
            switch (item.getType()) {
                case 1:
                    EngineFactory.create().openSortPage(getActivity(), new Bundle());
                    ClickStats.onEvent("click_home_sort");
                    break;
                case 2:
                    EngineFactory.create().openSingerPage(getActivity(), new Bundle());
                    ClickStats.onEvent("click_home_tab_star");
                    break;
                case 3:
                    PhoneOrderPopupLauncher.getInstance().showPopup(getContext(), getView());
                    ClickStats.onEvent("click_home_qrcode");
                    break;
                case 4:
                    // With login enabled, a logged-in user goes to the mine page if either the
                    // mine or member page is enabled, else to the local mine page; a logged-out
                    // user gets the login dialog. With login disabled the local page always opens.
                    if (AppConfig.isLoginEnabled()) {
                        if (UserInfoManager.getInstance().getSession().isLoggedIn()) {
                            if (AppConfig.isMinePageEnabled() || AppConfig.isMemberPageEnabled()) {
                                EngineFactory.create().openMinePage(getActivity(), new Bundle());
                                ClickStats.onEvent("click_home_tab_my");
                            } else {
                                EngineFactory.create().openLocalMinePage(getActivity(), new Bundle());
                            }
                        } else {
                            UserInfoManager.getInstance().getSession().showLoginDialog(rootView.getContext());
                        }
                    } else {
                        EngineFactory.create().openLocalMinePage(getActivity(), new Bundle());
                    }
                    break;
                case 5:
                    Bundle bundle = new Bundle();
                    // The song sheet id arrives as a string and must parse as an int, otherwise
                    // parseInt throws NumberFormatException inside the click handler.
                    bundle.putInt("song_sheet_category_id", Integer.parseInt(item.getSongSheetId()));
                    EngineFactory.create().openSongSheetCategory(getActivity(), bundle);
                    break;
                case 6:
                    // Builds a serializable record of the song sheet (name as title and path, head
                    // as subtitle, id as label, kind 1) for the detail page.
                    TrackRecord trackRecord = new TrackRecord();
                    trackRecord.setTitle(item.getSongSheetName());
                    trackRecord.setSubtitle(item.getSongSheetHead());
                    trackRecord.setLabel(String.valueOf(item.getSongSheetId()));
                    trackRecord.setPath(item.getSongSheetName());
                    trackRecord.setKind(1);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("SERIALIZABLE", trackRecord);
                    EngineFactory.create().openSongSheetDetail(getActivity(), bundle1);
                    break;
            }
        });
        recyclerView.setAdapter(topAdapter);
        displayAdapter = new HomeDisplayAdapter();
        // Until data arrives the section list shows a loading view as its empty view; later
        // callbacks replace it with data or an error view.
        NetWorkView networkView = new NetWorkView(getContext());
        networkView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
        displayAdapter.setEmptyView(networkView);
        classifyRecyclerView.setAdapter(displayAdapter);
    }

    /**
     * Leaves the current pages untouched when banners are disabled or the list is null or empty.
     */
    public final void showBanners(List<HomeBannerEntity> bannerData) {
        if (!AppConfig.isBannerEnabled()) {
            return;
        }
        if (bannerData == null || bannerData.isEmpty()) {
            return;
        }

        // The click listener looks up the clicked position in bannerData, the same list the pages
        // were built from, then reports route stay "171".
        banner.setPages(HomeBannerHolder::new, bannerData)
                .setPageIndicator(new int[]{R.drawable.general_round_bg_33ffffff, R.drawable.general_round_bg_ccffffff})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(position -> {
                    BannerJumpHelper.jump(getActivity(), bannerData.get(position));
                    EventTrackReporter.reportRouteStay("171");
                })
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i2) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
        // Turning starts here only if more than one page was set.
        startBannerAutoScroll();
    }

    /**
     * Presenters and the user listener are attached before any reload, because reloadData and the
     * session callbacks use them.
     */
    @Override
    public void loadData() {
        int uid = Process.myUid();
        KtvLog.debug("uid:" + uid);
        homePresenter = new UploadBarInfoTask();
        homePresenter.attachView(this);
        bannerPresenter = new BannerPresenter();
        bannerPresenter.attachView(this);
        sessionPresenter = new SessionPresenter();
        sessionPresenter.attachView(this);
        // Removed again in onDestroyView.
        UserInfoManager.getInstance().addListener(this);
        // Running as the system uid (1000): no runtime permission request
        if (uid == 1000) {
            reloadData();
            return;
        }
        // Both storage permissions must already be held to skip the request; otherwise four
        // permissions are requested with code 200 and the answer arrives through
        // onRequestPermissionsResult.
        if (!PermissionUtil.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtil.with(this)
                    .setRequestCode(200)
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request();
        } else {
            // Location starts here only when permissions were already granted; after a request it
            // starts from onPermissionsGranted.
            reloadData();
            LocationManager.getInstance().startLocation();
        }
    }

    @Override
    public void initView(View view) {
        // Title bar setup and popping back to the root fragment run only when hosted by a
        // CommonActivity.
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(true);
            ((CommonActivity) getActivity()).getTitleView().setSearchViewEditable(false);
            ((CommonActivity) getActivity()).getTitleView().setMenuVisible(true);
            ((CommonActivity) getActivity()).showFloatPicked();
            FragmentNavigator.getInstance().popAll(getActivity());
        }
        initViews(view);
        initAdapters();
        bannerLayout = view.findViewById(R.id.fl_banner);
        banner = view.findViewById(R.id.banner);
        // Initial banner visibility comes from config alone; onHomeInfoLoaded later sets it from
        // the server's bannerShow value.
        bannerLayout.setVisibility(AppConfig.isBannerEnabled() ? View.VISIBLE : View.GONE);

        // Channel 600103 gets an MV player controller in place of the banner.
        if ("600103".equals(AppConfig.getChannelId())) {
            carPlayView = new MvPlayerController(view, getActivity());
            bannerLayout.setVisibility(View.GONE);
            carPlayView.registerListeners(getContext());
        }
    }
    /**
     * Non-null only on channel 600103 between initView and onDestroyView.
     */
    public MvPlayerController carPlayView;

    @Override
    public String getPageId() {
        return "172";
    }

    @Override
    public boolean handleBackPressed() {
        // Back press is consumed only when the controller reports it left fullscreen; otherwise
        // false lets the host handle it.
        if (carPlayView != null) {
            return carPlayView.exitFullscreenIfNeeded();
        }
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.home_fragment_home_with_banner;
    }

    public final void startBannerAutoScroll() {
        // The adapter is null until setPages has run, so turning is skipped before banners load; a
        // single page never turns. With two or more pages it advances every 5000 ms.
        LoopPagerAdapter adapter = banner.getViewPager().getAdapter();
        if (adapter != null && adapter.getRealCount() > 1) {
            banner.startTurning(5000L);
        }
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        startBannerAutoScroll();
        // Disposing first keeps a repeated registration from running two reloads.
        if (reloadTimerDisposable != null) {
            reloadTimerDisposable.dispose();
        }
        // Waits 400 ms on the io scheduler, then reloads on the main thread because reloadData
        // touches views.
        reloadTimerDisposable = Observable.timer(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> reloadData());
    }

    @Override
    public void unregisterEventBus() {
        // Cancels a reload that has not fired yet, so it cannot run after unregistering.
        if (reloadTimerDisposable != null) {
            reloadTimerDisposable.dispose();
            reloadTimerDisposable = null;
        }
        banner.m();
        super.unregisterEventBus();
    }

    /**
     * Entry point for every refresh: permission grant, login, retry buttons, the refresh broadcast
     * and the delayed timer.
     */
    public final void reloadData() {
        showLoadingAndReload();
    }

    public final void refreshAppData() {
        UserInfoManager.getInstance().refreshSession();
    }

    /**
     * A finished bar-info upload leads to a session refresh.
     */
    @Override
    public void onUploadBarInfoSucceeded() {
        refreshAppData();
    }

    @Override
    public void onRefresh() {
        reloadData();
    }

    /**
     * Instead of an error view this shows loading again and loads home data with the song order
     * service's current session ID.
     */
    @Override
    public void notifyError(int code, String msg) {
        NetWorkView networkView = new NetWorkView(getContext());
        networkView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
        displayAdapter.setEmptyView(networkView);
        sessionPresenter.loadWithSession(ServiceManager.getSongOrderService().getSessionID());
    }

    /**
     * The retry button calls reloadData, so the retry starts again from the bar-info upload.
     */
    @Override
    public void onSessionError(int code, String msg) {
        NetWorkView networkView = new NetWorkView(getContext());
        networkView.showErrorWithAction(getString(R.string.general_ui_network_load_fail), v -> reloadData());
        displayAdapter.setEmptyView(networkView);
    }

    /**
     * Any change in user info shows loading and reloads home data for the current session.
     */
    @Override
    public void notifyUserInfoChanged(ThunderUserInfoEntity entity) {
        NetWorkView networkView = new NetWorkView(getContext());
        networkView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
        displayAdapter.setEmptyView(networkView);
        sessionPresenter.loadWithSession(ServiceManager.getSongOrderService().getSessionID());
    }

    /**
     * Banner failures are ignored; the banner keeps whatever it showed before.
     */
    @Override
    public void onBannersError(int code, String msg) {
    }

    @Override
    public void onHomeInfoLoaded(HomeInfoEntity homeInfoEntity) {
        // Channel 600103 is forced to GONE even though shouldShowBanner returns true for it; that
        // true value still sets the grid to 2 columns in landscape.
        bannerLayout.setVisibility(shouldShowBanner(homeInfoEntity.getBannerShow()) ? View.VISIBLE : View.GONE);
        if ("600103".equals(AppConfig.getChannelId())) {
            bannerLayout.setVisibility(View.GONE);
        }

        updateGridLayout(homeInfoEntity.getBannerShow());
        if (shouldShowBanner(homeInfoEntity.getBannerShow())) {
            // Banners are fetched only when they will show; the result comes back through
            // onBannersLoaded.
            bannerPresenter.requestBanners(0);
        }
        topAdapter.setNewData(homeInfoEntity.getHomeTopCommon());
        displayAdapter.removeEmptyView();
        // The filters below remove items from this list in place through its iterator, so the
        // entity must return a modifiable list.
        List<HomeInfoEntity.DisplayListBean> displayListBeans = homeInfoEntity.getDisplayList();

        // Type 4 sections are dropped unless enabled in config.
        if (!AppConfig.isSectionType4Enabled()) {
            Iterator<HomeInfoEntity.DisplayListBean> iterator = displayListBeans.iterator();
            while (iterator.hasNext()) {
                HomeInfoEntity.DisplayListBean item = iterator.next();
                if (4 == item.getType()) {
                    iterator.remove();
                }
            }
        }
        // Types 2 and 3 are dropped together under one config switch. Example: types [1,2,3,4]
        // with both switches off leave [1].
        if (!AppConfig.isSectionTypes2And3Enabled()) {
            Iterator<HomeInfoEntity.DisplayListBean> iterator = displayListBeans.iterator();
            while (iterator.hasNext()) {
                HomeInfoEntity.DisplayListBean item = iterator.next();
                if (2 == item.getType()) {
                    iterator.remove();
                } else if (3 == item.getType()) {
                    iterator.remove();
                }
            }
        }
        displayAdapter.setNewData(displayListBeans);
    }

    /**
     * Channel 600103 always counts as showing; otherwise banners must be enabled and the server
     * type must be 1, so type 0 or 2 gives false.
     */
    public final boolean shouldShowBanner(int type) {
        if ("600103".equals(AppConfig.getChannelId())) {
            return true;
        }

        return AppConfig.isBannerEnabled() && type == 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        startBannerAutoScroll();
        // Receivers are registered on each resume and unregistered in onPause, keeping them paired
        // across pause and resume.
        homeRefreshReceiver = HomeRefreshReceiver.register(getContext(), this);
        loginSuccessReceiver = LoginSuccessReceiver.register(getContext(), this);

        // Lets the MV controller resume playback it marked as pending.
        if (carPlayView != null) {
            carPlayView.resumeIfPending();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.m();
        HomeRefreshReceiver.unregister(getContext(), homeRefreshReceiver);
        LoginSuccessReceiver.unregister(getContext(), loginSuccessReceiver);
    }

    @Override
    public void onBannersLoaded(List<HomeBannerEntity> bannerData) {
        showBanners(bannerData);
    }

    public final void updateGridLayout(int bannerShow) {
        // The layout manager is rebuilt on each home info load because the span count depends on
        // bannerShow and orientation.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getSpanCount(bannerShow)));
        if (recyclerView.getItemDecorationCount() > 0) {
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // A spacing decoration of 40 dp, converted to pixels, is added with the same span count
        // only when no decoration remains.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(getSpanCount(bannerShow), DensityUtils.dp2px(getContext(), 40.0f), false));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to PermissionUtil along with this fragment as the callback target.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Storage counts as granted only when both read and write appear in the list.
        if (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            reloadData();
            // One-time cleanup: the flag defaults to true, so the first storage grant deletes
            // files under the videos directory and stores false; later grants skip the deletion.
            if (PreferenceStore.getConfig().getBooleanOrDefault("clear_un_correct_song",true)) {
                PreferenceStore.getConfig().putBoolean2("clear_un_correct_song",false);
                FileUtils.deleteFiles(DirConstants.VIDEOS);
            }
            KtvLog.info("HomeFragment", "获取存储权限成功");
        }
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 定位权限获取成功
            LocationManager.getInstance().startLocation();
            KtvLog.info("HomeFragment", "获取定位权限成功");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When storage is denied and not permanently, a rationale dialog can re-request with the
        // same code or kill the app through its exit action; when permanently denied, a settings
        // dialog is shown instead.
        if (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            KtvLog.info("HomeFragment", "获取存储权限失败");
            if (!PermissionUtil.somePermissionPermanentlyDenied(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtil.showRationaleDialog(this, getString(R.string.home_refuse_storage_content), getString(R.string.home_refuse_storage_agree), getString(R.string.home_refuse_storage_exit_app), (dialog, which) -> AppUtils.notifyFeatureThenKill(AppContext.getAppContext()), requestCode, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                PermissionUtil.showSettingsDialog(this, getString(R.string.home_refuse_storage_content), getString(R.string.home_refuse_storage_agree), getString(R.string.home_refuse_storage_exit_app));
            }
        }
        // Location denial only logs, and only when both fine and coarse appear as denied.
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION) && perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // 定位权限获取失败
            KtvLog.info("HomeFragment", "获取定位权限失败");
        }
    }

    /**
     * Same exit path as the rationale dialog's exit action.
     */
    public void onForceExit() {
        AppUtils.notifyFeatureThenKill(AppContext.getAppContext());
    }

    @Override
    public void onLoginSuccess(Bundle bundle) {
        reloadData();
    }

    /**
     * The section list gets a vertical linear layout here; the shortcut grid's manager is set
     * later by updateGridLayout.
     */
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        classifyRecyclerView = view.findViewById(R.id.ic_classify);
        classifyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Success continues in onUploadBarInfoSucceeded; onLoadFailed replaces the placeholder with a
     * retry view.
     */
    public final void showLoadingAndReload() {
        NetWorkView networkView = new NetWorkView(getContext());
        networkView.showLoadingWithTitle(getString(R.string.general_ui_network_loading));
        displayAdapter.setEmptyView(networkView);
        homePresenter.uploadBarInfo();
    }

    @Override
    public void onLoadFailed() {
        NetWorkView networkView = new NetWorkView(getContext());
        networkView.showErrorWithAction(getString(R.string.general_ui_network_load_fail), v -> reloadData());
        displayAdapter.setEmptyView(networkView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null checks cover a view destroyed before loadData created the presenters.
        if (homePresenter != null) {
            homePresenter.detachView();
        }
        if (bannerPresenter != null) {
            bannerPresenter.detachView();
        }
        if (sessionPresenter != null) {
            sessionPresenter.detachView();
        }
        banner.m();
        // Clears the adapter and drops the view reference so the destroyed view is not kept.
        classifyRecyclerView.setAdapter(null);
        classifyRecyclerView = null;
        UserInfoManager.getInstance().removeListener(this);

        if (carPlayView != null) {
            carPlayView.unregisterListeners(getContext());
            carPlayView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return for request code 16061, storage is checked again.
        if (requestCode == 16061) {
            if (!PermissionUtil.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Still missing: the settings dialog is shown again.
                PermissionUtil.showSettingsDialog(this, getString(R.string.home_refuse_storage_content), getString(R.string.home_refuse_storage_agree), getString(R.string.home_refuse_storage_exit_app));
            } else {
                // Now held: this reuses the grant path with code 200 and both storage permissions,
                // so the reload and the one-time cleanup run.
                onPermissionsGranted(200, Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        }
    }

    @Override
    public void onClick(View eventSource) {
        super.onClick(eventSource);
        if (ClickGuard.isFastClick(eventSource.getId())) {
        }
    }
}
