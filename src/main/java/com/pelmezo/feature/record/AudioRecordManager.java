/*
 * Records the background track and the microphone together into one mixed PCM file per song,
 * shared through a singleton. init must run first to create the repository and audio sources;
 * setSongInfo then builds the database entry and its .pcm and -mix.aac files, and a non-null
 * mixedPcmFile marks that a song is ready. startRecord launches one RecordThread that configures
 * the sources, waits 300 ms, starts them and loops in mixAudioFiles while state is
 * RECORD_RECORDING. pauseRecord and stopRecord, on the caller's thread, change state, release the
 * sources and interrupt the thread; stopRecord also queues the entry for upload and clears
 * mixedPcmFile.
 */
package com.pelmezo.feature.record;

import android.Manifest;
import android.content.DialogInterface;
import android.media.AudioFormat;
import android.media.AudioRecord;

import androidx.annotation.NonNull;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.componentcommonreal.R;
import com.pelmezo.data.db.upload.UploadAudioEntity;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.ktv.AudioMixer;
import com.pelmezo.ktv.AudioRecordSource;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AudioSource;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.DateUtil;
import com.pelmezo.ktv.DensityUtils;
import com.pelmezo.ktv.HashUtils;
import com.pelmezo.ktv.LocalAudioLoader;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.LocationManager;
import com.pelmezo.ktv.MicAudioSourceFactory;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.PermissionUtil;
import com.pelmezo.ktv.PreferenceStore;
import com.pelmezo.ktv.ScreenUtils;
import com.pelmezo.ktv.UploadAudioManager;
import com.pelmezo.ktv.UserInfoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * - 此类是一个单例，在 init 时会初始化必要的 hub
 * - 录制时会唤起子线程记录，同时使用 write 方法将录制的 pcm 数据写入目标 pcm 文件
 * - 录制结束后调用 stopRecord 方法设置状态，同时会释放录音 hub
 *
 */
public class AudioRecordManager {
    public static AudioRecordManager instance;

    // 采样率（即1秒的采样数）
    private static final int sampleRate = 48000;

    // 输入和输出声道数（这里写的是双声道）
    private static final int inputChannel = AudioFormat.CHANNEL_IN_STEREO;

    // 输入和输出 音频比特率
    private static final int audioBit = AudioFormat.ENCODING_PCM_16BIT;

    // 音频最小缓存区
    public static final int bufferSize = AudioRecord.getMinBufferSize(sampleRate, inputChannel, audioBit);

    /**
     * Written by the synchronized control methods and read by the recording thread's loop;
     * volatile makes a pause or stop visible to that loop at its next pass.
     */
    public volatile AudioRecordState state = AudioRecordState.RECORD_STOP;

    /**
     * Set by setSongInfo and kept after stop; updateRecordingState persists it on each state
     * change.
     */
    public UploadAudioEntity currentEntity;

    /**
     * mixedPcmFile is the readiness marker checked by startRecord and canRecord; aacFile only
     * supplies a path and a name to the entry.
     */
    public File bgFile, micFile, mixedPcmFile, aacFile;

    /**
     * Reassigned on every init call; both are configured with the same format so their buffers can
     * be mixed byte for byte.
     */
    public AudioSource bgSource, micSource;

    /**
     * Non-null while a recording thread exists, which blocks a second startRecord until pause or
     * stop clears it.
     */
    public RecordThread recordThread;

    public LocalAudioLoader songRepository;


    public static AudioRecordManager getInstance() {
        if (instance == null) {
            synchronized (AudioRecordManager.class) {
                if (instance == null) {
                    instance = new AudioRecordManager();
                }
            }
        }

        return instance;
    }


    /**
     * 当前录音机的状态定义，录音，暂停，停止
     */
    public enum AudioRecordState {
        RECORD_RECORDING, RECORD_PAUSE, RECORD_STOP;
    }


    /**
     * 初始化录音数据仓库及音频源
     */
    public void init() {
        // The repository is made once, but the sources are fetched again on each call.
        if (songRepository == null) {
            songRepository = new LocalAudioLoader(AppContext.getContext());
        }

        bgSource = AudioRecordSource.getInstance();
        micSource = MicAudioSourceFactory.create();
    }

