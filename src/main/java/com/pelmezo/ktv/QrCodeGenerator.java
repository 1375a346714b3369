package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Collections;

/**
 * Draws a text as a QR code bitmap of the given size in dp, with the given quiet zone in modules.
 */
public class QrCodeGenerator {
    public static Bitmap createQrBitmap(Context context, String text, int widthDp, int heightDp, int margin) throws WriterException {
        return new QrCodeEncoder().encode(text, BarcodeFormat.QR_CODE, DensityUtils.dpToPx(context, widthDp),
                DensityUtils.dpToPx(context, heightDp), Collections.singletonMap(EncodeHintType.MARGIN, margin));
    }
}
