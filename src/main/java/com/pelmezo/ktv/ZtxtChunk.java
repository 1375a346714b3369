package com.pelmezo.ktv;

/** zTXt chunk: compressed text */
public class ZtxtChunk extends TextChunk {

    public ZtxtChunk(PngChunkStream chunkRead) {
        super("zTXt", chunkRead);
    }

    @Override
    public void readChunk(Chunk chunkStream) {
        // position of the null separator after the keyword
        int posnull = -1;
        for (int i = 0; i < chunkStream.data.length; i++) {
            if (chunkStream.data[i] == 0) {
                posnull = i;
                break;
            }
        }
        // The layout is keyword, zero byte, method byte, then text, so the separator must leave
        // room for the method byte.
        if (posnull < 0 || posnull > chunkStream.data.length - 2) {
            throw new PngFormatException("bad zTXt chunk: no separator found");
        }
        this.keyword = PngChunkUtil.bytesRangeToString(chunkStream.data, 0, posnull);
        if (chunkStream.data[posnull + 1] != 0) {
            throw new PngFormatException("bad zTXt chunk: unknown compression method");
        }
        // For example, a 4-byte keyword puts the separator at 4 and the text from 6.
        byte[] textbytes = PngChunkUtil.deflateOrInflate(chunkStream.data, posnull + 2,
                chunkStream.data.length - (posnull + 2), false);
        PngChunkUtil.bytesToString(textbytes);
    }

}
