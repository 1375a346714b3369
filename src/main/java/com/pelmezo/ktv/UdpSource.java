package com.pelmezo.ktv;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

/**
 * MediaSource over UDP for a live stream "udp://@host:port" (multicast groups are joined): reads
 * return the received datagrams in order; it has no size and cannot seek.
 */
public class UdpSource implements MediaSource {

    public static int receiveTimeoutMs = 5000;

    public String url;
    public MulticastSocket socket;
    public InetAddress group;
    public byte[] packet = new byte[65536];
    public int packetLength = 0;
    public int packetOffset = 0;

    @Override
    public int open(String url) throws IOException {
        this.url = url;
        String address = url.substring(url.indexOf("://") + 3);
        if (address.startsWith("@")) {
            address = address.substring(1);
        }
        int colon = address.lastIndexOf(':');
        if (colon < 0) {
            return -1;
        }
        String host = address.substring(0, colon);
        int port = Integer.parseInt(address.substring(colon + 1));
        socket = new MulticastSocket(port);
        socket.setSoTimeout(receiveTimeoutMs);
        if (!host.isEmpty()) {
            InetAddress inet = InetAddress.getByName(host);
            if (inet.isMulticastAddress()) {
                group = inet;
                socket.joinGroup(group);
            }
        }
        return 0;
    }

    @Override
    public int read(byte[] buffer, int offset, int size) throws IOException {
        if (socket == null) {
            return -1;
        }
        if (packetOffset >= packetLength) {
            DatagramPacket p = new DatagramPacket(packet, packet.length);
            try {
                socket.receive(p);
            } catch (SocketTimeoutException e) {
                return 0;
            }
            packetLength = p.getLength();
            packetOffset = 0;
        }
        int n = Math.min(size, packetLength - packetOffset);
        System.arraycopy(packet, packetOffset, buffer, offset, n);
        packetOffset += n;
        return n;
    }

    @Override
    public long seek(long offset) {
        return -1;
    }

    @Override
    public void close() throws IOException {
        if (socket != null) {
            if (group != null) {
                socket.leaveGroup(group);
            }
            socket.close();
            socket = null;
        }
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public String getUri() {
        return url;
    }
}
