/*
 * Reports a finished song play to a remote log endpoint through one shared instance. Each report
 * builds a parameter map from the song, the device key, the user id and timing, and sends it. Only
 * the server's code and message or the error text are logged; nothing else reacts to the outcome.
 */
package com.pelmezo.ktv;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.pelmezo.network.response.BaseResponseData;

import java.util.HashMap;
import java.util.Map;

public class OftenSingReportPresenter {
    public final String tag = "OftenSingReportPresenter";

    /**
     * Holds the latest report subscription; each call replaces it.
     */
    public Disposable reportCall;

    public static OftenSingReportPresenter getInstance() {
        return Holder.getInstance();
    }


    public void onReportResponse(BaseResponseData response) throws Exception {
        KtvLog.info(tag, "code:" + response.code + ";message:" + response.message);
    }


    public void reportSongPlay(OrderedSong orderedSong, long time) {
        // Passes the previous subscription to disposeQuietly before the new request, so only the
        // newest report is tracked in reportCall.
        DisposableUtils.disposeQuietly(reportCall);
        Map<String, Object> params = new HashMap<>();
        params.put("mac", DeviceKeyProvider.getDeviceKey());
        params.put("song_id", orderedSong.getSongId());
        params.put("song_name", orderedSong.getSongTitle());
        params.put("singer", orderedSong.getArtistName());
        params.put("iscloud", 1);
        params.put("play_type", 2);
        params.put("start_time", orderedSong.getStartPlayTime());
        params.put("end_time", TimeFormatter.getCurrentTime());
        // time is taken as milliseconds and rounded up to whole seconds as a double, e.g. 61500
        // gives 62.0.
        params.put("play_time", Math.ceil(time / 1000.0));
        params.put("unionid", UserInfoManager.getInstance().getUnionId2());
        // getCurrentTime is read again here, so the logged end time can differ from the one sent.
        KtvLog.info(tag, "starTime:" + orderedSong.getStartPlayTime() + " ;endTime:" + TimeFormatter.getCurrentTime() + " ;play_time:" + Math.ceil(time / 1000.0));
        reportCall = ApiManager.getInstance().create(KtvApi.class).getByUrl("http://log3.songlog.example/song/playex", params)
                .subscribe(this::onReportResponse, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KtvLog.info(tag, "err:" + throwable.getMessage());
                    }
                });
    }

    /**
     * INSTANCE is built when this nested class is first initialized, normally at the first
     * getInstance call.
     */
    public static class Holder {
        public static final OftenSingReportPresenter INSTANCE = new OftenSingReportPresenter();

        public static OftenSingReportPresenter getInstance() {
            return INSTANCE;
        }
    }
}
