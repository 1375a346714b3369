/*
 * Adapts VodCallback so a subclass only has to fill in a reply. onAction builds a response, passes
 * it with the request to onDealAction, and then hands the response to the listener that
 * onStartUpComplete stored. Requests that arrive before onStartUpComplete are still dealt with,
 * but their replies reach no listener.
 */
package com.pelmezo.ktv.player.mediaplayer.callback;

import com.pelmezo.ktv.player.mediaplayer.listener.VodListener;
import com.pelmezo.ktv.player.vod.VodReponseAction;
import com.pelmezo.ktv.player.vod.VodRequestAction;

/**
 * 点唱消息监听简单实现
 */
public abstract class SimpleVodCallBack implements VodCallback {

    public VodListener vodListener;

    @Override
    public void onAction(VodRequestAction vodRequestAction) {
        VodReponseAction vodReponseAction = new VodReponseAction();
        // Code 1 is only the starting value, and onDealAction may overwrite it.
        vodReponseAction.setResponseCode(1);
        // A null request still reaches onDealAction with no action copied, so implementations must
        // accept null.
        if (vodRequestAction != null) {
            vodReponseAction.setAction(vodRequestAction.getAction());
        }

        onDealAction(vodRequestAction, vodReponseAction);

        if (vodListener != null) {
            vodListener.onActionComplete(vodReponseAction);
        }
    }

    @Override
    public void onActionComplete(VodReponseAction vodReponseAction) {

    }

    /**
     * 处理点唱消息，将处理结果写入应答，
     * 处理完毕之后由 {@link SimpleVodCallBack#onAction(VodRequestAction)}
     * 将应答反馈给点唱模块
     *
     * @param vodRequestAction  被处理的消息
     * @param vodReponseAction  消息要回馈的应答
     */
    public abstract void onDealAction(VodRequestAction vodRequestAction, VodReponseAction vodReponseAction);

    @Override
    public void onStartUpComplete(VodListener vodListener) {
        this.vodListener = vodListener;
    }

}
