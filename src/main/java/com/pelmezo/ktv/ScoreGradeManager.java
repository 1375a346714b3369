/*
 * Coordinates lyric-tone scoring for the playing song as one shared instance. PlayerStateListener
 * callbacks start a tone load on a worker thread, which reads or downloads the tone file, parses
 * it, stores lyricToneList and calls parseData. parseData derives phrases and pitch limits on the
 * io scheduler, then on the main thread creates the scorer via startScore and shows the score
 * view. stopScore2 captures the final score, drops the scorer and bumps loadGeneration so
 * in-flight loads discard their results. finishScore and onScoreComplete turn totalScore into
 * result dialogs.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.score.R;
import com.pelmezo.carplay.score.compute.LyricToneData;
import com.pelmezo.data.api.entity.ScoreRecordEntity;
import com.pelmezo.data.local.constants.DirConstants;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 歌词打分管理类
 */

public class ScoreGradeManager {

    public final PlaybackGestureListener playerListener = new PlayerStateListener();
    public final ScoreRecordStore scoreRecordStore = new ScoreRecordStore();
    /**
     * Parsed tone entries for the song being loaded. ToneLoadTask sets it, stopScore2 clears it,
     * and showScoreView2 needs it non-null.
     */
    public List<LyricToneData> lyricToneList;
    /**
     * Created lazily by startScore and discarded by stopScore2. Null means no scorer exists, and
     * every method here that uses it checks for that first.
     */
    public ToneScorer scoreImpl;
    public ScoreHost host;
    /**
     * Last score read from the scorer; finishScore and onScoreComplete compare it with their
     * thresholds.
     */
    public double totalScore;
    public OrderedSong currentSong;
    public final ScoreTimer scoreTimer = new ScoreTimer();
    public boolean isScoring;   //当前歌曲有歌曲打分（有歌词并且有音调文件才可以打分）
    /**
     * Set by the position-0 start callback and cleared by the position-0 stop callback;
     * showScoreView2 requires it in score mode.
     */
    public boolean scorePending;
    /**
     * Incremented on every stopScore2. A ToneLoadTask captures it when built and drops its result
     * if the value has changed.
     */
    private int loadGeneration;

    public static ScoreGradeManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public ScoreGradeManager() {
    }

    /**
     * Asks the song-order service on each call, so the answer is never cached here.
     */
    @Nullable
    public final boolean isInPassMode() {
        return ServiceManager.getSongOrderService().isInPass();
    }

    /**
     * 同步麦克风音量值到打分模块
     */
    public void setMicVolume(String songUuid, float volume) {
        MicVolumeSync.getInstance().setVolume(songUuid, volume);
    }

    public static class SingletonHolder {
        public static final ScoreGradeManager INSTANCE = new ScoreGradeManager();

        public static ScoreGradeManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 打分数据
     */
    public static class ScoreData {
        /**
         * Carries everything parseData derives off the main thread, so it can reach the main
         * thread as a single emission.
         */
        public String songId;
        public int validCount;
        public int maxPitch;
        public int minPitch;
        public long endTime;
        public List<LyricToneData> lyricToneList;
        public List<List<LyricToneData>> phrases;
    }

