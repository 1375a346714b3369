package com.pelmezo.ktv;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.CRC32;

/** Reads a PNG file chunk by chunk after checking its signature and each chunk's CRC. */
public class PngChunkStream {
    public static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private final DataInputStream in;

    public PngChunkStream(InputStream in) throws IOException {
        this.in = new DataInputStream(in);
        byte[] signature = new byte[8];
        this.in.readFully(signature);
        if (!Arrays.equals(signature, SIGNATURE)) {
            throw new PngFormatException("not a PNG file");
        }
    }

    /** The next chunk, or null at the end of the stream. */
    public Chunk next() throws IOException {
        int length;
        try {
            length = in.readInt();
        } catch (EOFException e) {
            return null;
        }
        if (length < 0) {
            throw new PngFormatException("bad chunk length " + length);
        }
        byte[] type = new byte[4];
        in.readFully(type);
        byte[] data = new byte[length];
        in.readFully(data);
        int crc = in.readInt();
        if (crc != crc(type, data)) {
            throw new PngFormatException("bad CRC in chunk " + PngChunkUtil.bytesToString(type));
        }
        return new Chunk(PngChunkUtil.bytesToString(type), data, crc);
    }

    public static int crc(byte[] type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type);
        crc.update(data);
        return (int) crc.getValue();
    }

    public void close() throws IOException {
        in.close();
    }
}
