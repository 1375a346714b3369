/*
 * Room data access for the song_picked table: reads all picks ordered by PickedSongID, inserts and
 * updates rows, sets a file path by songID, and deletes one row or all of them.
 */
package com.pelmezo.ktv;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SongPickedDao {

    @Query("SELECT * FROM song_picked ORDER BY PickedSongID")
    List<PickedSong> getAllPicked();

    /**
     * REPLACE swaps in the new row when its key already exists and returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertPicked(PickedSong song);

    /**
     * Uses Room's default abort strategy, unlike insertPicked, so a duplicate key fails; ids come
     * back in argument order.
     */
    @Insert
    long[] insertAllPicked(PickedSong... songs);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updatePicked(PickedSong... songs);

    @Query("UPDATE song_picked SET SongPath = :filePath WHERE songID = :songID")
    void updateSongPath(int songID, String filePath);

    @Query("DELETE FROM song_picked WHERE PickedSongID = :id")
    void deletePickedById(long id);

    @Query("DELETE FROM song_picked")
    void deleteAllPicked();
}
