/*
 * Four callbacks that each take a SongRecordEntity; the first also takes a string.
 */
package com.pelmezo.ktv;

public interface StateListener {
    void a(SongRecordEntity songRecordEntity, String str);

    void b(SongRecordEntity songRecordEntity);

    void c(SongRecordEntity songRecordEntity);

    void d(SongRecordEntity songRecordEntity);
}
