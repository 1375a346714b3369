package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.pelmezo.carplay.picksong.AudioRecordView;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.data.db.upload.UploadAudioEntity;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.feature.record.AudioRecordManager;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** A stopped recording is encoded, uploaded to the upload host, reported as the user's sing record and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadAudioManagerTest {
    private BackendServer backend;

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
        PreferenceStore.stores.clear();
        UserInfoManager.getInstance().setUserInfo(null);
    }

    @Test
    public void aStoppedRecordingIsUploadedReportedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        RouteNavigator2.init(app);
        PreferenceStore.getConfig().putBoolean2("audio_record", true);
        new File(DirConstants.AUDIO_RECORD).mkdirs();
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ThunderUserInfoEntity info = new ThunderUserInfoEntity();
        info.setUser(new ThunderUserInfoEntity.UserInfoEntity());
        info.getUser().unionId = "u1001";
        UserInfoManager.getInstance().setUserInfo(info);
        OrderedSong song = new OrderedSong();
        song.setSongId(101);
        song.setSongTitle("Yue Guang");
        AudioRecordManager.instance = null;
        AudioRecordManager recorder = AudioRecordManager.getInstance();
        recorder.init();
        recorder.setSongInfo(song);
        UploadAudioEntity take = recorder.currentEntity;
        // Two seconds of the mixed performance (48 kHz stereo 16-bit), as the recording leaves it.
        Files.write(recorder.mixedPcmFile.toPath(), new byte[48000 * 4 * 2]);

        UploadAudioManager.instance = null;
        UploadAudioManager.getInstance().addUploadTask(take);
        for (int i = 0; i < 500 && backend.singRecords.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, backend.singRecords.size());
        JsonObject record = backend.singRecords.get(0);
        assertEquals("Yue Guang", record.get("song_name").getAsString());
        assertEquals("u1001", record.get("unionid").getAsString());
        assertEquals("2", record.get("record_duration").getAsString());
        String key = record.get("record_url").getAsString().substring((backend.url() + "records/").length());
        assertTrue(backend.uploads.containsKey(key));
        for (int i = 0; i < 100 && new File(take.getFilePath()).exists(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(new File(take.getSourcePath()).exists());
        assertFalse(new File(take.getFilePath()).exists());

        // The user's recordings list (the picked songs panel's tab) shows it, ready to share.
        AudioRecordView records = new AudioRecordView(app);
        // Local takes show at once; the server's page then takes their place.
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
}
