package com.pelmezo.ktv;

import java.io.EOFException;

/**
 * A byte buffer held in segments: a is the head segment, f0() the byte count (e0 sets it).
 * Bytes are written at the tail and read from the head.
 */
public final class Buffer {

    public Segment a;

    long size;

    public long f0() {
        return size;
    }

    public void e0(long size) {
        this.size = size;
    }

    Segment tail(int minCapacity) {
        if (a == null) {
            a = SegmentPool.take();
            a.f = a;
            a.g = a;
            return a;
        }
        Segment tail = a.g;
        if (tail.c + minCapacity > Segment.SIZE) {
            tail = tail.c(SegmentPool.take());
        }
        return tail;
    }

    public Buffer write(byte[] source, int offset, int byteCount) {
        BoundsCheck.checkOffsetAndCount(source.length, offset, byteCount);
        int end = offset + byteCount;
        while (offset < end) {
            Segment tail = tail(1);
            int toCopy = Math.min(end - offset, Segment.SIZE - tail.c);
            System.arraycopy(source, offset, tail.a, tail.c, toCopy);
            offset += toCopy;
            tail.c += toCopy;
        }
        size += byteCount;
        return this;
    }

    public Buffer write(byte[] source) {
        return write(source, 0, source.length);
    }

    /** Moves byteCount bytes from the head of source to the tail of this buffer. */
    public void write(Buffer source, long byteCount) throws EOFException {
        while (byteCount > 0) {
            int n = (int) Math.min(byteCount, Segment.SIZE);
            byte[] chunk = new byte[n];
            source.readFully(chunk);
            write(chunk, 0, n);
            byteCount -= n;
        }
    }

    public int read(byte[] sink, int offset, int byteCount) {
        BoundsCheck.checkOffsetAndCount(sink.length, offset, byteCount);
        Segment s = a;
        if (s == null) {
            return -1;
        }
        int toCopy = Math.min(byteCount, s.c - s.b);
        System.arraycopy(s.a, s.b, sink, offset, toCopy);
        s.b += toCopy;
        size -= toCopy;
        if (s.b == s.c) {
            a = s.b();
            SegmentPool.recycle(s);
        }
        return toCopy;
    }

    public void readFully(byte[] sink) throws EOFException {
        int offset = 0;
        while (offset < sink.length) {
            int read = read(sink, offset, sink.length - offset);
            if (read == -1) {
                throw new EOFException();
            }
            offset += read;
        }
    }

    public byte[] readByteArray(long byteCount) throws EOFException {
        if (byteCount > size) {
            throw new EOFException();
        }
        byte[] result = new byte[(int) byteCount];
        readFully(result);
        return result;
    }

    public byte readByte() throws EOFException {
        if (size == 0) {
            throw new EOFException();
        }
        Segment s = a;
        byte b = s.a[s.b++];
        size--;
        if (s.b == s.c) {
            a = s.b();
            SegmentPool.recycle(s);
        }
        return b;
    }

    public byte getByte(long pos) {
        BoundsCheck.checkOffsetAndCount(size, pos, 1);
        Segment s = a;
        while (pos >= s.c - s.b) {
            pos -= s.c - s.b;
            s = s.f;
        }
        return s.a[(int) (s.b + pos)];
    }

    public void skip(long byteCount) throws EOFException {
        while (byteCount > 0) {
            Segment s = a;
            if (s == null) {
                throw new EOFException();
            }
            int toSkip = (int) Math.min(byteCount, s.c - s.b);
            size -= toSkip;
            byteCount -= toSkip;
            s.b += toSkip;
            if (s.b == s.c) {
                a = s.b();
                SegmentPool.recycle(s);
            }
        }
    }
}
