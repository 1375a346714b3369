package com.pelmezo.ktv;

/**
 * Player of network sources (type 8): forwards to a thunder player like the default video player.
 */
public class NetworkPlayer extends ThunderPlayerWrapper {

    public NetworkPlayer(boolean isHardDecode) {
        iThunderPlayer = ThunderPlayerWrapper.createThunderPlayer(isHardDecode, false);
    }

    @Override
    public String getName() {
        return "NetworkPlayer";
    }
}
