/*
 * Abstract PNG chunk carrying a public, settable label string; the constructor only forwards chunk
 * name and stream.
 */
package com.pelmezo.ktv;

public abstract class LabeledBase extends PngChunk {
    public String label;

   public LabeledBase(String chunkName, PngChunkStream stream) {
        super(chunkName, stream);
    }

    public String getLabel() {
        return label;
    }
}
