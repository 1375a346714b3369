/*
 * Gives Java code static entry points for creating Sink and Source objects over files, streams and
 * sockets, plus buffered wrappers and a sink that discards its data. Each method forwards its
 * arguments unchanged to IoPlatformKt or BufferKt and returns that result, so any exception those
 * calls throw propagates to the caller.
 */
package com.pelmezo.ktv;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;

public final class IoExtensionsKt {
    @NotNull
    public static final Sink sink(@NotNull final File file) throws FileNotFoundException {
        return IoPlatformKt.sink(file);
    }

    @NotNull
    public static final Sink blackhole() {
        return BufferKt.blackhole();
    }

    @NotNull
    public static final BufferedSink bufferSink(@NotNull final Sink sink) {
        return BufferKt.buffer(sink);
    }

    /**
     * Takes a Source, the same type the source overloads below return.
     */
    @NotNull
    public static final BufferedSource bufferSource(@NotNull final Source source) {
        return BufferKt.buffer(source);
    }

    /**
     * Passes the AssertionError to IoPlatformKt to decide whether it is a getsockname error; the
     * parameter has the same name as the method.
     */
    public static final boolean isGetsocknameError(@NotNull final AssertionError isGetsocknameError) {
        return IoPlatformKt.isGetsocknameError(isGetsocknameError);
    }

    @JvmOverloads
    @NotNull
    public static final Sink appendingSink(@NotNull final File file, final boolean z) throws FileNotFoundException {
        // file and z go straight to IoPlatformKt.appendingSink, and FileNotFoundException from
        // that call propagates.
        return IoPlatformKt.appendingSink(file, z);
    }

    @NotNull
    public static final Sink sink(@NotNull final OutputStream outputStream) {
        return IoPlatformKt.sink(outputStream);
    }

    @NotNull
    public static final Sink sink(@NotNull final Socket socket) throws IOException {
        return IoPlatformKt.sink(socket);
    }

    // Kotlin default-argument bridge
    public static Sink appendingSink$default(File file, boolean z, int mask, Object marker) throws FileNotFoundException {
        // Under Kotlin's default-argument convention, bits set in mask mark which arguments take
        // their defaults; all four values pass through unchanged.
        return IoPlatformKt.appendingSink$default(file, z, mask, marker);
    }

    @NotNull
    public static final Source source(@NotNull final File file) throws FileNotFoundException {
        return IoPlatformKt.source(file);
    }

    @NotNull
    public static final Source source(@NotNull final InputStream inputStream) {
        return IoPlatformKt.source(inputStream);
    }

    @NotNull
    public static final Source source(@NotNull final Socket socket) throws IOException {
        return IoPlatformKt.source(socket);
    }
}
