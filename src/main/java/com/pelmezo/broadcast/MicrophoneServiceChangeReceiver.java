/*
 * Passes two int extras from the MICROPHONE_SERVICE_CHANGE broadcast to a listener. Callers
 * register it and set the public listener field themselves.
 */
package com.pelmezo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MicrophoneServiceChangeReceiver extends BroadcastReceiver {

    public MicrophoneServiceListener listener;

    public interface MicrophoneServiceListener {
        void onServiceChange(int affectType, int singSourceType);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) return;

        if ("com.pelmezo.carplay.broadcast.MICROPHONE_SERVICE_CHANGE".equals(intent.getAction())) {
            // The extra named type becomes affectType and the one named action becomes
            // singSourceType; each defaults to 0 when it is absent.
            listener.onServiceChange(
                    intent.getIntExtra("type", 0),
                    intent.getIntExtra("action", 0)
            );
        }
    }
}
