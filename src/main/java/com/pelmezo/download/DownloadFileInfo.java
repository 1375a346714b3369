/*
 * Holds the state of one song download task. Identity fields (song ID, title, singer, VIP flag,
 * source) are fixed at construction. State, progress, speed, error code, timestamps and file name
 * are plain public fields changed as the task runs. The state is an int from 0 to 8 that also
 * indexes STATE_NAMES, used by setState's log line and toString. Only getState and setState are
 * synchronized, while errCount and stopRequested are atomics that need no lock.
 */
package com.pelmezo.download;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.pelmezo.data.db.pickedsong.SongSource;
import com.pelmezo.ktv.KtvLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@Keep
public class DownloadFileInfo {

    /**
     * Order must match the STATE_ constants, because each state value is used directly as an index
     * here.
     */
    public static final String STATE_NAMES[] = {
            "init",
            "runnable",
            "enqueued",
            "preparing",
            "downloading",
            "complete",
            "failed",
            "pause",
            "offline"
    };

    /**
     * Source retention means this is checked only by lint at compile time; nothing stops another
     * int at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            STATE_INIT,
            STATE_RUNNABLE,
            STATE_ENQUEUED,
            STATE_PREPARING,
            STATE_DOWNLOADING,
            STATE_COMPLETE,
            STATE_FAILED,
            STATE_PAUSE,
            STATE_OFFLINE,
    })
    public @interface State {

    }

    public static final int STATE_INIT = 0;
    public static final int STATE_RUNNABLE = 1;
    public static final int STATE_ENQUEUED = 2;
    public static final int STATE_PREPARING = 3;
    public static final int STATE_DOWNLOADING = 4;
    public static final int STATE_COMPLETE = 5;
    public static final int STATE_FAILED = 6;
    public static final int STATE_PAUSE = 7;
    public static final int STATE_OFFLINE = 8;

    /**
     * Values for mError, separate from the state codes.
     */
    public static final int ERR_NONE = 0;
    public static final int ERR_URL = 1;
    public static final int ERR_DOWNLOAD = 2;

    public static final String TAG = "DownloadFileInfo";

    public String mFileName;
    public int mError = ERR_NONE;
    public float mProgress;
    public String downLoadSpeed;
    @State
    public int mState;
    public final String songID;
    public final String songTitle;
    public final String singer;
    public final boolean isVipSong;
    public String song_url;
    /**
     * Counter of failures, raised through incAndGetErrCount and read without a lock.
     */
    public final AtomicInteger errCount = new AtomicInteger();
    public long mStartTime;
    public long mCompleteTime;
    /**
     * Starts false; nothing in this class sets or reads it.
     */
    public final AtomicBoolean stopRequested;
    public final SongSource mSongSource;


    public DownloadFileInfo(
            String songID,
            String songTitle,
            String singer,
            boolean isVipSong,
            SongSource songSource) {

        this.songID = songID;
        this.songTitle = songTitle;
        this.singer = singer;
        this.isVipSong = isVipSong;
        mProgress = 0;
        mState = STATE_INIT;
        errCount.set(0);
        mStartTime = 0;
        mCompleteTime = 0;
        stopRequested = new AtomicBoolean(false);
        mSongSource = songSource;
        downLoadSpeed = "0.0KB/s";
    }

    public long getCompleteTime() {
        return mCompleteTime;
    }

    public String getDownLoadSpeed() {
        return downLoadSpeed;
    }

    public int getErrCount() {
        return errCount.get();
    }

    public int getError() {
        return mError;
    }

    public String getFileName() {
        return mFileName;
    }

    public float getProgress() {
        // Rounds to two decimals, half up: 0.12345f gives 0.12, and 0.125f, which is exact in
        // binary, gives 0.13.
        BigDecimal bd = new BigDecimal(mProgress);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    public SongSource getSongSource() {
        return mSongSource;
    }

    public String getSong_url()
    {
        // Callers never get null: a field left unset reads as "", and the setter also turns null
        // into "".
        if(song_url == null)
        {
            return "";
        }

        return song_url;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public synchronized int getState() {
        return mState;
    }

    public int incAndGetErrCount() {
        return errCount.incrementAndGet();
    }

    public boolean isFailed() {
        return mState == DownloadFileInfo.STATE_FAILED;
    }

    public void setCompleteTime(long completeTime) {
        mCompleteTime = completeTime;
    }

    /**
     * Returns the previous speed so the caller can compare old and new values.
     */
    public String setDownLoadSpeed(String downLoadSpeed) {
        String old = this.downLoadSpeed;
        this.downLoadSpeed = downLoadSpeed;
        return old;
    }

    public void setError(int error) {
        mError = error;
    }


    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    /**
     * Returns the previous progress, unrounded.
     */
    public float setProgress(float progress) {
        final float old = mProgress;
        mProgress = progress;
        return old;
    }

    public void setSong_url(String song_url)
    {
        if(song_url == null)
        {
            this.song_url = "";
        }
        else
        {
            this.song_url = song_url;
        }
    }


    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }


    public synchronized @State
    int setState(@State int state) {
        // Logs before assigning, so a state outside 0 to 8 throws ArrayIndexOutOfBoundsException
        // here and leaves mState unchanged.
        KtvLog.log(TAG, "task state: " + STATE_NAMES[mState] + " => " + STATE_NAMES[state]);
        @State final int old = mState;
        mState = state;
        return old;
    }

    @Override
    public String toString() {
        return "[songID:" + songID +
                ",songTitle:" + songTitle +
                ",artist:" + singer +
                ",state:" + STATE_NAMES[mState] +
                ",progress:" + mProgress +
                ",downLoadSpeed" + downLoadSpeed +
                ",errCount:" + errCount.get() +
                ",]";

    }


}
