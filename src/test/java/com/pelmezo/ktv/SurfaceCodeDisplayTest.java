package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode.OperateCodeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurfaceCodeDisplayTest {

    /** An operate code: background and QR are merged into one bitmap, cleared after its show time. */
    @Test
    public void operateCodeIsComposedShownAndClearedAfterShowTime() throws Exception {
        File bg = File.createTempFile("code_bg", ".png");
        Bitmap blue = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(bg)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OperateCodeBean bean = new OperateCodeBean();
        bean.bg_url = bg.getAbsolutePath();
        bean.bg_posx = 100;
        bean.bg_posy = 50;
        bean.qr_url = "http://127.0.0.1:8192/order";
        bean.qr_posx = 90;
        bean.qr_posy = 40;
        bean.qr_width = 100;
        bean.showTime = 1;

        LinkedBlockingQueue<SurfaceCodeDisplay.CodeBitmap> shown = new LinkedBlockingQueue<>();
        CountDownLatch complete = new CountDownLatch(1);
        SurfaceCodeDisplay.setSupported(true);
        SurfaceCodeDisplay display = SurfaceCodeDisplay.getInstance();
        display.addCallback(shown::add);
        display.showCodeWithListener(bean, complete::countDown);

        SurfaceCodeDisplay.CodeBitmap code = shown.poll(10, TimeUnit.SECONDS);
        assertEquals(new android.graphics.Rect(100, 50, 300, 200), code.getRect());
        assertEquals(Color.BLUE, code.bitmap.getPixel(20, 20));
        boolean black = false;
        for (int x = 90; x < 190; x++) {
            black |= code.bitmap.getPixel(x, 90) == Color.BLACK;
        }
        assertTrue(black);

        // the clear is queued show time after the bitmap, once the merge has handed it on
        for (int i = 0; i < 50 && !complete.await(200, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        assertEquals(0, complete.getCount());
        assertNull(shown.poll(1, TimeUnit.SECONDS).bitmap);
    }
}
