package com.pelmezo.ktv;

public class StereoChunkReader extends d1 {

    public StereoChunkReader(n pngr) {
        super("sTER", pngr);
    }

    @Override
    public void a(f0 chunk) {
        // An sTER chunk must hold exactly one data byte; any other length throws.
        if (chunk.a != 1)
            throw new w("bad chunk length " + chunk);
        byte b = chunk.d[0];
    }
}
