package com.pelmezo.ktv;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;

/**
 * Reads the mic's PCM from the vendor audio service's local TCP stream (the USB mic dongle path).
 * The port is the setting "carplay.record.socket.port" (default 11112), always on loopback.
 */
public class SocketRecorder extends AudioRecorder {
    public static SocketRecorder socketInstance;

    public Socket socket;
    public InputStream input;
    public boolean started;

    public static synchronized SocketRecorder getInstance() {
        if (socketInstance == null) {
            socketInstance = new SocketRecorder();
        }
        return socketInstance;
    }

    public static int getPort() {
        return Integer.getInteger("carplay.record.socket.port", 11112);
    }

    @Override
    public synchronized int init(int sampleRate, int channelCount, int channelMask) {
        release();
        try {
            socket = new Socket(InetAddress.getLoopbackAddress(), getPort());
            input = socket.getInputStream();
            return 0;
        } catch (IOException e) {
            KtvLog.error("SocketRecorder", "init " + e.getMessage());
            socket = null;
            return -2;
        }
    }

    @Override
    public int start() {
        if (socket == null) {
            return -1;
        }
        started = true;
        return 0;
    }

    @Override
    public int stop() {
        if (socket == null) {
            return -1;
        }
        started = false;
        return 0;
    }

    /**
     * Blocks until the stream gives bytes; 0 while stopped, -1 once the stream has ended.
     */
    @Override
    public int read(byte[] buffer, int offsetInBytes, int sizeInBytes) {
        if (input == null || !started) {
            return 0;
        }
        try {
            int size = input.read(buffer, offsetInBytes, sizeInBytes);
            if (size > 0 && gain > 0 && gain != 1.f) {
                byte[] part = Arrays.copyOfRange(buffer, offsetInBytes, offsetInBytes + size);
                com.pelmezo.audiorecorder.tools.PcmData.changeVolume(part, gain);
                System.arraycopy(part, 0, buffer, offsetInBytes, size);
            }
            return size;
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public synchronized int release() {
        if (socket == null) {
            return -1;
        }
        started = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        input = null;
        return 0;
    }
}
