package com.pelmezo.ktv;

import com.pelmezo.arouter.service.ServiceManager;

/**
 * Puts the player on the audio session's stream, e.g. again after a microphone is plugged in.
 */
public class PlayerStateManager {
    private static final PlayerStateManager INSTANCE = new PlayerStateManager();

    public static PlayerStateManager getInstance() {
        return INSTANCE;
    }

    public void updateState(int sessionId, int streamType) {
        KtvLog.info("PlayerStateManager", "updateState session " + sessionId + " stream " + streamType);
        ServiceManager.getSongOrderService().setAudioStreamType(streamType);
    }
}
