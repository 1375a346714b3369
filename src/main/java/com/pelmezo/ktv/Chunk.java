package com.pelmezo.ktv;

/** One raw PNG chunk as read from the stream: its type, data and CRC. */
public class Chunk {
    public final String id;
    public final int length;
    public final byte[] data;
    public final int crc;

    public Chunk(String id, byte[] data, int crc) {
        this.id = id;
        this.length = data.length;
        this.data = data;
        this.crc = crc;
    }

    @Override
    public String toString() {
        return "chunk id= " + id + " (len=" + length + ")";
    }
}
