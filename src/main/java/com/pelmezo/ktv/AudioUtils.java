/*
 * Thin wrappers over AudioManager that read a stream's maximum or current volume or set it. Each
 * value is logged through KtvLog with a label from getStreamLabel. A new AudioManager is fetched
 * from the given context on every call.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtils {

    public static int getStreamMaxVolume2(Context mContext, int streamType) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.getStreamMaxVolume(streamType);
        KtvLog.log("AudioUtils", getStreamLabel(streamType) + result);
        return result;
    }

    public static int getStreamVolume2(Context mContext, int streamType) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.getStreamVolume(streamType);
        KtvLog.log("AudioUtils", getStreamLabel(streamType) + result);
        return result;
    }

    public static void setStreamVolume2(Context mContext, int streamType, int volume) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 sets the level without showing the system volume UI or playing a sound. The
        // logged value is the requested level, not one read back.
        audioManager.setStreamVolume(streamType, volume, 0);
        KtvLog.log("AudioUtils", getStreamLabel(streamType) + volume);
    }

    /**
     * Stream types other than the six listed keep the "未知:" label, so logging works for any type.
     */
    public static String getStreamLabel(int streamType) {
        String label = "未知:";

        switch (streamType) {
            case AudioManager.STREAM_VOICE_CALL:
                label = "通话音量值:";
                break;
            case AudioManager.STREAM_SYSTEM:
                label = "系统音量值:";
                break;
            case AudioManager.STREAM_RING:
                label = "系统铃声值:";
                break;
            case AudioManager.STREAM_MUSIC:
                label = "音乐音量值:";
                break;
            case AudioManager.STREAM_NOTIFICATION:
                label = "提示声音音量值:";
                break;
            case AudioManager.STREAM_ALARM:
                label = "闹铃音量值:";
                break;
        }

        return label;
    }
}
