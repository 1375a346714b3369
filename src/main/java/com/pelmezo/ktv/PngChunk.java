package com.pelmezo.ktv;

/** A typed PNG chunk of the image that stream reads. */
public abstract class PngChunk {
    public final String id;
    public final PngChunkStream stream;

    public PngChunk(String id, PngChunkStream stream) {
        this.id = id;
        this.stream = stream;
    }

    /** Reads this chunk's fields from the raw chunk. */
    public void readChunk(Chunk chunk) {
    }

    /** Takes the fields of another chunk of the same type. */
    public void copyDataFrom(Chunk copy) {
    }
}
