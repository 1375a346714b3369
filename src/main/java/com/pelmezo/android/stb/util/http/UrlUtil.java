/*
 * Blocking HTTP GET helpers that read a URL into a byte array capped at a maximum size or hand
 * back the raw response stream, treating any code other than 200 as an IOException. copy does the
 * capped transfer for the byte-array variants; one variant goes through HttpManager.doGet and its
 * network handling, and another turns a failure into an alert dialog that ends the process.
 */
package com.pelmezo.android.stb.util.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelmezo.android.stb.util.log.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlUtil {
    public static final String LOG_TAG = "UrlUtil";

    public static int copy(InputStream input, OutputStream output, int maximum)
            throws IOException {
        int BUFFER_SIZE = 512;
        byte[] buf = new byte[BUFFER_SIZE];
        int bytesRead = 1, totalRead = 0;
        while (bytesRead > 0) {
            // Each read asks for at most the bytes still allowed, so the total never exceeds
            // maximum: with maximum 1000 it reads 512, then up to 488, then asks for 0 bytes, gets
            // 0 and stops; end of stream (-1) also ends the loop, and a negative maximum makes a
            // negative length that read rejects.
            bytesRead = input.read(buf, 0, Math.min(BUFFER_SIZE, maximum
                    - totalRead));
            if (bytesRead > 0) {
                output.write(buf, 0, bytesRead);
                totalRead += bytesRead;
            }
        }
        return totalRead;
    }

    public static byte[] doGetAndReturnBytes(URL url, int max) throws IOException {
        // 利用HttpURLConnection对象,我们可以从网络中获取网页数据.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        int code;
        InputStream in = null;
        try {
            // 得到响应码
            code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK)// 连接失败
                throw new IOException("code " + code + " '" + conn.getResponseMessage() + "'");
            // 得到响应流
            in = new BufferedInputStream(conn.getInputStream(), 512);
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            copy(in, bao, max);
            return bao.toByteArray();
        } finally {
            // Closing the buffered stream ends the response; when no stream was obtained, as on a
            // non-200 code, the connection is disconnected instead.
            if (in != null) in.close();
            else conn.disconnect();
        }
    }

    public static byte[] doGetAndReturnBytesWithExceAlert(URL url, int max, final Activity activity) {
        try {
            return doGetAndReturnBytes(url, max);
        } catch (IOException e) {
            Logger.error(LOG_TAG, "网络连接错误！");
            // The dialog must be shown on the activity's UI thread; its button kills the whole
            // process, and the method returns null at once without waiting for the user.
            AlertDialog ad = new AlertDialog.Builder(activity).setTitle("网络连接错误！").create();
            ad.setButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            ad.setMessage("请检查网络后重新启动软件。");
            ad.show();

            return null;
        }
    }

    public static InputStream doGetAndReturnInputStream(URL url) throws IOException {
        // 利用HttpURLConnection对象,我们可以从网络中获取网页数据.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        int code;
        InputStream in = null;

        // 得到响应码
        code = conn.getResponseCode();
        // On a non-200 code the connection is disconnected before throwing; on success the caller
        // owns the returned stream and must close it.
        if (code != HttpURLConnection.HTTP_OK)// 连接失败
        {
            Logger.debug(LOG_TAG, "code " + code + " '" + conn.getResponseMessage() + "'");
            IOException e = new IOException("code " + code + " '" + conn.getResponseMessage() + "'");
            conn.disconnect();
            throw e;
        }
        // 得到响应流
        in = conn.getInputStream();

        return in;
    }

    /**
     * 下载文件
     *
     * @param url
     *            文件地址
     * @param max
     *            最多读取的字节数
     * @throws IOException
     */
    public static byte[] doGetAndReturnBytes(String url, int max, Context context) throws IOException {
        HttpManager httpManager = new HttpManager(context);
        InputStream in = null;
        try {
            in = new BufferedInputStream(httpManager.doGet(url, null, -1, -1, null), 512);
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            copy(in, bao, max);
            return bao.toByteArray();
        } finally {
            if (in != null)
                in.close();
        }
    }

}
