/*
 * Encodes a barcode bitmap by format: only QR_CODE is handled, via a new QrCodeEncoder per call;
 * other formats throw.
 */
package com.pelmezo.ktv;

import android.graphics.Bitmap;

import java.util.Map;

public class BarcodeBitmapEncoder {
    public Bitmap encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        switch (format) {
            case QR_CODE:
                return new QrCodeEncoder().encode(contents, format, width, height, hints);
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
    }
}
