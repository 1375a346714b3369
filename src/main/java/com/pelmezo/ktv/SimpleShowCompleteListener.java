/*
 * Handles the end of the 60-second simple-code show in the same way as ShowCompleteListener. It
 * releases the player and resets state, then either fetches again through needsFetch or schedules
 * an operate-code show after the switch interval, never another simple code.
 */
package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.log.Logger;

public class SimpleShowCompleteListener implements ImagePlayer.HideListener {

    public final MessageHandler messageHandler;
    public final OperateCodeController controller;

    public SimpleShowCompleteListener(MessageHandler messageHandler, OperateCodeController controller) {
        this.messageHandler = messageHandler;
        this.controller = controller;
    }

    @Override
    public void onHide(ImagePlayer p) {
        Logger.info(OperateCodeController.TAG, "operate simple code display complete!");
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
        // scheduleNextShow chooses the TV or OSD path from tvMode.
        controller.scheduleNextShow(switchInterval);
    }
}
