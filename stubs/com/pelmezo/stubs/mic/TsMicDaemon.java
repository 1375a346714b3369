/*
 * Stand-in for the vendor's wireless-mic daemon (a device service) that TsMicSocket reaches on
 * loopback port 11111: it reads the app's JSON requests {function, msg_id, parameter_list},
 * keeps the mic volume, reverb, effect and loopback state the app sets and answers each request
 * with {msg_id, result} (results as strings, as the daemon sends them); notifyMic and keyEvent
 * send the daemon's callbacks (4: mic state, 2: key event).
 */
package com.pelmezo.stubs.mic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TsMicDaemon {
    public static final int PORT = 11111;

    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    public volatile int micVolume = 8;
    public volatile int micReverb = 5;
    public volatile int effect;
    public volatile boolean loopback;

    private TsMicDaemon() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
    }

    public static TsMicDaemon start() throws IOException {
        TsMicDaemon daemon = new TsMicDaemon();
        Thread accept = new Thread(daemon::acceptLoop, "ts-mic-daemon");
        accept.setDaemon(true);
        accept.start();
        return daemon;
    }

    public void stop() throws IOException {
        server.close();
        for (Socket client : clients) {
            client.close();
        }
    }

    /** A mic connect (1) or disconnect (0) notification to every client. */
    public void notifyMic(int action) {
        JsonObject msg = new JsonObject();
        msg.addProperty("callback", 4);
        msg.addProperty("mic_action", action);
        broadcast(msg);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                clients.add(client);
                Thread reader = new Thread(() -> serve(client), "ts-mic-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        StringBuilder pending = new StringBuilder();
        byte[] buffer = new byte[8192];
        try (InputStream in = client.getInputStream()) {
            int len;
            while ((len = in.read(buffer)) > 0) {
                pending.append(new String(buffer, 0, len, StandardCharsets.UTF_8));
                int depth = 0;
                int start = -1;
                for (int i = 0; i < pending.length(); i++) {
                    char c = pending.charAt(i);
                    if (c == '{' && depth++ == 0) {
                        start = i;
                    } else if (c == '}' && depth > 0 && --depth == 0) {
                        answer(client, JsonParser.parseString(pending.substring(start, i + 1)).getAsJsonObject());
                        pending.delete(0, i + 1);
                        i = -1;
                        start = -1;
                    }
                }
                if (depth == 0) {
                    pending.setLength(0);
                }
            }
        } catch (IOException | RuntimeException e) {
            clients.remove(client);
        }
    }

    private void answer(Socket client, JsonObject request) throws IOException {
        String function = request.has("function") ? request.get("function").getAsString() : "";
        JsonArray params = request.has("parameter_list") && request.get("parameter_list").isJsonArray()
                ? request.getAsJsonArray("parameter_list") : new JsonArray();
        String result;
        switch (function) {
            case "setMicVolume":
                micVolume = Integer.parseInt(params.get(1).getAsString());
                result = String.valueOf(micVolume);
                break;
            case "getMicVolume":
                result = String.valueOf(micVolume);
                break;
            case "setMicReverb":
                micReverb = Integer.parseInt(params.get(1).getAsString());
                result = String.valueOf(micReverb);
                break;
            case "getMicReverb":
                result = String.valueOf(micReverb);
                break;
            case "switchEffect":
                effect = Integer.parseInt(params.get(0).getAsString());
                result = "1";
                break;
            case "startLoopback":
                loopback = true;
                result = "1";
                break;
            case "stopLoopback":
                loopback = false;
                result = "1";
                break;
            default:
                result = "1";
        }
        JsonObject reply = new JsonObject();
        reply.add("msg_id", request.get("msg_id"));
        reply.addProperty("result", result);
        send(client, reply);
    }

    private void broadcast(JsonElement msg) {
        for (Socket client : clients) {
            try {
                send(client, msg);
            } catch (IOException e) {
                clients.remove(client);
            }
        }
    }

    private static void send(Socket client, JsonElement msg) throws IOException {
        synchronized (client) {
            OutputStream out = client.getOutputStream();
            out.write(msg.toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }
}
