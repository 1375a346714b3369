package com.pelmezo.ktv;

/**
 * Encapsulates a type of hint that a caller may pass to an encoder.
 */
public enum EncodeHintType {

    ERROR_CORRECTION,
    CHARACTER_SET,
    DATA_MATRIX_SHAPE,
    /**
     * MIN_SIZE and MAX_SIZE still compile, but using them raises a deprecation warning.
     */
    @Deprecated
    MIN_SIZE,
    @Deprecated
    MAX_SIZE,

    MARGIN,

    PDF417_COMPACT,
    PDF417_COMPACTION,
    PDF417_DIMENSIONS,

    AZTEC_LAYERS,

    QR_VERSION

}
