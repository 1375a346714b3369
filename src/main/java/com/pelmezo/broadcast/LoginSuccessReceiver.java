/*
 * Forwards the app's LOGIN_SUCCESS broadcast, with its extras, to a single listener. register
 * creates the receiver, stores the listener and registers it through BroadcastHelper for that one
 * action. unregister nulls the listener before unregistering, so a later onReceive finds no
 * listener and returns quietly.
 */
package com.pelmezo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelmezo.ktv.BroadcastHelper;

public class LoginSuccessReceiver extends BroadcastReceiver {

    public LoginSuccessListener listener;

    public interface LoginSuccessListener {
        void onLoginSuccess(Bundle bundle);
    }

    public static LoginSuccessReceiver register(Context context, LoginSuccessListener listener) {
        LoginSuccessReceiver receiver = new LoginSuccessReceiver();
        receiver.setListener(listener);
        BroadcastHelper.register(context, receiver, "com.pelmezo.carplay.broadcast.LOGIN_SUCCESS");
        return receiver;
    }

    public static void unregister(Context context, LoginSuccessReceiver recevier) {
        // Null receivers are skipped, so a field that was never assigned can be passed straight
        // in.
        if (recevier == null) return;
        recevier.setListener(null);
        BroadcastHelper.unregister(context, recevier);
    }

    public void setListener(LoginSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.pelmezo.carplay.broadcast.LOGIN_SUCCESS".equals(intent.getAction())) {
            if (listener != null) {
                listener.onLoginSuccess(intent.getExtras());
            }
        }
    }
}
