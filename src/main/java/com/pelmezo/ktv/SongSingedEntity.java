package com.pelmezo.ktv;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table "search_history": one searched keyword per row.
 */
@Entity(tableName = "search_history")
public class SongSingedEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "historyID")
    public int id;
    @ColumnInfo(name = "historyText")
    public String name;

    public SongSingedEntity(String name) {
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }
}
