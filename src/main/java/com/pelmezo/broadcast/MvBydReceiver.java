/*
 * Calls one listener when the MV_REFRESH broadcast arrives. The listener is fixed at construction.
 * register builds its own IntentFilter and calls Context.registerReceiver directly instead of
 * going through BroadcastHelper.
 */
package com.pelmezo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class MvBydReceiver extends BroadcastReceiver {

    public final MvRefreshListener listener;

    public interface MvRefreshListener {
        void onMvRefresh(Object data);
    }

    public MvBydReceiver(MvRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && "com.pelmezo.carplay.broadcast.MV_REFRESH".equals(intent.getAction())) {
            // No intent data is forwarded, and the callback always receives null.
            listener.onMvRefresh(null);
        }
    }

    public static MvBydReceiver register(Context context, MvRefreshListener listener) {
        MvBydReceiver receiver = new MvBydReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelmezo.carplay.broadcast.MV_REFRESH");
        context.registerReceiver(receiver, filter);
        return receiver;
    }
}
