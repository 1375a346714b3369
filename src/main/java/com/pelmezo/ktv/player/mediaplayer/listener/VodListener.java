package com.pelmezo.ktv.player.mediaplayer.listener;

import com.pelmezo.ktv.player.vod.VodReponseAction;

/**
 * 点唱应答监听
 */
public interface VodListener {

    void onActionComplete(VodReponseAction vodReponseAction);
}
