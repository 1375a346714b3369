package com.pelmezo.ktv;

/**
 * Mixes 16-bit little-endian PCM buffers.
 */
public final class AudioMixer {
    private AudioMixer() {
    }

    /**
     * Sums the buffers sample by sample, clipped to 16 bits; the result is as long as the first.
     */
    public static byte[] mix(byte[][] sources) {
        byte[] mixed = new byte[sources[0].length];
        for (int i = 0; i + 1 < mixed.length; i += 2) {
            int sum = 0;
            for (byte[] source : sources) {
                if (i + 1 < source.length) {
                    sum += (short) ((source[i] & 0xff) | (source[i + 1] << 8));
                }
            }
            put(mixed, i, sum);
        }
        return mixed;
    }

    /**
     * Raises (or with a negative value lowers) the level by this many percent, clipped to 16 bits.
     */
    public static byte[] adjustVolume(byte[] pcm, int percent) {
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            int v = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            put(pcm, i, v * (100 + percent) / 100);
        }
        return pcm;
    }

    private static void put(byte[] pcm, int i, int v) {
        v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
        pcm[i] = (byte) v;
        pcm[i + 1] = (byte) (v >> 8);
    }
}
