package com.pelmezo.ktv;

/**
 * On/off features of a mapping configuration, each one bit of its flags.
 */
public enum ReadFeature {
    UNWRAP_ROOT_VALUE(false);

    public final boolean defaultState;

    ReadFeature(boolean defaultState) {
        this.defaultState = defaultState;
    }

    public boolean enabledByDefault() {
        return defaultState;
    }

    public int getMask() {
        return 1 << ordinal();
    }
}
