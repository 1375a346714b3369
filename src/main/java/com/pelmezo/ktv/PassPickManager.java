/*
 * Holds the level list and the current position for a level-by-level song mode, and feeds the
 * current and next level's songs into the order queue. startPassAt, or playNext after advancing
 * the index, clamps the index and hands the current level, plus the following level if there is
 * one, to prepareSong. Each level then has its score file loaded on the worker executor. It goes
 * straight into the queue when a local video file exists, and otherwise through addSongToOrder,
 * which also retries a failed download. checkCurrentPlayable and checkAllFinished return at once,
 * and may post a dialog on the UI executor whose confirm button reopens the pass page. The level
 * list, currentIndex and passMode live in the single instance returned by getInstance.
 */
package com.pelmezo.ktv;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.analyze.eventtrack.EventTrackModule;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.api.entity.PassInfoEntity;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.data.local.constants.PassMode;
import com.pelmezo.download.DownloadFileInfo;
import com.pelmezo.songorder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 闯关点歌管理器
 */
public class PassPickManager {

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first used, which the JVM does once under its
         * class-initialization lock.
         */
        public static final PassPickManager instance = new PassPickManager();

        public static PassPickManager getInstance() {
            return instance;
        }
    }

    public final String tag = "PassPickManager";

    /**
     * Final, so any list reference a caller obtained through getLevelList sees later
     * replaceLevelList contents.
     */
    public final List<PassInfoEntity.LevelListBean> levelList = new ArrayList<>();

    public static PassPickManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public PassPickManager() {
    }

    /**
     * 当前歌曲在关卡列表中的位置
     */
    public int currentIndex = 0;

    /**
     * 设置下一首歌曲的坐标
     */
    public void setCurrentIndex(int currentIndex) {
        // An index past the last level is pinned to the last one. With an empty list this sets -1.
        if (currentIndex >= getLevelCount() - 1) {
            // 如果当前已经是最后一关，需要除错
            this.currentIndex = getLevelCount() - 1;
        } else {
            // Indexes below count - 1 are stored as given, negatives included. For example, with 3
            // levels, 1 stays 1.
            this.currentIndex = currentIndex;
        }
    }

    /**
     * 更新关卡状态
     *
     * @param levelCount 关卡位置
     * @param repeatTime 剩余机会
     * @param isPass     是否通过
     */
    public void updateLevelState(int levelCount, int repeatTime, int isPass) {
        // get throws IndexOutOfBoundsException for a position outside the list. The null check
        // only covers a null element.
        PassInfoEntity.LevelListBean levelListBean = getLevelList().get(levelCount);
        if (levelListBean != null) {
            levelListBean.setRepeatTime(repeatTime);
            levelListBean.setIsPass(isPass);
            // The bean is changed in place, and set writes the same reference back at the same
            // position.
            getLevelList().set(levelCount, levelListBean);
        }
    }

    /**
     * 更新歌曲信息
     */
    public void updateSongInfo(int levelCount, OrderedSong orderedSong) {
        PassInfoEntity.LevelListBean levelListBean = getLevelList().get(levelCount);
        if (levelListBean != null) {
            // The song fields are overwritten with the ordered song's values, converting acc and
            // org to strings.
            PassInfoEntity.LevelListBean.SongInfoDataBean songInfoDataBean = levelListBean.getSongInfoDataBean();
            songInfoDataBean.setSongId(orderedSong.getSongId());
            songInfoDataBean.setAcc(String.valueOf(orderedSong.getSongAcc()));
            songInfoDataBean.setOrg(String.valueOf(orderedSong.getSongOrg()));
            songInfoDataBean.setSinger(orderedSong.getArtistName());
            songInfoDataBean.setMusicName(orderedSong.getSongTitle());
            levelListBean.setSongInfoDataBean(songInfoDataBean);
            getLevelList().set(levelCount, levelListBean);
        }
    }

    /**
     * 将歌曲添加到队列
     */
    public void addSongToOrder(PassInfoEntity.LevelListBean levelListBean, int index, boolean isCurrent) {
        DownloadManager manager = DownloadManager.getInstance();
        DownloadFileInfo task = manager.findTask(String.valueOf(levelListBean.getSongInfoDataBean().getSongId()));
        // A failed task is retried by song id before the song is queued. The song is queued
        // whether or not a task exists.
        if (task != null && task.isFailed()) {
            // 如果下载失败，重新下载该文件
            manager.retryErrorTask(String.valueOf(levelListBean.getSongInfoDataBean().getSongId()));
        }

        // 添加到队列
        enqueueSong(levelListBean, index, isCurrent);
        // The order controller is notified only when no download task exists for this song. When a
        // task exists, the call is only logged.
        if (task == null) {
            // 没有下载任务时通知点歌控制器
            ServiceLocator.getInstance().getOrderController().notifyOrderChanged();
        } else {
            KtvLog.log(tag, "just add the song[" + levelListBean.getSongInfoDataBean().getSongId() + ":" + levelListBean.getSongInfoDataBean().getMusicName() + "] to order song list");
        }
    }

    /**
     * 判断当前歌曲是否还可以正常播放
     */
    public boolean checkCurrentPlayable() {
        // Requires a non-empty level list and a current index inside it; otherwise get throws.
        boolean hasRepeatsLeft = hasRepeatsLeft(getLevelList().get(getCurrentIndex()));
        if (!hasRepeatsLeft) {
            // 如果不能正常播放，在播放之前提示弹框回到闯关界面
            View videoView = ServiceManager.getPassService().getVideoView();
            // The dialog is posted to the UI executor, so the return value does not wait for it or
            // for the user.
            ExecutorHelper.getUiExecutor().execute(() -> {
                // 创建对话框
                CommonDialog dialog = new CommonDialog(videoView.getContext());
                dialog.setContentText(ResourceUtils.getString(videoView.getContext(), com.pelmezo.songorder.R.string.pass_point_time_over));
                dialog.setContentGravity(Gravity.CENTER);
                // The width is 800 dp, and the height is 490 dp on a compact screen and 526 dp
                // otherwise.
                dialog.setDialogSize(DensityUtils.dp2px(videoView.getContext(), 800),
                        DensityUtils.dp2px(videoView.getContext(), ScreenUtils.getInstance().isCompactScreen(videoView.getContext()) ? 490.f : 526.f));
                dialog.setConfirmButton(ResourceUtils.getString(videoView.getContext(), R.string.pass_back_confirm2), (v, pos) -> {
                    v.dismiss();
                    // The current activity is cast to FragmentActivity, so it must be one when the
                    // button is pressed.
                    EngineFactory.create().openPassPage((FragmentActivity) AppContext.getCurrentActivity(), null);
                });
                dialog.showDialog();
            });
        }
        return hasRepeatsLeft;
    }

    /**
     * 剩余次数大于0，或次数不限（-1）
     */
    public boolean hasRepeatsLeft(PassInfoEntity.LevelListBean levelListBean) {
        // A repeat time of -1 means unlimited. Any other value counts only if positive: 0 and -2
        // both give false.
        if (levelListBean.getRepeatTime() == -1) {
            return true;
        }
        return levelListBean.getRepeatTime() > 0;
    }

    /**
     * 当前闯关模式
     */
    public PassMode passMode;

    public void setPassMode(PassMode passMode) {
        this.passMode = passMode;
    }

    public List<PassInfoEntity.LevelListBean> getLevelList() {
        return levelList;
    }

    /**
     * 获取当前和下一条歌曲的信息
     */
    public List<OrderedSong> getCurrentAndNextSongs() {
        // Holds one or two songs: the current level always, and the next level only when one
        // exists.
        List<OrderedSong> orderedSongs = new ArrayList<>();
        orderedSongs.add(SongConverter.passInfoToModel(getLevelList().get(getCurrentIndex())));
        if (getNextIndex() == -1) {
            return orderedSongs;
        }
        orderedSongs.add(SongConverter.passInfoToModel(getLevelList().get(getNextIndex())));
        return orderedSongs;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getNextIndex() {
        // For example, with 3 levels and current 1 this gives 2. With current 2 it clamps to 2,
        // equals current and returns -1. An empty list at current 0 clamps to -1, then to 0, and
        // also returns -1.
        int index = (getCurrentIndex() + 1);
        if (index > getLevelCount() - 1) {
            index = getLevelCount() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        if (index == getCurrentIndex()) {
            return -1;
        }
        return index;
    }

    /**
     * 获取关卡总数
     */
    public int getLevelCount() {
        return levelList.size();
    }

    /**
     * 是否在闯关界面
     */
    public boolean isInPassSession() {
        // A null passMode matches none of the three modes and gives false.
        return passMode == PassMode.PASS_ENTER || passMode == PassMode.PASS_ING_ENTER || passMode == PassMode.PASS_ING_EXIT;
    }

    /**
     * 检查闯关是否全部完毕
     */
    public boolean checkAllFinished() {
        // -1 means the current level is the last one. The dialog is shown on the main thread (a
        // dialog needs a looper), and the result does not wait for it.
        if (getNextIndex() == -1) {
            // 如果下一首歌是-1表示所有关卡已经通过
            ExecutorHelper.getUiExecutor().execute(() -> {
                View videoView = ServiceManager.getPassService().getVideoView();
                // 创建对话框
                CommonDialog dialog = new CommonDialog(videoView.getContext());
                dialog.setContentText(ResourceUtils.getString(videoView.getContext(), com.pelmezo.songorder.R.string.pass_all_finish));
                dialog.setContentGravity(Gravity.CENTER);
                dialog.setDialogSize(DensityUtils.dp2px(videoView.getContext(), 800),
                        DensityUtils.dp2px(videoView.getContext(),  ScreenUtils.getInstance().isCompactScreen(videoView.getContext()) ? 490.f : 526.f));
                dialog.setContentPadding(DensityUtils.dp2px(videoView.getContext(), 200), DensityUtils.dp2px(videoView.getContext(), 30),
                        DensityUtils.dp2px(videoView.getContext(), 240), DensityUtils.dp2px(videoView.getContext(), 50));
                dialog.setConfirmButton(ResourceUtils.getString(videoView.getContext(), R.string.pass_all_finish_confirm), (v, pos) -> {
                    v.dismiss();
                    EngineFactory.create().openPassPage((FragmentActivity) AppContext.getCurrentActivity(), null);
                });
                dialog.showDialog();
            });
        }
        // getNextIndex is evaluated again, and nothing in this method changes the index, so the
        // result matches whether the dialog was queued.
        return getNextIndex() == -1;
    }

    /**
     * 是否处于 PASS_ING_ENTER 模式
     */
    public boolean isPassIngEnterMode() {
        return passMode == PassMode.PASS_ING_ENTER;
    }

    public final int advanceIndex() {
        // No bounds check is made here. playNext relies on startPassAt, whose setCurrentIndex pins
        // an index past the end to the last level.
        return ++currentIndex;
    }


    public void startPassAt(int index) {
        // The index is clamped first and then read back. For example, with 3 levels,
        // startPassAt(5) works on level 2.
        setCurrentIndex(index);
        index = getCurrentIndex();
        int nextIndex = getCurrentIndex() + 1;
        // For example, with 3 levels, index 0 gives next 1 and index 1 gives next 2. Index 2 also
        // gives 2, so only the current level is prepared.
        if (nextIndex >= getLevelCount() - 1) {
            nextIndex = getLevelCount() - 1;
        }
        EventTrackModule.getInstance().setTimeKPassStart(System.currentTimeMillis());
        // Requires a non-empty list. With no levels the index becomes -1 and get throws.
        PassInfoEntity.LevelListBean currentInfo = getLevelList().get(index);
        prepareSong(currentInfo, index, true);
        if (index == nextIndex) {
            return;
        }
        PassInfoEntity.LevelListBean nextInfo = getLevelList().get(nextIndex);
        prepareSong(nextInfo, nextIndex, false);
    }

    public void playNext() {
        // At the last level the advanced index is pinned back, so the last level is prepared again
        // as current.
        int index = advanceIndex();
        startPassAt(index);
    }

    /**
     * 准备下载歌曲
     */
    public void prepareSong(PassInfoEntity.LevelListBean info, int index, boolean isCurrent) {
        // Runs off the calling thread, on the one worker, so the current level's song is queued
        // before the next one's; the score file is loaded before the song is dispatched.
        ExecutorHelper.getWorkerExecutor().execute(() -> {
            // The score file is requested before the song is dispatched, inside the same task.
            ServiceManager.getScoreService().loadScoreFile(info.getSongInfoDataBean().getSongId()); // 评分文件
            // 分发歌曲
            dispatchSong(info, index, isCurrent);
        });
    }

    /**
     * 分发到点歌列表
     */
    public final void dispatchSong(PassInfoEntity.LevelListBean info, int index, boolean isCurrent) {
        if (info != null) {
            // The start time is stamped even when the song still has to be downloaded.
            markStartPlayTime(info);
            String path = SongFileUtils.findSongFile(DirConstants.VIDEOS, info.getSongInfoDataBean().getSongId());
            // A non-blank path means a local video file was found, so the song is queued without
            // going through the download check.
            if (!DateStringUtils.isBlank(path)) {
                // 绑定本地文件路径
                info.getSongInfoDataBean().setPath(path);
                // 下载好的歌曲添加到队列
                enqueueSong(info, index, isCurrent);
            } else {
                // The path is cleared so a stale path from an earlier dispatch does not remain on
                // the bean.
                info.getSongInfoDataBean().setPath("");
                // 添加到点歌列表
                addSongToOrder(info, index, isCurrent);
            }
        }
    }

    /**
     * 更新关卡列表
     */
    public void replaceLevelList(List<PassInfoEntity.LevelListBean> levelList) {
        // The contents are replaced in the same list object. currentIndex is left unchanged.
        getLevelList().clear();
        getLevelList().addAll(levelList);
    }

    /* ---------------------------------------------------------------------
     * helper methods
     * ------------------------------------------------------------------- */

    /**
     * 将关卡实体转换为 {@link OrderedSong} 后写入队列。
     */
    public static void enqueueSong(PassInfoEntity.LevelListBean info, int index, boolean isCurrent) {
        OrderedSong song = SongConverter.passInfoToModel(info);
        // The index and isCurrent are passed through unchanged to the order controller's
        // insertSong.
        ServiceLocator.getInstance().getOrderController().insertSong(song, index, isCurrent);
    }

    /**
     * 记录歌曲开始播放时间。
     */
    public static void markStartPlayTime(PassInfoEntity.LevelListBean info) {
        // A null level is ignored, matching dispatchSong's own null check.
        if (info == null) return;
        info.getSongInfoDataBean().setStartPlayTime(TimeFormatter.getCurrentTime());
    }
}
