package com.pelmezo.ktv;

import java.util.List;

/**
 * DAO of table "audition_record" (VIP songs played on trial).
 */
public interface AuditionRecordRepository {
    long[] insertAll(AuditionRecord... record);

    void deleteBySongId(String songId);

    List<AuditionRecord> findByAddTime(String addTime);
}
