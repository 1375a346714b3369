/*
 * Builds and drives a settings screen: one-tap actions for cache, data, legal pages, store and
 * activity pages, plus tab rows for resolution, score mode and level, skin, audio recording and
 * lyrics. Each tab row is filled from stored preferences or service state when data loads, and its
 * listener writes the user's choice back to PreferenceStore or a service. Audio-record permission
 * requests use codes 200 (record tab) and 201 (score tab), and the permission callbacks route on
 * these codes. Tab positions are recomputed from preference plus permission state on resume paths.
 * Background size and delete jobs run on the io scheduler and post results to the main thread; the
 * kept disposables are released in onDestroy.
 */
package com.pelmezo.carplay.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.broadcast.BuySuccessReceiver;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.SignInRuleEntity;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.data.db.CarPlayDatabase;
import com.pelmezo.data.local.bean.SkinConfigEntity;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.feature.record.AudioRecordManager;
import com.pelmezo.ktv.AppConfigManager;
import com.pelmezo.ktv.LoginListener;
import com.pelmezo.ktv.ConfigRightButtonListener;
import com.pelmezo.ktv.SkinManager;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ktv.PreferenceStore;
import com.pelmezo.ktv.InfoViewHelper;
import com.pelmezo.ktv.ConfigLeftButtonListener;
import com.pelmezo.ktv.LoginStateListener;
import com.pelmezo.ktv.MainThreadDelayer;
import com.pelmezo.ktv.TipManager;
import io.reactivex.Observable;
import com.pelmezo.ktv.UserInfoPanel;
import com.pelmezo.ktv.EngineFactory;
import io.reactivex.ObservableEmitter;
import com.pelmezo.ktv.OnSignInRuleChangeListener;
import com.pelmezo.ktv.Schedulers;
import com.pelmezo.ktv.EventTrackReporter;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.CacheManager;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AppUtils;
import com.pelmezo.ktv.ConfigMarker;
import com.pelmezo.ktv.WebViewProviderHook;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.ResourceUtil;
import com.pelmezo.ktv.CacheUtils;
import com.pelmezo.ktv.SignInRulePresenter;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.FileUtils2;
import com.pelmezo.ktv.AndroidSchedulers;
import com.pelmezo.ktv.TabEntity;
import com.pelmezo.ktv.PermissionUtil;
import com.pelmezo.ktv.TabSelectListener;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.LocalDataManager;
import com.pelmezo.ktv.CommonDialog;
import io.reactivex.disposables.Disposable;
import com.pelmezo.ui.tabLayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a route target and listens for login, login-state, purchase, sign-in rule and
 * permission results. Views are bound in initView and tabs are filled in loadData, so the
 * tab-setup methods assume initView has already run.
 */
