package com.pelmezo.ktv;

/** A text chunk (tEXt, zTXt, iTXt): a keyword followed by its text. */
public abstract class TextChunk extends ChunkHandler {
    public String keyword;
    public String value;

    public TextChunk(String id, PngChunkStream stream) {
        super(id, stream);
    }
}
