/*
 * Video playback screen that shows the video in a normal, non-full-screen window. It re-binds that
 * video view to playback whenever its refresh broadcast receiver reports a change. initView
 * registers the receiver, adjusts the window and attaches the view to PlayModeManager. onMvRefresh
 * repeats the binding and resets the scoring session. onDestroy releases playback, restores the
 * window flags and unregisters the same receiver.
 */
package com.pelmezo.carplay.mv;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.broadcast.MvBydReceiver;
import com.pelmezo.carplay.video.VideoView;
import com.pelmezo.ktv.AppUtils;
import com.pelmezo.ktv.BroadcastHelper;
import com.pelmezo.ktv.FragmentCallbacks;
import com.pelmezo.ktv.KeyboardUtils;
import com.pelmezo.ktv.Marker;
import com.pelmezo.ktv.PlaybackManager;
import com.pelmezo.ktv.PlayModeManager;
import com.pelmezo.ktv.PopupManager;

@Route(path = "/mv/MvBydFragment")
public class MvBydFragment extends BaseFragment implements Marker, FragmentCallbacks, MvBydReceiver.MvRefreshListener {

    public VideoView videoView;
    public MvBydReceiver receiver;

    @Override
    public int getLayoutResId() {
        return R.layout.mv_fragment_layout;
    }

    @Override
    public void initView(View view) {
        // Registered before anything else so refresh callbacks reach this fragment; the returned
        // receiver is kept so onDestroy can unregister exactly this instance.
        receiver = MvBydReceiver.register(getContext(), this);
        AppUtils.setKeepScreenOn(getActivity(), true);
        // Full screen is explicitly turned off here, unlike MvFragment, which turns it on.
        AppUtils.setFullScreen(getActivity(), false);
        KeyboardUtils.toggleKeyboard(getView(), false);
        PopupManager.getInstance().dismissAll();

        videoView = view.findViewById(R.id.video_view);
        PlayModeManager.getInstance().attachView(videoView);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        PlaybackManager.getInstance().release();
        // The fragment may already be detached here, in which case getActivity returns null and
        // the window flags cannot be touched.
        if (getActivity() != null) {
            AppUtils.setKeepScreenOn(getActivity(), false);
            AppUtils.setFullScreen(getActivity(), false);
        }

        BroadcastHelper.unregisterReceiver(getContext(), receiver);
        super.onDestroy();
    }

    @Override
    public void onMvRefresh(Object args) {
        // videoView stays null until initView looks it up, so a refresh arriving earlier is
        // ignored.
        if (null != videoView) {
            // Hands the current surface to the song-order service and re-attaches the view, so
            // playback draws into this fragment's view again after a refresh.
            ServiceManager.getSongOrderService().setSurfaceView(videoView.getSurfaceView());
            PlayModeManager.getInstance().attachView(videoView);
            videoView.resetScoreSession();
        }

    }

}
