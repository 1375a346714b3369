/*
 * Holds song and singer identifiers and names and carries them between processes as a Parcelable.
 * writeToParcel writes the five strings in a fixed order, and the Parcel constructor reads them
 * back in that same order, so adding or reordering a field means changing both together. CREATOR
 * is the entry Android uses to rebuild single instances and arrays.
 */
package com.pelmezo;

import android.os.Parcel;
import android.os.Parcelable;

public class ThSongInfoEntity implements Parcelable {
    public ThSongInfoEntity(){}


    public String songId;
    public String songName;
    public String singerId;
    public String singerName;
    public String singerHead;

    /**
     * Reads must mirror the order of writeToParcel: songId, songName, singerId, singerName,
     * singerHead.
     */
    public ThSongInfoEntity(Parcel in) {
        songId = in.readString();
        songName = in.readString();
        singerId = in.readString();
        singerName = in.readString();
        singerHead = in.readString();
    }

    public static final Creator<ThSongInfoEntity> CREATOR = new Creator<ThSongInfoEntity>() {
        @Override
        public ThSongInfoEntity createFromParcel(Parcel in) {
            return new ThSongInfoEntity(in);
        }

        @Override
        public ThSongInfoEntity[] newArray(int size) {
            return new ThSongInfoEntity[size];
        }
    };

    /**
     * Setters exist for four of the fields; singerHead is set only by direct field access or by
     * unparceling.
     */
    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    @Override
    public String toString() {
        return "ThSongInfoEntity{" +
                "songId='" + songId + '\'' +
                ", songName='" + songName + '\'' +
                ", singerId='" + singerId + '\'' +
                ", singerName='" + singerName + '\'' +
                ", singerHead='" + singerHead + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songId);
        dest.writeString(songName);
        dest.writeString(singerId);
        dest.writeString(singerName);
        dest.writeString(singerHead);
    }
}
