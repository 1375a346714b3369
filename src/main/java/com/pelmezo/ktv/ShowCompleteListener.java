/*
 * Handles the end of an operate-code OSD show. It releases the player and returns the controller
 * to OPERATE_CODE_HIDE, so the next show request is not ignored. It then either lets needsFetch
 * request new beans or schedules the next show after the entity's switch interval.
 */
package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.log.Logger;

public class ShowCompleteListener implements ImagePlayer.HideListener {
    public final MessageHandler messageHandler;
    public final OperateCodeController controller;

    public ShowCompleteListener(MessageHandler messageHandler, OperateCodeController controller) {
        this.messageHandler = messageHandler;
        this.controller = controller;
    }

    @Override
    public void onHide(ImagePlayer p) {
        Logger.info(OperateCodeController.TAG, "operate code display complete!");
        if (p != null) {
            p.release();
        }
        controller.state = OperateCodeController.OPERATE_CODE_HIDE;
        if (messageHandler.needsFetch(controller)) {
            return;
        }
        // next run
        long switchInterval = 1000 * 10;
        if (controller.entity != null) {
            switchInterval = 1000 * controller.entity.getSwitchInterval();
        }
        controller.scheduleNextShow(switchInterval);
    }
}
