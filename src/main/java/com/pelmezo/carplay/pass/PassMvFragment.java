/*
 * Plays the pass MV full screen and forwards its progress to the song order service. initView
 * keeps the screen on, goes full screen, registers the video view with PassVideoViewManager, binds
 * its surface to PlayerSurfaceManager slot 0 and listens to PassProgressMonitor. onDestroy undoes
 * each of these, stops playback and leaves pass playing mode. The page closes itself when the
 * ordered song count drops to zero.
 */
package com.pelmezo.carplay.pass;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.BaseFragment;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.data.api.entity.ReportCommonEntity;
import com.pelmezo.data.local.constants.PassMode;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.ktv.AppUtils;
import com.pelmezo.ktv.BaseTag;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.EventTrackReporter;
import com.pelmezo.ktv.ExecutorHelper;
import com.pelmezo.ktv.FragmentCallbacks;
import com.pelmezo.ktv.KeyboardUtils;
import com.pelmezo.ktv.Marker;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.PassProgressListener;
import com.pelmezo.ktv.PassProgressMonitor;
import com.pelmezo.ktv.PassVideoViewManager;
import com.pelmezo.ktv.PlayerSurfaceManager;
import com.pelmezo.ktv.PopupManager;

@Route(path = "/pass/PassMvFragment")
public class PassMvFragment extends BaseFragment implements SongListChangedListener, Marker, FragmentCallbacks, BaseTag, PassProgressListener {

    public PassVideoView videoView;
    public SurfaceView surfaceView;

    public static PassMvFragment newInstance() {
        PassMvFragment fragment = new PassMvFragment();
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pass_fragment_mv_layout;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).getTitleView().setLogoVisible(false);
            ((CommonActivity) getActivity()).getTitleView().setTitleVisible(false);
            ((CommonActivity) getActivity()).hideFloatPicked();
        }

        // These screen flags are reset in onDestroy, but only if the activity is still attached at
        // that point.
        AppUtils.setKeepScreenOn(getActivity(), true);
        AppUtils.setFullScreen(getActivity(), true);
        KeyboardUtils.toggleKeyboard(getView(), false);
        PopupManager.getInstance().dismissAll();
        videoView = view.findViewById(R.id.video_view);
        surfaceView = videoView.getSurfaceView();
        // Keeps the surface behind the window, so the views laid over it remain visible.
        surfaceView.setZOrderOnTop(false);
        // surfaceCallback is an instance field initialised at construction, so it is already set
        // when initView runs, even though it is declared further down.
        surfaceView.getHolder().addCallback(surfaceCallback);
        PassVideoViewManager.getInstance().register(videoView);
        PassProgressMonitor.get(false).addListener(this);
        ServiceManager.getSongOrderService().enablePassMode(PassMode.PASS_ING_ENTER);
    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            PassVideoViewManager.getInstance().unregister(videoView);
        }
        if (getActivity() != null) {
            AppUtils.setKeepScreenOn(getActivity(), false);
            AppUtils.setFullScreen(getActivity(), false);
        }
        // stopCurrentPlay runs on the shared executor instead of the calling thread, so it may
        // still be pending when the playing song is read below.
        ExecutorHelper.getExecutor().execute(() -> {
            ServiceManager.getSongOrderService().stopCurrentPlay();
        });
        PassProgressMonitor.get(false).removeListener(this);
        ServiceManager.getSongOrderService().enablePassMode(PassMode.PASS_ING_EXIT);
        OrderedSong song = ServiceManager.getSongOrderService().getPassPlayingSong();
        // The event is reported only when the service still returns a playing song.
        if (song != null) {
            EventTrackReporter.reportKPass("192",song.getSongId(), song.getSongTitle(), song.getArtistName());
        }

        super.onDestroy();
    }

    @Override
    public void onOrderedSongAdded(int index, int size) {

    }

    @Override
    public void onOrderedSongMoved(int from, int to) {

    }

    @Override
    public void onOrderedSongRemoved(int position, int size) {

    }

    @Override
    public void onOrderedSongCountChanged(int oldSize, int newSize) {
        // Only an empty list closes the page; a smaller but non-empty count is ignored.
        if (newSize == 0) {
            EngineFactory.create().goBack(getActivity());
        }
    }

    @Override
    public boolean handleBackPressed() {
        // The superclass result is discarded, and false is always returned after the video view is
        // asked to exit the pass.
        super.handleBackPressed();
        if (videoView != null){
            videoView.exitPass();
        }
        return false;
    }

    @Override
    public void onPassProgress(int currentIndex, int currentTime, int totalTime) {
        // Forwards each progress tick unchanged to the song order service.
        ServiceManager.getSongOrderService().updatePassSong(currentIndex, currentTime, totalTime);
    }

    /**
     * Binds the view's surface to player slot 0 while the surface exists, and clears that slot
     * with null when it is destroyed.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            PlayerSurfaceManager.getInstance().setSurfaceAt(0, surfaceView);
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

            PlayerSurfaceManager.getInstance().setSurfaceAt(0, null);
        }
    };

    @Override
    public void onRetryDownload(ReportCommonEntity reportCommonEntity) {
        // Retry requests are passed unchanged to the song order service.
        ServiceManager.getSongOrderService().tryRetryDownload(reportCommonEntity);
    }

    @Override
    public void onDownloadComplete(int songId) {

    }
}
