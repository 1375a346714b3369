package com.pelmezo.mic.api;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

public class TsMicSocket {
    public static final String TAG = "TsMicSocket";
    //定义服务器的地址、端口号
    public static final String IP = "127.0.0.1";
    public static final String JSON_MIC_ACTION = "mic_action";
    public static final String JSON_MSG_ID = "msg_id";
    public static final String JSON_KEY_ACTION = "key_action";
    public static final String JSON_KEY_CODE = "key_code";
    public static final String JSON_FUNCTION = "function";
    public static final String JSON_PARAMETER_LIST = "parameter_list";
    public static final String JSON_RESULT = "result";
    public static final String JSON_STATE = "state";
    public static final String JSON_UPGRADE_EVENT = "upgrade_event";
    public static final String JSON_UPGRADE_VAL = "upgrade_val";
    public static final String JSON_CALLBACK = "callback";
    public static final String JSON_ID = "id";
    public static final int PORT = 11111;

    /**
     * Null when the connect failed or after disConnect; the write methods check this first.
     */
    public Socket socket = null;
    public OutputStream os = null;
    public InputStream is = null;
    public ReadSocketListener listener;
    /**
     * The reader loop keeps running while this is false; setting it true stops the loop before its
     * next read.
     */
    public boolean THREAD_FLAG = false;

    public void setListener(ReadSocketListener listener) {
        this.listener = listener;
    }

    /**
     * Blocks the calling thread for up to 2000 ms while connecting.
     */
    public TsMicSocket() {
        initConnect();
    }

    /**
     * On any failure the socket is reset to null and no reader starts, so later writes return
     * false until retryConnect succeeds.
     */
    private void initConnect() {
        try {
            socket = new Socket();
            socket.setReuseAddress(true);
            socket.connect(new InetSocketAddress(IP, PORT), 2000);
            // The thread is started only after connect returns, so the reader always takes a
            // connected socket.
            new ReadThread().start();
        } catch (Exception e) {
            Log.e(TAG, "initSocket " + e.toString());
            socket = null;
        }
    }

    /**
     * Messages up to 3072 characters go out in one log call; longer ones are logged 3072
     * characters at a time, and each logged piece is stripped from msg before the loop tests the
     * length again.
     */
    private void logMoreInfo(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
        int max_str_length = 3 * 1024; //limit length
        long strLength = msg.length();
        if (strLength <= max_str_length) {
            Log.e(tag, msg);
            return;
        }
        //长度超过一定值
        while (msg.length() > max_str_length) {
            String logContent = msg.substring(0, max_str_length);
            msg = msg.replace(logContent, "");
            Log.e(tag, logContent);
        }
        //打印剩余部分的log
        Log.e(tag, msg);
    }

    /**
     * Closes the output stream, then the input stream, then the socket; closing the socket makes a
     * blocked read in ReadThread throw, which ends that loop.
     */
    public void disConnect() {
        try {
            if (os != null) {
                os.close();
                os = null;
            }
            if (is != null) {
                is.close();
                is = null;
            }

            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "disConnect " + e.toString());
        }
    }

    public void retryConnect() {
        disConnect();
        initConnect();
    }

    /**
     * Builds an object with function, msg_id and parameter_list; a JSONException is only printed,
     * so whatever fields were already put are still sent.
     */
    public boolean write(TsMicRequestBean bean) {
        JSONObject msg = new JSONObject();
        try {
            msg.put(JSON_FUNCTION, bean.head);
            msg.put(JSON_MSG_ID, bean.uuid);
            msg.put(JSON_PARAMETER_LIST, bean.argument);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (socket == null) {
            Log.d(TAG, "socket no init");
            return false;
        }

        // Returns false only when the socket is both unconnected and closed.
        if (!socket.isConnected() && socket.isClosed()) {
            Log.d(TAG, "socket no connect");
            return false;
        }

        try {
            // Sends one urgent byte; an IOException here is treated as a dead link and nothing is
            // written.
            socket.sendUrgentData(0xFF);
        } catch (IOException e) {
            Log.d(TAG, "socket heart no connect");
            return false;
        }


        Log.d(TAG, Thread.currentThread().getName() + " write = " + msg);
        try {
            os = socket.getOutputStream();
            // Sends the JSON text as UTF-8 with no delimiter or length prefix.
            os.write(msg.toString().getBytes("utf-8"));
            os.flush();
        } catch (Exception e) {
            Log.e(TAG, "write " + e.toString());
            return false;
        }
        return true;
    }

    /**
     * Runs only the null, state and urgent-byte checks, so it can serve as a heartbeat.
     */
    public boolean writeUrgent() {
        if (socket == null) {
            Log.d(TAG, "socket no init");
            return false;
        }

        if (!socket.isConnected() && socket.isClosed()) {
            Log.d(TAG, "socket no connect");
            return false;
        }

        try {
            socket.sendUrgentData(0xFF);
        } catch (IOException e) {
            Log.d(TAG, "socket heart no connect");
            return false;
        }
        return true;
    }

    public boolean write(byte[] msg) {
        if (socket == null) {
            Log.d(TAG, "socket no init");
            return false;
        }

        if (!socket.isConnected() && socket.isClosed()) {
            Log.d(TAG, "socket no connect");
            return false;
        }
        try {
            socket.sendUrgentData(0xFF);
        } catch (IOException e) {
            Log.d(TAG, "socket heart no connect");
            return false;
        }


        // Logs only the byte count, not the content.
        Log.d(TAG, Thread.currentThread().getName() + " write = " + msg.length);
        try {
            os = socket.getOutputStream();
            os.write(msg);
            os.flush();
        } catch (Exception e) {
            Log.e(TAG, "write " + e.toString());
            return false;
        }
        return true;
    }

    /*接收服务器消息的线程*/
    public class ReadThread extends Thread {
        /**
         * Captured when the thread is created, so a later retryConnect does not redirect this
         * reader; the new connection gets its own thread.
         */
        private final Socket mSocket = socket;

        private ReadThread() {
        }

        @Override
        public void run() {
            Log.d(TAG, "socket init success");
            /*通过线程不断接收服务器发来的消息。*/
            while (!THREAD_FLAG) {
                if (mSocket == null) {
                    break;
                }
                try {
                    is = mSocket.getInputStream();
                    //读取收过来的消息。并将其转换成String类型。
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] buf = new byte[8192];
                    // A single read returns up to 8192 bytes, and each read is treated as one
                    // message; at end of stream read returns -1, new String then throws, and the
                    // catch ends the loop.
                    int len = bis.read(buf);
                    String str = new String(buf, 0, len);
                    // Removes every CR and LF anywhere in the text, not only at the ends.
                    str = str.trim().replaceAll("\r\n|\n|\r", "").trim();
                    Log.d(TAG, "ReadThread: " + str);
                    if (listener != null) {
                        // Called on the reader thread, not on the thread that made the connection.
                        listener.onMsg(str);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "ReadThread " + e.toString());
                    break;
                }
            }
            Log.d(TAG, "read thread end");
        }
    }

    public interface ReadSocketListener {
        public void onMsg(String msg);
    }
}
