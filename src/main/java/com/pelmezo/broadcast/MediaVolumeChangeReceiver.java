/*
 * Listens for VOLUME_CHANGED_ACTION, registered through BroadcastHelper, and tells one listener
 * that a volume changed without passing any level or stream. unregister clears the listener first.
 * Anything delivered after that makes onReceive return at its opening null check.
 */
package com.pelmezo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmezo.ktv.BroadcastHelper;

public class MediaVolumeChangeReceiver extends BroadcastReceiver {

    public VolumeChangeListener listener;

    public interface VolumeChangeListener {
        void onVolumeChanged();
    }


    public static MediaVolumeChangeReceiver register(Context context, VolumeChangeListener listener) {
        MediaVolumeChangeReceiver receiver = new MediaVolumeChangeReceiver();
        receiver.setListener(listener);
        BroadcastHelper.register(context, receiver, "android.media.VOLUME_CHANGED_ACTION");
        return receiver;
    }

    public static void unregister(Context context, MediaVolumeChangeReceiver receiver) {
        if (receiver == null) return;
        receiver.setListener(null);
        BroadcastHelper.unregister(context, receiver);
    }

    public final void setListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) return;

        if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            // Every volume broadcast triggers the callback, so listeners must read again whatever
            // level they need.
            listener.onVolumeChanged();
        }
    }
}
