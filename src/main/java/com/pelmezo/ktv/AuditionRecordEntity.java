package com.pelmezo.ktv;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table "pick_song_record": how often and when a song was last picked.
 */
@Entity(tableName = "pick_song_record")
public class AuditionRecordEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int songId;
    public int pickTimes;
    public long lastPickTime;

    public AuditionRecordEntity(int songId) {
        this.songId = songId;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getSongId() { return songId; }
    public int getPickTimes() { return pickTimes; }
    public void setPickTimes(int pickTimes) { this.pickTimes = pickTimes; }
    public long getLastPickTime() { return lastPickTime; }
    public void setLastPickTime(long lastPickTime) { this.lastPickTime = lastPickTime; }
}
