/*
 * Owns one native decrypt object through the handle returned by createDecrypt; release must be
 * called to free it.
 */
package com.pelmezo.player.playerjni.thunderapi;

public class NativeDecrypt {
    public final long handle;

    public NativeDecrypt() {
        handle = createDecrypt();
    }

    /**
     * The handle stays final and nonzero after this, so calling release twice passes the same
     * handle again.
     */
    public void release() {
        nativeDeleteDecrypt(handle);
    }

    public long getHandle() {
        return handle;
    }

    public static native long createDecrypt();

    public static native void nativeDeleteDecrypt(long handle);


}
