package com.pelmezo.ktv;

/**
 * Player slot of type 3 sources, which are not decoded by this player: it has no inner player, so
 * every call is logged and dropped and getters answer their fallbacks.
 */
public class PlaceholderPlayer extends ThunderPlayerWrapper {

    @Override
    public String getName() {
        return "PlaceholderPlayer";
    }
}
