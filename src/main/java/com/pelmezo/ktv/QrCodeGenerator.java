package com.pelmezo.ktv;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.EnumMap;
import java.util.Map;

/**
 * A QR code bitmap of content, width x height pixels with margin modules of quiet zone; the
 * code is drawn by QrCodeEncoder.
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
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, margin);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        return new QrCodeEncoder().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }

    public static Bitmap createQrBitmap(Context context, String content, int width, int height, int margin) throws WriterException {
        return new QrCodeGenerator(content, width, height, margin).generate();
    }
}
