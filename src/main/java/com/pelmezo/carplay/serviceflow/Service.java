/*
 * Drives playback as a process-wide singleton that turns the ordered-song queue into one
 * PlayProcess at a time. It listens to the ordered and downloaded song lists. Song additions,
 * download completions, full-screen entry and resume all lead to doTryProcess, which adjusts the
 * playback state and calls tryProceed; tryProceed takes the first playable song, requests audio
 * focus and starts a new PlayProcess kept in mPlayProcess. next and restart stop the current
 * process first and continue in the stop callback. When nothing can play, the service releases
 * focus, marks itself idle and may schedule a login or VIP prompt that sets
 * mIsPausedByVipPermission, which resumeService clears.
 */
package com.pelmezo.carplay.serviceflow;

import androidx.annotation.Keep;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AudioFocusManager;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.MusicStateManager;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.PlayProcess;
import com.pelmezo.ktv.PlayHelper;
import com.pelmezo.ktv.PlayQueueManager;
import com.pelmezo.ktv.PlayTracker;
import com.pelmezo.ktv.PlaybackStateManager;
import com.pelmezo.ktv.ServiceLocator;
import com.pelmezo.ktv.SongConverter;
import com.pelmezo.ktv.SongFileUtils;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.UserInfoManager;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.pelmezo.songorder.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@Keep
public class Service implements SongListChangedListener {

    public static final String TAG = "Service";

    /**
     * Built eagerly when the class loads; its constructor registers this instance with both song
     * lists.
     */
    public static final Service sService = new Service();

    public long mCreateTime;
    /**
     * Stays 0 until the first doStarting call and is never overwritten after that.
     */
    public long mStartTime;
    public boolean mStarted;

    /**
     * Holds the current process, which may already be finished. It is null before the first start,
     * after stopCurrentPlay or restart drop it, and when tryProceed finds no playable song.
     */
    public PlayProcess mPlayProcess;

    /**
     * Volatile so that a write made inside a stop callback is visible to threads that later read
     * isNexting.
     */
    public volatile boolean isNexting = false;

    // 因vip权限弹窗而暂停播放时置为true，resumeService时复位
    public boolean mIsPausedByVipPermission = false;

    public String mID;

    public static Service getInstance() {
        return sService;
    }

    public Service() {
        ServiceLocator.getInstance().getOrderedSongList().addListener(this);
        ServiceLocator.getInstance().getDownloadSongList().addListener(this);

        mCreateTime = System.currentTimeMillis();

        mID = UUID.randomUUID().toString();
    }

    public void doStarting() {
        if (mStartTime == 0) {
            mStartTime = System.currentTimeMillis();
        }
        doTryProcess();
    }

    /**
     * A running process pauses the playback state; otherwise the state is set to playing.
     * tryProceed then resets any playing state to false before it picks a song, so the else branch
     * is immediately undone.
     */
    public void doTryProcess() {
        if (isPlaying()) {
            PlaybackStateManager.getInstance().pause();
        } else {
            PlaybackStateManager.getInstance().setPlayingState(true);
        }
        KtvLog.info(TAG, "doTryProcess: requestAudioFocus success, tryProceed");
        tryProceed();
    }

    public long getCurrentPosition() {
        // Returns 0 when nothing has been started or the process reference was dropped.
        return mPlayProcess == null ? 0 : mPlayProcess.getPosition();
    }

    public void resumeService() {
        mIsPausedByVipPermission = false;
        KtvLog.info(TAG, "resumeService, set mIsPausedByVipPermission = false ");
        // Starts playback only when no live process exists, so resuming never interrupts a song
        // already in progress.
        if (mPlayProcess == null || mPlayProcess.isFinished()) {
            doTryProcess();
        }
    }

    @Override
    public void onOrderedSongCountChanged(int prevCount, int newCount) {
        // An empty queue only marks the idle state; it does not stop a process that is still
        // running.
        if (newCount == 0) {
            MusicStateManager.getInstance().setIdle(true);
        }
    }

