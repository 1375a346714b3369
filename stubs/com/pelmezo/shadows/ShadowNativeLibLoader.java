// Host-side stand-in (Robolectric shadow) for the player SDK's native library loader: on the host
// the native methods are supplied by the shadows in this package, so there is nothing to load.
package com.pelmezo.shadows;

import com.pelmezo.ktv.NativeLibLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeLibLoader.class)
public class ShadowNativeLibLoader {

    @Implementation
    public static void load() {
    }
}
