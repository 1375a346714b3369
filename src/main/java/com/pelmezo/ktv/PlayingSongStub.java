/*
 * Answers a remote request for the current song by copying the song-order service's playing song
 * into a new ThSongInfoEntity.
 */
package com.pelmezo.ktv;

import android.os.RemoteException;

import com.pelmezo.ThSongInfoEntity;
import com.pelmezo.arouter.service.ServiceManager;

/**
 * 当前播放歌曲接口
 */
public class PlayingSongStub extends PlaybackService.PlaybackStub {
  
  
  @Override
  public ThSongInfoEntity getPlayingSongInfo() throws RemoteException {
    OrderedSong playingSong = ServiceManager.getSongOrderService().getPlayingSong();
    ThSongInfoEntity songInfoEntity = new ThSongInfoEntity();
    // With no song playing, an empty entity is returned rather than null.
    if (playingSong != null) {
      // The numeric id is turned into a string by concatenation.
      songInfoEntity.setSongId(playingSong.getSongId() + "");
      songInfoEntity.setSongName(playingSong.getSongTitle());
      songInfoEntity.setSingerId(playingSong.getArtistId());
      songInfoEntity.setSingerName(playingSong.getArtistName());
    }
    
    return songInfoEntity;
  }
}
