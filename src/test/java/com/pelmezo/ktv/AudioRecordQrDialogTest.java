package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.data.db.upload.UploadAudioEntity;
import com.pelmezo.songorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An uploaded recording is shared by the QR code of its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecordQrDialogTest {

    @Test
    public void theSharedRecordingShowsItsSongAndTheQrCodeOfItsPage() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UploadAudioEntity take = new UploadAudioEntity();
        take.setSong_name("Yue Guang");
        take.setSinger_name("Lin Yu");
        take.setShare_url("http://127.0.0.1/share/take-1");
        AudioRecordQrDialog dialog = new AudioRecordQrDialog(activity);
        dialog.bindEntity(take).show();
        for (int i = 0; i < 300 && dialog.qrCodeView.qrCodeImage.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("《Yue Guang》", ((TextView) dialog.findView(R.id.tv_song_name)).getText().toString());
        assertEquals(View.VISIBLE, dialog.qrCodeView.qrCodeImage.getVisibility());
        assertNotNull(((BitmapDrawable) dialog.qrCodeView.qrCodeImage.getDrawable()).getBitmap());

        dialog.findView(R.id.iv_close).performClick();
        assertEquals(false, dialog.isShowing());
    }
}
