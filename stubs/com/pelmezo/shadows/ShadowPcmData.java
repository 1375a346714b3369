// Host-side stand-in (Robolectric shadow) for the native "thunder_record" volume change behind
// PcmData: scales the 16-bit little-endian samples of data[offset, offset + length) by volume,
// clipped to 16 bits, and returns the bytes changed.
package com.pelmezo.shadows;

import com.pelmezo.audiorecorder.tools.PcmData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PcmData.class)
public class ShadowPcmData {

    @Implementation
    public static int NativeChangePCMVolume(byte[] data, int offset, int length, float volume) {
        int end = offset + length - 1;
        for (int i = offset; i < end; i += 2) {
            int v = Math.round(((short) ((data[i] & 0xff) | (data[i + 1] << 8))) * volume);
            v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
            data[i] = (byte) v;
            data[i + 1] = (byte) (v >> 8);
        }
        return length;
    }
}
