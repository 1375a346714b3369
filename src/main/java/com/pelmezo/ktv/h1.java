package com.pelmezo.ktv;

/** A text chunk (tEXt, zTXt, iTXt): a keyword followed by its text. */
public abstract class h1 extends ChunkHandler {
    public String keyword;

    public h1(String id, PngChunkStream stream) {
        super(id, stream);
    }
}