    @Override
    public void onOrderedSongAdded(int startPos, int count) {
        // A song added while the player is free starts playback at once; additions during a live
        // song only extend the queue.
        if (mPlayProcess == null || mPlayProcess.isFinished()) {
            doTryProcess();
        }
    }

    @Override
    public void onOrderedSongRemoved(int position, int count) {
    }

    @Override
    public void onOrderedSongMoved(int fromPos, int toPos) {
    }

    @Override
    public void onDownloadComplete(int mediaId) {
        KtvLog.info(TAG, "Service onDownloadComplete");
        doDownloadComplete(mediaId);
    }

    /**
     * Called by a PlayProcess when it ends. The playing flag is cleared first, then the queue
     * manager decides from the error flag whether another song should be attempted.
     */
    public void onPlayProcessFinished(PlayProcess process, boolean error) {
        // Detect whether it is ready to start a new play process.
        boolean isPlaying = PlaybackStateManager.getInstance().isPlaying();
        if (isPlaying) {
            PlaybackStateManager.getInstance().setPlayingState(!isPlaying);
        }
        if (PlayQueueManager.getInstance().handleProcessFinished(error)) {
            doTryProcess();
        }
    }

    public PlayProcess getPlayProcess() {
        return mPlayProcess;
    }

    /**
     * Unlike getPlayingSong, this still returns the song of a finished process, and returns null
     * only when no process is held.
     */
    public OrderedSong getCurPlayingSong() {
        if (mPlayProcess == null) {
            return null;
        }
        return mPlayProcess.getSong();
    }

    public final void start() {
        // A second call only logs a warning, so doStarting runs once per service through this
        // path.
        if (mStarted) {
            KtvLog.warn(TAG, "Service has been started before!");
            return;
        }
        mStarted = true;
        this.doStarting();
    }

    public OrderedSong getPlayingSong() {
        if (mPlayProcess != null && !mPlayProcess.isFinished()) {
            return mPlayProcess.getSong();
        }
        return null;
    }

    public boolean isPlaying() {
        // isPlaying and isFinished are both false when no process is held, so one is not the
        // negation of the other.
        return mPlayProcess != null && !mPlayProcess.isFinished();
    }

    public boolean isFinished() {
        return mPlayProcess != null && mPlayProcess.isFinished();
    }

    public boolean isPausedByVipPermission() {
        return mIsPausedByVipPermission;
    }

    private void doDownloadComplete(int mediaId) {
        // The queue manager judges whether the downloaded media id lets playback proceed given the
        // current process; only a true result starts a new attempt.
        if (PlayQueueManager.getInstance().handleDownloadComplete(mPlayProcess, mediaId)) {
            doTryProcess();
        }
    }

    public void onFullScreen() {
        if (mPlayProcess == null || mPlayProcess.isFinished()) {
            doTryProcess();
        }
    }

    public void next() {
        innerNext();
    }

    private void doNext() {
        PlayQueueManager.getInstance().next();
    }

    private void doRestart() {
        if (PlayQueueManager.getInstance().prepareRestart()) {
            doTryProcess();
        }
    }

    /**
     * Stops the current song, then inside the stop callback clears the playing flag, advances the
     * queue, starts the next song, clears isNexting and reports the new current song. The Service
     * class lock serialises this callback with the one in stopCurrentPlay.
     */
    private void innerNext() {
        KtvLog.info(TAG, "Service innerNext");
        stopPlaying(new Runnable() {
            @Override
            public void run() {
                synchronized (Service.class) {
                    KtvLog.info(TAG, "Service innerNext Runnable");
                    boolean isPlaying = PlaybackStateManager.getInstance().isPlaying();
                    if (isPlaying) {
                        PlaybackStateManager.getInstance().setPlayingState(!isPlaying);
                    }

                    doNext();
                    doTryProcess();

                    setNexting(false);

                    OrderedSong orderedSong = ServiceLocator.getInstance().getOrderedSongList().getCurrentSong();
                    PlayTracker.getInstance().trackNextSong(orderedSong);

                    KtvLog.info(TAG, "" + "synchronized (Service.class)  " + "" +
                            "" + " isNexting:" + isNexting);
                }
            }
        });
    }

