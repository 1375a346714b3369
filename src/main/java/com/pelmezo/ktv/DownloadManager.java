/*
 * Keeps one shared download scheduler for song files: tasks move between four TaskQueues (queued,
 * running, error, completed), and availableSlots caps how many run at once. Request methods post
 * messages to a dedicated HandlerThread. There, handleMessage joins, cancels, promotes and wakes
 * tasks, starts one DownloadWorker per running task through DownloadTaskFactory with
 * workerHandler, and handles MSG_OKAY and MSG_FAIL reports. MSG_WAKE starts queued tasks only
 * while playerInitialized is true, a flag that the player surface and service callbacks set and
 * clear. A service disconnect posts MSG_KILL, which empties every queue except completedTasks.
 * State, progress and removal changes reach DownloadListener2 instances on the main thread through
 * mainHandler.
 */
package com.pelmezo.ktv;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.db.pickedsong.SongSource;
import com.pelmezo.download.DownloadFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 视频下载管理员
 */
public class DownloadManager implements Handler.Callback {
    /**
     * Created eagerly when the class loads, so the worker thread starts and both player callbacks
     * are registered before getInstance() first returns.
     */
    public static final DownloadManager INSTANCE = new DownloadManager();
    //--- queues ---
    public final TaskQueue queuedTasks = new TaskQueue();
    /**
     * Each entry here holds a slot: MSG_WAKE and MSG_PRMT take one from availableSlots when they
     * add a task, and the removal paths in handleMessage and retryAll give it back.
     */
    public final TaskQueue runningTasks = new TaskQueue();
    /**
     * Tasks parked after their third failure or refused by canDownload; they leave through
     * retryErrorTask, removeErrorTask, MSG_CNCL, retryAll or MSG_KILL.
     */
    public final TaskQueue errorTasks = new TaskQueue();
    /**
     * Filled by MSG_OKAY and read by findCompletedTask; MSG_KILL and retryAll leave this queue
     * untouched.
     */
    public final TaskQueue completedTasks = new TaskQueue();

    //--- state management ---
    public final ConcurrentHashMap<String, DownloadWorker> runningFutures = new ConcurrentHashMap();

    //--- listener management ---
    public final List<DownloadListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Used by the post methods so listener callbacks coming from other threads run on the main
     * thread.
     */
    public final Handler mainHandler;

    /**
     * Codes for mainHandler only, handled in its own switch, so they never meet the worker codes
     * below.
     */
    private final static int MSG_STATE = 0x100;
    private final static int MSG_PROGRESS = 0x101;
    private final static int MSG_TASKREMOVED = 0x102;
    private final static int MSG_SPEEDCHANGED = 0x103;
    /**
     * Free download slots: a task is started only while this is above zero, and starting takes
     * one, so with the value 1 downloads run one at a time.
     */
    public int availableSlots = 1;
    /**
     * stopTask may set this from any thread; the next MSG_FAIL reads and clears it on
     * workerThread.
     */
    public boolean stopped = false;

    //--- worker ---
    public boolean playerInitialized;
    /**
     * Every message-driven queue change runs on this single thread, so the handleMessage cases
     * never run concurrently with each other.
     */
    public final HandlerThread workerThread;
    public final Handler workerHandler;

    // internal
    private static final int MSG_JOIN = 1;
    /**
     * Worker codes; MSG_JOIN, MSG_OKAY, MSG_FAIL and MSG_PAUSE carry a DownloadFileInfo in obj,
     * while MSG_CNCL and MSG_PRMT carry a songID string.
     */
    private static final int MSG_CNCL = 2;
    private static final int MSG_PRMT = 3;
    private static final int MSG_KILL = 4;
    private static final int MSG_WAKE = 5;
    private static final int MSG_OKAY = 6;
    private static final int MSG_FAIL = 7;
    private static final int MSG_PAUSE = 8;
    private static final int MSG_ERR_ALL = 10;


