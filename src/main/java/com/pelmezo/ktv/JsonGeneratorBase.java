/*
 * Shared state for JSON generators: the escape table, the highest character written without
 * escaping, whether field names go unquoted, and the separator between root values. The
 * constructor derives the last two flags from the standard feature bits, and later feature changes
 * keep unquotedNames in step with them.
 */
package com.pelmezo.ktv;

import java.io.IOException;

public abstract class JsonGeneratorBase extends AbstractGenerator
{
    public final static int[] DEFAULT_ESCAPES = EscapeTables.defaultOutputEscapes();

    public final StreamContext ioContext;

    public boolean unquotedNames;

    public int[] escapes;

    public int maxNonEscapedChar;

    public EscapeRules codec;

    public OutputString rootValueSeparator = DefaultPrinter.ROOT_SEPARATOR;

    public JsonGeneratorBase(StreamContext ctxt, int stdFeatures, Codec codec)
    {
        super(stdFeatures, codec);
        this.escapes = DEFAULT_ESCAPES;
        this.ioContext = ctxt;
        if (Generator.Feature.ESCAPE_NON_ASCII.enabledIn(stdFeatures)) {
            // With ESCAPE_NON_ASCII the limit is 127; otherwise the field keeps its default of 0.
            this.maxNonEscapedChar = 127;
        }
        this.unquotedNames = !Generator.Feature.QUOTE_FIELD_NAMES.enabledIn(stdFeatures);
    }

    @Override
    public Generator disable(Generator.Feature f) {
        super.disable(f);
        // field names are written without quotes once quoting is turned off
        if (f == Generator.Feature.QUOTE_FIELD_NAMES) {
            this.unquotedNames = true;
        }
        return this;
    }

    @Override
    public final void writeStringField(final String fieldName, final String value) throws IOException
    {
        this.writeFieldName(fieldName);
        this.writeString(value);
    }

    @Override
    public Generator setCharacterEscapes(EscapeRules escMask)
    {
        this.codec = escMask;
        if (escMask == null) {
            // A null argument clears the custom rules and restores the default escape table.
            this.escapes = DEFAULT_ESCAPES;
        } else {
            this.escapes = escMask.getEscapeCodes();
        }
        return this;
    }
    @Override
    public void overrideStdFeatures(int newFeatureFlags, int mask) {
        super.overrideStdFeatures(newFeatureFlags, mask);
        // Derived from newFeatureFlags when the mask covers QUOTE_FIELD_NAMES.
        if (Generator.Feature.QUOTE_FIELD_NAMES.enabledIn(mask)) {
            // Example: a mask with the bit set and flags without it make unquotedNames true, while
            // a mask without the bit leaves the field as it was.
            this.unquotedNames = !Generator.Feature.QUOTE_FIELD_NAMES.enabledIn(newFeatureFlags);
        }
    }

    @Override
    public Generator setHighestNonEscapedChar(int charCode) {
        // Negative codes are clamped to 0, so -5 stores 0.
        this.maxNonEscapedChar = charCode < 0 ? 0 : charCode;
        return this;
    }

    @Override
    public Generator setRootValueSeparator(OutputString sep) {
        this.rootValueSeparator = sep;
        return this;
    }
}
