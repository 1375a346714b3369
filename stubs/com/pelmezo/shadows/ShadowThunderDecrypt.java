// Host-side stand-in (Robolectric shadow) for the native content decryptor behind ThunderDecrypt.
// The host has no encrypted songs: every header reads as plain (not encrypted) and crypt leaves the
// bytes as they are, so plain media files play through the decrypting readers unchanged.
package com.pelmezo.shadows;

import com.pelmezo.player.playerjni.thunderapi.ThunderDecrypt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicLong;

@Implements(ThunderDecrypt.class)
public class ShadowThunderDecrypt {

    private static final AtomicLong handles = new AtomicLong();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected final long nativeNewDecrypt() {
        return handles.incrementAndGet();
    }

    @Implementation
    protected final int nativeInitCrypt(long handle, byte[] data, boolean b, boolean crypt, String pwd) {
        return 0;
    }

    @Implementation
    protected final boolean nativeSetSegPosition(long handle, int position) {
        return handle != 0;
    }

    @Implementation
    protected static void nativeSetCPUOptimize(boolean flag) {
    }

    @Implementation
    protected final boolean nativeFFlush(long handle) {
        return handle != 0;
    }

    @Implementation
    protected final boolean nativeSeek(long handle, long offset) {
        return handle != 0;
    }

    @Implementation
    protected final boolean nativeEncrypt(long handle, byte[] data, int offset, int size) {
        return handle != 0;
    }

    @Implementation
    protected final boolean nativeCrypt(long handle, byte[] data, int offset, int size) {
        return handle != 0;
    }

    @Implementation
    protected final boolean nativeCheckDecrypt(long handle, byte[] data) {
        return false;
    }

    @Implementation
    protected final void nativeDelDecrypt(long handle) {
    }

    @Implementation
    protected final boolean nativeSetPosition(long handle, long infoSeekPosition) {
        return handle != 0;
    }
}
