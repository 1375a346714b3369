/*
 * Stand-in for the vendor SDK's song download service (the "SDK" download path of
 * DownloadWorkerImpl), which can't be had. The SDK downloads only for a device its licence
 * server authorises; this stand-in has no licence, so every download is refused the way the SDK
 * refuses it (error -3, authentication failed). The app's own HTTP download
 * (DownloadWorkerImplCommon) is the path that works.
 */
package com.pelmezo.ktv;

public final class DownloadService {
    public static final int AUTH_ERROR = -3;

    private static final DownloadService INSTANCE = new DownloadService();

    private DownloadService() {
    }

    public static DownloadService getInstance() {
        return INSTANCE;
    }

    public void download(int songNo, String title, String resolution, String dir, int speedLimit, SdkDownloadListener listener) {
        listener.onError(String.valueOf(songNo), AUTH_ERROR, "Authentication failed");
    }

    public void cancelTask(String songNo) {
    }
}
