/*
 * Handles the PNG cHRM chunk by checking its fixed-size payload. Each of its eight big 4-byte
 * fields is read and passed to PngHelper.check.
 */
package com.pelmezo.ktv;

public class ChrmChunk extends ChunkHandler {
    public ChrmChunk(PngChunkStream stream) {
        super("cHRM", stream);
    }

    @Override
    public void readChunk(Chunk chunk) {
        // Any other length, for example 28, throws PngFormatException before any field is read.
        if (chunk.length != 32) {
            throw new PngFormatException("bad chunk " + chunk);
        } else {
            // eight 4-byte values: white point and red/green/blue primaries
            PngHelper.check(PngHelper.readInt(chunk.data, 0));
            PngHelper.check(PngHelper.readInt(chunk.data, 4));
            PngHelper.check(PngHelper.readInt(chunk.data, 8));
            PngHelper.check(PngHelper.readInt(chunk.data, 12));
            PngHelper.check(PngHelper.readInt(chunk.data, 16));
            PngHelper.check(PngHelper.readInt(chunk.data, 20));
            PngHelper.check(PngHelper.readInt(chunk.data, 24));
            PngHelper.check(PngHelper.readInt(chunk.data, 28));
        }
    }
}
