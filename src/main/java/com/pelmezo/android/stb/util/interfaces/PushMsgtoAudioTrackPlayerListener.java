package com.pelmezo.android.stb.util.interfaces;

import android.os.Message;

/**
 * Receives the native player's audio messages (PCM buffers, completion) for one audio stream.
 */
public interface PushMsgtoAudioTrackPlayerListener {

    void pushMsgtoAudioTrackPlayer(Message msg);
}
