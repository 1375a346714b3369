package com.pelmezo.ktv;

/**
 * The byte strings that BufferedSource.select chooses from, by index.
 */
public final class a42 {

    final p32[] options;

    public a42(p32... options) {
        this.options = options;
    }
}
