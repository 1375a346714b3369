/*
 * Chooses which queued song may play next and moves it to the head of the queue. pickPlayableSong
 * scans the list in order and returns the first non-null song that passes the VIP check, and
 * hasPlayableSong and peekFirstPlayableSong both build on it. peekFirstPlayableSong also cancels
 * any pending download task for the chosen song and reports its move to the song list callback, so
 * it needs a mutable list.
 */
package com.pelmezo.ktv;

import java.util.Iterator;
import java.util.List;

public class CloudPlayableSongSelector implements SongSelector {

    @Override
    public boolean onSongAdded(final OrderedSong addedSong) {
        return false;
    }

    @Override
    public int getDownloadStartIndex() {
        return 1;
    }
    @Override
    public boolean hasPlayableSong(List<OrderedSong> songs) {
        OrderedSong song = pickPlayableSong(songs);
        KtvLog.log("SongPlayCloud", "hasPlayableSong res: " + (song != null));
        return (song != null);
    }

    public final OrderedSong pickPlayableSong(List<OrderedSong> songs) {
        final int size = songs.size();
        if (size == 0) {
            return null;
        }
        OrderedSong song = null;
        int index = -1;
        final String EMPTY_SONG = " song is null. ";
        for (Iterator<OrderedSong> it = songs.listIterator(); it.hasNext();) {
            final OrderedSong orderedSong = it.next();
            index++;
            // Null entries are skipped but still counted in index, so logged indexes match list
            // positions.
            if (orderedSong == null) {
                continue;
            }
            KtvLog.log("SongPlayCloud", " getPlayableSong index :" + index + ", song:"+
                    ((orderedSong == null) ? EMPTY_SONG : " song: [" + orderedSong.getSongId() + " , " + orderedSong.getSongTitle() + " , isVip: " + orderedSong.isVipSong() + "]"));
            // VIP songs are skipped unless one of these conditions lets them through
            if (!DateStringUtils.isEmpty(UserInfoManager.getInstance().getUnionId2()) && UserInfoManager.getInstance().getSettings().isEnabled() ||
                    SongFileUtils.songFileExists(orderedSong.getSongId())||
                    !AppConfig.isVipRestrictionEnabled() ||
                    !orderedSong.isVipSong()   )
            {
                // Reached when any one of these holds: a non-empty second union id together with
                // enabled settings (the && binds first), a local file for the song, VIP
                // restriction turned off, or a non-VIP song.
                song = orderedSong;
                break;
            } else {
                KtvLog.log("SongPlayCloud", "getPlayableSong user-non-vip & vip-song, so loop-continue! song [" + orderedSong.getSongId());
            }
        }
        KtvLog.log("SongPlayCloud", "getPlayableSong " +
                ((song != null) ? " song: [" + song.getSongId() + " , "+ song.getSongTitle() + " , isVip: " + song.isVipSong() + "]" : EMPTY_SONG));
        return song;
    }

    @Override
    public OrderedSong peekFirstPlayableSong(List<OrderedSong> songs) {
        KtvLog.log("SongPlayCloud", "peekFirstPlayableSong: songs.size() " + songs.size());
        if (songs.size() == 0) {
            return null;
        }
        OrderedSong song = pickPlayableSong(songs);
        KtvLog.log("SongPlayCloud", "peekFirstPlayableSong res: " +
                            ((song != null) ? " song: [" + song.getSongId() + " , "+ song.getSongTitle() + "]" : " song is null. "));

        if (song == null) {
            return null;
        }
        // indexOf finds the first element equal to the chosen one; for [a, b, c] with c chosen,
        // frontIndex is 2, the list becomes [c, a, b] and onItemMoved(2, 0) is sent.
        int frontIndex = songs.indexOf(song);
        final String songId = String.valueOf(song.getSongId());
        // Any existing download task for this song id is cancelled before the song is promoted.
        if (DownloadManager.getInstance().findTask(songId) != null) {
            DownloadManager.getInstance().requestCancel(songId);
        }
        // move the chosen song to the front of the list
        if (song != null && frontIndex != 0) {
            songs.remove(frontIndex);
            songs.add(0, song);
            if (frontIndex != 0) {
                ServiceLocator.getInstance().getSongListCallback().onItemMoved(frontIndex, 0);
            }
        }
        return song;
    }
}