    /**
     * Builds ScoreData on the io scheduler, then starts scoring and shows the score view on the main
     * thread; position is 1 off the main display, else 0.
     */
    public final void parseData(String songId, List<LyricToneData> lyricToneDataList) {
        KtvLog.info("ScoreGradeManager"," parseData songId = " + songId);
        Observable.<ScoreData>create(emitter -> {
            ScoreData scoreData = new ScoreData();
            KtvLog.info("ScoreGradeManager"," parseData subscribe");
            // Every derivation reads the same list. An empty pitch list makes Collections.max
            // throw; Observable.create routes that to the error consumer, which only logs, so
            // scoring does not start.
            List<List<LyricToneData>> phraseLists = splitPhrases(lyricToneDataList);
            List<Integer> pitchList = extractPitches(lyricToneDataList);
            int validCount = countValidNotes(lyricToneDataList);
            int maxPitch = Collections.max(pitchList);
            int minPitch = Collections.min(pitchList);
            long endTime = computeEndTime(lyricToneDataList);
            scoreData.songId = songId;
            scoreData.lyricToneList = lyricToneDataList;
            scoreData.phrases = phraseLists;
            scoreData.validCount = validCount;
            scoreData.maxPitch = maxPitch;
            scoreData.minPitch = minPitch;
            scoreData.endTime = endTime;
            emitter.onNext(scoreData);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scoreData -> {
                    KtvLog.info("ScoreGradeManager"," parseData accept " + Thread.currentThread().getName());
                    KtvLog.info("ScoreGradeManager"," parseData accept " + scoreData);
                    final int position = !AppContext.isMainDisplay() ? 1 : 0;
                    startScore(scoreData.songId, scoreData.lyricToneList, scoreData.phrases,
                            scoreData.validCount,
                            scoreData.maxPitch, scoreData.minPitch, scoreData.endTime, position);
                    showScoreView2(scoreData.songId, position);
                }, throwable -> KtvLog.error("ScoreGradeManager", " parseData error " + throwable.getMessage()));
    }

    /**
     * 暂停打分
     */
    public synchronized void pauseScore() {
        // Stops the view, the scorer if one exists, and the timer; resumeScore restarts the same
        // three.
        ScoreViewController.getInstance().pause();
        if (scoreImpl != null) {
            scoreImpl.stop();
        }
        scoreTimer.pause();
    }

    /**
     * 恢复打分
     */
    public synchronized void resumeScore() {
        if (scoreImpl != null) {
            scoreImpl.start();
            KtvLog.info("ScoreGradeManager", "startScore() mScoreImpl" + scoreImpl);
        }
        scoreTimer.resume();
        ScoreViewController.getInstance().resume();
    }

    /**
     * Only a seek to 0 resets the timer; any other position leaves it as it was.
     */
    public void onSeek(long progress) {
        if (progress == 0) {
            scoreTimer.reset();
        }
    }

    /**
     * 监听播放器状态改变
     */
    public class PlayerStateListener implements PlaybackGestureListener {

        /**
         * Each callback acts only for position 0. This one ends scoring through stopScore2 and
         * clears scorePending.
         */
        @Override
        public void onBrightnessChange(int position) {
            KtvLog.info("PlayerStateMonitor", "onVideoStop " + position + " score");
            if (position == 0) {
                stopScore2();
                scorePending = false;
            }
        }

        @Override
        public void onVolumeChange(int position) {
            KtvLog.info("PlayerStateMonitor", "onVideoRunning " + position + " score");
            if (position == 0) {
                // Reads the playing song from the host and starts loading its tones by numeric
                // song id. scorePending is set even when no song is found.
                currentSong = getPlayingSong();
                if (currentSong != null) {
                    int songId = currentSong.getSongId();
                    startToneLoading(String.valueOf(songId));
                }
                scorePending = true;
            }
        }

        /**
         * At position 0 this pauses scoring, and onSeekEnd resumes it.
         */
        @Override
        public void onProgressChange(int position) {
            KtvLog.info("PlayerStateMonitor", "onVideoPause " + position + " score");
            if (position == 0) {
                pauseScore();
            }
        }

        @Override
        public void onSeekEnd(int position) {
            KtvLog.info("PlayerStateMonitor", "onVideoResume " + position + " score");
            if (position == 0) {
                resumeScore();
            }
        }

        /**
         * Clears isScoring for any position, so a later finishScore or onScoreComplete runs the
         * next action without a result dialog.
         */
        @Override
        public void onCompletion(int position) {
            //当前歌曲播放完成，关闭打分功能
            isScoring = false;
        }

        @Override
        public void onError(int position) {

        }

        @Override
        public void onTimeUpdate(int position, int currentSeconds, int duration) {

        }

        @Override
        public void onSeekStart(int position) {

        }
    }

    /**
     * 显示当前页面的歌词打分
     */
    public void showScoreView2(String songUuid, int position) {
        // Shows nothing unless score mode or pass mode is on and the song is scoreable. Score mode
        // also needs scorePending, and either mode needs a loaded tone list.
        if (!ServiceManager.getScoreService().isScoreMode() && !isInPassMode()) {
            KtvLog.info("ScoreGradeManager", "showScoreView() 打分功能已关闭");
            return;
        }

        if (!ScoreFileManager.getInstance().isScoreAble(songUuid)) {
            KtvLog.info("ScoreGradeManager", "showScoreView() 当前歌曲不支持打分");
            return;
        }

        if (ServiceManager.getScoreService().isScoreMode() && scorePending && lyricToneList != null) {
            KtvLog.info("ScoreGradeManager", "showScoreView() 展示评分View");
            ScoreViewController.getInstance().show(lyricToneList, position);
        } else if (isInPassMode() && lyricToneList != null) {
            KtvLog.info("ScoreGradeManager", "showScoreView() 闯关，展示评分View");
            ScoreViewController.getInstance().show(lyricToneList, position);
        }
    }

    /**
     * 开始打分
     */
    public void startScore2(String songId, List<LyricToneData> lyricToneDataList, int position) {
        KtvLog.info("ScoreGradeManager", "startScore:" + android.os.Process.myPid());
        // Without a scorer, that is before startScore or after stopScore2, this does nothing.
        if (scoreImpl != null) {
            scoreImpl.scoreLine(songId, lyricToneDataList, position);
            KtvLog.info("ScoreGradeManager", "startScore() mScoreImpl" + scoreImpl);
        }
    }

    /**
     * 开始打分
     * 创建 Score 对象，并收发对应的打分状态
     */

    public final synchronized void startScore(String songId, List<LyricToneData> lyricToneDataList
            , List<List<LyricToneData>> phraseList, int validCount, int maxPitch,
                                         int minPitch, long endTime, int position) {
        KtvLog.info("ScoreGradeManager", "startScore");
        // Reuses an existing scorer, so a second parse before stopScore2 only reaches scoreLine
        // and never builds a new scorer.
        if (scoreImpl == null) {
            scoreImpl = new DefaultToneScorer(lyricToneDataList,
                    phraseList,
                    validCount, maxPitch, minPitch, 80, endTime);
        }
        startScore2(songId, lyricToneDataList, position);
    }

    /**
     * 释放 Score 对象，并获取分数
     */
    public final synchronized void stopScore2() {
        KtvLog.info("ScoreGradeManager", "stopScore");
        // Bumping the generation first makes a ToneLoadTask still parsing discard its list instead
        // of restoring lyricToneList after it is cleared here.
        loadGeneration++;
        lyricToneList = null;
        if (scoreImpl != null) {
            // The final score is read before reset, so totalScore keeps it after the scorer is
            // released.
            totalScore = scoreImpl.getScore();
            KtvLog.info("ScoreGradeManager", "stopScore() mScoreSongGrade mTotalScore" + totalScore);
            scoreImpl.reset();
            scoreImpl = null;
        }

        scoreTimer.stop();
        scoreTimer.reset();
    }

    /**
     * 注册播放器监听
     */
    public void addPlayerListener() {
        KtvLog.info("ScoreGradeManager", "addPlayerListener");
        // Registers the listener and takes the current host. getContext, getRootView and
        // getPlayingSong return null until a host is set.
        EventDispatcher.getInstance().addListener(playerListener);
        setHost(ScoreHostProvider.getInstance().getHost());
    }

    public final void setHost(ScoreHost host) {
        this.host = host;
    }

    /**
     * Passes the flag straight to the scorer's scoring switch, then refreshes the view even when
     * no scorer exists.
     */
    public synchronized void setPaused(boolean active) {
        if (scoreImpl != null) {
            scoreImpl.setScoringEnabled(active);
        }
        ScoreViewController.getInstance().refresh();
    }

    /**
     * 显示关闭打分弹窗
     */

    public void showExitDialog(DialogInterface.OnClickListener s) {
        CommonDialog commonDialog = new CommonDialog(AppContext.getActivity());
        commonDialog.setTitle(AppContext.getActivity().getString(R.string.score_close_dialog_title));
        commonDialog.setContent(AppContext.getActivity().getString(R.string.score_close_dialog_content));
        // Sized 764 dp wide, and 490 dp high in portrait or 526 dp in landscape; the cancel
        // button's listener does nothing itself.
        int width = DensityUtils.dp2px(AppContext.getActivity(), 764);
        int height = DensityUtils.dp2px(AppContext.getActivity(), ScreenUtils.getInstance().isPortrait(AppContext.getActivity()) ? 490 : 526);
        commonDialog.setSize(width, height);
        commonDialog.setPositiveButton(AppContext.getActivity().getString(com.pelmezo.resource.R.string.make_sure), s);
        commonDialog.setNegativeButton(AppContext.getActivity().getString(com.pelmezo.resource.R.string.cancle), (dialogInterface, i) -> {

        });
        commonDialog.show();
    }

    /**
     * Pass-mode end of song: without scoring, nextAction runs on the executor. Otherwise a score
     * of 60 or more, with a titled song and a root view, shows the pass dialog and reports the
     * score. Anything else shows the failure dialog, whose buttons exit pass mode or run
     * replayAction. Nothing happens when currentSong is null.
     */
    public void finishScore(Runnable nextAction, Runnable replayAction) {
        if (!isScoring) {
            KtvLog.info("ScoreGradeManager", "当前歌曲没有执行打分操作");
            ExecutorHelper.getExecutor().execute(nextAction);
            return;
        }
        if (scoreImpl != null) {
            totalScore = scoreImpl.getScore();
        }

        if (currentSong != null) {
            String songUuid = currentSong.getSongTitle();
            View view = getRootView();
            KtvLog.info("ScoreGradeManager", "score:" + totalScore);
            if (totalScore >= 60 && !TextUtils.isEmpty(songUuid) && view != null) {
                ScoreRecordEntity scoreRecordEntity = scoreRecordStore.createRecord(currentSong, totalScore);
                PassScoreResultDialog passScoreResultFragmentDialog = new PassScoreResultDialog(getContext());
                passScoreResultFragmentDialog.setScoreRecord(scoreRecordEntity);
                passScoreResultFragmentDialog.setActions(nextAction, replayAction);
                passScoreResultFragmentDialog.show();
                Map<String, String> paramMap = new HashMap<>(1);
                // Rounds to one decimal, half-up, for the report, so 87.25 becomes 87.3;
                // totalScore itself stays unrounded.
                BigDecimal bg = new BigDecimal(totalScore);
                double score = bg.setScale(1, RoundingMode.HALF_UP).doubleValue();
                paramMap.put("score", score + "");
                // Reports the literal "2", the current pass point and the rounded score.
                PassRecordReporter.getInstance(false).report("2", String.valueOf(ServiceManager.getSongOrderService().getCurrentPassPoint()), paramMap);

            } else {
                CommonDialog commonDialog = new CommonDialog(getContext());
                commonDialog.setContent(ResourceUtils.getString(getContext(), R.string.score_pass_fail_tip));
                commonDialog.setContentGravity(Gravity.CENTER);
                int width = DensityUtils.dp2px(getContext(), 800);
                int height = DensityUtils.dp2px(getContext(), ScreenUtils.getInstance().isPortrait(getContext()) ? 490 : 526);
                commonDialog.setSize(width, height);
                commonDialog.setPositiveButton(ResourceUtils.getString(getContext(), R.string.score_pass_exit), (dialogInterface, i) -> EngineFactory.create().exitPass((FragmentActivity) AppContext.getActivity()));
                commonDialog.setNegativeButton(ResourceUtils.getString(getContext(), R.string.score_pass_remake), (dialogInterface, i) -> ExecutorHelper.getExecutor().execute(replayAction));
                commonDialog.show();
            }
        }
    }

    /**
     * Score-mode end of song: with scoring active, a titled song, a root view and score mode on,
     * any non-negative score opens the result dialog and saves the record. That dialog runs
     * nextAction on close; in every other case nextAction runs on the executor at once.
     */
    public void onScoreComplete(Runnable nextAction) {
        if (!isScoring) {
            KtvLog.info("ScoreGradeManager", "当前歌曲没有执行打分操作");
            ExecutorHelper.getExecutor().execute(nextAction);
            return;
        }
        if (scoreImpl != null) {
            totalScore = scoreImpl.getScore();
        }
        String songUuid = currentSong != null ? currentSong.getSongTitle() : null;
        View view = getRootView();

        if (totalScore >= 0 && !TextUtils.isEmpty(songUuid) && view != null && ServiceManager.getScoreService().isScoreMode()) {
            ScoreRecordEntity scoreRecordEntity = scoreRecordStore.createRecord(currentSong, totalScore);
            ScoreResultDialog dialog = new ScoreResultDialog(getContext());
            dialog.setOnCloseAction(nextAction);
            dialog.setScoreRecord(scoreRecordEntity);
            dialog.show();
            scoreRecordStore.saveRecord(scoreRecordEntity);
        } else {
            ExecutorHelper.getExecutor().execute(nextAction);
        }
    }

    /**
     * Keeps only pitches of 76 or lower, so 60, 76, 80 yields 60, 76. A null list gives an empty
     * list.
     */
    public final List<Integer> extractPitches(List<LyricToneData> lyricToneDataList) {
        List<Integer> pitches = new ArrayList<>();
        if (lyricToneDataList != null) {
            for (int i = 0; i < lyricToneDataList.size(); i++) {
                int pitch = lyricToneDataList.get(i).getPitch();
                if (pitch <= 76) {
                    pitches.add(pitch);
                }
            }
        }
        return pitches;
    }

    @Nullable
    public final Context getContext() {
        return host != null ? host.getContext() : null;
    }

    public String getScoreText() {
        return ScoreLevels.computeLevel(refreshTotalScore());
    }

    /**
     * Returns 0 when no song is being scored or no scorer exists. Otherwise it reads the scorer
     * and caches the value in totalScore.
     */
    public double refreshTotalScore() {
        if (!isScoring) {
            return 0;
        }
        if (scoreImpl != null) {
            return totalScore = scoreImpl.getScore();
        }
        return 0;
    }

    public long computeEndTime(List<LyricToneData> list) {
        // Takes the end time of the second-to-last entry plus 1000, so 185000 gives 186000. The
        // list must hold at least two entries, and a null list gives 0.
        return list != null ? (list.get(list.size() - 2).getEndTime() + 1000) : 0;
    }

    /**
     * A new phrase starts at the first entry and at every highlighted entry, so A(highlight) B
     * C(highlight) D splits into [A B] [C D]. A null list gives an empty result, and an empty list
     * gives one null phrase.
     */
    public List<List<LyricToneData>> splitPhrases(List<LyricToneData> list) {
        List<List<LyricToneData>> listPhrase = new ArrayList<>();
        List<LyricToneData> phraseList = null;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                LyricToneData tone = list.get(i);
                if (tone.isHighlight() || phraseList == null) {
                    if (phraseList != null) {
                        listPhrase.add(phraseList);
                    }
                    phraseList = new ArrayList<>();
                }
                phraseList.add(tone);
            }
            listPhrase.add(phraseList);
        }
        return listPhrase;
    }