    /**
     * Reports a song start before anything else. With no live process it goes straight to
     * doRestart; otherwise it stops the process with the flag true, drops the reference and
     * restarts in the callback. doRestart retries playback only if prepareRestart returns true.
     */
    public void restart() {
        PlayTracker.getInstance().trackSongStart();

        KtvLog.info(TAG, "  restart   thread   " + Thread.currentThread().getId());

        if (mPlayProcess == null || mPlayProcess.isFinished()) {
            KtvLog.info(TAG, "no song is playing , " +
                    "doTryProcess()");
            doRestart();
            return;
        }

        mPlayProcess.stop(() -> {
            setNexting(false);
            mPlayProcess = null;
            KtvLog.info(TAG, "after mPlayProcess.stop() , doTryProcess()");
            doRestart();
        }, true);
    }

    public boolean isNexting() {
        return isNexting;
    }

    public void setNexting(boolean isNexting) {
        this.isNexting = isNexting;
    }

    /**
     * 停止当前播放的歌曲，并传入停止之后要执行的方法
     */
    public void stopPlaying(Runnable runnable) {
        KtvLog.info(TAG, "  stopPlaying    isNexting   " + isNexting);
        // A live process runs the runnable as its stop callback. Otherwise the runnable runs
        // immediately on the caller's thread after isNexting is cleared.
        if (mPlayProcess != null && !mPlayProcess.isFinished()) {
            KtvLog.info(TAG, "stopPlaying mPlayProcess.stop");
            mPlayProcess.stop(runnable, false);
        } else {
            KtvLog.info(TAG, " else：： isNexting = false;");
            setNexting(false);
            runnable.run();
        }
    }

    /**
     * 停止并销毁数据。Reset设置为空
     */
    public void stopCurrentPlay() {
        // After the stop completes the reference is dropped, so isPlaying and isFinished both
        // report false until a new process starts.
        stopPlaying(new Runnable() {
            @Override
            public void run() {
                synchronized (Service.class) {
                    KtvLog.info(TAG, "Service stopCurrentPlay Runnable");
                    setNexting(false);
                    mPlayProcess = null;
                    KtvLog.info(TAG, "" + "synchronized (Service.class)  " + "" +
                            "" + " isNexting:" + isNexting);
                }
            }
        });
    }

    private void tryProceed() {
        //先暂停再重播
        boolean isPlaying = PlaybackStateManager.getInstance().isPlaying();
        if (isPlaying) {
            PlaybackStateManager.getInstance().setPlayingState(!isPlaying);
        }
        Object tempObj = ServiceManager.getSongOrderService().peekFirstPlayableSong();
        // With nothing playable the process reference is cleared, audio focus is released, the
        // service is marked idle, and playLoginGuide may schedule a permission prompt.
        if (tempObj == null) {
            mPlayProcess = null;
            PlaybackStateManager.getInstance().setPlayingState(true);
            KtvLog.info(TAG, "Service tryProceed SongOrderService peekFirstPlayableSong is null");
            AudioFocusManager.getInstance().abandonFocus();
            MusicStateManager.getInstance().setIdle(true);
            playLoginGuide();
            return;
        }

        final OrderedSong orderedSong;
        // Any other object type throws IllegalArgumentException, which propagates to whichever
        // caller triggered doTryProcess, including the list listener callbacks.
        if (tempObj instanceof OrderedSong) {
            orderedSong = (OrderedSong) tempObj;
        } else {
            throw new IllegalArgumentException("Warnning:can not find Object of OrderedSong. tempObj cannot be cast to OrderedSong");
        }

        // Without focus no new process is created and mPlayProcess is left as it was; isPlaying
        // here refers to that existing process. A tip toast asks the user to tap.
        if (!AudioFocusManager.getInstance().requestFocus()) {
            KtvLog.info(TAG, "tryProceed: requestAudioFocus false");
            if (isPlaying()) {
                PlaybackStateManager.getInstance().pause();
            } else {
                PlaybackStateManager.getInstance().setPlayingState(true);
            }
            ToastUtil.showToastRes(AppContext.getAppContext(), R.string.songorder_tips_pickedsong_click);
            return;
        }

        KtvLog.info(TAG, "tryProceed ready to play process " + orderedSong.getSongId() + ":" + orderedSong.getSongTitle());
        // The new process gets this service as owner and listener, so its end reaches
        // onPlayProcessFinished; the field is assigned only after start returns.
        final PlayProcess playProcess = new PlayProcess(this, orderedSong);
        playProcess.setListener(this);
        playProcess.start();
        mPlayProcess = playProcess;

        MusicStateManager.getInstance().setIdle(false);
    }

