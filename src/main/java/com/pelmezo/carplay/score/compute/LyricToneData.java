/*
 * Holds one scored note: its start and end time, its pitch, a line index and a highlight flag. It
 * is Parcelable, so lists of notes can be written to a Parcel and rebuilt from one. The Parcel
 * constructor and writeToParcel must stay in step, because fields are read back purely by
 * position.
 */
package com.pelmezo.carplay.score.compute;

import android.os.Parcel;
import android.os.Parcelable;

public class LyricToneData implements Parcelable {
    //起始时间
    public long startTime;
    //结束时间
    public long endTime;
    //音高（音调）
    public int pitch;
    public int lineIndex;
    public boolean highlight;

    public LyricToneData() {
    }

    public LyricToneData(long tStartTime, long tEndTime, int ePitch, int lineIndex, boolean highlight) {
        this.startTime = tStartTime;
        this.endTime = tEndTime;
        this.pitch = ePitch;
        this.lineIndex = lineIndex;
        this.highlight = highlight;
    }

    public static final Creator<LyricToneData> CREATOR = new Creator<LyricToneData>() {
        @Override
        public LyricToneData createFromParcel(Parcel in) {
            return new LyricToneData(in);
        }

        @Override
        public LyricToneData[] newArray(int size) {
            return new LyricToneData[size];
        }
    };

    public long getEndTime() {
        return endTime;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public int getPitch() {
        return pitch;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isHighlight() {
        return highlight;
    }

    /**
     * Reads the five fields in exactly the order writeToParcel writes them: two longs, then two
     * ints, then one byte.
     */
    public LyricToneData(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        pitch = in.readInt();
        lineIndex = in.readInt();
        highlight = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(pitch);
        dest.writeInt(lineIndex);
        // The boolean travels as a byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        dest.writeByte((byte) (highlight ? 1 : 0));
    }
}