    public final void initAudioSources() {

        // 48000 Hz stereo 16-bit PCM is 48000 × 2 channels × 2 bytes = 192000 bytes per second for
        // each source.
        bgSource.init(sampleRate, inputChannel, audioBit);
        micSource.init(sampleRate, inputChannel, audioBit);
    }


    /**
     * All four checks must pass; the login check is waived once a PCM file has been prepared, so a
     * recording already set up can still be paused or stopped after the session ends.
     */
    public final boolean canRecord() {
        // 有权限才允许录制
        return PermissionUtil.hasPermission(AppContext.getContext(), Manifest.permission.RECORD_AUDIO)
                && (UserInfoManager.getInstance().getSession().isLoggedIn() || isPcmFileCreated())
                && AppConfig.isAudioRecord()
                && PreferenceStore.getConfig().getBoolean("audio_record");
    }


    public boolean isPcmFileCreated() {
        return mixedPcmFile != null;
    }


    /**
     * Does nothing when stopped. isHandle selects the saved flag "1" or "-1". mixedPcmFile is
     * kept, so a later startRecord runs a fresh thread that reopens the same file in append mode
     * and continues it.
     */
    public synchronized void pauseRecord(boolean isHandle) {
        if (canRecord() && state != AudioRecordState.RECORD_STOP) {
            updateRecordingState(isHandle ? "1" : "-1");
            this.state = AudioRecordState.RECORD_PAUSE;
            releaseSources();

            // The state change above makes the mixing loop exit; the interrupt ends a thread that
            // is still in its 300 ms wait.
            if (recordThread != null) {
                recordThread.interrupt();
                recordThread = null;
            }

            KtvLog.info("AudioRecordManager", "pauseRecord 暂停录音，混音源文件地址：" + mixedPcmFile.getAbsolutePath());

            KtvLog.info("AudioRecordManager", "pauseRecord 暂停录音，转换后的AAC本地路径：" + aacFile.getAbsolutePath());
        }
    }


    /**
     * Proceeds when recording is allowed or a file exists; a paused recording is also stopped and
     * uploaded, since only RECORD_STOP is skipped.
     */
    public synchronized void stopRecord() {
        if (!canRecord() && mixedPcmFile == null) {
            return;
        }

        if (state != AudioRecordState.RECORD_STOP) {
            this.state = AudioRecordState.RECORD_STOP;

            // 记录停止录音状态
            updateRecordingState("0");

            releaseSources();

            if (recordThread != null) {
                recordThread.interrupt();
                recordThread = null;
            }

            KtvLog.info("AudioRecordManager", "stopRecord 停止录音，混音源文件地址：" + mixedPcmFile.getAbsolutePath());

            KtvLog.info("AudioRecordManager", "stopRecord 停止录音，转换后的AAC本地路径：" + aacFile.getAbsolutePath());

            // The queued entry carries the id and paths set by setSongInfo and prepareFiles.
            UploadAudioManager.getInstance().addUploadTask(currentEntity);
            // 重置标记，供下次录音使用
            mixedPcmFile = null;
        }
    }

    /**
     * Requires currentEntity from setSongInfo. The score and level are copied only in score mode
     * for a song that can be scored, and songId is parsed as an integer for that check.
     */
    public final void updateRecordingState(String isRecording) {
        currentEntity.setIsRecording(isRecording);

        if (AppConfig.isScore() && ServiceManager.getScoreService().isScoreMode() && ServiceManager.getScoreService().songScoreAble(Integer.parseInt(currentEntity.getSongId()))) {
            currentEntity.setScore(ServiceManager.getScoreService().getCurrentPlayingSongScore() + "");
            currentEntity.setLevel(ServiceManager.getScoreService().getCurrentPlayingSongScoreLevel());
        }

        songRepository.update(currentEntity);

    }

    /**
     * 开始录音，启动录音子线程
     */
    public synchronized void startRecord() {
        // mixedPcmFil = null 表示没有选歌，此时不允许开启录音
        if (canRecord() && mixedPcmFile != null && recordThread == null) {
            // Only one thread can exist at a time. Pause and stop null it so a later start can
            // create another. The state is set at once, so a pause or stop during the thread's
            // wait reaches it.
            state = AudioRecordState.RECORD_RECORDING;
            recordThread = new RecordThread("RecordThread-share");
            recordThread.start();
        }
    }

