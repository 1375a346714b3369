/*
 * Completion callback for a TV code drawn by SurfaceCodeDisplay: it resets state to
 * OPERATE_CODE_HIDE so the next TV show is not ignored. It then either requests a fetch when no
 * beans remain or schedules the next show after the switch interval in milliseconds.
 */
package com.pelmezo.ktv;

public class TvShowCompleteListener implements SurfaceCodeDisplay.Listener {

    public final MessageHandler messageHandler;
    public final OperateCodeController controller;

    public TvShowCompleteListener(MessageHandler messageHandler, OperateCodeController controller) {
        this.messageHandler = messageHandler;
        this.controller = controller;
    }

    @Override
    public void onComplete() {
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
