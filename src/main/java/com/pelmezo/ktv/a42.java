package com.pelmezo.ktv;

/**
 * The byte strings that BufferedSource.select chooses from, by index.
 */
public final class a42 {

    final ByteString[] options;

    public a42(ByteString... options) {
        this.options = options;
    }
}
