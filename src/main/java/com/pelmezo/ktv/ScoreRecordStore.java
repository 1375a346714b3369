package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ScoreRecordEntity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Makes the record of a sung song and sends it to the logged-in user's score records
 * ({@code sing/rank}); nothing is sent without a login. The post runs in the background; a
 * failure is only logged.
 */
public class ScoreRecordStore {
    private static final String TAG = "ScoreRecordStore";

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

    public void saveRecord(ScoreRecordEntity record) {
        if (!UserInfoManager.getInstance().getSession().isLoggedIn()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("unionid", UserInfoManager.getInstance().getUnionId2());
        params.put("songid", record.songId);
        params.put("music_name", record.songName);
        params.put("singer", record.singerName);
        params.put("score", record.score);
        params.put("level", record.level);
        params.put("create_time", record.createTime);
        HttpRequestBody body = HttpRequestBody.create(HttpMediaType.Companion.get("application/json; charset=utf-8"), JsonUtils.toJson(params));
        ApiManager.getInstance().create(KtvApi.class).postSingRank(body)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> KtvLog.info(TAG, "saved " + record.songId + " " + record.score),
                        e -> KtvLog.error(TAG, "save " + record.songId + " failed " + e));
    }
}
