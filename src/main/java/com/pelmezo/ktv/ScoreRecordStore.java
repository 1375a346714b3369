package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ScoreRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the record of a sung song and keeps the records of this run, newest first.
 */
public class ScoreRecordStore {
    public final List<ScoreRecordEntity> records = new ArrayList<>();

    public ScoreRecordEntity createRecord(OrderedSong song, double score) {
        ScoreRecordEntity record = new ScoreRecordEntity();
        record.songId = song.getSongId();
        record.songName = song.getSongTitle();
        record.singerName = song.getArtistName();
        record.score = score;
        record.level = ScoreLevels.computeLevel(score);
        record.createTime = System.currentTimeMillis();
        return record;
    }

    public synchronized void saveRecord(ScoreRecordEntity record) {
        records.add(0, record);
    }
}