    public long getPosition() {
        return scoreTimer.getPosition();
    }

    @Nullable
    public OrderedSong getPlayingSong() {
        return host != null ? host.getPlayingSong() : null;
    }

    @Nullable
    public final View getRootView() {
        return host != null ? host.getRootView() : null;
    }

    /**
     * Reads the scorer directly, without the isScoring check or the caching that refreshTotalScore
     * applies.
     */
    public double getScore() {
        return scoreImpl != null ? scoreImpl.getScore() : 0;
    }

    public int countValidNotes(List<LyricToneData> lyricToneDataList) {
        int validCount = 0;
        if (lyricToneDataList != null) {
            for (int i = 0; i < lyricToneDataList.size(); i++) {
                // Counts every entry whose line index is not 127; a null list counts 0.
                if (lyricToneDataList.get(i).getLineIndex() != 127) {
                    validCount++;
                }
            }

        }
        return validCount;
    }

    /**
     * 更新分数
     */
    public void updateScoreUi(int position) {
        ScoreViewController.getInstance().update(null, position);
    }

    /**
     * 数据加载任务
     */
    public class ToneLoadTask implements Runnable {
        public final String songId;
        /**
         * Captured when startToneLoading constructs the task, and compared under the lock before
         * the result is published.
         */
        private final int generation = loadGeneration;

