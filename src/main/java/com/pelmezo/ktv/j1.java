package com.pelmezo.ktv;

/** zTXt chunk: compressed text */
public class j1 extends h1 {

    public j1(n chunkRead) {
        super("zTXt", chunkRead);
    }

    @Override
    public void a(f0 chunkStream) {
        // position of the null separator after the keyword
        int posnull = -1;
        for (int i = 0; i < chunkStream.d.length; i++) {
            if (chunkStream.d[i] == 0) {
                posnull = i;
                break;
            }
        }
        // The layout is keyword, zero byte, method byte, then text, so the separator must leave
        // room for the method byte.
        if (posnull < 0 || posnull > chunkStream.d.length - 2) {
            throw new w("bad zTXt chunk: no separator found");
        }
        this.d = c0.a(chunkStream.d, 0, posnull);
        if (chunkStream.d[posnull + 1] != 0) {
            throw new w("bad zTXt chunk: unknown compression method");
        }
        // For example, a 4-byte keyword puts the separator at 4 and the text from 6.
        byte[] textbytes = c0.a(chunkStream.d, posnull + 2,
                chunkStream.d.length - (posnull + 2), false);
        c0.b(textbytes);
    }

}
