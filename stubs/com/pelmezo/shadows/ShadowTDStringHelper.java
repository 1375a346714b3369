// Host-side stand-in (Robolectric shadow) for the native C-string helpers of the KTV database: the
// length runs to the first NUL, and the visible text is that part decoded as GBK.
package com.pelmezo.shadows;

import com.pelmezo.ktv.thunderjni.thunderapi.TDStringHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.Charset;

@Implements(TDStringHelper.class)
public class ShadowTDStringHelper {

    @Implementation
    protected static int TDGetCStringLength(byte[] bytes) {
        int len = 0;
        while (len < bytes.length && bytes[len] != 0) {
            len++;
        }
        return len;
    }

    @Implementation
    protected static String TDGetVisibleUnicodeString(byte[] bytes ,int option) {
        return new String(bytes, 0, TDGetCStringLength(bytes), Charset.forName("GBK"));
    }
}
