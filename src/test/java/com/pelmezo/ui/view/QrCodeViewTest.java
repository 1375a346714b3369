package com.pelmezo.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelmezo.ktv.BarcodeBitmapEncoder;
import com.pelmezo.ktv.BarcodeFormat;
import com.pelmezo.ktv.EncodeHintType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeViewTest {

    @Test
    public void shownQrCodeDecodesBackToItsText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QrCodeView view = new QrCodeView(activity, null);
        view.showLoading(monalisa.design.R.drawable.mona_switch_background_r24);
        assertEquals(View.VISIBLE, view.progressBar.getVisibility());

        String text = "https://example.invalid/feedback?mac_id=00:11:22";
        view.showQrCode(new BarcodeBitmapEncoder().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.MARGIN, 1)));
        assertEquals(View.GONE, view.progressBar.getVisibility());

        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        Bitmap shot = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        int[] pixels = new int[300 * 300];
        shot.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(text, new QRCodeReader().decode(binary).getText());
    }
}
