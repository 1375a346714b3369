package com.pelmezo.ktv;

/**
 * Download settings the song download request reads.
 */
public final class DownloadSettings {
    /** Download over P2P (url_torrent); this app downloads over HTTP only. */
    public static boolean p2pEnabled = false;
    /** "1" when the player decodes H.265 (setting enable_h265), else "0": the server picks the video's codec by it. */
    public static String h265Flag = AppConfig.isPlayerCodec() ? "1" : "0";

    private DownloadSettings() {
    }
}