@Route(path = "/mine/SettingFragment")
public class SettingFragment extends BaseFragment implements
        LoginListener, LoginStateListener, BuySuccessReceiver.BuySuccessListener,
        OnSignInRuleChangeListener, ConfigMarker,
        PermissionUtil.PermissionCallback {

    /**
     * Log tag used when the record permission is granted.
     */
    public final String TAG = "SettingFragment";

    public TextView cacheSizeView;
    public TextView dataSizeView;
    public TextView versionNameView;
    public LinearLayout rootLayout;
    public TextView resolutionTipsView;
    public CommonTabLayout scoreModeTab;
    public CommonTabLayout scoreLevelTab;
    public CommonTabLayout skinTab;
    public CommonTabLayout recordTab;
    public CommonTabLayout lyricTab;
    public CommonTabLayout playSettingTab;
    public UserInfoPanel viewHelper;
    public BuySuccessReceiver buySuccessReceiver;
    public InfoViewHelper infoHelper;
    /**
     * Sentinel text written into the cache size view after clearing; onClick compares the view's
     * text against it to skip clearing when nothing is cached.
     */
    public final String emptyCacheText = "暂无缓存";
    public SignInRulePresenter sceneHelper;
    /**
     * Latest rule from the presenter; passed to the activity center page when it is not null.
     */
    public SignInRuleEntity signInRule;
    /**
     * Disposables are held so onDestroy can cancel the size scans and the data wipe if they are
     * still running.
     */
    public Disposable dataSizeDisposable;
    public Disposable cacheSizeDisposable;
    public Disposable cleanDataDisposable;

    /**
     * Index 0 selects the default-bitrate tip; any other index, including unexpected stored
     * values, selects the high tip.
     */
    public final void updateResolutionTips(int index) {
        resolutionTipsView.setText(buildResolutionTip(index == 0));
    }

    /**
     * Fills the same format string with a resolution label, a number and a derived count. The
     * count is getStorageSize() scaled by 1024^3 and divided by 60 MiB or 120 MiB using long
     * integer division.
     */
    public final String buildResolutionTip(boolean useDefaultBitrate) {
        if (useDefaultBitrate) {
            // Worked example: a storage size of 32 gives 32*1024^3 / (60*1024^2) = 32768/60 = 546.
            // On the high branch it gives 32768/120 = 273, with the fraction dropped.
            return String.format(getString(R.string.mine_tips_resolution_mode), getString(R.string.mine_resolution_default), 60, AppConfig.getStorageSize() * 1024L * 1024L * 1024L / (60L * 1024L * 1024L));
        } else {
            return String.format(getString(R.string.mine_tips_resolution_mode), getString(R.string.mine_resolution_high), 120, AppConfig.getStorageSize() * 1024L * 1024L * 1024L / (120L * 1024L * 1024L));
        }
    }

    /**
     * Creates a new presenter attached to this fragment; the rule is only requested when sign-in
     * is enabled, so otherwise onSignInRuleLoaded is not triggered from here. Called from both
     * loadData and onPageShown.
     */
    public final void initSceneHelper() {
        sceneHelper = new SignInRulePresenter();
        sceneHelper.attach(this);
        if (AppConfig.isSignInEnabled()) {
            sceneHelper.loadSignInRule();
        }
    }

    /**
     * The dialog is shown through MainThreadDelayer.awaitCount with 10 and a callback, so the
     * click alone may not show it. Its two buttons get listener objects that hold this fragment.
     */
    public final void showVersionDialog() {
        MainThreadDelayer.awaitCount(10, () -> {
            final CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(getString(R.string.mine_config_title));
            dialog.setMessage(getString(R.string.mine_config_hint));
            dialog.setMessageGravity(3);
            dialog.setSize(DensityUtils.dp2px(context, 800), DensityUtils.dp2px(context, ScreenUtils.getInstance().isPortrait(context) ? 490 : 526));
            dialog.setLeftButton(getString(R.string.mine_config_button_left), new ConfigLeftButtonListener(this));
            dialog.setRightButton(getString(R.string.mine_config_button_right), new ConfigRightButtonListener(this));
            dialog.show();
        });
    }

    /**
     * Passes the URL to the web page opener under the "web_url" key, then reports a tracking
     * event.
     */
    public final void openWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        EngineFactory.create().openWeb(getActivity(), bundle);
        EventTrackReporter.reportPictureQuality("233");
    }

    /**
     * Tab 0 means on and tab 1 means off, matching the two entries added below.
     */
    public final void setupLyricTab() {
        List<TabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new SkinConfigEntity(getString(R.string.mine_open)));
        tabEntities.add(new SkinConfigEntity(getString(R.string.mine_close)));
        lyricTab.setTabData(tabEntities);
        // The stored default-open flag selects tab 0 when true and tab 1 when false.
        int index = AppConfig.isDefaultOpenLyricMode() ? 0 : 1;
        lyricTab.setCurrentTab(index);
        lyricTab.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onReselected(int position) {

            }

            @Override
            public void onSelected(int position) {
                // Stores true only for tab 0. Choosing off also tells the video service to leave
                // play mode right away, not only for later sessions.
                PreferenceStore.getConfig().putBoolean2("enable_default_open_lyric_mode", position == 0);
                if (position == 1) {
                    ServiceManager.getVideoService().setPlayMode(false);
                }
            }
        });
    }

    /**
     * The initial position comes from syncAudioRecordTab, so the tab shows on only when both the
     * preference and the microphone permission hold.
     */
    public final void setupRecordTab() {
        List<TabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new SkinConfigEntity(getString(R.string.mine_open)));
        tabEntities.add(new SkinConfigEntity(getString(R.string.mine_close)));
        recordTab.setTabData(tabEntities);
        syncAudioRecordTab();
        recordTab.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onReselected(int position) {

            }

            // Turning recording on requests the permission with code 200 and sets the preference
            // at once, before the result arrives. A later grant sets it again, and a denial
            // resyncs the tab. Turning it off clears the preference and stops any running
            // recording.
            @Override
            public void onSelected(int position) {
                if (0 == position) {
                    final PermissionUtil permissionUtil = PermissionUtil.with(SettingFragment.this);
                    permissionUtil.permission(Manifest.permission.RECORD_AUDIO);
                    permissionUtil.requestCode(200);
                    permissionUtil.request();
                    PreferenceStore.getConfig().putBoolean2("audio_record", true);
                } else {
                    PreferenceStore.getConfig().putBoolean2("audio_record", false);
                    AudioRecordManager man = AudioRecordManager.getInstance();
                    man.stopRecord();
                }
            }
        });
    }

    /**
     * The stored index picks tab 0 when it is 0 and tab 1 otherwise. Selections save the raw
     * position and redraw the tip.
     */
    public final void setupResolutionTab() {
        int defaultIndex = PreferenceStore.getConfig().getInt("resolution_selected");
        final ArrayList<TabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new SkinConfigEntity(getString(R.string.mine_resolution_default)));
        tabEntities.add(new SkinConfigEntity(getString(R.string.mine_resolution_high)));
        playSettingTab.setTabData(tabEntities);
        // Any nonzero stored value maps to the high tab, so tab and tip stay consistent with
        // updateResolutionTips.
        playSettingTab.setCurrentTab(defaultIndex == 0 ? 0 : 1);
        playSettingTab.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onReselected(int position) {

            }

            @Override
            public void onSelected(int position) {
                PreferenceStore.getConfig().putInt2("resolution_selected", position);
                SettingFragment.this.updateResolutionTips(position);
                EventTrackReporter.reportPictureQuality("234");
            }
        });
        // The tip is drawn once from the stored index because setting the current tab before the
        // listener is attached does not run onSelected.
        updateResolutionTips(defaultIndex);
    }

    /**
     * Builds the on/off score row and the three-level row. The mode row position comes from
     * syncScoreModeTab, and the level row colours come from updateScoreTabs. Runs from loadData
     * and again from onPause2, resetting both rows each time.
     */
    public final void setupScoreTabs() {
        List<TabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new SkinConfigEntity(getString(R.string.mine_score_open)));
        tabEntities.add(new SkinConfigEntity(getString(R.string.mine_score_close)));
        scoreModeTab.setTabData(tabEntities);
        syncScoreModeTab();
        scoreModeTab.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onReselected(int position) {

            }

            @Override
            public void onSelected(int position) {
                // The choice is persisted before the permission check. If the microphone is
                // missing, turning scoring on asks for it with code 201, and the grant path
                // resyncs the row.
                PreferenceStore.getConfig().putInt2("key_score_mode", position);
                if (position == 0 && !PermissionUtil.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
                    final PermissionUtil permissionUtil = PermissionUtil.with(SettingFragment.this);
                    permissionUtil.permission(Manifest.permission.RECORD_AUDIO);
                    permissionUtil.requestCode(201);
                    permissionUtil.request();
                }
                updateScoreTabs();
                ServiceManager.getScoreService().enableScore(position == 0);
            }
        });
        // Level values map to tabs as 20 to 0, 10 to 1 and 5 to 2, with 20 when nothing is stored.
        int currentLevel = PreferenceStore.getConfig().getIntOrDefault("key_score_level", 20);
        List<TabEntity> levelEntitys = new ArrayList<>();
        levelEntitys.add(new SkinConfigEntity(getString(R.string.mine_score_level_lower)));
        levelEntitys.add(new SkinConfigEntity(getString(R.string.mine_score_level_medium)));
        levelEntitys.add(new SkinConfigEntity(getString(R.string.mine_score_level_higher)));
        scoreLevelTab.setTabData(levelEntitys);
        // A stored level other than 20, 10 or 5 leaves the tab at whatever position the layout
        // already had.
        if (currentLevel == 20) {
            scoreLevelTab.setCurrentTab(0);
        } else if (currentLevel == 10) {
            scoreLevelTab.setCurrentTab(1);
        } else if (currentLevel == 5) {
            scoreLevelTab.setCurrentTab(2);
        }
        scoreLevelTab.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onReselected(int position) {

            }

            @Override
            public void onSelected(int position) {
                // Level choices are only saved while the score service reports score mode.
                // Otherwise the selection is not written to preferences.
                if (!ServiceManager.getScoreService().isScoreMode()) {
                    return;
                }
                if (position == 0) {
                    PreferenceStore.getConfig().putInt2("key_score_level", 20);
                } else if (position == 1) {
                    PreferenceStore.getConfig().putInt2("key_score_level", 10);
                } else if (position == 2) {
                    PreferenceStore.getConfig().putInt2("key_score_level", 5);
                }
            }
        });
        updateScoreTabs();
    }

    /**
     * Gives the first visible child of the root layout a 10dp top margin. When the app is not in
     * full feature mode, it also sets a left margin of 50dp in portrait or 80dp in landscape.
     */
    public final void adjustRootMargin() {
        int count = rootLayout.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Each child is cast to ViewGroup, and its layout params to MarginLayoutParams, so
                // every child of the root layout must be a ViewGroup inside this LinearLayout.
                ViewGroup child = (ViewGroup) rootLayout.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin
                            = DensityUtils.dp2px(getContext(), 10);
                    break;
                }
            }
        }
        // The cast requires the root layout's parent to supply FrameLayout.LayoutParams.
        if (!AppConfig.isFullFeatureMode()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dp2px(getActivity(), ScreenUtils.getInstance().isPortrait(getActivity()) ? 50 : 80);
        }
    }

    /**
     * Sets the row width and indicator size for phone or other mode, then fills the row from the
     * skin list. The selected position indexes into that same list.
     */
    public final void setupSkinTab() {
        final List skins = AppConfigManager.getSkinList();
        final boolean isPhone = AppConfig.isPhoneMode();
        final boolean auto = AppConfig.isSkinAuto();
        //皮肤配置
        ViewGroup.LayoutParams layoutParams = skinTab.getLayoutParams();
        if (isPhone) {
            layoutParams.width = DensityUtils.dp2px(context, 716);
            skinTab.setIndicatorWidth(220);
        } else {
            layoutParams.width = DensityUtils.dp2px(context, 320);
            skinTab.setIndicatorWidth(150);
        }
        skinTab.setTabData(skins);
        // With auto skin on, the last entry is selected, which assumes the list ends with the auto
        // entry. Otherwise the position is the current skin's index in the config manager.
        int skinIndex = auto ? skins.size() - 1 :
                AppConfigManager.getInstance().indexOf(SkinManager.getInstance().getCurrentSkin());
        skinTab.setCurrentTab(skinIndex);
        skinTab.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onReselected(int position) {

            }

            @Override
            public void onSelected(int position) {
                SkinConfigEntity entity = (SkinConfigEntity) skins.get(position);
                if (entity.isAuto()) {
                    PreferenceStore.getConfig().putBoolean2("key_skin_auto", true);
                    AppConfigManager.getInstance().applyAutoSkin(getContext());
                } else {
                    // Position 1 restores the default skin; any other non-auto position loads the
                    // entry's skin by name. Both clear the auto flag after applying.
                    if (position == Integer.parseInt("1")) {
                        SkinManager.getInstance().restoreDefaultSkin(AppConfigManager.getInstance());
                    } else {
                        SkinManager.getInstance().loadSkin(entity.getSkinName(), AppConfigManager.getInstance(), 0);
                    }
                    PreferenceStore.getConfig().putBoolean2("key_skin_auto", false);
                }
            }
        });
    }

    /**
     * Rebuilds the score rows and reapplies the login state to the user panel whenever this hook
     * runs.
     */
    @Override
    public void onPause2() {
        super.onPause2();
        setupScoreTabs();
        viewHelper.applyLoginState();
    }

    /**
     * The level row is enabled and given the open colours only when score mode is on and the
     * microphone permission is granted. Otherwise it is disabled and uses the closed colour set.
     */
    public final void updateScoreTabs() {
        final boolean scoreOn = ServiceManager.getScoreService().isScoreMode() &&
                PermissionUtil.hasPermission(AppContext.get(),
                        Manifest.permission.RECORD_AUDIO);
        scoreLevelTab.setEnabled(scoreOn);
        if (scoreOn) {
            scoreLevelTab.setIndicatorColor(ResourceUtil.getColor(context,
                    R.color.setting_score_open_tab_selected_background));
            scoreLevelTab.setTextUnselectColor(ResourceUtil.getColor(context,
                    R.color.setting_score_open_tab_unselected_text_color));
            scoreLevelTab.setTextSelectColor(ResourceUtil.getColor(
                    context, R.color.setting_score_open_tab_selected_text_color));
        } else {
            scoreLevelTab.setIndicatorColor(ResourceUtil.getColor(context,
                    R.color.setting_score_close_tab_selected_background));
            scoreLevelTab.setTextUnselectColor(ResourceUtil.getColor(context,
                    R.color.setting_score_close_tab_unselected_text_color));
            scoreLevelTab.setTextSelectColor(ResourceUtil.getColor(
                    context, R.color.setting_score_close_tab_selected_text_color));
        }
    }

    public final void refreshCarPlayState() {
        UserInfoManager.getInstance().refreshSession();
    }

    /**
     * Code 200 stores the record preference again. Code 201 resyncs the score row so it can move
     * to on now that permission exists.
     */
    @Override
    public void onPermissionGranted(int requestCode, List<String> grantedPermissionList) {
        if (grantedPermissionList.contains(Manifest.permission.RECORD_AUDIO)) {
            KtvLog.info(TAG, "获取录音权限成功");
            if (requestCode == 200) {
                PreferenceStore.getConfig().putBoolean2("audio_record", true);
            } else if (requestCode == 201) {
                syncScoreModeTab();
            }
        }
    }

    /**
     * Expects the view ids below in rootView. State 0 hides the whole entry. State 1 shows it with
     * a dot and the not-started text. State 2 shows it without a dot and the active text. States 3
     * and 4 show the ended text with the out-of-date tip. Any other state leaves the views
     * unchanged.
     */
    public final void bindSignInRule(SignInRuleEntity sir) {
        int state = sir.getState();
        TextView tvActivityDesc = (TextView) rootView.findViewById(R.id.btn_activity_center);
        TextView tvActivityCenterTips = (TextView) rootView.findViewById(R.id.tv_activity_center_tips);

        // Example: a rule with state 4 makes the activity center visible, hides the dot and swaps
        // the tip to the out-of-date string.
        switch (state) {
            case 0:
                rootView.findViewById(R.id.ll_activity_center).setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_activity_center_dot).setVisibility(View.GONE);
                break;
            case 1:
                rootView.findViewById(R.id.ll_activity_center).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.tv_activity_center_dot).setVisibility(View.VISIBLE);
                tvActivityDesc.setText(getText(R.string.mine_activity_center_sign_in_un_start));
                tvActivityCenterTips.setText(getText(R.string.mine_activity_center_tip));
                break;
            case 2:
                rootView.findViewById(R.id.ll_activity_center).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.tv_activity_center_dot).setVisibility(View.GONE);
                tvActivityDesc.setText(getText(R.string.mine_activity_center_sign_in_active));
                tvActivityCenterTips.setText(getText(R.string.mine_activity_center_tip));
                break;
            case 3:
            case 4:
                rootView.findViewById(R.id.ll_activity_center).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.tv_activity_center_dot).setVisibility(View.GONE);
                tvActivityDesc.setText(getText(R.string.mine_activity_center_sign_in_end));
                tvActivityCenterTips.setText(getText(R.string.mine_activity_center_tip_out_date));
                break;
        }
    }

    @Override
    public void notifyError(int msgId, String msg) {
        refreshCacheAndUser();
    }

    /**
     * The cache size string is computed on an io thread and written to the view on the main
     * thread. Only one value is emitted, and the handle is kept for onDestroy.
     */
    public final void loadCacheSize() {
        cacheSizeDisposable = Observable.create((ObservableEmitter<String> emitter) -> emitter.onNext(CacheUtils.getCacheSize(context)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> cacheSizeView.setText(s));
    }

    @Override
    public void onMessage(int msgId, String msg) {
    }

    @Override
    public void notifyUserInfoChanged(ThunderUserInfoEntity newUserInfo) {
        refreshCacheAndUser();
    }

    /**
     * Actions 1 and 2 refresh both the user panel and the info view; action 3 refreshes only the
     * info view. Other actions are ignored.
     */
    @Override
    public void onLoginStateChanged(int action, ThunderUserInfoEntity response) {
        switch (action) {
            case 1:
            case 2:
                refreshCacheAndUser();
                break;
            case 3:
                infoHelper.refresh();
                break;
        }
    }

    public void onDataReset() {
    }

    /**
     * Sums the sizes of the video and download directories off the main thread and shows the
     * combined string in the data size view.
     */
    public final void loadDataDirSize() {
        dataSizeDisposable = Observable.create((ObservableEmitter<String> emitter) -> {
            String size = CacheUtils.getDirsSize(DirConstants.VIDEOS, DirConstants.DOWNLOAD);
            emitter.onNext(size);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> dataSizeView.setText(size));
    }

    @Override
    public void onSignInRuleLoaded(SignInRuleEntity signInRule) {
        this.signInRule = signInRule;
        bindSignInRule(signInRule);
    }

    /**
     * Both tabs are resynced before the parent registers, so they reflect permission changes made
     * while the fragment was away.
     */
    @Override
    public void registerEventBus() {
        syncScoreModeTab();
        syncAudioRecordTab();
        super.registerEventBus();
    }

    /**
     * After a denial, the matching row is moved back to the stored-plus-permission state. If the
     * permission can still be asked for, a rationale dialog offers to retry with the same request
     * code; if it is permanently denied, a dialog points to system settings.
     */
    @Override
    public void onPermissionDenied(int requestCode, List<String> deniedPermissionList) {
        if (deniedPermissionList.contains(Manifest.permission.RECORD_AUDIO)) {
            if (requestCode == 200) {
                syncAudioRecordTab();
            } else if (requestCode == 201) {
                syncScoreModeTab();
            }
            // The permanent-denial check decides between asking again and sending the user to the
            // settings dialog.
            final boolean pered = PermissionUtil.isPermanentlyDenied(this, Manifest.permission.RECORD_AUDIO);
            if (!pered) {
                PermissionUtil.showRationaleDialog(this, getString(R.string.mine_setting_permission_tips_content),
                        getString(R.string.mine_goto_open), getString(R.string.mine_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }, requestCode, Manifest.permission.RECORD_AUDIO);
            } else {
                PermissionUtil.showSettingsDialog(this, getString(R.string.mine_setting_permission_tips_content),
                        getString(R.string.mine_goto_open), getString(R.string.mine_cancel));
            }
        }
    }

    /**
     * The row shows on only when the preference is true and RECORD_AUDIO is granted. The null
     * check lets this run before initView has bound the tab.
     */
    public final void syncAudioRecordTab() {
        boolean audioRecordOn = PreferenceStore.getConfig().getBoolean("audio_record") && PermissionUtil.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO);
        if (recordTab != null) {
            recordTab.setCurrentTab(!audioRecordOn ? 1 : 0);
        }
    }

    /**
     * Same rule for the score row, using the score service's mode. Level row colours are refreshed
     * only when the mode tab exists.
     */
    public final void syncScoreModeTab() {
        final boolean scoreOn = ServiceManager.getScoreService().isScoreMode() && PermissionUtil.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO);
        if (scoreModeTab != null) {
            scoreModeTab.setCurrentTab(!scoreOn ? 1 : 0);
            updateScoreTabs();
        }
    }

    /**
     * Runs the WebView provider hook under the system uid before returning the layout, so any
     * WebView created afterwards is covered.
     */
    @Override
    public int getLayoutResId() {
        // 1000 is the system uid
        if (android.os.Process.myUid() == 1000) {
            WebViewProviderHook.hookWebViewProvider();
        }
        return R.layout.mine_fragment_setting;
    }

    /**
     * Wires click handlers, binds views and hides rows based on AppConfig flags. It then registers
     * for session events, fills the user views and adjusts margins, which depend on the visibility
     * set just above.
     */
    @Override
    public void initView(View rootView) {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleBar().setLogoVisible(false);
        }
        rootView.findViewById(R.id.rl_clean_cache).setOnClickListener(this);
        rootView.findViewById(R.id.rl_clean_data).setOnClickListener(this);
        rootView.findViewById(R.id.ll_user_agreement).setOnClickListener(this);
        rootView.findViewById(R.id.ll_version_name).setOnClickListener(this);
        rootView.findViewById(R.id.ll_store).setOnClickListener(this);
        rootView.findViewById(R.id.ll_user_privacy).setOnClickListener(this);
        rootView.findViewById(R.id.tv_score_record).setOnClickListener(this);
        rootView.findViewById(R.id.btn_milestone).setOnClickListener(this);
        rootView.findViewById(R.id.btn_activity_center).setOnClickListener(this);
        rootView.findViewById(R.id.ll_feedback).setOnClickListener(this);

        playSettingTab = (CommonTabLayout) rootView.findViewById(R.id.play_setting_tab);
        resolutionTipsView = (TextView) rootView.findViewById(R.id.tv_resolution_tips);
        cacheSizeView = (TextView) rootView.findViewById(R.id.tv_cache);
        dataSizeView = (TextView) rootView.findViewById(R.id.tv_data);
        versionNameView = (TextView) rootView.findViewById(R.id.tv_version_name);
        scoreModeTab = (CommonTabLayout) rootView.findViewById(R.id.tab_score_mode);
        scoreLevelTab = (CommonTabLayout) rootView.findViewById(R.id.tab_score_level);
        // Several rows appear only when full feature mode and their own flag are both true; the
        // skin, lyric and store rows check their flag alone.
        rootView.findViewById(R.id.ll_score_mode).setVisibility(AppConfig.isFullFeatureMode() && AppConfig.isScoreModeVisible() ? View.VISIBLE : View.GONE);
        skinTab = (CommonTabLayout) rootView.findViewById(R.id.stl_tab_layout);
        rootView.findViewById(R.id.ll_change_skin).setVisibility(AppConfig.isSkinChangeVisible() ? View.VISIBLE
                : View.GONE);
        recordTab = (CommonTabLayout) rootView.findViewById(R.id.ctl_record);
        rootView.findViewById(R.id.ll_record_set).setVisibility(AppConfig.isFullFeatureMode() && AppConfig.isRecordSettingVisible() ? View.VISIBLE : View.GONE);
        lyricTab = (CommonTabLayout) rootView.findViewById(R.id.ctl_lyric);
        rootView.findViewById(R.id.ll_lyric_set).setVisibility(AppConfig.isLyricSettingVisible() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.ll_store).setVisibility(AppConfig.isStoreVisible() ? View.VISIBLE
                : View.GONE);
        rootView.findViewById(R.id.ll_milestone).setVisibility(AppConfig.isFullFeatureMode() && AppConfig.isMilestoneVisible() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.ll_bind_phone).setVisibility(AppConfig.isFullFeatureMode() && AppConfig.isBindPhoneVisible() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.ll_feedback).setVisibility(AppConfig.isFullFeatureMode() && AppConfig.isFeedbackVisible() ? View.VISIBLE : View.GONE);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_root);
        viewHelper = new UserInfoPanel(rootView);
        infoHelper = new InfoViewHelper(this.rootView);
        // Paired with removeListener on the session in onDestroy.
        UserInfoManager.getInstance().getSession().addListener(this);
        refreshCacheAndUser();
        adjustRootMargin();
    }

    /**
     * Returning from another screen, such as system settings, may change the microphone
     * permission, so both dependent rows are resynced.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        syncAudioRecordTab();
        syncScoreModeTab();
    }

    /**
     * Most actions are skipped while ClickGuard reports a fast repeat of the same id; the version
     * and feedback entries are not guarded.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_clean_cache) {
            if (ClickGuard.isFastClick(id)) {
                return;
            }
            String cache = cacheSizeView.getText().toString();
            // Clearing runs only when the view does not already show the sentinel. After clearing,
            // the view is set to that sentinel rather than recomputed.
            if (!emptyCacheText.equals(cache)) {
                Observable.create(emitter -> emitter.onNext(CacheUtils.clearCache(context)))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(deleted -> {
                            cacheSizeView.setText(emptyCacheText);
                            EventTrackReporter.reportPictureQuality("231");
                        });
            }
        } else if (id == R.id.rl_clean_data) {
            if (ClickGuard.isFastClick(id)) {
                return;
            }
            showClearDataDialog();
        } else if (id == R.id.ll_user_agreement) {
            if (ClickGuard.isFastClick(id)) {
                return;
            }
            openWebPage("https://legal.app.example/vehicle/argument");
        } else if (id == R.id.ll_user_privacy) {
            if (ClickGuard.isFastClick(id)) {
                return;
            }
            openWebPage("https://legal.app.example/vehicle/legalAgreement");
        } else if (id == R.id.ll_version_name) {
            showVersionDialog();
        } else if (id == R.id.ll_store) {
            if (ClickGuard.isFastClick(id)) {
                return;
            }
            ServiceManager.getMineService().showStorePop(getView());
        } else if (id == R.id.tv_score_record) {
            if (ClickGuard.isFastClick(id)) {
                return;
            }
            EngineFactory.create().openScoreRecord(getActivity(), new Bundle());
        } else if (id == R.id.btn_milestone) {
            if (ClickGuard.isFastClick(id)) {
                return;
            }
            EngineFactory.create().openMilestone(getActivity(), new Bundle());
        } else if (id == R.id.btn_activity_center) {
            if (ClickGuard.isFastClick(id)) {
                return;
            }
            Bundle bundle = new Bundle();
            if (signInRule != null) {
                bundle.putParcelable("activities_rule", signInRule);
            }
            EngineFactory.create().openActivityCenter(getActivity(), bundle);
        } else if (id == R.id.ll_feedback) {
            TipManager.getInstance().showTopTip(getActivity(), getView());
        }
    }

    /**
     * Disposes the size scans and data wipe if still active, unregisters both user-info listeners
     * and detaches the presenter, all before the parent's teardown.
     */
    @Override
    public void onDestroy() {
        if (dataSizeDisposable != null && !dataSizeDisposable.isDisposed()) {
            dataSizeDisposable.dispose();
        }
        if (cleanDataDisposable != null && !cleanDataDisposable.isDisposed()) {
            cleanDataDisposable.dispose();
        }
        if (cacheSizeDisposable != null && !cacheSizeDisposable.isDisposed()) {
            cacheSizeDisposable.dispose();
        }
        UserInfoManager.getInstance().getSession().removeListener(this);
        UserInfoManager.getInstance().removeListener(this);
        if (sceneHelper != null) {
            sceneHelper.detach();
        }
        super.onDestroy();
    }

    /**
     * Pairs with registration in onResume, so purchase broadcasts are only received while the
     * fragment is resumed.
     */
    @Override
    public void onPause() {
        BuySuccessReceiver.unregister(getActivity(), buySuccessReceiver);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.dispatchResult(this, requestCode, permissions, grantResults);
    }

    /**
     * A new receiver is created on every resume, and the field holds the one that onPause will
     * unregister.
     */
    @Override
    public void onResume() {
        super.onResume();
        buySuccessReceiver = BuySuccessReceiver.register(getContext(), this);
    }

    @Override
    public void onBuySuccess(Bundle data) {
        refreshCarPlayState();
    }

    /**
     * Confirmation dialog for wiping app data. Cancel does nothing, while confirm shows a progress
     * text and starts the wipe.
     */
    public final void showClearDataDialog() {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle("删除应用数据");
        final int width = DensityUtils.dp2px(context, 800);
        final int height = DensityUtils.dp2px(context, ScreenUtils.getInstance().isPortrait(context) ? 490 : 526);
        dialog.setSize(width, height);
        dialog.setMessage(getString(R.string.mine_clear_data));
        dialog.setPositiveButton("删除并退出应用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dataSizeView.setText("清理中...即将退出");
                // Deletes the video and download directories, caches, local data, both database
                // tables and the preference store in that order on an io thread. The app is then
                // ended from the main thread once the single value arrives.
                cleanDataDisposable = Observable.create((ObservableEmitter<Boolean> emitter) -> {
                    FileUtils2.deletePath(DirConstants.VIDEOS);
                    FileUtils2.deletePath(DirConstants.DOWNLOAD);
                    CacheManager.getInstance(AppContext.get()).clear();
                    LocalDataManager.getInstance(getContext()).clear();
                    CarPlayDatabase.getInstance(getContext()).historyDao().deleteAll();
                    CarPlayDatabase.getInstance(getContext()).recordDao().deleteAll();
                    PreferenceStore.getConfig().clear2();
                    CacheUtils.clearCache(context);
                    EventTrackReporter.reportPictureQuality("232");
                    emitter.onNext(true);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(unused -> AppUtils.notifyFeatureThenKill(context));
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消
            }
        });
        dialog.show();
    }

    /**
     * Registers for user info changes and refreshes the session. It then shows the version, starts
     * both size scans, builds every tab row and initialises the sign-in presenter. The tab setup
     * methods rely on views bound in initView.
     */
    @Override
    public void loadData() {
        UserInfoManager.getInstance().addListener(this);
        refreshCarPlayState();
        // Every "600" in the build number is removed, e.g. version 2.1.0 with build 600123 shows
        // 2.1.0-123, and build 16001 becomes 11.
        final String name = AppUtils.getVersionName(context) + "-" + AppConfig.getBuildNumber().replace("600", "");
        versionNameView.setText(getString(R.string.mine_version_name, name));
        loadCacheSize();
        loadDataDirSize();
        setupResolutionTab();
        setupScoreTabs();
        setupSkinTab();
        setupRecordTab();
        setupLyricTab();
        initSceneHelper();
    }

    /**
     * Re-creates the presenter each time the page is shown so the sign-in rule is reloaded.
     */
    @Override
    public void onPageShown() {
        super.onPageShown();
        initSceneHelper();
    }

    /**
     * Refreshes the user panel and the info view together; used by the login, error and
     * user-change callbacks.
     */
    public final void refreshCacheAndUser() {
        viewHelper.refreshUiState();
        infoHelper.refresh();
    }
}
