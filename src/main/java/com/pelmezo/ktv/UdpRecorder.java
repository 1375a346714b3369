package com.pelmezo.ktv;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Receives the mic's PCM as UDP datagrams on a loopback port, the setting
 * "carplay.record.udp.port" (default 11113); each read returns one datagram.
 */
public class UdpRecorder extends AudioRecorder {
    public static UdpRecorder udpInstance;

    public DatagramSocket socket;
    public boolean started;

    public static synchronized UdpRecorder getInstance() {
        if (udpInstance == null) {
            udpInstance = new UdpRecorder();
        }
        return udpInstance;
    }

    @Override
    public synchronized int init(int sampleRate, int channelCount, int channelMask) {
        release();
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("carplay.record.udp.port", 11113)));
            return 0;
        } catch (IOException e) {
            KtvLog.error("UdpRecorder", "init " + e.getMessage());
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

    @Override
    public int read(byte[] buffer, int offsetInBytes, int sizeInBytes) {
        DatagramSocket s = socket;
        if (s == null || !started) {
            return 0;
        }
        DatagramPacket packet = new DatagramPacket(buffer, offsetInBytes, sizeInBytes);
        try {
            s.receive(packet);
            return packet.getLength();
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
        socket.close();
        socket = null;
        return 0;
    }
}
