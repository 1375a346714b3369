/*
 * Decides whether the user counts as logged in and drives the login flow: a song permission check
 * can open a login dialog, confirming it shows a TipPopup, and requestLogin polls user info until
 * a scan delivers a user. UserInfoManager passes new user info to notifyUserInfoChanged, which
 * closes the popup and hands the pending loginAction to onLoginResult; that method acts by action,
 * tells every LoginStateListener and resets the action to 0. Logout and forced offline both end in
 * onLogout. Dialog and popup work is posted to the UI executor.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.componentcommonreal.R;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 管理用户登录状态：登录/退出弹窗、强制下线提示以及登录状态变化的分发
 */
public class UserLoginManager implements UserInfoCallback, LoginListener {



    public final String logTag = "UserLoginManager";
    public final List<LoginStateListener> listeners = new ArrayList<>();
    public TipPopup popupWindow;
    // 当前登录动作：0 无，1 登录，2 退出登录，3 取消登录
    public int loginAction;
    public final LoginApi loginApi = new LoginApi();
    {
        // The instance initializer hands this object to LoginApi as its LoginListener during
        // construction.
        loginApi.setListener(this);
    }

    /**
     * Set while a prompt is open and reset to null by its dismiss listener, so showLoginDialog
     * reuses an open dialog instead of stacking a second one.
     */
    public CommonDialog loginDialog;
    /** The poll of the user info while the login QR shows. */
    public Disposable loginPoll;

    /**
     * 未启用登录校验，或存在unionidB时视为已登录
     * @return true 表示已登录（无需登录），false 表示需要登录
     */
    public boolean isLoggedIn() {
        // With login turned off in AppConfig everyone counts as logged in, so checkSongPermission
        // never prompts.
        if(!AppConfig.isLoginEnabled()){
            // 不作登录处理
            return true;
        }
        String unionidB = UserInfoManager.getInstance().getUnionId2();
        return DateStringUtils.isMeaningful(unionidB);
    }

