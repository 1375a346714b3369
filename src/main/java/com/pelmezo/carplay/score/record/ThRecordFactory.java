/*
 * Maps an AudioRecordType to the getInstance result of the socket, UDP or default recorder.
 * ANDROID_DEFAULT and any unmatched value both get the default recorder.
 */
package com.pelmezo.carplay.score.record;

import com.pelmezo.ktv.AudioRecorder;
import com.pelmezo.ktv.DefaultRecorder;
import com.pelmezo.ktv.SocketRecorder;
import com.pelmezo.ktv.UdpRecorder;

public class ThRecordFactory {

    public enum AudioRecordType {
        ANDROID_DEFAULT,
        SOCKET,
        UDP
    }

    public static AudioRecorder createRecorder(AudioRecordType recordType) {
        AudioRecorder recorder;
        // A null recordType throws NullPointerException here, because a switch on a null enum
        // throws.
        switch (recordType) {
            case SOCKET:
                recorder = SocketRecorder.getInstance();
                break;
            case UDP:
                recorder = UdpRecorder.getInstance();
                break;
            case ANDROID_DEFAULT:
            default:
                recorder = DefaultRecorder.getInstance();
                break;
        }
        return recorder;
    }
}
