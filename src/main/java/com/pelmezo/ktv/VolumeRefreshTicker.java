package com.pelmezo.ktv;

/**
 * The periodic refresh the volume panel listens to: each tick re-reads the mic and reverb levels.
 */
public class VolumeRefreshTicker {

    public interface Listener {
        void onPeriodicRefresh();
    }
}
