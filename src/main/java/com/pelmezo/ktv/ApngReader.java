package com.pelmezo.ktv;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an animated PNG: the acTL play count, and for each fcTL its frame region, delay,
 * dispose and blend ops with the IDAT/fdAT data that follows. Each frame decodes on its own.
 */
public class ApngReader {

    public static final int DISPOSE_NONE = 0;
    public static final int DISPOSE_BACKGROUND = 1;
    public static final int DISPOSE_PREVIOUS = 2;
    public static final int BLEND_SOURCE = 0;

    /** One fcTL frame. */
    public static class Frame {
        public int width;
        public int height;
        public int xOffset;
        public int yOffset;
        public int delayMs;
        public int disposeOp;
        public int blendOp;
        public final List<byte[]> data = new ArrayList<>();
    }

    public final File file;
    public int width;
    public int height;
    public int numPlays;
    public final List<Frame> frames = new ArrayList<>();
    private byte[] ihdr;
    private final List<Chunk> sharedChunks = new ArrayList<>();

    public ApngReader(File file) {
        this.file = file;
    }

    public void read() throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            PngChunkStream stream = new PngChunkStream(in);
            Frame current = null;
            Chunk chunk;
            chunks:
            while ((chunk = stream.next()) != null) {
                switch (chunk.id) {
                    case "IHDR":
                        ihdr = chunk.data;
                        width = PngHelper.readInt(chunk.data, 0);
                        height = PngHelper.readInt(chunk.data, 4);
                        break;
                    case "acTL":
                        numPlays = PngHelper.readInt(chunk.data, 4);
                        break;
                    case "fcTL":
                        current = readFrameControl(chunk.data);
                        frames.add(current);
                        break;
                    case "IDAT":
                        // IDAT belongs to the animation only when an fcTL came before it.
                        if (current != null) {
                            current.data.add(chunk.data);
                        }
                        break;
                    case "fdAT":
                        if (current == null) {
                            throw new PngFormatException("fdAT before fcTL");
                        }
                        byte[] data = new byte[chunk.length - 4];
                        System.arraycopy(chunk.data, 4, data, 0, data.length);
                        current.data.add(data);
                        break;
                    case "IEND":
                        break chunks;
                    default:
                        if (current == null && !chunk.id.equals("acTL")) {
                            sharedChunks.add(chunk);
                        }
                }
            }
        }
        if (ihdr == null) {
            throw new PngFormatException("no IHDR chunk");
        }
    }

    private static Frame readFrameControl(byte[] d) {
        if (d.length != 26) {
            throw new PngFormatException("bad fcTL chunk length " + d.length);
        }
        Frame frame = new Frame();
        frame.width = PngHelper.check(PngHelper.readInt(d, 4));
        frame.height = PngHelper.check(PngHelper.readInt(d, 8));
        frame.xOffset = PngHelper.check(PngHelper.readInt(d, 12));
        frame.yOffset = PngHelper.check(PngHelper.readInt(d, 16));
        int delayNum = PngHelper.readInt2(d, 20);
        int delayDen = PngHelper.readInt2(d, 22);
        // A zero denominator means hundredths of a second.
        frame.delayMs = delayNum * 1000 / (delayDen == 0 ? 100 : delayDen);
        frame.disposeOp = PngHelper.readInt1(d, 24);
        frame.blendOp = PngHelper.readInt1(d, 25);
        return frame;
    }

    public int getFrameCount() {
        return frames.size();
    }

    /** Decodes frame index alone (its own region, not composed onto the ones before). */
    public Bitmap decodeFrame(int index) throws IOException {
        Frame frame = frames.get(index);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(PngChunkStream.SIGNATURE);
        byte[] header = ihdr.clone();
        writeInt(header, 0, frame.width);
        writeInt(header, 4, frame.height);
        writeChunk(out, PngChunkUtil.IHDR_TYPE, header);
        for (Chunk shared : sharedChunks) {
            writeChunk(out, PngChunkUtil.stringToBytes(shared.id), shared.data);
        }
        for (byte[] data : frame.data) {
            writeChunk(out, PngChunkUtil.IDAT_TYPE, data);
        }
        writeChunk(out, PngChunkUtil.IEND_TYPE, new byte[0]);
        byte[] png = bytes.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return BitmapFactory.decodeByteArray(png, 0, png.length, options);
    }

    private static void writeInt(byte[] b, int offset, int value) {
        b[offset] = (byte) (value >>> 24);
        b[offset + 1] = (byte) (value >>> 16);
        b[offset + 2] = (byte) (value >>> 8);
        b[offset + 3] = (byte) value;
    }

    private static void writeChunk(DataOutputStream out, byte[] type, byte[] data) throws IOException {
        out.writeInt(data.length);
        out.write(type);
        out.write(data);
        out.writeInt(PngChunkStream.crc(type, data));
    }
}
