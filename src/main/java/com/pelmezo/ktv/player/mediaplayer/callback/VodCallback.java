package com.pelmezo.ktv.player.mediaplayer.callback;

import com.pelmezo.ktv.player.mediaplayer.listener.VodListener;
import com.pelmezo.ktv.player.vod.VodReponseAction;
import com.pelmezo.ktv.player.vod.VodRequestAction;

/**
 * 点唱消息回调: the phone-control module hands requests in and, once started, a listener for the answers.
 */
public interface VodCallback {

    void onAction(VodRequestAction vodRequestAction);

    void onActionComplete(VodReponseAction vodReponseAction);

    void onStartUpComplete(VodListener vodListener);
}
