/*
 * Main host activity: it owns the title bar, the floating counter of ordered songs and a
 * player-state receiver. BaseActivity.onCreate runs initData first, which binds the views and
 * starts loading the ordered-song count; only after that does onCreate here register with
 * AppConfigManager and the player receiver. Player state arrives through onStateChanged and
 * switches the title's MV icon, and the count is refreshed through onOrderedSongCountChanged. In
 * single-activity mode onBackPressed works through popups, keyboard, fragments and back stack in
 * turn. onDestroy releases the subscription, listeners and receiver before calling super.
 */
package com.pelmezo.base.framework.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.R;
import com.pelmezo.broadcast.PlayerStateReceiver;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.ktv.AndroidSchedulers;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppConfigManager;
import com.pelmezo.ktv.CallbackRegistry;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.ConfigMarker;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.pelmezo.ktv.DownloadManager;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.ClickStats;
import com.pelmezo.ktv.ExecutorHelper;
import com.pelmezo.ktv.FragmentCallbacks;
import com.pelmezo.ktv.FragmentNavigator;
import com.pelmezo.ktv.ImageLoader;
import com.pelmezo.ktv.KeyboardUtils;
import com.pelmezo.ktv.Marker;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.pelmezo.ktv.PlaybackStateManager;
import com.pelmezo.ktv.PopupManager;
import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.ktv.Schedulers;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ui.view.SearchView;