        public ToneLoadTask(String songId) {
            this.songId = songId;
        }

        @Override
        public void run() {
            try {
                // The read and the parse run outside the lock, so a stopScore2 during them is
                // caught only by the generation check.
                String tone = downloadToneTxt(songId);
                if (DateStringUtils.isBlank(tone)) {
                    KtvLog.error("ScoreGradeManager", " tone " + tone);
                    return;
                }
                List<LyricToneData> parsed = ToneParser.parse(tone);
                synchronized (ScoreGradeManager.this) {
                    // A stop happened since this task was made, so the parsed list is dropped and
                    // lyricToneList stays cleared.
                    if (generation != loadGeneration) {
                        return;
                    }
                    lyricToneList = parsed;
                    if (lyricToneList == null || lyricToneList.isEmpty()) {
                        KtvLog.error("ScoreGradeManager", " lyricToneDataList is null");
                        return;
                    }
                    // parseData only schedules work on the io scheduler, so calling it while
                    // holding the lock does not wait for the derivations.
                    parseData(songId, lyricToneList);
                }
            } catch (Exception e) {
                // Any failure while reading, parsing or scheduling is logged and the load ends
                // without scoring data, while isScoring stays true.
                e.printStackTrace();
                KtvLog.error("ScoreGradeManager", "e " + e.getMessage());
            }
        }
    }

