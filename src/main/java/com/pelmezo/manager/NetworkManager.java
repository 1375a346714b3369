/*
 * Tracks whether a Wi-Fi or mobile network is active and tells listeners when that changes.
 * register() installs a receiver for connectivity broadcasts and reads the current state. Each
 * broadcast calls refresh(), which asks ConnectivityManager again and notifies listeners only when
 * the state has changed. Until register() runs, isConnected() reports the default of true.
 */
package com.pelmezo.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.BroadcastHelper;
import com.pelmezo.ktv.KtvLog;

import java.util.ArrayList;
import java.util.List;

public class NetworkManager {

    public static NetworkManager instance;

    /**
     * Starts true, so any code that reads it before register() sees a connected network.
     */
    public boolean connected = true;

    /**
     * 当前网络连接类型名称
     */
    public String networkTypeName;

    public NetWorkReceiver receiver;

    /*网络状态监听队列*/
    public List<NetworkListener> listeners;

    /**
     * Creates the shared instance lazily, taking the class lock only while none exists yet.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null)
                    instance = new NetworkManager();
            }
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    public void register() {
        receiver = new NetWorkReceiver();
        BroadcastHelper.registerReceiver(AppContext.getContext(), receiver, ConnectivityManager.CONNECTIVITY_ACTION);
        // Reads the state right away, because no broadcast may arrive until the network next
        // changes.
        connected = getActiveNetworkType(AppContext.getContext()) != -1;
        KtvLog.log("NetworkManager", "注册网络状态监听广播，当前网络连接状态：" + (connected ? "已连接" : "未连接"));
    }

    public void unregister() {
        // Once the receiver has been cleared, repeat calls do nothing.
        if (receiver != null) {
            BroadcastHelper.unregisterReceiver(AppContext.getContext(), receiver);
            receiver = null;
            KtvLog.log("NetworkManager", "注销网络状态监听广播");
        }
    }

    public void addListener(NetworkListener listener) {
        if (listeners == null)
            listeners = new ArrayList<>();
        // Adding the same listener twice keeps a single entry, so it is notified only once.
        if (!listeners.contains(listener))
            listeners.add(listener);
        KtvLog.log("NetworkManager", "添加网络状态监听");
    }

    public void removeListener(NetworkListener listener) {
        if (listener == null)
            return;
        if (listeners != null && listeners.size() > 0) {
            listeners.remove(listener);
            KtvLog.log("NetworkManager", "删除网络状态监听");
        }
    }

    public class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action delivered to the receiver is ignored.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
                NetworkManager.this.refresh();
        }
    }

    /**
     * 返回当前 WIFI 或移动网络的类型，否则返回 -1
     */
    public final int getActiveNetworkType(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Only Wi-Fi and mobile count. Any other active type, or no active network, returns -1 and
        // is treated as disconnected. networkTypeName is set only when a match is found, so after
        // a drop it keeps the last name.
        if (info != null && (info.getType() == ConnectivityManager.TYPE_WIFI ||
                info.getType() == ConnectivityManager.TYPE_MOBILE)) {
            networkTypeName = info.getTypeName();
            KtvLog.log("NetworkManager", "当前网络连接状态：" + networkTypeName);
            return info.getType();
        }
        return -1;
    }

    public final void refresh() {
        boolean cur = getActiveNetworkType(AppContext.getContext()) != -1;
        KtvLog.log("NetworkManager", connected ? "网络已连接" : "网络连接断开");
        // For example, connected is true and a broadcast finds no network: cur is false, connected
        // becomes false and each listener gets onStateChanged(false). A second broadcast of the
        // same kind notifies nobody.
        if (cur != connected) {
            connected = cur;
            // 通知所有网络监听列队成员
            if (listeners != null && listeners.size() > 0)
                for (NetworkListener listener : listeners) {
                    listener.onStateChanged(connected);
                }
        }
    }

    /**
     * 网络状态变化通知接口
     */
    public interface NetworkListener {
        void onStateChanged(boolean connected);
    }
}
