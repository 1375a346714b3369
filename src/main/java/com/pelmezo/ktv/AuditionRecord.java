package com.pelmezo.ktv;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table "audition_record": a VIP song played on trial, with the day it was added.
 */
@Entity(tableName = "audition_record")
public class AuditionRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String songId;
    public String addTime;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getSongId() { return songId; }
    public void setSongId(String songId) { this.songId = songId; }
    public String getAddTime() { return addTime; }
    public void setAddTime(String addTime) { this.addTime = addTime; }
}