    /**
     * 创建对应的存放混音文件
     *
     * @param songName 歌曲名称
     * @param songNo   歌曲编号
     * @param ext      文件后缀
     * @return 创建的混音文件
     */
    public final File createRecordFile(String songName, String songNo, String ext) {
        // Only the first ten characters, the yyyy-MM-dd part, name the folder, so recordings are
        // grouped per day.
        String createTime = DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:dd");
        String audioDirPath = DirConstants.AUDIO_RECORD + File.separator + createTime.substring(0, 10) + File.separator;
        File audioDir = new File(audioDirPath);

        if (!audioDir.exists()) {
            // mkdir creates only this last level; a false result is logged, not treated as an
            // error.
            KtvLog.info("AudioRecordManager", "audioDir is mk: " + audioDir.mkdir());
        }

        String name = songName + songNo + System.currentTimeMillis();
        // Hashing the song name, number and current time gives a new file name on each call; the
        // extension tells the .pcm and -mix.aac files of one song apart.
        String audioFilePath = audioDirPath + HashUtils.hash(name) + ext;

        File audioFile = new File(audioFilePath);
        // 创建文件
        if (!audioFile.exists()) {
            // A failed create is only logged, and the File is still returned.
            try {
                boolean isCreated = audioFile.createNewFile();
                KtvLog.info("AudioRecordManager", "file is mk: " + isCreated);
            } catch (IOException e) {
                e.printStackTrace();
                KtvLog.info("AudioRecordManager", "file mk: " + e);
            }
        }

        return audioFile;
    }

    /**
     * 设置对应该录制数据
     */
    public void setSongInfo(OrderedSong song) {
        // When recording is not allowed, the previous entry and files stay as they were.
        if (canRecord()) {
            currentEntity = new UploadAudioEntity();
            currentEntity.setSongId(song.getSongId() + "");
            currentEntity.setUnionId(UserInfoManager.getInstance().getUnionId2());
            currentEntity.setSong_name(song.getSongTitle());
            currentEntity.setSinger_id(song.getArtistId());
            currentEntity.setSinger_name(song.getArtistName());
            currentEntity.setAddress(LocationManager.getInstance().getLocation()[0] + "," + LocationManager.getInstance().getLocation()[1]);
            currentEntity.setCreate_time(System.currentTimeMillis() + "");

            // Files are prepared before the insert so the stored row already holds the source and
            // file paths; the row id returned by insert is kept as an int.
            prepareFiles();

            // 在数据库写入一条记录
            currentEntity.setId((int) songRepository.insert(currentEntity));

            KtvLog.info("AudioRecordManager", "setSongInfo 设置录音信息成功，歌曲名称：" + currentEntity.getSong_name());
        }
    }


    public final void prepareFiles() {
        mixedPcmFile = createRecordFile(currentEntity.getSong_name(), currentEntity.getSongId(), ".pcm");
        aacFile = createRecordFile(currentEntity.getSong_name(), currentEntity.getSongId(), "-mix.aac");

        currentEntity.setSourcePath(mixedPcmFile.getPath());
        currentEntity.setFilePath(aacFile.getPath());
        // The md5 field receives the AAC file name, that is the hash plus "-mix.aac".
        currentEntity.setMd5(aacFile.getName());
    }

    /**
     * 真正开始写录音记录，属于后台操作
     */
    public class RecordThread extends Thread {

        public RecordThread(@NonNull String name) {
            super(name);
        }

        @Override
        public void run() {
            super.run();

            // The sources are configured before the 300 ms wait and started only after it. An
            // interrupt during the wait (a pause or stop) ends the thread.
            initAudioSources();

            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }


            KtvLog.info("AudioRecordManager", "startRecord 开始录音，混音源文件地址：" + mixedPcmFile.getAbsolutePath());

            KtvLog.info("AudioRecordManager", "startRecord 开始录音，转换后的AAC本地路径：" + aacFile.getAbsolutePath());

            // The start results are only logged; mixing begins even if a source failed to start.
            KtvLog.info("AudioRecordManager", "resultBg：" + bgSource.start() + ";resultMic:" + micSource.start());

            state = AudioRecordState.RECORD_RECORDING;

            updateRecordingState("-1");

