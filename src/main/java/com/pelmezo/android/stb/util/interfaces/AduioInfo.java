package com.pelmezo.android.stb.util.interfaces;

/**
 * Format of one audio stream the native player decodes (from its AudioInfoList), and the listener
 * its PCM is pushed to.
 */
public class AduioInfo {
    public int SamplesRate;
    public int SamplesBits;
    public int Channels;
    public int dbVolume;
    public PushMsgtoAudioTrackPlayerListener pushMsgtoAudioTrackPlayerListener;

    @Override
    public String toString() {
        return "AduioInfo{SamplesRate=" + SamplesRate + ", SamplesBits=" + SamplesBits
                + ", Channels=" + Channels + ", dbVolume=" + dbVolume + "}";
    }
}