    public void addListener(LoginStateListener listener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoginStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * 已登录时返回false；
     * 未登录时，歌曲文件已存在或不是会员歌曲返回false，否则弹窗提示登录
     * @param song 歌曲，可为null
     * @return 是否弹出了登录提示
     */
    public boolean checkSongPermission(Song song) {
        // Checks run in order: logged in, then file on disk, then VIP flag; a downloaded VIP song
        // therefore returns false without a prompt.
        boolean loggedIn = isLoggedIn();
        if(loggedIn) {
            return false;
        }
        // 歌曲文件已存在，不弹窗
        if(song != null && SongFileUtils.songFileExists(song.getSongId())) {
            return false;
        }
        // 不是会员歌曲，不弹窗
        if(song != null && !song.isVipSong()) {
            return false;
        }
        // 会员歌曲或未指定歌曲,弹出登录框
        showLoginDialog(AppContext.getTopActivity());
        // true only means the dialog was requested; it does not appear when there is no top
        // activity, since showLoginDialog ignores a null context.
        return true;
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showPopup(View parentView) {
        // The action is set before the null check, so a show that returns early still marks the
        // next user-info change as a login.
        loginAction = 1;
        if(parentView == null || parentView.getContext() == null) {
            return;
        }
        popupWindow = new TipPopup(parentView.getContext());
        popupWindow.showAt(parentView);
        EventTrackReporter.reportSimpleEvent("204");
    }

    public void showLogoutConfirm() {
        ExecutorHelper.getUiExecutor().execute(() -> {
            CommonDialog logoutDialog = new CommonDialog(AppContext.getTopActivity());
            logoutDialog.setMessage(AppContext.getContext().getString(R.string.user_make_sure_logout));
            // Sizes pass through DensityUtils.dpToPx: 800 wide, and 490 tall in portrait or 296
            // otherwise.
            logoutDialog.setSize(DensityUtils.dpToPx(AppContext.getContext(), 800f),
                    DensityUtils.dpToPx(AppContext.getContext(), ScreenUtils.getInstance().isPortrait(AppContext.getContext())?490f:296f));

            logoutDialog.setPositiveButton(R.string.make_sure, (dialog, which) -> {
                // Confirming sends the logout request with the device key and the current second
                // union id; this dialog itself clears no local state.
                loginApi.logout(DeviceKeyProvider.getDeviceKey(), UserInfoManager.getInstance().getUnionId2());
            });
            logoutDialog.setNegativeButton(R.string.cancle, (dialog, which) -> {});
            logoutDialog.show();
        });
    }

    /**
     * 进入登录
     */
    public void requestLogin() {
        loginAction = 1;
        registerSelf();
        // The phone's scan shows in the user info: it is polled until it carries a user, which
        // then arrives here as a load's does.
        DisposableUtils.disposeQuietly(loginPoll);
        // The poll is keyed by the song-order session ID and accepts only info whose user has a
        // union id that DateStringUtils finds meaningful.
        loginPoll = LoginHelper.poll(ServiceManager.getSongOrderService().getSessionID(),
                info -> info.getUser() != null && DateStringUtils.isMeaningful(info.getUser().getUnionId()),
                UserInfoManager.getInstance().getLoginHelper()::deliver);
    }

    /**
     * 取消登录
     */
    public void cancelLogin() {
        // Action 3 matches neither branch of onLoginResult, so a change after a cancel only
        // notifies listeners with 3 before the action resets to 0.
        loginAction = 3;
        DisposableUtils.disposeQuietly(loginPoll);
        registerSelf();
    }

    /**
     * 获取到用户信息后，已登录则关闭弹窗并通知登录结果
     * @param userInfoEntity 用户信息
     */
    @Override
    public void notifyUserInfoChanged(ThunderUserInfoEntity userInfoEntity) {
        if(isLoggedIn()) {
            dismissPopup();
            // The pending action decides the outcome: 1 after requestLogin or showPopup, 3 after
            // cancelLogin, and 0 with nothing pending, which only informs listeners.
            onLoginResult(loginAction, userInfoEntity);
            PlaybackEnvironmentController.getInstance().refresh();
        }
    }

    @Override
    public void notifyError(int code, String message) {
        KtvLog.error(logTag, "onGetUserInfoError: code:" + code + "message:" + message);
    }

    @Override
    public void onLoginSuccess(BaseResponse response) {
        EventTrackReporter.reportLogin("224", "1", "success");
        onLogout();
        UserInfoManager.getInstance().refreshSession();
    }

    @Override
    public void onLoginFailure(int code, String message) {
        EventTrackReporter.reportLogin("224", "2", message);
        ToastUtil.showToastText(AppContext.getContext(), message);
    }

    public final void registerSelf() {
        UserInfoManager.getInstance().registerListener(this);
    }

    /**
     * 退出登录：通知监听者并清除用户信息
     */
    public final void onLogout() {
        // Set before onLoginResult, which resets it to 0 when done; listeners receive an empty
        // ThunderUserInfoEntity.
        loginAction = 2;
        onLoginResult(2, new ThunderUserInfoEntity());
        // Runs after the listeners, so during their callbacks UserInfoManager has not yet been
        // reset.
        UserInfoManager.getInstance().resetUserInfo();
    }

    /**
     * 显示强制下线dialog，确认后退出登录
     */
    public void showForceOffline() {
        ExecutorHelper.getUiExecutor().execute(() -> {
            CommonDialog offlineDialog = new CommonDialog(AppContext.getTopActivity());
            offlineDialog.setMessage(AppContext.getContext().getString(R.string.user_force_offline));
            offlineDialog.setMessageGravity(Gravity.CENTER);
            offlineDialog.setSize(DensityUtils.dpToPx(AppContext.getTopActivity(), 800f),
                    DensityUtils.dpToPx(AppContext.getTopActivity(), ScreenUtils.getInstance().isPortrait(AppContext.getTopActivity())?490f:324f));
    
            offlineDialog.setPositiveButton(R.string.user_got_it, (dialog, which) -> {
                onLogout();
            });
            offlineDialog.show();
        });
        // The session refresh runs at once on the calling thread, while the dialog is only posted;
        // logout waits for the user to tap the button.
        UserInfoManager.getInstance().refreshSession();
    }

    public final void onLoginResult(int action, ThunderUserInfoEntity userInfoEntity) {
        if(action == 2) {
            // 退出登录
            EngineFactory.create().openHome((FragmentActivity) AppContext.getTopActivity(), new Bundle());
            ServiceManager.getDownloadService().errAllTask();
        } else if (action == 1) {
            EventTrackReporter.reportLogin("223", "1", "success");
            BroadcastHelper.send(AppContext.getContext(), "com.pelmezo.carplay.broadcast.LOGIN_SUCCESS", new Bundle());
            // 只有登录阶段才重新尝试下载任务
            ServiceManager.getDownloadService().reTryAll();
        }

        for(LoginStateListener listener: listeners) {
            listener.onLoginStateChanged(action, userInfoEntity);
        }
        // Resetting to 0 means a later user-info change with no new request counts as no action.
        loginAction = 0;
    }

    public final void dismissPopup() {
        ExecutorHelper.getUiExecutor().execute(() -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Closes the login popup and dialog.
     */
    public void release() {
        dismissPopup();
        ExecutorHelper.getUiExecutor().execute(() -> {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
        });
    }

    public void showLoginDialog(Context context) {
        // A null context, as when there is no top activity, means no dialog and no error.
        if(context == null) {
            return;
        }
        ExecutorHelper.getUiExecutor().execute(() -> {
            if(loginDialog == null) {
                loginDialog = new CommonDialog(context);
            }
            loginDialog.setMessage(context.getString(R.string.user_goto_login));
            loginDialog.setSize(DensityUtils.dpToPx(context, 800f),
                    DensityUtils.dpToPx(context, ScreenUtils.getInstance().isPortrait(context)?490f:296f));

            loginDialog.setPositiveButton(R.string.make_sure, (dialogInterface, i) -> {
                // Confirming closes every other popup first, then shows the login TipPopup on the
                // top activity's decor view, which also sets loginAction to 1.
                PopupManager.getInstance().dismissAll();
                showPopup(AppContext.getTopActivity().getWindow().getDecorView());
            });
            loginDialog.setNegativeButton(R.string.cancle, (dialogInterface, i) -> {});
            // Clearing the field on dismiss makes the next prompt build a fresh dialog bound to
            // the context passed at that time.
            loginDialog.setOnDismissListener(dialogInterface -> loginDialog = null);
            if(!loginDialog.isShowing()) {
                loginDialog.show();
            }


        });

    }
}