    /**
     * Looks for new_<songId>.txt in the score directory, so song 1234 maps to new_1234.txt there.
     * A blank directory constant returns null, which ToneLoadTask treats as no tone.
     */
    public final String downloadToneTxt(String songId) {
        String scoreDirs = DirConstants.SCORE;
        if (DateStringUtils.isBlank(scoreDirs)) {
            KtvLog.error("ScoreGradeManager", "downLoadToneTxt dir == null ");
            return null;
        }

        String filename = "new_" + songId + ".txt";

        String filepath = scoreDirs + File.separator + filename;
        KtvLog.info("ScoreGradeManager", " filepath = " + filepath);
        File scoreFile = new File(filepath);
        // A missing file triggers a download request, and the same path is read afterwards either
        // way.
        if (!scoreFile.exists()) {
            ScoreFileManager.getInstance().download(songId); // 下载歌词音调
        }
        return FileUtils2.readText(scoreFile);//txt文件的内容
    }

    public void startToneLoading(String songUuid) {
        if (!ScoreFileManager.getInstance().isScoreAble(songUuid)) {
            KtvLog.info("ScoreGradeManager", "当前歌曲不支持打分");
            return;
        }

        // Set before the load starts, so finishScore and onScoreComplete treat the song as scored
        // even if the load later fails.
        isScoring = true;
        // Each call starts a new thread. An earlier load that is still running is cut off only if
        // stopScore2 ran in between.
        new Thread(new ToneLoadTask(songUuid), "lyric-tone-thread").start();
    }
}
