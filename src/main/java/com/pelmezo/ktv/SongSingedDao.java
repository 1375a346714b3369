/*
 * Declares the Room DAO for the song_singed table, which keeps a rolling history of sung songs.
 */
package com.pelmezo.ktv;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SongSingedDao {

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insertSongs(ReportSongSource... songs);

	@Update(onConflict = OnConflictStrategy.REPLACE)
	void updateSongs(ReportSongSource... songs);

	/**
	 * Lists the 30 rows with the highest SingedSongId, newest first.
	 */
	@Query("SELECT * FROM song_singed ORDER BY SingedSongId DESC LIMIT 30")
	List<ReportSongSource> getRecentSongs();

	/**
	 * Runs only when more than 30 rows exist, then deletes every row past the 30 highest ids. For
	 * example, with 35 rows the 5 lowest ids are removed.
	 */
	@Query("DELETE FROM song_singed WHERE(SELECT count(SingedSongId) FROM song_singed)>30 AND SingedSongId IN (SELECT SingedSongId FROM song_singed ORDER BY SingedSongId DESC LIMIT(SELECT COUNT(SingedSongId)FROM song_singed)OFFSET 30)")
	void trimToLatest30();

	@Query("DELETE FROM SONG_SINGED WHERE SongID = :songID")
	void deleteBySongId(int songID);

	@Query("DELETE FROM SONG_SINGED")
	void deleteAll();
}
