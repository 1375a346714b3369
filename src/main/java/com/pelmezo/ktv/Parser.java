package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Reads JSON tokens.
 */
public abstract class Parser {
    public abstract Object nextToken() throws IOException;

    public abstract void overrideParserFeatures(int values, int mask);

    public abstract void overrideFormatFeatures(int values, int mask);
}
