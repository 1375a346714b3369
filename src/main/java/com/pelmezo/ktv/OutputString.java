package com.pelmezo.ktv;

/**
 * A fixed piece of output text.
 */
public final class OutputString {
    public final String value;

    public OutputString(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
