// Host-side stand-in (Robolectric shadow) for the native decrypt helper: content on the host is plain.
package com.pelmezo.shadows;

import com.pelmezo.player.playerjni.thunderapi.NativeDecrypt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeDecrypt.class)
public class ShadowNativeDecrypt {

    @Implementation
    protected static long createDecrypt() {
        return 0;
    }

    @Implementation
    protected static void nativeDeleteDecrypt(long handle) {
    }
}
