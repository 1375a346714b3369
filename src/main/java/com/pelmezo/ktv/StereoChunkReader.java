package com.pelmezo.ktv;

public class StereoChunkReader extends ChunkHandler {

    public StereoChunkReader(PngChunkStream pngr) {
        super("sTER", pngr);
    }

    @Override
    public void readChunk(Chunk chunk) {
        // An sTER chunk must hold exactly one data byte; any other length throws.
        if (chunk.length != 1)
            throw new PngFormatException("bad chunk length " + chunk);
        byte b = chunk.data[0];
    }
}
