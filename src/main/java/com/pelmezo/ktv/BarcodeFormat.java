package com.pelmezo.ktv;

/** The barcode formats BarcodeBitmapEncoder is asked for; only QR_CODE has an encoder. */
public enum BarcodeFormat {
    QR_CODE
}
