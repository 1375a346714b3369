package com.pelmezo.feature.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.picksong.AudioRecordView;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.data.db.upload.UploadAudioEntity;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.ktv.AudioSource;
import com.pelmezo.ktv.PreferenceStore;
import com.pelmezo.ktv.TestPlayer;
import com.pelmezo.ktv.UploadAudioManager;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * With recording switched on, a song sung by a signed-in user leaves a take (backing track
 * and mic, mixed) that is encoded, uploaded, reported as the user's sing record and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordManagerTest {
    private BackendServer backend;
    private ISongOrderService service;
    private TestPlayer player;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        // The user has switched recording on in the settings; the car's microphone may be used.
        PreferenceStore.getConfig().putBoolean2("audio_record", true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        new File(DirConstants.AUDIO_RECORD).mkdirs();
        File video = new File(DirConstants.VIDEOS, "101.ts");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[]{0x47});
        service = ServiceManager.getSongOrderService();
        TestPlayer.emptyQueue(service);
        player = TestPlayer.bind();
    }

    @After
    public void tearDown() {
        TestPlayer.emptyQueue(service);
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
        UserInfoManager.getInstance().setUserInfo(null);
    }

    /** User u1001 is signed in. */
    private static void signIn() {
        ThunderUserInfoEntity info = new ThunderUserInfoEntity();
        info.setUser(new ThunderUserInfoEntity.UserInfoEntity());
        info.getUser().unionId = "u1001";
        UserInfoManager.getInstance().setUserInfo(info);
    }

    /** The song is picked and its video runs: the singing starts. */
    private void sing() {
        Song song = new Song();
        song.setSongId(101);
        song.setTitle("Yue Guang");
        service.pickSong(song, false, (picked, tip) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        player.running();
    }

    @Test
    public void aSungSongLeavesATakeThatIsUploadedAndListed() throws Exception {
        signIn();
        sing();
        AudioRecordManager recorder = AudioRecordManager.getInstance();
        UploadAudioEntity take = recorder.currentEntity;
        File pcm = recorder.mixedPcmFile;
        assertEquals("Yue Guang", take.getSong_name());
        // Two seconds of the mixed performance (48 kHz stereo 16-bit).
        for (int i = 0; i < 500 && pcm.length() < 48000 * 4 * 2; i++) {
            Thread.sleep(10);
        }
        assertTrue(pcm.length() >= 48000 * 4 * 2);

        // The song ends: its take is stopped, then encoded and uploaded.
        player.complete();
        for (int i = 0; i < 500 && backend.singRecords.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0", take.getIsRecording());
        assertNull(recorder.mixedPcmFile);
        assertEquals(1, backend.singRecords.size());
        JsonObject record = backend.singRecords.get(0);
        assertEquals("Yue Guang", record.get("song_name").getAsString());
        assertEquals("u1001", record.get("unionid").getAsString());
        String key = record.get("record_url").getAsString().substring((backend.url() + "records/").length());
        assertTrue(backend.uploads.containsKey(key));
        for (int i = 0; i < 100 && new File(take.getFilePath()).exists(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(pcm.exists());
        assertFalse(new File(take.getFilePath()).exists());

        // The user's recordings list (the picked songs panel's tab) shows it, ready to share.
        AudioRecordView records = new AudioRecordView(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 300 && (records.adapter.getData().isEmpty()
                || records.adapter.getData().get(0).getShare_url() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UploadAudioEntity listed = records.adapter.getData().get(0);
        assertEquals("Yue Guang", listed.getSong_name());
        assertEquals("0", listed.getUploadStatus());
        assertEquals(backend.url() + "records/page/1", listed.getShare_url());
    }

    /** A pause while the take is starting (its 300 ms wait) keeps it paused. */
    @Test
    public void aPauseAsTheTakeStartsHolds() throws Exception {
        signIn();
        AudioRecordManager recorder = new AudioRecordManager();
        recorder.init();
        recorder.currentEntity = new UploadAudioEntity();
        recorder.currentEntity.setSongId("101");
        recorder.mixedPcmFile = File.createTempFile("take", ".pcm");
        recorder.aacFile = File.createTempFile("take", ".aac");
        recorder.startRecord();
        recorder.pauseRecord(true);
        Thread.sleep(600);
        try {
            assertEquals(AudioRecordManager.AudioRecordState.RECORD_PAUSE, recorder.state);
            assertEquals("1", recorder.currentEntity.getIsRecording());
        } finally {
            // a take that did not hold would run on
            recorder.state = AudioRecordManager.AudioRecordState.RECORD_STOP;
        }
    }

    /** A source that reads less in a pass adds silence there, and only what was read is written. */
    @Test
    public void aShortReadIsMixedWithSilence() throws Exception {
        AudioRecordManager recorder = new AudioRecordManager();
        int size = AudioRecordManager.bufferSize;
        recorder.bgSource = source(recorder, 1000, size, -3);
        recorder.micSource = source(recorder, 100, size, size / 4 * 2);
        File pcm = File.createTempFile("take", ".pcm");
        recorder.state = AudioRecordManager.AudioRecordState.RECORD_RECORDING;
        recorder.mixAudioFiles(null, null, pcm);

        byte[] take = Files.readAllBytes(pcm.toPath());
        assertEquals(size + size / 4 * 2, take.length);
        // (1000 + 100) and then 100 alone, each raised by 35%
        assertEquals(1485, (short) ((take[0] & 0xff) | (take[1] << 8)));
        assertEquals(135, (short) ((take[take.length - 2] & 0xff) | (take[take.length - 1] << 8)));
    }

    /** Reads a full buffer of one sample value, then the given result; the take then stops. */
    private static AudioSource source(AudioRecordManager recorder, int sample, int first, int second) {
        return new AudioSource() {
            int pass;

            @Override
            public int read(byte[] audioData, int offsetInBytes, int sizeInBytes) {
                int length = pass++ == 0 ? first : second;
                for (int i = 0; i + 1 < length; i += 2) {
                    audioData[i] = (byte) sample;
                    audioData[i + 1] = (byte) (sample >> 8);
                }
                if (pass == 2) {
                    recorder.state = AudioRecordManager.AudioRecordState.RECORD_STOP;
                }
                return length;
            }

            @Override
            public int init(int sampleRate, int channels, int encoding) {
                return 0;
            }

            @Override
            public int release() {
                return 0;
            }

            @Override
            public int start() {
                return 0;
            }

            @Override
            public int stop() {
                return 0;
            }
        };
    }

    /** A take removed while its upload runs: the upload's late answer reaches no other take. */
    @Test
    public void aTakeRemovedWhileItsUploadRunsIsLeftAlone() throws Exception {
        UploadAudioManager uploads = new UploadAudioManager();
        UploadAudioEntity removed = encodedTake(1);
        UploadAudioEntity next = encodedTake(2);
        uploads.addUploadTask(removed);
        uploads.addUploadTask(next);
        uploads.removeUploadTask(removed);
        for (int i = 0; i < 200 && backend.singRecords.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the next take goes up once, under its own name
        assertEquals(1, backend.uploads.size());
        assertTrue(backend.uploads.keySet().iterator().next().endsWith(new File(next.getFilePath()).getName()));
    }

    private static UploadAudioEntity encodedTake(int id) throws Exception {
        UploadAudioEntity take = new UploadAudioEntity();
        take.setId(id);
        take.setIsEncodeMP3("1");
        take.setSourcePath(File.createTempFile("take", ".pcm").getPath());
        take.setFilePath(File.createTempFile("take", ".aac").getPath());
        return take;
    }

    @Test
    public void withoutSigningInASungSongLeavesNoTake() {
        sing();
        assertFalse(AudioRecordManager.getInstance().isPcmFileCreated());
        assertNull(AudioRecordManager.getInstance().recordThread);
    }
}
