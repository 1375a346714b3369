package com.pelmezo.ktv;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * MediaSource over HTTP: a GET from the current position (Range requests after a seek).
 */
public class HttpSource implements MediaSource {

    public static int connectTimeoutMs = 10000;
    public static int readTimeoutMs = 15000;

    public String url;
    public HttpURLConnection connection;
    public InputStream input;
    public String eTag = "";
    public long size = 0;
    public long position = 0;

    @Override
    public int open(String url) throws IOException {
        this.url = url;
        position = 0;
        if (!connect(0)) {
            return -1;
        }
        return 0;
    }

    private boolean connect(long from) throws IOException {
        closeConnection();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(connectTimeoutMs);
        conn.setReadTimeout(readTimeoutMs);
        if (from > 0) {
            conn.setRequestProperty("Range", "bytes=" + from + "-");
        }
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            conn.disconnect();
            return false;
        }
        if (from > 0 && code == HttpURLConnection.HTTP_OK) {
            // The server ignored the range: skip up to the wanted position.
            InputStream in = conn.getInputStream();
            long skipped = 0;
            while (skipped < from) {
                long n = in.skip(from - skipped);
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
        }
        connection = conn;
        input = conn.getInputStream();
        String tag = conn.getHeaderField("ETag");
        if (tag != null) {
            eTag = tag;
        }
        if (from == 0 || size <= 0) {
            long length = conn.getContentLengthLong();
            size = length < 0 ? 0 : from + length;
        }
        position = from;
        return true;
    }

    @Override
    public int read(byte[] buffer, int offset, int size) throws IOException {
        if (input == null) {
            return -1;
        }
        int n = input.read(buffer, offset, size);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    @Override
    public long seek(long offset) throws IOException {
        if (url == null) {
            return -1;
        }
        if (offset == position && input != null) {
            return position;
        }
        return connect(offset) ? position : -1;
    }

    @Override
    public void close() throws IOException {
        closeConnection();
    }

    private void closeConnection() {
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            input = null;
        }
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getUri() {
        return url;
    }

    public String getETag() {
        return eTag;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getEndPosition() {
        return size;
    }
}
