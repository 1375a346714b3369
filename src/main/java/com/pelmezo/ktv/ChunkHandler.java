package com.pelmezo.ktv;

/** A chunk type that must read its data: each one checks and reads its raw chunk. */
public abstract class ChunkHandler extends PngChunk {
    public ChunkHandler(String id, PngChunkStream stream) {
        super(id, stream);
    }

    @Override
    public abstract void readChunk(Chunk chunk);
}
