/*
 * Chooses the TV adapter singleton: the volume controller when the app config enables it,
 * otherwise the default adapter.
 */
package com.pelmezo.ktv;

public class TvAdapterFactory {

    public static TvAdapter getAdapter() {
        if (AppConfig.useVolumeController()) {
            return VolumeController.getInstance();
        } else {
            return DefaultTvAdapter.getInstance();
        }
    }
}
