package com.pelmezo.ktv;

import java.io.IOException;

/**
 * A JSON generator as its configuration sees it: on/off features, escaping, the separator
 * between root values, and field/string output.
 */
public abstract class Generator {

    public abstract Generator disable(Feature f);

    public abstract void overrideStdFeatures(int values, int mask);

    public abstract Generator setCharacterEscapes(EscapeRules esc);

    public abstract Generator setHighestNonEscapedChar(int charCode);

    public abstract Generator setRootValueSeparator(OutputString sep);

    public abstract void writeFieldName(String name) throws IOException;

    public abstract void writeString(String text) throws IOException;

    public abstract void writeStringField(String fieldName, String value) throws IOException;

    /** Generator features, each one bit of the feature flags. */
    public enum Feature {
        QUOTE_FIELD_NAMES, ESCAPE_NON_ASCII;

        public int getMask() {
            return 1 << ordinal();
        }

        public boolean enabledIn(int flags) {
            return (flags & getMask()) != 0;
        }
    }
}
