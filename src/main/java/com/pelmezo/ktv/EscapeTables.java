package com.pelmezo.ktv;

import com.fasterxml.jackson.core.io.CharTypes;

/**
 * Escape tables of the JSON output.
 */
public final class EscapeTables {
    /** The escape code of each 7-bit character, as Jackson writes them. */
    public static int[] defaultOutputEscapes() {
        return CharTypes.get7BitOutputEscapes();
    }
}
