package com.pelmezo.ktv;

/**
 * The byte strings that BufferedSource.select chooses from, by index.
 */
public final class SelectOptions {

    final ByteString[] options;

    public SelectOptions(ByteString... options) {
        this.options = options;
    }
}
