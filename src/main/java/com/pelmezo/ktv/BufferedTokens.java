package com.pelmezo.ktv;

/**
 * JSON tokens kept to be read again; each asParser() reads them from the start.
 */
public abstract class BufferedTokens {
    public abstract Parser asParser();
}
