/*
 * Relays the extras of the NOTIFY_FEATURE broadcast to a single PlayerStateListener. register
 * creates the receiver, stores the listener and registers it through BroadcastHelper for that one
 * action. unregister clears the listener before unregistering, so any later onReceive finds it
 * null and skips the call.
 */
package com.pelmezo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmezo.ktv.BroadcastHelper;

public class PlayerStateReceiver extends BroadcastReceiver {

    public PlayerStateListener listener;

    public interface PlayerStateListener {
        void onStateChanged(Bundle bundle);
    }

    public static PlayerStateReceiver register(Context context, PlayerStateListener listener) {
        PlayerStateReceiver receiver = new PlayerStateReceiver();
        receiver.setListener(listener);
        BroadcastHelper.register(context, receiver, "com.pelmezo.carplay.broadcast.NOTIFY_FEATURE");
        return receiver;
    }

    public static void unregister(Context context, PlayerStateReceiver recevier) {
        if (recevier == null) return;
        recevier.setListener(null);
        BroadcastHelper.unregister(context, recevier);
    }

    public void setListener(PlayerStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.pelmezo.carplay.broadcast.NOTIFY_FEATURE".equals(intent.getAction())) {
            if (listener != null) {
                // The bundle is passed as it was sent, and getExtras returns null when the intent
                // carries no extras.
                listener.onStateChanged(intent.getExtras());
            }
        }
    }
}