            // Blocks in the mixing loop until pause or stop changes state.
            mixAudioFiles(bgFile, micFile, mixedPcmFile);
        }


    }

    /**
     * 混音 - 每次循环从背景音源和麦克风音源读取 pcm 数据，混音后写入目标文件，直到 停止 才会退出循环
     */
    public final void mixAudioFiles(File bMFile, File aMFile, File tMFile) {
        FileOutputStream writeOutputStream = null;

        // 需要混音的音频数据

        byte[] bBs = new byte[bufferSize], mBs = new byte[bufferSize];

        //写入数据即为原始的音频数据
        try {
            // Append mode lets a resumed recording continue the same PCM file instead of
            // overwriting it.
            writeOutputStream = new FileOutputStream(tMFile, true);

            while (state == AudioRecordState.RECORD_RECORDING) {
                // Each source is read in turn into its own buffer of up to bufferSize bytes; a
                // negative result counts as zero through the Math.max calls below.
                int bLen = bgSource.read(bBs, 0, bufferSize);
                int mLen = micSource.read(mBs, 0, bufferSize);

                // Mixing happens when either source delivered data. When neither did, the loop
                // logs and polls again. What a source did not fill in this pass is silence, and
                // only the longer read is written.
                if (bLen > 0 || mLen > 0) {
                    // Example: with bLen 4096 and mLen -3, bBs is zeroed from byte 4096 on, all of
                    // mBs is zeroed, and 4096 mixed bytes are written.
                    Arrays.fill(bBs, Math.max(bLen, 0), bufferSize, (byte) 0);
                    Arrays.fill(mBs, Math.max(mLen, 0), bufferSize, (byte) 0);
                    byte[] nMS = AudioMixer.mix(new byte[][]{bBs, mBs});
                    nMS = AudioMixer.adjustVolume(nMS, 35);

                    writeBytes(Math.max(bLen, mLen), nMS, writeOutputStream);
                } else {
                    KtvLog.warn("AudioRecordManager", "read audio length 0");
                }
            }
        } catch (IOException e) {
            bgSource.stop();
            micSource.stop();
            KtvLog.info("AudioRecordManager", "写入文件时，出现异常 message: " + e.getMessage());
        } finally {
            if (writeOutputStream != null) {
                try {
                    writeOutputStream.close();
                } catch (IOException e) {
                    KtvLog.info("AudioRecordManager", "关闭输出流时，出现异常 message: " + e.getMessage());
                }
            }
        }
    }


    public final void writeBytes(int length, byte[] src, FileOutputStream stream) {
        try {
            stream.write(src, 0, length);
        } catch (IOException e) {
            KtvLog.info("AudioRecordManager", "写入到文件中异常 message: " + e.getMessage());
        }
    }


    /**
     * Releases background then microphone; pause and stop call it after the state change and
     * before interrupting the thread.
     */
    public void releaseSources() {
        releaseBgSource();
        releaseMicSource();
    }

    public final void releaseBgSource() {
        bgSource.release();
        KtvLog.info("AudioRecordManager", "releaseBgAudio");
    }

    public final void releaseMicSource() {
        micSource.release();
        KtvLog.info("AudioRecordManager", "releaseMicAudio");
    }


    /**
     * Builds the close-recording dialog on the current top activity; the positive button runs the
     * given listener and the negative one runs an empty handler. The height is given in dp and
     * depends on whether the screen is portrait.
     */
    public void showCloseDialog(DialogInterface.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(AppContext.getTopActivity());
        dialog.setTitle(AppContext.getTopActivity().getString(R.string.audio_record_close_title_tips));
        dialog.setMessage(AppContext.getTopActivity().getString(R.string.audio_record_close_tips));
        dialog.setSize(DensityUtils.dpToPx(AppContext.getTopActivity(), 764), DensityUtils.dpToPx(AppContext.getTopActivity(), ScreenUtils.getInstance().isPortrait(AppContext.getTopActivity()) ? 490 : 526));
        dialog.setPositiveButton(AppContext.getTopActivity().getString(R.string.audio_record_close), listener);
        dialog.setNegativeButton(AppContext.getTopActivity().getString(R.string.audio_record_not_close), (dialog1, which) -> {

        });
        dialog.show();
    }
}
