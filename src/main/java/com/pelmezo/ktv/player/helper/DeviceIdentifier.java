/*
 * Produces a device id string. A preset value in mDevicesId is preferred; otherwise the id comes
 * from the hardware address or the Android ID, according to the shared currentType.
 */
package com.pelmezo.ktv.player.helper;

import android.content.Context;
import android.text.TextUtils;

import com.pelmezo.android.stb.util.helper.NetworkUtil;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.player.utils.DeviceUtils;

public class DeviceIdentifier {
    public static final int DEVICE_MAC = 0;
    public static final int DEVICE_ANDROID_ID = 1;
    public static int currentType;

    public static String mDevicesId = "";

    /**
     * 设置标识方式
     */
    public static void setCurrentType(int type) {
        currentType = type;
    }

    /**
     * 获取设备唯一标识 多种方式支持
     */
    public static String getDeviceId(Context context) {
        String deviceId = mDevicesId;
        // currentType defaults to 0, so the MAC path is used until setCurrentType changes it. The
        // derived id is not stored back, and an unknown type returns the empty preset.
        if (TextUtils.isEmpty(deviceId))
            switch (currentType) {
                case DEVICE_MAC:
                    deviceId = NetworkUtil.getHardwareAddress();
                    break;
                case DEVICE_ANDROID_ID:
                    deviceId = DeviceUtils.getAndroidId(context);
                    break;
            }
        Logger.debug("DeviceIdentifier", "currentType = " + currentType + "  devicesId =" + deviceId);
        return deviceId;
    }

}
