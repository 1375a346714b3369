package com.pelmezo.ktv.player.mediaplayer.callback;

/**
 * 创建播放器失败回调
 */
public interface PlayerCreatedCallback {

    void onError(int code, String message);
}
