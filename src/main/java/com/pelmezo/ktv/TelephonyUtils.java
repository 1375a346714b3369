package com.pelmezo.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The telephony device id (IMEI) that the tracking events send, also one source of the device key.
 */
public class TelephonyUtils implements TextSource {
    private static final TelephonyUtils INSTANCE = new TelephonyUtils();

    public static TelephonyUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The modem's device id, or "" where the unit has no modem or the app may not read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceId() {
        try {
            TelephonyManager manager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String id = manager == null ? null : manager.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    public String getName() {
        return getDeviceId();
    }
}
