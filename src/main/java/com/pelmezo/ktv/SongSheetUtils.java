/*
 * Maps the kind of a TrackRecord, an int from 0 to 5, to song-sheet bookkeeping. The kind decides
 * whether a sheet event is tracked, which sheet name and id a Song carries, the pick-song source
 * set in EventTrackModule, and which sheet event is reported. Kind 3 is tagged as search. The
 * other kinds name a sheet by title, and some add the label or the artist as the id.
 */
package com.pelmezo.ktv;

import com.pelmezo.analyze.eventtrack.EventTrackModule;
import com.pelmezo.data.api.entity.Song;

/**
 * 点歌来源的设置与点歌单事件上报
 */
public class SongSheetUtils {
    /**
     * 判断该来源是否需要记录点歌单埋点
     */
    public static boolean shouldTrackSongSheet(TrackRecord bean) {
        if (bean == null) {
            KtvLog.log("SongSheetUtils", "messageBean == null doControlSongFragmentTrack");
            return false;
        }
        boolean isHotSong = false;
        // Kinds outside 0..5 throw IllegalStateException instead of returning false.
        switch (bean.getKind()) {
            case 1:
            case 2:
            case 4:
            case 5:
                isHotSong = true;
                break;
            case 0:
            case 3:
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + bean.getKind());
        }
        return isHotSong;
    }

    public static void applySongSheetSource(Song song, TrackRecord mTrackRecord, String title) {
        // A null record becomes a kind 1 record built from title, so the song is tagged as a sheet
        // pick with that title.
        if (mTrackRecord == null) {
            mTrackRecord = new TrackRecord(title);
            mTrackRecord.setKind(1);
        }

        // Every kind except 3 takes the record's title as the sheet name and sets pick source 3;
        // only kind 3 sets 2.
        switch (mTrackRecord.getKind()) {
            case 0:
            case 1:
                song.setSongListName(mTrackRecord.getTitle());
                song.setSongLisId(mTrackRecord.getLabel());
                EventTrackModule.getInstance().setPickSongSource(3);
                break;
            case 2:
                song.setSongListName(mTrackRecord.getTitle());
                // Kind 2 uses the artist as the sheet id, where kinds 0 and 1 use the label.
                song.setSongLisId(mTrackRecord.getArtist());
                EventTrackModule.getInstance().setPickSongSource(3);
                break;
            case 3:
                song.setSongListName("search");
                song.setSongLisId("");
                EventTrackModule.getInstance().setPickSongSource(2);
                break;
            case 4:
            case 5:
                song.setSongListName(mTrackRecord.getTitle());
                song.setSongLisId("");
                EventTrackModule.getInstance().setPickSongSource(3);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mTrackRecord.getKind());
        }
    }

    /**
     * 点歌单的事件上报
     */
    public static void trackSongSheetEvent(TrackRecord mTrackRecord) {
        if (mTrackRecord == null) {
            return;
        }
        String title = mTrackRecord.getTitle();
        // Kinds 0 and 3, and any unknown kind, report nothing here instead of throwing. The second
        // argument is the label, the artist or empty, chosen as in applySongSheetSource.
        switch (mTrackRecord.getKind()) {
            case 1:
                EventTrackReporter.reportSongList(title, mTrackRecord.getLabel());
                break;
            case 2:
                EventTrackReporter.reportSongList(title, mTrackRecord.getArtist());
                break;
            case 4:
            case 5:
                EventTrackReporter.reportSongList(title, "");
                break;

        }
    }
}
