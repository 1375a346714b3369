/*
 * Turns the app's HOME_REFRESH broadcast into a call to one stored listener and carries no data
 * from the intent. register builds the receiver with its listener and registers it through
 * BroadcastHelper for that action. unregister first clears the listener and then unregisters, so
 * any onReceive that still arrives afterwards does nothing.
 */
package com.pelmezo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmezo.ktv.BroadcastHelper;

public class HomeRefreshReceiver extends BroadcastReceiver {

    public HomeRefreshListener listener;

    public interface HomeRefreshListener {
        void onRefresh();
    }

    public static HomeRefreshReceiver register(Context context, HomeRefreshListener listener) {
        HomeRefreshReceiver receiver = new HomeRefreshReceiver();
        receiver.setListener(listener);
        BroadcastHelper.register(context, receiver, "com.pelmezo.carplay.broadcast.HOME_REFRESH");
        return receiver;
    }

    public static void unregister(Context context, HomeRefreshReceiver receiver) {
        if (receiver == null) return;
        receiver.setListener(null);
        BroadcastHelper.unregister(context, receiver);
    }

    public void setListener(HomeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is checked before the action here, but the order changes nothing because
        // both checks must pass.
        if (listener != null) {
            if ("com.pelmezo.carplay.broadcast.HOME_REFRESH".equals(intent.getAction())) {
                listener.onRefresh();
            }
        }
    }
}
