package com.pelmezo.ktv;

/**
 * Timeouts (milliseconds) of the song-order HTTP calls, set from SDKConfig.
 */
public class HttpTimeoutConfig {

    private static final HttpTimeoutConfig instance = new HttpTimeoutConfig();

    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;

    public static HttpTimeoutConfig getInstance() {
        return instance;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }
}
