/*
 * Retrofit GET of MusicService.aspx, emitting the lyric rule info as an Observable.
 */
package com.pelmezo.ktv.player.helper;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface LyricsHttpService {
    @GET("MusicService.aspx")
    Observable<LyricRuleInfo> loadRules();

}
