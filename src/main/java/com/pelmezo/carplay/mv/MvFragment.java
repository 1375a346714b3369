/*
 * Full-screen video playback screen. initView hides the host activity's title chrome, keeps the
 * screen on, hides the keyboard and listens for ordered-song list changes. It then attaches the
 * video view to PlayModeManager in display mode 2. While registered, user-info changes resume a
 * service paused for VIP permission. The screen exits when the back control is tapped or the
 * ordered list becomes empty. onDestroy undoes the setup in reverse: display mode 1, view
 * detached, playback released, listener removed, window restored and player reset. It then
 * broadcasts the MV_REFRESH action.
 */
package com.pelmezo.carplay.mv;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.video.VideoView;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AppUtils;
import com.pelmezo.ktv.BroadcastHelper;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.FragmentCallbacks;
import com.pelmezo.ktv.KeyboardUtils;
import com.pelmezo.ktv.KtvPlayerManager;
import com.pelmezo.ktv.LoginListener;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.Marker;
import com.pelmezo.ktv.PlaybackManager;
import com.pelmezo.ktv.PlayModeManager;
import com.pelmezo.ktv.PopupManager;
import com.pelmezo.ktv.UserInfoManager;

@Route(path = "/mv/MvFragment")
public class MvFragment extends BaseFragment
        implements SongListChangedListener, Marker, FragmentCallbacks, LoginListener {

    public VideoView videoView;

    /**
     * Takes no arguments; MvFragmentActivity uses this to create the fragment it shows.
     */
    public static MvFragment newInstance() {
        MvFragment fragment = new MvFragment();
        return fragment;
    }


    public MvFragment() {
        KtvLog.info("MvFragment", "MvFragment() called " + this);
    }

    /**
     * Called by UserInfoManager while this fragment is registered as a listener. It resumes the
     * service only when it was paused for VIP permission, so other pauses stay in place.
     */
    @Override
    public void notifyUserInfoChanged(ThunderUserInfoEntity thunderUserInfoEntity) {
        ISongOrderService songOrderService = ServiceManager.getSongOrderService();
        KtvLog.info("MvFragment", "onGetUserInfoSuccess() , isPausedByVipPermission: " + songOrderService.isPausedByVipPermission());
        if (songOrderService.isPausedByVipPermission()) {
            KtvLog.info("MvFragment", " resume Play-Service");
            songOrderService.resumeService();
        }
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
        KtvLog.info("MvFragment", "onFragmentResume addUserInfoListener ");
        UserInfoManager.getInstance().addListener(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        KtvLog.info("MvFragment", "onFragmentPause removeUseInfoListener ");
        UserInfoManager.getInstance().removeListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mv_fragment_layout;
    }

    @Override
    public void initView(View view) {
        // The title and floating-list changes apply only when the host is a CommonActivity, such
        // as MvFragmentActivity.
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
            ((CommonActivity) getActivity()).getTitleView().setTitleVisibility(false);
            ((CommonActivity) getActivity()).hideFloatPicked();
        }

        AppUtils.setKeepScreenOn(getActivity(), true);
        AppUtils.setFullScreen(getActivity(), true);
        KeyboardUtils.toggleKeyboard(getView(), false);

        // Needed so onOrderedSongCountChanged can leave the screen when the list empties;
        // onDestroy removes it.
        ServiceManager.getSongOrderService().addSongListChangedListener(this);
        PopupManager.getInstance().dismissAll();

        videoView = view.findViewById(R.id.video_view);
        // Back-control taps are delivered to onClick, which exits the MV screen.
        videoView.setBackClickListener(this);


        PlayModeManager.getInstance().attachView(videoView);
        // Mode 2 is set only while this fragment lives; onDestroy switches the view back to mode
        // 1.
        videoView.setDisplayMode(2);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the left dismiss control leaves the MV screen; other clicks go only to the base
        // handler.
        if (v.getId() == R.id.iv_left_dismiss) {
            EngineFactory.create().exitMv(getActivity());
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void notifyError(int position, String name) {

    }

    @Override
    public void onDownloadComplete(int position) {

    }

    @Override
    public void onDestroy() {
        // videoView is null if initView never ran, so the mode reset is skipped.
        if (null != videoView) {
            videoView.setDisplayMode(1);
        }

        // The view is detached from PlayModeManager before playback is released and the player is
        // reset.
        PlayModeManager.getInstance().detachView();
        PlaybackManager.getInstance().release();

        ServiceManager.getSongOrderService().removeSongListChangedListener(this);
        if (getActivity() != null) {
            AppUtils.setKeepScreenOn(getActivity(), false);
            AppUtils.setFullScreen(getActivity(), false);
        }
        KtvPlayerManager.getInstance().reset();
        // Sent after the player reset so receivers of the MV_REFRESH action act on a released
        // player; the Bundle carries no extras.
        BroadcastHelper.sendBroadcast(AppContext.getContext(), "com.pelmezo.carplay.broadcast.MV_REFRESH", new Bundle());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KtvLog.info("MvFragment", "onDestroyView() called removeUseInfoListener");
        // Removes the user-info listener again on view teardown, so it does not outlive the view
        // if unregisterEventBus did not run.
        UserInfoManager.getInstance().removeListener(this);
    }

    @Override
    public void onOrderedSongAdded(int position, int count) {

    }

    @Override
    public void onOrderedSongRemoved(int position, int count) {

    }

    @Override
    public void onOrderedSongMoved(int from, int to) {

    }

    @Override
    public void onOrderedSongCountChanged(int count, int all) {
        // Only the total is checked, not count. For example, count 0 with all 0 dismisses popups
        // and exits, while count 0 with all 3 keeps the screen open.
        if (all == 0) {
            PopupManager.getInstance().dismissAll();
            EngineFactory.create().exitMv(getActivity());
        }
    }
}
