package com.pelmezo.ktv;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

/**
 * Read-side contract for buffered byte input. Implementations are also ReadableByteChannels, so
 * they can be handed to NIO code directly.
 */
public abstract interface BufferedSource
        extends BufferedSourceBase, ReadableByteChannel {
    @NotNull
    public abstract Buffer e();

    @NotNull
    public abstract ByteString readByteString() throws IOException;

    @NotNull
    public abstract String I() throws IOException;

    @NotNull
    public abstract byte[] readByteArray() throws IOException;

    public abstract long readAll(@NotNull IoTimeoutSink sink) throws IOException;

    /**
     * Returns nothing, so a shortfall of bytes can only surface as an IOException.
     */
    public abstract void require(long byteCount) throws IOException;

    public abstract long V() throws IOException;

    @NotNull
    public abstract InputStream inputStream();

    public abstract int select(@NotNull SelectOptions options) throws IOException;

    /**
     * Unlike require, this reports through its boolean whether byteCount bytes could be made
     * available.
     */
    public abstract boolean request(long byteCount) throws IOException;

    /**
     * Deprecated; e() returns the same type.
     */
    @Deprecated
    @NotNull
    public abstract Buffer g();

    @NotNull
    public abstract ByteString h(long byteCount) throws IOException;

    @NotNull
    public abstract byte[] readByteArray(long byteCount) throws IOException;

    public abstract long k(@NotNull ByteString bytes) throws IOException;

    public abstract boolean exhausted() throws IOException;

    public abstract void n(@NotNull Buffer sink, long byteCount) throws IOException;

    public abstract long p(@NotNull ByteString bytes) throws IOException;

    /**
     * The result is itself a BufferedSource, so the full read API applies to it.
     */
    @NotNull
    public abstract BufferedSource peek();

    @NotNull
    public abstract String readUtf8(long byteCount) throws IOException;

    @NotNull
    public abstract String readString(@NotNull Charset charset) throws IOException;

    public abstract byte readByte() throws IOException;

    public abstract void readFully(@NotNull byte[] sink) throws IOException;

    public abstract int readInt() throws IOException;

    public abstract long readLong() throws IOException;

    public abstract short readShort() throws IOException;

    public abstract void skip(long byteCount) throws IOException;

    public abstract boolean rangeEquals(long offset, @NotNull ByteString bytes) throws IOException;
}
