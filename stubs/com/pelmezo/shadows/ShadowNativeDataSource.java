// Host-side stand-in (Robolectric shadow) for the native decrypting data source of the ijk player: nothing native to open on the host.
package com.pelmezo.shadows;

import com.pelmezo.ktv.thunderijkplayer.jni.NativeDataSource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeDataSource.class)
public class ShadowNativeDataSource {

    @Implementation
    protected static long nativeCreateDataSource() {
        return 0;
    }

    @Implementation
    protected static void nativeDeleteDataSource(long nativeDataSourcePtr) {
    }

    @Implementation
    protected static void nativeSetDecryptContext(long nativeDataSourcePtr, long decryptCtx) {
    }

    @Implementation
    protected static void nativeSetFilePath(long nativeDataSourcePtr, String path) {
    }

    @Implementation
    protected static long nativeGetDataSourceProtocolPtr(long nativeDataSourcePtr) {
        return 0;
    }
}
