/*
 * Parses a PNG zTXt chunk. The keyword ends at the first zero byte, and the next byte must be 0
 * for the compression method. The rest is inflated and decoded into the text value.
 */
package com.pelmezo.ktv;

/** zTXt chunk: compressed text */
public class ZtxtChunk extends TextChunk {

    public ZtxtChunk(PngChunkStream stream) {
        super("zTXt", stream);
    }

    @Override
    public void readChunk(Chunk chunk) {
        // position of the null separator after the keyword
        int posnull = -1;
        for (int i = 0; i < chunk.data.length; i++) {
            if (chunk.data[i] == 0) {
                posnull = i;
                break;
            }
        }
        // At least one byte must follow the separator for the method. With length 5, a zero at
        // index 3 passes and one at index 4 throws.
        if (posnull < 0 || posnull > chunk.data.length - 2) {
            throw new PngFormatException("bad zTXt chunk: no separator found");
        }
        this.keyword = PngChunkUtil.bytesRangeToString(chunk.data, 0, posnull);
        if (chunk.data[posnull + 1] != 0) {
            throw new PngFormatException("bad zTXt chunk: unknown compression method");
        }
        // Data starts two bytes past the separator, skipping the null and the method byte.
        byte[] textbytes = PngChunkUtil.deflateOrInflate(chunk.data, posnull + 2,
                chunk.data.length - (posnull + 2), false);
        this.value = PngChunkUtil.bytesToString(textbytes);
    }

}
