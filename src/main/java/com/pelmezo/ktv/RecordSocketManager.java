package com.pelmezo.ktv;

import com.pelmezo.mic.api.TsMicSocket;

/**
 * The socket to the mic record service (loopback, TsMicSocket). restart() closes it and connects
 * again, after a USB mic comes or goes.
 */
public class RecordSocketManager {
    public static RecordSocketManager instance;
    public TsMicSocket socket;

    public static synchronized RecordSocketManager getInstance() {
        if (instance == null) {
            instance = new RecordSocketManager();
        }
        return instance;
    }

    public synchronized void restart() {
        if (socket == null) {
            socket = new TsMicSocket();
        } else {
            socket.retryConnect();
        }
        KtvLog.info("RecordSocketManager", "restart connected=" + (socket.socket != null));
    }
}