    public DownloadManager() {
        // internal handler사용하는데 worker가 필요
        this.workerThread = new HandlerThread("video-download-main");
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not alive and otherwise blocks until the looper exists.
        this.workerThread.start();
        this.workerHandler = new Handler(workerThread.getLooper(), this);
        // playerInitialized gates MSG_WAKE, so queued tasks wait until this surface listener or
        // the service callback below sets it.
        PlayerSurfaceManager.getInstance().setStateListener(new PlayerSurfaceManager.PlayerStateListener() {
            @Override
            public void onStop() {
                // The wake is sent only on a false-to-true change, so repeated onStop calls do not
                // pile up extra MSG_WAKE messages.
                if (!playerInitialized) {
                    playerInitialized = true;
                    workerHandler.sendEmptyMessage(MSG_WAKE);
                }
            }

            @Override
            public void onStart() {
                // Clearing the flag makes later MSG_WAKE messages re-check every 200 ms instead of
                // starting tasks; downloads already running are not touched here.
                playerInitialized = false;
            }
        });
        this.mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_STATE:
                        // arg1 and arg2 hold the old and new state, obj the songID, and peekData()
                        // the bundle from postStateChanged, which may be null.
                        notifyStateChanged((String) msg.obj, msg.arg1, msg.arg2, msg.peekData());
                        break;
                    case MSG_PROGRESS:
                        // postProgress sends whole hundredths, so a progress of 0.456 arrives as
                        // 45 and is reported as 0.45.
                        notifyProgress((String) msg.obj, msg.arg1 / 100f);
                        break;
                    case MSG_TASKREMOVED:
                        notifyTaskRemoved((String) msg.obj);
                        break;
                    case MSG_SPEEDCHANGED:
                        // For this code obj is a whole DownloadFileInfo rather than a songID, and
                        // its speed is read here on the main thread.
                        DownloadFileInfo downloadFileInfo = (DownloadFileInfo) msg.obj;
                        notifySpeedChanged(downloadFileInfo.songID,
                                downloadFileInfo.getDownLoadSpeed());
                    default:
                        break;
                }
                return false;
            }
        });
        // On connect the player counts as ready and the song order service's downloadIfNeeded() is
        // called; on disconnect the flag is cleared and MSG_KILL is posted.
        PlayerManager.getInstance(AppContext.getContext()).setServiceCallback(new PlayerManager.ServiceCallback() {
            @Override
            public void onConnected() {

                playerInitialized = true;
                ServiceManager.getSongOrderService().downloadIfNeeded();
            }

            @Override
            public void onDisconnected() {
                playerInitialized = false;

                // MSG_KILL cancels every worker, sends removal notices for queued and running
                // tasks, and clears errorTasks without notices.
                workerHandler.sendEmptyMessage(MSG_KILL);
            }
        });

    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * 暂停该任务正在运行的下载
     */
    public void stopTask(DownloadFileInfo task) {
        // Sets the manager-wide stopped flag, which makes the next MSG_FAIL report only set state 7.
        stopped = true;
        KtvLog.info("DownloadManager", "stopTask: " + task);
        // A null task, or one with no registered worker, still leaves stopped set, so the next
        // MSG_FAIL for any task takes the stopped branch.
        if (task != null) {
            DownloadWorker worker = runningFutures.get(task.songID);

            if (worker != null) {
                worker.pause();
            }
        }
    }

    /**
     * 直接下载歌曲,相当于切歌
     */
    public void promoteTask(String songID, boolean switchTask) {
        // Empty IDs are rejected on the caller's thread. Everything else is decided later in
        // MSG_PRMT, which receives switchTask as arg1 set to 1 or 0.
        if (DateStringUtils.isEmpty(songID)) {
            KtvLog.error("DownloadManager", "promote task failed, songID is \"" + songID + "\"");
            return;
        }

        KtvLog.error("DownloadManager", "promote task songID is \"" + songID + "\"");
        workerHandler.sendMessage(workerHandler.obtainMessage(MSG_PRMT, switchTask ? 1 : 0, 0, songID));
    }

    /**
     * 处理服务器列表下载失败的，重新申请下载
     */
    public void retryAll() {
        // Calls from other threads are posted to workerHandler, so the queues are changed on
        // workerThread.
        if (Thread.currentThread() != workerThread) {
            workerHandler.post(this::retryAll);
            return;
        }
        // Only songs without a downloaded file are rebuilt, taken from the ordered list between
        // getDownloadStartIndex() and at most index 9.
        List<OrderedSong> songList = ServiceManager.getSongOrderService().getOrderedSongs();

        List<DownloadFileInfo> errTask = new ArrayList<>();

        // The loop bound is min(10, list size): with 15 songs and start index 2 it visits indices
        // 2 to 9, with 4 songs and start 0 it visits 0 to 3, and a start index at or past the
        // bound visits none.
        int MAX_DOWNLOAD_COUNT = 10;
        int size = songList.size();

        if ((size < MAX_DOWNLOAD_COUNT)) {
            MAX_DOWNLOAD_COUNT = size;
        }

        for (int i = ServiceManager.getSongOrderService().getDownloadStartIndex(); i < MAX_DOWNLOAD_COUNT; i++) {

            OrderedSong orderedSong = songList.get(i);
            //重置所有未成功下载的文件，重新下载，文件已存在的不重新下载
            if (!SongFileUtils.songFileExists(orderedSong.getSongId())) {
                DownloadFileInfo task;
                // A running copy is cancelled and its slot returned before the song is rebuilt, so
                // the rebuilt task can take that slot when it joins.
                task = runningTasks.removeTask(String.valueOf(orderedSong.getSongId()));

                if (task != null) {
                    cancelTask(task);

                    availableSlots++;
                }
                task = queuedTasks.removeTask(String.valueOf(orderedSong.getSongId()));

                if (task != null) {
                    cancelTask(task);
                }
                errTask.add(new DownloadFileInfo(String.valueOf(orderedSong.getSongId()),
                        orderedSong.getSongTitle(),
                        orderedSong.getArtistName(),
                        orderedSong.isVipSong(),
                        SongSource.SONG_NAME));
            }
        }
        // Both queues are emptied whole, including entries outside the rebuilt range, and no
        // removal notices are sent; only the songs collected above are queued again.
        errorTasks.clear();
        queuedTasks.clear();

        for (DownloadFileInfo downloadFileInfo : errTask) {
            if (downloadFileInfo != null) {
                KtvLog.info("DownloadManager", "MSG_ERR_ALL:::reTryAll:: " + downloadFileInfo.songTitle);

                // retryAll runs on workerThread, so each enqueueTask here only posts MSG_JOIN,
                // which is handled after this method returns. Refused VIP songs go straight to
                // errorTasks with state 8.
                if (canDownload(downloadFileInfo, true)) {
                    enqueueTask(downloadFileInfo);
                } else {
                    KtvLog.info("DownloadManager", "MSG_ERR_ALL:::reTryAll cant join:: " +
                            downloadFileInfo.songTitle);
                    enqueueErrorTask(downloadFileInfo);
                }
            } else {
                KtvLog.info("DownloadManager", "MSG_ERR_ALL:task != null ");
            }
        }
    }

    /**
     * Null and duplicate listeners are ignored; the copy-on-write list lets the notify loops
     * iterate a snapshot while listeners are added or removed.
     */
    public void addListener(DownloadListener2 listener) {
        if (listener != null) {
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    public void removeListener(DownloadListener2 listener) {
        if (listeners != null) {
            this.listeners.remove(listener);
        }
    }

    /**
     * 取消/删除异常任务
     */
    public void removeErrorTask(String songID) {
        // Runs on the caller's thread rather than through workerHandler, and sends no removal
        // notice.
        DownloadFileInfo task = errorTasks.findTask(songID);

        if (task != null) {
            errorTasks.removeTask(songID);
        }
    }

    /**
     * 重试下载
     */
    public void retryErrorTask(String songID) {
        // The same object is re-queued through MSG_JOIN, so its error count is kept, and a task
        // that failed before gets its MSG_WAKE scheduled 3 seconds later.
        DownloadFileInfo task = errorTasks.findTask(songID);

        if (task != null) {
            errorTasks.removeTask(songID);

            enqueueTask(task);
        }
    }

    /**
     * 仅当队列中存在歌曲时，取消该歌曲
     * 真正的取消下载动作
     */
    public void requestCancel(String songID) {
        if (DateStringUtils.isEmpty(songID)) {
            KtvLog.error("DownloadManager", "cancel task failed, songID is \"" + songID + "\"");
            return;
        }

        // MSG_CNCL looks in queued, then running, then error tasks and stops at the first hit.
        workerHandler.sendMessage(workerHandler.obtainMessage(MSG_CNCL, songID));
    }

    /**
     * 将不能下载的任务移入异常队列
     */
    public void requestErrorAll() {
        // MSG_ERR_ALL calls canDownload with isAllConsumed false, so every VIP task leaves running
        // and queued and goes to errorTasks.
        workerHandler.sendEmptyMessage(MSG_ERR_ALL);
    }

    /**
     * Only stops and forgets the worker for task.songID. Queue membership and availableSlots are
     * left unchanged, so each caller adjusts them around this call.
     */
    public void cancelTask(DownloadFileInfo task) {
        KtvLog.info("DownloadManager", "stopTask: " + task);

        if (task != null) {
            DownloadWorker future = runningFutures.remove(task.songID);

            if (future != null) {
                future.cancel();
            }
        }
    }

    /**
     * Sets state 6 when the task has no file name, and otherwise state 5 with the name stored
     * under "fileName" in the bundle that reaches listeners.
     */
    public void applyFileName(Bundle bundle, DownloadFileInfo downloadFileInfo) {
        try {
            if (DateStringUtils.isBlank(downloadFileInfo.getFileName())) {
                setTaskState(downloadFileInfo, 6, bundle);
            } else {

                bundle.putString("fileName", downloadFileInfo.getFileName());

                setTaskState(downloadFileInfo, 5, bundle);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * The Disposable returned by subscribe is not kept, which the lint suppression covers. The
     * record is written on RxSchedulers.background(), and songID goes through Integer.parseInt, so
     * it must be a decimal integer string or that call throws.
     */
    @SuppressLint("CheckResult")
    public void recordDownloadedFile(final DownloadFileInfo task) {
        RxObservable.just("").
                observeOn(RxSchedulers.background()).
                subscribe(str -> DownloadRecordDao.getInstance(AppContext.getContext()).
                        addRecord(Integer.parseInt(task.songID), task.getFileName()));
    }

    //////////////////////////////////////////////////////////////////////////
    // 公共方法
    //////////////////////////////////////////////////////////////////////////

    public void updateProgress(@NonNull DownloadFileInfo task, float progress, boolean dispatch) {
        // Progress is posted only when the value returned by setProgress differs from the new one,
        // and only when dispatch is true.
        if (task.setProgress(progress) != progress) {
            if (dispatch) {
                postProgress(task.songID, progress);
            }
        }
    }

    public void updateState(@NonNull DownloadFileInfo task, final int newState) {
        setTaskState(task, newState, null);
    }

    public void setTaskState(@NonNull DownloadFileInfo task, final int newState, Bundle bundle) {
        // setState returns the previous state, and listeners hear only real changes:
        // updateState(task, 2) on a task already in state 2 logs but posts nothing.
        final int oldState = task.setState(newState);
        KtvLog.info("DownloadManager", String.format(
                "updateState: task[%s] oldState[%s] newState[%s]", task, oldState, newState));

        if (oldState != newState) {

            postStateChanged(task.songID, oldState, newState, bundle);
        }
    }

    /**
     * 是否能下载
     *
     * @param isAllConsumed 为true时，VIP歌曲按用户的VIP状态判断
     */
    public boolean canDownload(DownloadFileInfo downloadFileInfo, boolean isAllConsumed) {

        // With isAllConsumed true, a VIP song passes only when the user's settings report
        // isEnabled(); with false, every VIP song fails. Non-VIP songs pass either way.
        if (isAllConsumed) {
            return !(downloadFileInfo.isVipSong && !UserInfoManager.getInstance().getSettings().isEnabled());
        }
        return !downloadFileInfo.isVipSong;
    }

    //////////////////////////////////////////////////////////////////////////
    // Message Handler
    //////////////////////////////////////////////////////////////////////////

    /**
     * @return handled
     */
    @Override
    public boolean handleMessage(Message msg) {
        // The queues and availableSlots are changed here without further locking, so every worker
        // message must run on workerThread; a call from any other thread returns false and does
        // nothing.
        if (Thread.currentThread() != workerThread) {
            // 强调不要乱用
            KtvLog.error("DownloadManager", "不允许外部调用handleMessage方法");
            return false;
        }

        switch (msg.what) {
            case MSG_JOIN: {
                DownloadFileInfo task = (DownloadFileInfo) msg.obj;

                // A task is refused if its ID is already running or already queued.
                if (runningTasks.containsTask(task.songID)) {
                    KtvLog.error("DownloadManager", "join task failed, task is running");
                    return true;
                }

                if (!queuedTasks.appendTask(task)) {
                    KtvLog.error("DownloadManager", "join task failed, task exists");
                    return true;
                }

                // State 1 is set only after the append succeeds, so a refused duplicate keeps its
                // current state.
                updateState(task, 1);

                // 失败过的任务延时3秒唤醒，否则直接唤醒
                if (task.getErrCount() > 0) {

                    workerHandler.sendEmptyMessageDelayed(MSG_WAKE, 3000);
                } else {

                    workerHandler.sendEmptyMessage(MSG_WAKE);
                }
            }
            break;
            case MSG_CNCL: {
                String songID = (String) msg.obj;

                // A queued task holds no slot, so only its worker entry, if any, is cleared before
                // the removal notice.
                DownloadFileInfo downloadFileInfo = queuedTasks.removeTask(songID);

                if (downloadFileInfo != null) {

                    cancelTask(downloadFileInfo);

                    postTaskRemoved(songID);

                    return true;
                }

                downloadFileInfo = runningTasks.removeTask(songID);
                if (downloadFileInfo != null) {
                    cancelTask(downloadFileInfo);
                    // Removing a running task frees its slot, and the wake lets the next queued
                    // task start in it.
                    availableSlots++;

                    KtvLog.info("DownloadManager", "MSG_CNCL:::task:: "
                            + downloadFileInfo.songTitle + "  mSemaphore--::" + availableSlots);

                    postTaskRemoved(songID);

                    workerHandler.sendEmptyMessage(MSG_WAKE);

                    return true;
                }

                // An ID found in neither queue is dropped from errorTasks without a removal
                // notice.
                errorTasks.removeTask(songID);
            }
            break;
            case MSG_PRMT: {
                String songID = (String) msg.obj;

                boolean switchTask = msg.arg1 == 1;

                // A running task is only moved to the front of runningTasks. nextSongId and
                // nextTask read index 0 of that list, and pollLastTask takes its preemption victim
                // from the other end.
                if (runningTasks.containsTask(songID)) {
                    if (runningTasks.promoteTask(songID)) {
                        KtvLog.info("DownloadManager", "任务已经在执行，移动到队首");
                    }

                    return true;
                }
                if (!queuedTasks.containsTask(songID)) {
                    return true;
                }
                // Without switchTask, the song only moves to the queue head and starts when
                // MSG_WAKE next fills a slot.
                if (!switchTask) {
                    queuedTasks.promoteTask(songID);
                    return true;
                }

                DownloadFileInfo task = queuedTasks.removeTask(songID);

                if (task == null) {
                    return true;
                }

                // With no free slot, the last running task is cancelled, set back to state 1 and
                // put at the queue head, and then the promoted task runs. Example with one slot: A
                // is running and the queue is [B, C]. Promoting C with switch preempts A, the
                // queue becomes [A, B], C starts, and availableSlots is 0 again.
                if (availableSlots <= 0) {
                    DownloadFileInfo runningTask = runningTasks.pollLastTask();
                    if (runningTask != null) {
                        availableSlots++;
                        KtvLog.info("DownloadManager", "MSG_PRMT:::task:: "
                                + task.songTitle + "  mSemaphore++::" + availableSlots);
                        cancelTask(runningTask);
                        updateState(runningTask, 1);
                        queuedTasks.prependTask(runningTask);
                    }
                }

                if (availableSlots > 0 && runningTasks.prependTask(task)) {
                    availableSlots--;
                    KtvLog.info("DownloadManager", "MSG_PRMT:::task:: "
                            + task.songTitle + "  mSemaphore--::" + availableSlots);
                    updateState(task, 2);
                    startTask(task);
                }
            }
            break;
            case MSG_ERR_ALL: {

                // getAllTasks returns a copy, so removing tasks inside the loop is allowed;
                // because the copy comes from the map, tasks are not visited in list order.
                for (DownloadFileInfo downloadFileInfo : runningTasks.getAllTasks()) {
                    if (canDownload(downloadFileInfo, false)) {
                        continue;
                    }
                    downloadFileInfo = runningTasks.removeTask(downloadFileInfo.songID);
                    if (downloadFileInfo != null) {
                        cancelTask(downloadFileInfo);
                        availableSlots++;
                        // Running tasks give back their slot here; the queued ones handled below
                        // hold none.
                        errorTasks.appendTask(downloadFileInfo);
                        KtvLog.info("DownloadManager", "MSG_ERR_ALL:::runningTask:: "
                                + downloadFileInfo.songTitle + "  mSemaphore::" + availableSlots);
                        updateState(downloadFileInfo, 8);
                    }
                }

                for (DownloadFileInfo downloadFileInfo : queuedTasks.getAllTasks()) {

                    if (canDownload(downloadFileInfo, false)) {
                        continue;
                    }

                    downloadFileInfo = queuedTasks.removeTask(downloadFileInfo.songID);

                    if (downloadFileInfo != null) {
                        cancelTask(downloadFileInfo);
                        KtvLog.info("DownloadManager", "MSG_ERR_ALL:::queuedTasks:: "
                                + downloadFileInfo.songTitle + "  mSemaphore::" + availableSlots);
                        errorTasks.appendTask(downloadFileInfo);
                        updateState(downloadFileInfo, 8);
                    }
                }


                // A wake is sent only when nothing is left running, so the remaining allowed queue
                // can start.
                if (0 == runningTasks.getAllTasks().size()) {
                    workerHandler.sendEmptyMessage(MSG_WAKE);
                }


            }

            break;
            case MSG_KILL: {
                // Each queue is copied first and then cleared, so listeners can be notified for
                // every dropped task. Queued tasks hold no slot, while each running task returns
                // one.
                List<DownloadFileInfo> list = queuedTasks.getAllTasks();
                queuedTasks.clear();

                for (DownloadFileInfo task : list) {
                    cancelTask(task);
                    postTaskRemoved(task.songID);
                }

                list = runningTasks.getAllTasks();
                runningTasks.clear();

                for (DownloadFileInfo task : list) {
                    cancelTask(task);
                    availableSlots++;
                    KtvLog.info("DownloadManager", "MSG_KILL:::task:: "
                            + task.songTitle + "  mSemaphore::" + availableSlots);
                    postTaskRemoved(task.songID);
                }

                // errorTasks is cleared without removal notices, and completedTasks is left as it
                // is.
                errorTasks.clear();
            }
            break;
            case MSG_WAKE: {

                // While the player is not ready, the wake re-posts itself every 200 ms, so queued
                // tasks start soon after the flag is set.
                if (!playerInitialized) {
                    KtvLog.info("DownloadManager", "playerSDKIsInitSuccess = false");

                    workerHandler.sendEmptyMessageDelayed(MSG_WAKE, 200);
                    return true;
                }

                KtvLog.info("DownloadManager", "MSG_WAKE:::  mSemaphore::" + availableSlots);

                // Moves tasks from the queue head to runningTasks until either the slots or the
                // queue run out. A polled task whose ID is already running is dropped from the
                // queue and takes no slot.
                while (availableSlots > 0) {
                    DownloadFileInfo task = queuedTasks.pollFirstTask();

                    if (task == null) {
                        break;
                    }

                    if (runningTasks.appendTask(task)) {
                        availableSlots--;
                        KtvLog.info("DownloadManager", "MSG_WAKE:::task:: " + task.songTitle + "  mSemaphore::" + availableSlots);
                        updateState(task, 2);
                        startTask(task);
                    }
                }
            }
            break;
            case MSG_OKAY: {

                DownloadFileInfo task = (DownloadFileInfo) msg.obj;
                // Added to completedTasks before the running check, so the task is recorded even
                // if a cancel already removed it from runningTasks.
                completedTasks.appendTask(task);

                // The slot is returned only when the running entry is this same object, so a task
                // already removed by MSG_CNCL, MSG_KILL or preemption does not free a second slot.
                if (runningTasks.removeTask(task.songID) == task) {
                    availableSlots++;
                    KtvLog.info("DownloadManager", "MSG_OKAY:::task:: "
                            + task.songTitle + "   songPath：：" + task.getFileName() + "  mSemaphore::" + availableSlots);
                }

                applyFileName(new Bundle(), task);

                recordDownloadedFile(task);
                // The worker entry is dropped, and the wake fills the freed slot from the queue.
                runningFutures.remove(task.songID);
                workerHandler.sendEmptyMessage(MSG_WAKE);
            }
            break;
            case MSG_FAIL: {
                DownloadFileInfo info = (DownloadFileInfo) msg.obj;
                // While stopped is set, a failure report only sets state 7 and clears the flag. The
                // task stays in runningTasks and keeps its slot.
                if (stopped) {
                    stopped = false;
                    updateState(info, 7);
                    return true;
                }
                if (info != null) {
                    KtvLog.info("DownloadManager", "MSG_FAIL:::task:: " + info.songTitle);
                }
                DownloadFileInfo downloadFileInfo = runningTasks.removeTask(info.songID);

                // A report for a task that is no longer running, for example after a cancel or
                // kill, is ignored apart from the log.
                if (downloadFileInfo == null) {
                    KtvLog.info("DownloadManager", "MSG_FAIL:::task::  downloadFileInfo ==null ");
                    break;
                }
                // This follows the same identity rule as MSG_OKAY, so only the exact running
                // object gives its slot back.
                if (downloadFileInfo == info) {
                    availableSlots++;
                    KtvLog.info("DownloadManager", "MSG_FAIL:::task:: " + info.songTitle + "  mSemaphore::" + availableSlots);
                }
                runningFutures.remove(info.songID);
                // incAndGetErrCount gives 1 and then 2 on the first two failures, which re-queue
                // the task through MSG_JOIN with its 3-second delayed wake. The third failure
                // gives 3, which parks the task in errorTasks with state 6 and wakes the queue at
                // once.
                if (info.incAndGetErrCount() < 3) {
                    enqueueTask(info);
                } else {
                    errorTasks.appendTask(info);
                    updateState(info, 6);
                    workerHandler.sendEmptyMessage(MSG_WAKE);
                }
                break;

            }
            case MSG_PAUSE: {

                DownloadFileInfo task = (DownloadFileInfo) msg.obj;
                // Only a running task can be paused. It stays in runningTasks and keeps its slot,
                // and stopTask sets the stopped flag that the next MSG_FAIL consumes.
                if (task != null && runningTasks.containsTask(task.songID)) {
                    stopTask(task);
                    updateState(task, 7);
                }
            }
            break;
            default:
                break;
        }


        return true;
    }

    public void startTask(DownloadFileInfo task) {
        if (task != null) {
            // The worker receives workerHandler, and runningFutures maps songID to it so
            // cancelTask and stopTask can reach it; starting the same ID again replaces the stored
            // worker.
            DownloadWorker future = DownloadTaskFactory.create(task, workerHandler).execute();

            runningFutures.put(task.songID, future);
        }
    }


    //----------------------------------------------------------------------
    // 公共方法
    //----------------------------------------------------------------------

    public DownloadFileInfo findTask(String songID) {
        // Searches running, then queued, then error tasks. Completed tasks are found only through
        // findCompletedTask, and an empty ID gives null.
        DownloadFileInfo downloadFileInfo;
        downloadFileInfo = runningTasks.findTask(songID);

        if (downloadFileInfo != null) {
            return downloadFileInfo;
        }

        downloadFileInfo = queuedTasks.findTask(songID);

        if (downloadFileInfo != null) {
            return downloadFileInfo;
        }

        downloadFileInfo = errorTasks.findTask(songID);

        return downloadFileInfo;
    }

    public DownloadFileInfo findCompletedTask(String songID) {
        return completedTasks.findTask(songID);
    }

    public String nextSongId() {
        // Locking the synchronized list makes the size check and get(0) one step against changes
        // from the worker thread. The running head is returned before the queued head.
        synchronized (runningTasks.tasks) {
            if (runningTasks.size2() > 0) {
                DownloadFileInfo table = runningTasks.tasks.get(0);
                if (table != null) {
                    return table.songID;
                }
            }
        }

        synchronized (queuedTasks.tasks) {
            if (queuedTasks.size2() > 0) {
                DownloadFileInfo table = queuedTasks.tasks.get(0);
                if (table != null) {
                    return table.songID;
                }
            }
        }
        return null;
    }

    public DownloadFileInfo nextTask() {
        synchronized (runningTasks.tasks) {
            if (runningTasks.size2() > 0) {
                DownloadFileInfo table = runningTasks.tasks.get(0);
                if (table != null) {
                    return table;
                }
            }
        }

        synchronized (queuedTasks.tasks) {
            if (queuedTasks.size2() > 0) {
                // Unlike nextSongId, the queued head is returned without a null check.
                return queuedTasks.tasks.get(0);
            }
        }
        return null;
    }

    public int getQueuedCount() {
        // Counts the map entries through a copied list, so no lock on the ordered list is needed.
        return queuedTasks.getAllTasks().size();
    }

    /**
     * 仅待下载和正下载同时为空时，视为空。
     * 暂停和错误状态的任务不视为需要下载的任务队列。
     */
    public boolean hasPendingTasks() {
        return runningTasks.size2() > 0 || queuedTasks.size2() > 0;
    }

    //----------------------------------------------------------------------
    // 入队和移除
    //----------------------------------------------------------------------

    /**
     * 请求加入一个下载任务。如果任务ID已存在，则忽略。
     * 加入请求最终交由Handler处理，所以立即返回是无法确定加入结果的！
     *
     * @param downloadFileInfo 任务
     */
    public void enqueueTask(DownloadFileInfo downloadFileInfo) {
        if (downloadFileInfo == null) {
            KtvLog.error("DownloadManager", "join download task failed: task is null");
            return;
        }

        if (DateStringUtils.isEmpty(downloadFileInfo.songID)) {
            KtvLog.error("DownloadManager", "join download task failed: songID is empty");
            return;
        }

        // Handled in MSG_JOIN, in posting order with the other worker messages.
        workerHandler.sendMessage(workerHandler.obtainMessage(MSG_JOIN, downloadFileInfo));
    }

    public void enqueueErrorTask(DownloadFileInfo downloadFileInfo) {
        if (downloadFileInfo == null) {
            KtvLog.error("DownloadManager", "joinErrTask download task failed: task is null");
            return;
        }

        if (DateStringUtils.isEmpty(downloadFileInfo.songID)) {
            KtvLog.error("DownloadManager", "joinErrTask download task failed: songID is empty");
            return;
        }
        // Runs directly on the caller's thread, and state 8 is set even if appendTask then refuses
        // a duplicate ID.
        updateState(downloadFileInfo, 8);

        errorTasks.appendTask(downloadFileInfo);
    }


    //////////////////////////////////////////////////////////////////////////
    // 通知分发
    //////////////////////////////////////////////////////////////////////////
    public void notifySpeedChanged(String songID, String newState) {
        // Runs on the calling thread; mainHandler calls it on the main thread for
        // MSG_SPEEDCHANGED.
        for (DownloadListener2 listener : listeners) {
            listener.onSpeedChanged(songID, newState);
        }
    }

    public void postTaskRemoved(String songID) {
        // Each post method calls listeners directly when already on the main thread, and otherwise
        // queues a mainHandler message, so callbacks reached through these methods run on the main
        // thread.
        if (ThreadUtils.isMainThread()) {
            notifyTaskRemoved(songID);
        } else {
            mainHandler.sendMessage(mainHandler.obtainMessage(MSG_TASKREMOVED, songID));
        }
    }

    public void notifyTaskRemoved(String songID) {
        for (DownloadListener2 listener : listeners) {
            listener.onTaskRemoved(songID);
        }
    }

    public void notifyProgress(String songID, float newProgress) {
        for (DownloadListener2 listener : listeners) {
            listener.onProgress(songID, newProgress);
        }
    }

    public void postProgress(String taskID, float state) {
        if (ThreadUtils.isMainThread()) {
            notifyProgress(taskID, state);
        } else {
            // Progress travels as an int in arg1, truncated to hundredths.
            mainHandler.sendMessage(mainHandler.obtainMessage(MSG_PROGRESS, (int) (state * 100f), 0, taskID));
        }
    }

    public void notifyStateChanged(String songID, int oldState, int newState, Bundle bundle) {
        for (DownloadListener2 listener : listeners) {
            listener.onStateChanged(songID, oldState, newState, bundle);
        }
    }

    public void postStateChanged(String songID, int oldState, int newState, Bundle bundle) {
        if (ThreadUtils.isMainThread()) {
            notifyStateChanged(songID, oldState, newState, bundle);
        } else {
            // The bundle travels as message data and comes back through peekData(); a null bundle
            // leaves the message without data.
            Message m = mainHandler.obtainMessage(MSG_STATE, oldState, newState, songID);
            m.setData(bundle);
            mainHandler.sendMessage(m);
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // 数据结构
    //////////////////////////////////////////////////////////////////////////

    public static class TaskQueue {
        // --- queue for sorting only ---
        public final List<DownloadFileInfo> tasks = Collections.synchronizedList(new LinkedList<DownloadFileInfo>());

        // --- hash index for look-up ---
        public final ConcurrentHashMap<String, DownloadFileInfo> taskMap = new ConcurrentHashMap<>();

        /**
         * TaskQueue pairs an ordered list with a songID map: membership and lookups use the map,
         * order and polling use the list, and each mutating method updates both.
         */
        public void clear() {
            taskMap.clear();
            tasks.clear();
        }

        public boolean containsTask(String songID) {
            return taskMap.containsKey(songID);
        }

        public DownloadFileInfo findTask(String songID) {
            if (DateStringUtils.isEmpty(songID)) {
                KtvLog.error("DownloadManager", "findTaskBySongID failed, songID is \"" + songID + "\"");
                return null;
            }

            return taskMap.get(songID);
        }

        public boolean appendTask(DownloadFileInfo task) {
            if (task == null) {
                KtvLog.error("DownloadManager", "append task failed: null");
                return false;
            }

            String songID = task.songID;

            if (DateStringUtils.isEmpty(songID)) {
                KtvLog.error("DownloadManager", "append task failed: songID is \"" + songID + "\"");
                return false;
            }

            // putIfAbsent makes the map the gate for duplicates, so only the first task with a
            // given songID reaches the list and a second one returns false.
            if (taskMap.putIfAbsent(songID, task) == null) {

                KtvLog.warn("DownloadManager", "append sucessfull");
                tasks.add(task);
                return true;
            }

            KtvLog.warn("DownloadManager", "append task failed, already in the queue: " + songID);
            return false;
        }

        public boolean prependTask(DownloadFileInfo task) {
            if (task == null) {
                KtvLog.error("DownloadManager", "prepend task failed: null");
                return false;
            }

            String songID = task.songID;

            if (DateStringUtils.isEmpty(songID)) {
                KtvLog.error("DownloadManager", "prepend task failed: songID is \"" + songID + "\"");
                return false;
            }

            // Same duplicate rule as appendTask, but the task is inserted at index 0.
            if (taskMap.putIfAbsent(songID, task) == null) {
                tasks.add(0, task);
                return true;
            }

            KtvLog.warn("DownloadManager", "prepend task failed, already in the queue: " + songID);
            return false;
        }

        public DownloadFileInfo pollLastTask() {
            if (tasks.size() == 0) {
                return null;
            }

            DownloadFileInfo task = tasks.remove(tasks.size() - 1);

            // The map entry is removed by the polled task's own songID, which keeps the map and
            // the list in step.
            taskMap.remove(task.songID);
            return task;
        }

        public DownloadFileInfo pollFirstTask() {
            if (tasks.size() == 0) {
                return null;
            }

            DownloadFileInfo task = tasks.remove(0);

            taskMap.remove(task.songID);

            return task;
        }

        public boolean promoteTask(String songID) {
            if (DateStringUtils.isEmpty(songID)) {
                KtvLog.error("DownloadManager", "promote task failed, songID is \"" + songID + "\"");
                return false;
            }
            if (tasks.size() != 0) {
                DownloadFileInfo task = taskMap.get(songID);

                if (task != null) {
                    // Moves the task to index 0. It returns false when the ID is absent, the list
                    // is empty or the task is already first, and callers use the result only for
                    // logging.
                    if (tasks.get(0) != task) {
                        tasks.remove(task);
                        tasks.add(0, task);
                        return true;
                    }

                    KtvLog.warn("DownloadManager", "promote task failed, it's already been the 1st task");
                    return false;
                }
            }

            KtvLog.error("DownloadManager", "promote task failed, task not exist");
            return false;
        }

        public DownloadFileInfo removeTask(String songID) {
            if (DateStringUtils.isEmpty(songID)) {
                KtvLog.error("DownloadManager", "remove task failed, songID is \"" + songID + "\"");
                return null;
            }

            DownloadFileInfo task = taskMap.remove(songID);

            if (task != null) {
                // After the map lookup, the list entry is removed by object, so exactly the
                // indexed instance leaves the list.
                tasks.remove(task);
                return task;
            }

            KtvLog.warn("DownloadManager", "remove task failed, task not found: " + songID);

            return null;
        }

        public List<DownloadFileInfo> getAllTasks() {
            // The copy is built from the map's values, so it does not follow list order, and
            // changing it leaves the queue unchanged.
            return new ArrayList<>(taskMap.values());
        }

        public int size2() {
            return tasks.size();
        }

        @Override
        public String toString() {
            // Output lists position and title, so two tasks titled A and B give "[0.A 1.B ]", and
            // an empty queue gives "empty".
            synchronized (this) {
                int size = tasks.size();

                if (size == 0) {
                    return "empty";
                }

                StringBuilder builder = new StringBuilder();

                builder.append('[');

                for (int i = 0; i < size; i++) {
                    builder.append(i).append('.').append(tasks.get(i).songTitle).append(' ');
                }

                return builder.append(']').toString();
            }
        }
    }

    /**
     * Callbacks reached through the post methods or mainHandler run on the main thread.
     * onStateChanged may receive a null bundle, and onProgress receives values cut to hundredths
     * when they are posted from another thread.
     */
    public interface DownloadListener2 {
        void onProgress(String songID, float newProgress);

        void onStateChanged(String songID, int oldState, int newState, Bundle bundle);

        void onTaskRemoved(String songID);

        void onSpeedChanged(String titleSongID, String format);
    }
}
