/*
 * Broadcasts a feature-notification action with the given integer in a Bundle under "type", using
 * the application context.
 */
package com.pelmezo.ktv;

import android.os.Bundle;

public class NotifyFeatureSender {

    public static void sendFeature(int type) {
        KtvLog.log("NotifyFeature", "type = " + type);
        Bundle params = new Bundle();
        params.putInt("type", type);
        BroadcastHelper.sendBroadcast(AppContext.getContext(), "com.pelmezo.carplay.broadcast.NOTIFY_FEATURE", params);
    }

}
