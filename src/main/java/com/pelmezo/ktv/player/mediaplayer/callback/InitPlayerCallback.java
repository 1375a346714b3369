package com.pelmezo.ktv.player.mediaplayer.callback;

/**
 * 播放器鉴权初始化结果回调
 */
public interface InitPlayerCallback {

    void onComplete();

    void reInitComplete();

    void onError(int responseType, int responseCode, String responseMsg);
}
