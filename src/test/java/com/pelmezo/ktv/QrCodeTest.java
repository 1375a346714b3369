package com.pelmezo.ktv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    @Test
    public void loginQrCodeDecodesBackToItsText() throws Exception {
        String text = "https://example.invalid/stb/mac/login?mac_id=00:11:22&session=abc";
        Bitmap bitmap = new BarcodeBitmapEncoder().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.MARGIN, 1));
        assertEquals(300, bitmap.getWidth());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new GlobalHistogramBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals(text, new QRCodeReader().decode(binary).getText());
    }

    @Test
    public void reedSolomonCodewordsMatchTheQrStandard() {
        int[] data = {32, 91, 11, 120, 209, 114, 220, 77, 67, 64, 236, 17, 236, 17, 236, 17};
        int[] ours = new int[26];
        int[] reference = new int[26];
        System.arraycopy(data, 0, ours, 0, data.length);
        System.arraycopy(data, 0, reference, 0, data.length);
        new ReedSolomonEncoder(GaloisField.FIELD_256).encode(ours, 10);
        new com.google.zxing.common.reedsolomon.ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(reference, 10);
        assertArrayEquals(reference, ours);
        // a larger degree after a smaller one reuses the cached generators
        int[] more = new int[40];
        int[] moreRef = new int[40];
        System.arraycopy(data, 0, more, 0, data.length);
        System.arraycopy(data, 0, moreRef, 0, data.length);
        new com.google.zxing.common.reedsolomon.ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(moreRef, 24);
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(GaloisField.FIELD_256);
        encoder.encode(new int[26], 10);
        encoder.encode(more, 24);
        assertArrayEquals(moreRef, more);
    }

    @Test(expected = IllegalArgumentException.class)
    public void reedSolomonRefusesDataWithoutRoomForCodewords() {
        new ReedSolomonEncoder(GaloisField.FIELD_256).encode(new int[10], 10);
    }
}
