package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Collections;

/**
 * Draws a text as a QR code bitmap of the given size (dp for createQrBitmap, pixels for
 * generate), with the given quiet zone in modules.
 */
public class QrCodeGenerator {
    public final String content;
    public final int width;
    public final int height;
    public final int margin;

    public QrCodeGenerator(String content, int width, int height, int margin) {
        this.content = content;
        this.width = width;
        this.height = height;
        this.margin = margin;
    }

    public Bitmap generate() throws WriterException {
        return new QrCodeEncoder().encode(content, BarcodeFormat.QR_CODE, width, height,
                Collections.singletonMap(EncodeHintType.MARGIN, margin));
    }

    public static Bitmap createQrBitmap(Context context, String text, int widthDp, int heightDp, int margin) throws WriterException {
        return new QrCodeEncoder().encode(text, BarcodeFormat.QR_CODE, DensityUtils.dpToPx(context, widthDp),
                DensityUtils.dpToPx(context, heightDp), Collections.singletonMap(EncodeHintType.MARGIN, margin));
    }
}
