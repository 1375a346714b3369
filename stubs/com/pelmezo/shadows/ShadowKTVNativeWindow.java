// Host-side stand-in (Robolectric shadow) for the native native video windows of the box: windows are accepted (0) and not drawn.
package com.pelmezo.shadows;

import android.view.Surface;
import com.pelmezo.ktv.thunderjni.media.KTVNativeWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(KTVNativeWindow.class)
public class ShadowKTVNativeWindow {

    @Implementation
    protected static void nativeInit() {
    }

    @Implementation
    protected static int nativeStart(int windowId, Surface surface) {
        return 0;
    }
}
