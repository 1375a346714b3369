package com.pelmezo.feature.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.PreferenceStore;
import com.pelmezo.ktv.RouteNavigator2;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;

/** A signed-in user's performance (backing track and mic, mixed) is recorded to its file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecordManagerTest {
    BackendServer backend;
    OrderedSong song = new OrderedSong();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        RouteNavigator2.init(app);
        PreferenceStore.getConfig().putBoolean2("audio_record", true);
        new File(DirConstants.AUDIO_RECORD).mkdirs();
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        song.setSongId(101);
        song.setSongTitle("Yue Guang");
        song.setArtistName("Lin Yu");
        AudioRecordManager.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
        UserInfoManager.getInstance().setUserInfo(null);
    }

    @Test
    public void aPerformanceIsMixedIntoItsRecordingFile() throws Exception {
        ThunderUserInfoEntity info = new ThunderUserInfoEntity();
        info.setUser(new ThunderUserInfoEntity.UserInfoEntity());
        info.getUser().unionId = "u1001";
        UserInfoManager.getInstance().setUserInfo(info);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i < offset + size; i++) {
                    data[i] = (byte) (i % 7);
                }
                return size;
            }
        });
        AudioRecordManager recorder = AudioRecordManager.getInstance();
        recorder.init();
        recorder.setSongInfo(song);
        File pcm = recorder.mixedPcmFile;
        assertEquals("Yue Guang", recorder.currentEntity.getSong_name());

        recorder.startRecord();
        for (int i = 0; i < 300 && pcm.length() < 48000; i++) {
            Thread.sleep(10);
        }
        recorder.stopRecord();
        assertTrue(pcm.length() >= 48000);
        assertEquals("0", recorder.currentEntity.getIsRecording());
        assertNull(recorder.mixedPcmFile);
    }

    @Test
    public void withoutSigningInNothingIsRecorded() {
        AudioRecordManager recorder = AudioRecordManager.getInstance();
        recorder.init();
        recorder.setSongInfo(song);
        assertNull(recorder.currentEntity);
        recorder.startRecord();
        assertNull(recorder.recordThread);
    }
}