import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommonActivity extends BaseActivity implements SongListChangedListener,
        PlayerStateReceiver.PlayerStateListener {

    public CommonTitleView titleView;
    public PlayerStateReceiver playerStateReceiver;

    public View floatPickedView;
    public TextView pickedCountView;

    /**
     * Subscription from loadOrderedSongCount; it is disposed in onDestroy so the result does not
     * reach a destroyed view.
     */
    public Disposable songCountDisposable;

    @Override
    public void initViews() {

    }

    @Override
    public void notifyMvTagChanged() {
        // Reuses onStateChanged, with type 1 while playing and type 2 otherwise.
        final Bundle bundle = new Bundle();
        bundle.putInt("type", PlaybackStateManager.getInstance().isPlaying() ? 1 : 2);
        onStateChanged(bundle);
    }

    @Override
    public void onStateChanged(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // When the MV tag is disabled, no icon is loaded for any type.
        if (!AppConfig.isMvTagEnabled()) {
            return;
        }
        // Types other than 1 and 2, including a missing key read as 0, change nothing. Type 1
        // shows general_ui_icon_fullscreen and type 2 shows general_ui_icon_fullscreen_playing;
        // loading runs on the executor, not on the calling thread.
        int screenType = bundle.getInt("type", 0);
        if (screenType == 1) {
            ExecutorHelper.getExecutor().execute(() -> ImageLoader
                    .display(ResourceUtil.getResource(getApplicationContext(), R.drawable.general_ui_icon_fullscreen),
                            ResourceUtil.getResource(getApplicationContext(), R.drawable.general_ui_icon_fullscreen), null,
                            titleView.getIv_mv_tag()));
        } else if (screenType == 2) {
            ExecutorHelper.getExecutor().execute(() -> ImageLoader.display(
                    ResourceUtil.getResource(getApplicationContext(), R.drawable.general_ui_icon_fullscreen_playing),
                    ResourceUtil.getResource(getApplicationContext(), R.drawable.general_ui_icon_fullscreen), null,
                    titleView.getIv_mv_tag()));
        }
    }

    /**
     * Sends a cancel notice to the listener registered under the fragment's tag name, which
     * BaseFragment sets to its simple class name. With no fragment, the notice goes to the
     * HomeFragment key.
     */
    public final void updateTitleForFragment(BaseFragment fragment) {
        if (fragment != null) {
            CallbackRegistry.getInstance().notifyListenerCancel(fragment.getTagName());
        } else {
            CallbackRegistry.getInstance().notifyListenerCancel("HomeFragment");
        }
    }

    @Override
    public void initData() {
        // Runs from BaseActivity.onCreate after setContentView, so the views exist; the layout
        // chosen by getLayoutId must contain these ids.
        titleView = findViewById(R.id.common_title_view);
        titleView.setBtnMvClickListener(this);
        titleView.setSearchClickListener(this);
        titleView.setCommonTitleClick(EngineFactory.create());

        floatPickedView = findViewById(R.id.cd_float_picked);
        pickedCountView = findViewById(R.id.tv_picked_count);
        floatPickedView.setOnClickListener(this);

        // Started here so that the first count loads in the background once the views are bound.
        loadOrderedSongCount();
    }


    @Override
    public int getLayoutId() {
        // Both layouts must define the views that initData looks up.
        return AppConfig.isLayoutV2() ? R.layout.general_ui_activity_common_2 : R.layout.general_ui_activity_common;
    }

    public View getFloatPickedView() {
        return floatPickedView;
    }

    public SearchView getSearchView() {
        return titleView.getSearchView();
    }

    public CommonTitleView getTitleView() {
        return titleView;
    }

    /**
     * Returns the same field as getTitleView.
     */
    public CommonTitleView getTitleBar() {
        return titleView;
    }

    /**
     * 隐藏显示已点数量UI控件
     */
    public void hideFloatPicked() {
        floatPickedView.setVisibility(View.GONE);
    }

    /**
     * 显示已点数量 UI 控件
     */
    public void showFloatPicked() {
        floatPickedView.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新“已点”的歌数量文本信息
     */
    public final void loadOrderedSongCount() {
        songCountDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // If the service is missing, nothing is emitted and the text keeps whatever it
                // had.
                ISongOrderService orderService = ServiceManager.getSongOrderService();
                if (orderService != null) {
                    // Counting runs on the io scheduler, and the text is set on the main thread
                    // below.
                    emitter.onNext(orderService.getOrderedSongs().size());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        pickedCountView.setText(String.valueOf(integer));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The keyboard is toggled off for every back press, before any mode check.
        KeyboardUtils.toggleKeyboard(getWindow().getDecorView(), false);
        if (AppConfig.isSingleActivityMode()) {
            // In single-activity mode, each step below consumes the press and stops. The order is:
            // open popups first, then a visible keyboard, then any BaseFragment whose
            // handleBackPressed returns true, checked in fragment-manager order.
            if (PopupManager.getInstance().getCount() > 0) {
                PopupManager.getInstance().dismissAll();
                return;
            }
            if (KeyboardUtils.isKeyboardVisible(this)) {
                KeyboardUtils.hideKeyboardFromFocus(this);
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            List<Fragment> list = fragmentManager.getFragments();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i) instanceof BaseFragment
                        && ((BaseFragment) list.get(i)).handleBackPressed()) {
                    return;
                }
            }
            // An empty back stack leaves the press to the default handling.
            if (fragmentManager.getBackStackEntryCount() == 0) {
                super.onBackPressed();
                return;
            }
            getTitleView ().setSearchViewEditable (false);
            getTitleView().resetSearch();
            fragmentManager.popBackStack();
            // popBackStack is asynchronous, so this count is still the one before the pop: a value
            // of 1 here means the stack is empty afterwards, and the logo returns.
            if (fragmentManager.getBackStackEntryCount() <= 1) {
                getTitleView ().setLogoVisible (true);
            }
            // The top fragment is read 400 ms later, after the pop has had time to complete; the
            // title, the counter and the page are then updated for it.
            Observable.timer(400, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).subscribe(aLong -> {
                Fragment fragment = FragmentNavigator.getInstance().getTopFragment(this);
                updateTitleForFragment((BaseFragment) fragment);
                // Marker fragments hide the title root, and fragments without FragmentCallbacks
                // show the floating counter.
                getTitleView().setRootVisible(!(fragment instanceof Marker));
                if (!(fragment instanceof FragmentCallbacks)) {
                    showFloatPicked();
                }
                if (fragment instanceof ConfigMarker) {
                    ((BaseFragment) fragment).onPageShown();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeated clicks on the same view id are dropped.
        if (ClickGuard.isFastClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.ll_full_screen_mv) {
            // The login check is asked only when playback is not possible and no downloads are
            // pending. A true result stops the click.
            if (!ServiceManager.getSongOrderService().canPlay()
                    && !DownloadManager.getInstance().hasPendingTasks()) {
                if (UserInfoManager.getInstance().getSession().checkSongPermission(null)) {
                    return;
                }
            }
            // With no ordered songs, a toast is shown and full screen is not opened.
            if (ServiceManager.getSongOrderService().getOrderedSongCount() <= 0) {
                ToastUtil.showToastText(this, getString(R.string.general_ui_title_click_mv_no_songs_hint));
                return;
            }
            // When nothing is playing, onFullScreen is called before the full-screen page opens.
            if (!ServiceManager.getSongOrderService().isPlaying()) {
                ServiceManager.getSongOrderService().onFullScreen();
            }
            EngineFactory.create().openFullScreenMv(this, new Bundle());
            ClickStats.onEvent("click_home_mv_open");
        } else if (v.getId() == R.id.cd_float_picked) {
            ServiceManager.getSongOrderService().showPickedPop(this, v);
            ClickStats.onEvent("click_home_selected_song");
        } else if (v.getId() == R.id.search_view) {
            EngineFactory.create().openSearch(this, new Bundle());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already run initData and initViews, so titleView and the other views
        // are set before the receivers are registered.
        super.onCreate(savedInstanceState);
        AppConfigManager.getInstance().register(this);
        playerStateReceiver = PlayerStateReceiver.register(this, this);
    }

    @Override
    public void onDownloadComplete(int songCode) {

    }


    @Override
    public void onDestroy() {
        // Disposal is skipped when no subscription was made.
        if (songCountDisposable != null) {
            songCountDisposable.dispose();
        }
        // Listeners that point at this activity are cleared and the receiver is unregistered
        // before super.onDestroy dismisses dialogs and popups.
        titleView.setBtnMvClickListener(null);
        titleView.setSearchClickListener(null);
        floatPickedView.setOnClickListener(null);
        PlayerStateReceiver.unregister(this, playerStateReceiver);
        super.onDestroy();
    }

    /**
     * Of these list callbacks, only count changes update the UI; additions, removals and moves are
     * ignored.
     */
    @Override
    public void onOrderedSongAdded(int position, int count) {

    }

    @Override
    public void onOrderedSongCountChanged(int oldCount, int newCount) {
        // Updates the counter directly, without a new service query.
        pickedCountView.setText(String.valueOf(newCount));
    }

    @Override
    public void onOrderedSongRemoved(int position, int count) {

    }

    @Override
    public void onOrderedSongMoved(int fromPosition, int toPosition) {

    }
}
