/*
 * Relays the app's BUY_SUCCESS broadcast to one listener and passes the intent extras on
 * unchanged. register creates a receiver, stores the listener and registers it through
 * BroadcastHelper for that single action. unregister clears the listener before unregistering, so
 * any later onReceive call finds no listener and does nothing.
 */
package com.pelmezo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmezo.ktv.BroadcastHelper;

public class BuySuccessReceiver extends BroadcastReceiver {

    public BuySuccessListener listener;

    public interface BuySuccessListener {
        void onBuySuccess(Bundle bundle);
    }

    public static BuySuccessReceiver register(Context context, BuySuccessListener listener) {
        BuySuccessReceiver receiver = new BuySuccessReceiver();
        receiver.setListener(listener);
        BroadcastHelper.register(context, receiver, "com.pelmezo.carplay.broadcast.BUY_SUCCESS");
        return receiver;
    }

    public static void unregister(Context context, BuySuccessReceiver recevier) {
        // A null receiver is ignored, so callers can pass a field that was never assigned.
        if (recevier == null) return;
        recevier.setListener(null);
        BroadcastHelper.unregister(context, recevier);
    }

    public void setListener(BuySuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.pelmezo.carplay.broadcast.BUY_SUCCESS".equals(intent.getAction())) {
            if (listener != null) {
                // getExtras returns null when the sender attached no extras.
                listener.onBuySuccess(intent.getExtras());
            }
        }
    }
}
