// Stand-in for ijkplayer (tv.danmaku.ijk, not served): one stream of the source.
package tv.danmaku.ijk.media.player.misc;

public class IjkTrackInfo {
    /** Android's MediaPlayer.TrackInfo numbering: 1 video, 2 audio, 3 timed text. */
    private final int trackType;

    public IjkTrackInfo(int trackType) {
        this.trackType = trackType;
    }

    public int getTrackType() {
        return trackType;
    }
}
