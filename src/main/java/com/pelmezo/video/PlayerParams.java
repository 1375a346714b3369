/*
 * Holds the options for one playback. Each shorter constructor supplies one trailing default
 * (Mode.PLAY, speed 1.0, isServerTranscoding false) and delegates, so every path ends in the full
 * constructor, which stores channel count, source URL, source name and mode in final fields; title
 * and extra stay mutable.
 */
package com.pelmezo.video;

public class PlayerParams {

    public enum Mode {
        PLAY,
        RECORD_PLAYBACK,
    }
    public PlayerParams(
            boolean isDash,
            int channelCount,
            int mediaType,
            int trackType,
            int trackId,
            String pathUrl,
            String pathName
    ){
        // Mode defaults to PLAY; the next two constructors then add speed 1.0 and
        // isServerTranscoding false.
        this(isDash,channelCount,mediaType,trackType, trackId, pathUrl, pathName, Mode.PLAY);
    }

    public void setExtra(String extra) {
        // Null becomes the empty string, so this setter never leaves extra null; before any call
        // extra is still null.
        this.extra = extra == null ? "" : extra;
    }

    public PlayerParams(
            boolean isDash,
            int channelCount,
            int mediaType,
            int trackType,
            int trackId,
            String pathUrl,
            String pathName,
            Mode mode
    ) {
        this(isDash, channelCount, mediaType, trackType, trackId, pathUrl, pathName, mode, 1.0f);
    }

    public PlayerParams(
            boolean isDash,
            int channelCount,
            int mediaType,
            int trackType,
            int trackId,
            String pathUrl,
            String pathName,
            Mode mode,
            float speed) {
        this(isDash, channelCount, mediaType, trackType, trackId, pathUrl, pathName, mode, speed, false);
    }

    public PlayerParams(
            boolean isDash,
            int channelCount,
            int mediaType,
            int trackType,
            int trackId,
            String pathUrl,
            String pathName,
            Mode mode,
            float speed,
            boolean isServerTranscoding
    ) {
        this.channelCount = channelCount;

        this.sourceUrl = pathUrl;
        this.sourceName = pathName;

        this.mode = mode;
        if (speed >= 0.0f) {

            if(speed < 1.0f){

            }else if(speed == 1.0f){

            }else{

            }
            ;
        }
    }

    public final int channelCount;
    public final String sourceUrl;
    public final String sourceName;
    public final Mode mode;
    /**
     * No constructor sets title, so it stays null until assigned.
     */
    public String title;

    public String extra;
}