    private void playLoginGuide() {
        List<OrderedSong> orderedSongList = ServiceManager.getSongOrderService().getOrderedSongs();

        // When downloading-play is enabled, the first ordered song is checked for a prompt
        // whenever the list is non-empty, regardless of caching or VIP status.
        if (AppConfig.isDownloadingPlayEnabled()) {
            if (orderedSongList.size() > 0) {
                final Song song = SongConverter.modelToSong(orderedSongList.get(0));
                KtvLog.info(TAG, "playLoginGuide EnableDownloadingPlay, but song is vip-song, so to check-show login/vip dialog.");
                popLoginOrVipDialog(song);
            }
            return;
        }

        // Collects VIP songs that have no local file. A prompt appears only when every ordered
        // song is such a song. Example: three ordered songs of which two are uncached VIP songs
        // gives no prompt; all three gives a prompt for the first.
        List<OrderedSong> orderedSongs = new ArrayList<>();
        for (OrderedSong song : orderedSongList) {
            if (!SongFileUtils.songFileExists(song.getSongId())) {
                final boolean isVipSong = song.isVipSong();
                if (isVipSong) {
                    orderedSongs.add(song);
                }
            }
        }
        // Also covers an empty ordered list, since nothing can be collected from it.
        if (orderedSongs.size() == 0) {
            return;
        }

        // only check the have-not-cache songs.
        if (orderedSongs.size() == orderedSongList.size()) {
            final Song song = SongConverter.modelToSong(orderedSongs.get(0));
            popLoginOrVipDialog(song);
        }
    }

    /**
     * Waits 100 ms, then on the main thread tries four checks in order: a popup already showing,
     * scan-code pay with a VIP-buy dialog, the song permission check, and a plain VIP-buy dialog.
     * The first that succeeds sets mIsPausedByVipPermission; if none succeeds the flag is left
     * unchanged.
     */
    private void popLoginOrVipDialog(Song song) {
        // 延迟100ms后在主线程检查并弹出登录/vip弹窗
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (UserInfoManager.getInstance().getSession().isPopupShowing()) {
                        KtvLog.info(TAG, "popLoginOrVipDialog QrCode is shown, return! ");
                        mIsPausedByVipPermission = true;
                        return;
                    }

                    // With scan-code pay enabled and this call returning false, showVipBuy is
                    // called again in the last check below.
                    if (AppConfig.isScanCodePayEnabled() && PlayHelper.showVipBuy(AppContext.getCurrentActivity(), song)) {
                        KtvLog.info(TAG, "popLoginOrVipDialog show showScanCodePay! ");
                        mIsPausedByVipPermission = true;
                        return;
                    }

                    if (UserInfoManager.getInstance().getSession().checkSongPermission(song)) {
                        KtvLog.info(TAG, "popLoginOrVipDialog show LoginDialog! ");
                        mIsPausedByVipPermission = true;
                        return;
                    }

                    if (PlayHelper.showVipBuy(AppContext.getCurrentActivity(), song)) {
                        KtvLog.info(TAG, "popLoginOrVipDialog show showToVipBuyDialog! ");
                        mIsPausedByVipPermission = true;
                    }
                });
    }
}
