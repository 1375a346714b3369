/*
 * Holds bytes first in, first out, up to a fixed capacity, and every method except isEmpty is
 * synchronized on the instance. write appends and silently drops whatever would exceed the
 * capacity. read copies from the front and shifts the unread rest down to index 0 through a reused
 * spare array. readAll drains everything into a fresh array. The backing array is allocated lazily
 * and grown to exactly the size needed, and clear releases both arrays.
 */
package com.pelmezo.ktv;

/**
 * byte buffer, fifo
 */
public class ByteRingBuffer {
    /**
     * Upper bound on stored bytes; writes past it are truncated rather than rejected.
     */
    public int capacity  = 0;
    public byte[] buffer = null;
    public byte[] spare = null;
    public int size      = 0;

    public ByteRingBuffer(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void clear() {
        if (null == buffer) {
            return;
        }
        size    = 0;
        buffer  = null;
        spare   = null;
    }

    public synchronized void write(byte[] array, int offset, int length) {
        if (buffer == null) {
            // On the first write the data is cut to the capacity: with capacity 10, writing 15
            // bytes stores 10 and drops 5.
            if (length > capacity) {
                length = capacity;
            }
            if (length == 0) {
                return;
            }
            buffer = new byte[length];
            System.arraycopy(array, offset, buffer, 0, length);
            size = length;
        }else if (buffer.length - size >= length) {
            // buffer space is enough
            System.arraycopy(array, offset, buffer, size, length);
            size += length;
        }else {
            // buffer space not enough
            if (size + length > capacity) {
                // Example: capacity 10, size 7, length 5 gives length 3, so size reaches the cap
                // and the other 2 bytes are lost; at size == capacity the length becomes 0.
                length = capacity - size;
            }
            // The new array is sized exactly to the content, so a later write that does not fit in
            // the leftover space reallocates again.
            byte[] newBuffer = new byte[size + length];
            System.arraycopy(buffer, 0, newBuffer, 0, size);
            System.arraycopy(array, offset, newBuffer, size, length);
            buffer = newBuffer;
            size += length;
        }
    }

    public synchronized int read(byte[] array, int offset, int length) {
        if (buffer == null || size == 0) {
            return 0;
        }

        // Asking for more than is stored returns everything and empties the buffer, but the array
        // is kept for later writes.
        if (length > size) {
            length = size;
            System.arraycopy(buffer, 0, array, offset, length);
            size = 0;
        }else {

            System.arraycopy(buffer, 0, array, offset, length);
            // spare is kept between reads and replaced only when it is smaller than the remainder;
            // the remainder goes out to spare and back so the oldest unread byte is again at index
            // 0.
            if (spare == null || spare.length < size - length) {
               spare = new byte[size - length];
            }
            System.arraycopy(buffer, length, spare, 0, size -length);
            System.arraycopy(spare, 0, buffer, 0, size - length);

            size -= length;
        }

        return length;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Returns null when nothing is stored; otherwise the whole content is moved out and the buffer
     * is left empty.
     */
    public synchronized byte[] readAll() {
        if (buffer == null || size == 0) {
            return null;
        }

        int available = size;
        byte[] data = new byte[available];
        // read takes the same monitor reentrantly, and because length equals size it takes its
        // whole-buffer branch.
        int len = read(data, 0, available);
        if (len == available) {
            return data;
        }

        return null;
    }

}
