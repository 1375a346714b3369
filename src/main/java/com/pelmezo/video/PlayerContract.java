/*
 * Declares the client side of the player: a DataSource value holding where media comes from (type,
 * path, port and name) plus commands for seeking, starting, stopping, track choice, volume and
 * mute, pausing, resuming and release.
 */
package com.pelmezo.video;

public interface PlayerContract {

interface IPlayerClient {

    class DataSource {
        public enum Type {
            CACHE,
            FILE,
            HTTP,
            NAS
        }

        public DataSource(Type type, String path, int port, String name) {
            this.type = type;
            this.path = path;
            this.port = port;
            this.name = name;
        }

        public final Type type;
        public final String path;
        public final int port;
        public final String name;
    }

    void seekTo(int msec);

    void start();

    void stop();

    void setTrack(TrackType trackType, int index, int trackId);

    void prepare();

    void setVolume(int v);

    void mute();

    void unmute();

    void onStop();

    /**
     * pause, resume and setMute report a boolean result; the other commands return nothing.
     */
    boolean pause();

    void release();

    boolean resume();

    boolean setMute(boolean isToMute);
}
}
