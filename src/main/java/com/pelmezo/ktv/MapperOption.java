package com.pelmezo.ktv;

/**
 * Mapper-wide on/off options, each one bit of the mapper flags.
 */
public enum MapperOption {
    USE_ANNOTATIONS, AUTO_DETECT_CREATORS, AUTO_DETECT_FIELDS, AUTO_DETECT_SETTERS;

    public int getMask() {
        return 1 << ordinal();
    }
}
