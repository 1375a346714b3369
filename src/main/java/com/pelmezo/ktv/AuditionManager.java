package com.pelmezo.ktv;

import com.pelmezo.data.db.CarPlayDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Trial play ("audition") of VIP songs, kept in Room (table "audition_record"): with audition on,
 * a VIP song may be tried once a day; after that the audition dialog (buy VIP) shows instead.
 */
public final class AuditionManager {
    private static final AuditionManager INSTANCE = new AuditionManager();

    private AuditionManager() {
    }

    public static AuditionManager getInstance() {
        return INSTANCE;
    }

    private static AuditionRecordRepository dao() {
        // CarPlayDatabase names its getters after other DAOs: getSongPickedDao gives audition_record's.
        return CarPlayDatabase.getInstance(AppContext.getContext()).getSongPickedDao();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * True when the song's trial is used up today (or audition is off), so the dialog shows;
     * otherwise the trial is recorded and false is returned.
     */
    public synchronized boolean shouldShowAuditionDialog(String songId) {
        if (!AppConfig.isAudition()) {
            return true;
        }
        String day = today();
        List<AuditionRecord> records = dao().findByAddTime(day);
        for (AuditionRecord record : records) {
            if (songId.equals(record.getSongId())) {
                return true;
            }
        }
        AuditionRecord record = new AuditionRecord();
        record.setSongId(songId);
        record.setAddTime(day);
        dao().insertAll(record);
        return false;
    }

    /** Forgets the song's trials (the song left the queue). */
    public void removeAuditionRecord(String songId) {
        dao().deleteBySongId(songId);
    }
}
