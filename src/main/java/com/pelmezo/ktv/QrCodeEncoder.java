package com.pelmezo.ktv;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code as a black-on-white bitmap; the symbol itself is built by zxing's QR writer,
 * the hints being handed on under the same names.
 */
public final class QrCodeEncoder {

    public Bitmap encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (contents == null || contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        Map<com.google.zxing.EncodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<EncodeHintType, ?> e : hints.entrySet()) {
                zxingHints.put(com.google.zxing.EncodeHintType.valueOf(e.getKey().name()), e.getValue());
            }
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, com.google.zxing.BarcodeFormat.QR_CODE, width, height, zxingHints);
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e);
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
