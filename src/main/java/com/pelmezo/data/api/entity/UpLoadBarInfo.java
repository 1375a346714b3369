/*
 * Request body for uploading device identity. Constructing it fills _carplay and data from
 * AppConfig.getCarPlayType and DeviceKeyProvider.getDeviceKey, so the values are fixed at creation
 * and the final fields cannot be changed afterwards.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.DeviceKeyProvider;

@Keep
public class UpLoadBarInfo {
    public final BarInfo _carplay = new BarInfo();
    public final UploadMessage data = new UploadMessage();

    @Keep
    public static class BarInfo {
        public final String _src = AppConfig.getCarPlayType();
        public final String mac_id = DeviceKeyProvider.getDeviceKey();
        public final String mac_type = AppConfig.getCarPlayType();
    }

    @Keep
    public static class UploadMessage {
        public final String mac_id = DeviceKeyProvider.getDeviceKey();
    }
}
