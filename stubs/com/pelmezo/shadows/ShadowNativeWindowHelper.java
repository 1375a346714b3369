// Host-side stand-in (Robolectric shadow) for the native window-size query: the host gives no native size (null), so the Java side falls back to its default.
package com.pelmezo.shadows;

import android.view.Surface;
import com.pelmezo.ktv.jni.tools.NativeWindowHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeWindowHelper.class)
public class ShadowNativeWindowHelper {

    @Implementation
    protected static int[] GetSurfaceWidthHeight(Surface nativeWindow) {
        return null;
    }
}
