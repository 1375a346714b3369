/*
 * Runs the operate-code state machine on the single handler thread that
 * OperateCodeController.getShowHandler creates. Every message carries its controller in obj, and
 * the what code selects one action: fetching, storing a fetch result, hiding, stopping, or showing
 * an operate, simple or TV code. One looper handles the messages one at a time, so the
 * controller's state, entity and osdDisplay are changed here in posting order. A fetch posts
 * FETCH_DONE from a pool thread, and that message stores the entity and starts a show again. Each
 * show takes one bean and installs a completion listener, which resets state and then, through
 * needsFetch, either fetches again or schedules the next show.
 */
package com.pelmezo.ktv;

import static com.pelmezo.ktv.OperateCodeController.*;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode.OperateCodeBean;
import com.pelmezo.ktv.thunderextension.tvlayer.operateqrcode.OperateCodeEntity;

public final class MessageHandler implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        // Every sender in OperateCodeController passes itself as obj, so a message without a
        // controller is consumed and dropped.
        OperateCodeController controller = (OperateCodeController) (msg.obj);
        if (controller == null) {
            Logger.error(TAG, "handleMessage operateCodeDisplay is null");
            return true;
        }
        switch (msg.what) {
            case MSG_TYPE_FETCH:
                // Beans left from the last fetch are shown first; a fetch only runs once entity is
                // null or its list is empty.
                if (controller.entity != null
                        && controller.entity.getList() != null
                        && controller.entity.getList().size() > 0) {
                    Logger.debug(TAG, "don't need fetch , hava remain data!");
                    break;
                }
                // state
                if (controller.state == OPERATE_CODE_FETCHING) {
                    Logger.info(TAG, "It's fetching!");
                    break;
                }
                controller.state = OPERATE_CODE_FETCHING;
                // start
                controller.startFetch();
                break;
            case MSG_TYPE_FETCH_DONE:
                // parse data
                Bundle bundle = msg.getData();
                // A null payload, which is posted for any failed fetch, leaves the previous entity
                // and qrUrl in place.
                if (bundle.getSerializable("operateCode") != null) {
                    controller.entity = (OperateCodeEntity) bundle.getSerializable("operateCode");
                    if (controller.entity != null) {
                        if (controller.entity.getList() != null && controller.entity.getList().size() > 0) {
                            // The simple code reuses the QR link of the first fetched bean, read
                            // before any show removes that bean from the list.
                            controller.qrUrl = controller.entity.getList().get(0).qr_url;
                        }
                        // The interval arrives in seconds; for example, 30 becomes 30000 ms and
                        // replaces the 240000 ms default.
                        controller.switchIntervalMs = controller.entity.getSwitchInterval() * 1000;
                        controller.notifyVgaChange(controller.entity.touch, controller.switchIntervalMs);
                    }
                }
                // State is read before the reset. It holds SIMPLE_CODE_SHOWING only if a
                // simple-code show ran after the fetch started, and then the simple code is
                // restarted; otherwise the operate code resumes only when the manager reports it
                // enabled.
                int stateBeforeDone = controller.state;
                controller.state = OPERATE_CODE_HIDE;
                if (stateBeforeDone == SIMPLE_CODE_SHOWING) {
                    controller.showSimpleCode();
                } else if (OperateCodeManager.getInstance().isEnabled()) {
                    controller.showOperateCode();
                }
                break;
            case MSG_TYPE_HIDE:
                Logger.debug(TAG, "current state is " + controller.state);
                if (controller.osdDisplay != null) {
                    Logger.info(TAG, "hide operate code");
                    controller.osdDisplay.stop();
                    controller.osdDisplay = null;
                }
                // In TV mode the code is drawn by SurfaceCodeDisplay rather than an ImagePlayer,
                // so that display is stopped too; a fetch in progress is left running.
                if (OperateCodeController.isTvMode()) {
                    SurfaceCodeDisplay.getInstance().stop();
                }
                controller.state = OPERATE_CODE_HIDE;
                break;
            case MSG_TYPE_STOP_OSD_CODE:
                // If osd display is running, kill it.
                if (controller.osdDisplay != null) {
                    controller.osdDisplay.stop();
                    controller.osdDisplay = null;
                }
                // If fetch task is in processing, cancel it.
                if (controller.fetchFuture != null) {
                    // cancel(false) does not interrupt a task that is already running, so that
                    // task can still post FETCH_DONE later.
                    controller.fetchFuture.cancel(false);
                }
                controller.removeMessages2(-1);
                // And init.
                controller.state = OPERATE_CODE_HIDE;
                break;
            case MSG_TYPE_SHOW_OPERATE_CODE:
                // Show requests that arrive while a bean is on screen are ignored until the
                // completion listener resets state.
                if (controller.state == OPERATE_CODE_SHOWING) {
                    Logger.info(TAG, "the operate code is showing");
                    break;
                }
                // osd
                if (controller.osdDisplay != null) {
                    controller.osdDisplay.stop();
                    controller.osdDisplay = null;
                }
                // show
                if (controller.entity == null
                        || controller.entity.getList() == null
                        || controller.entity.getList().size() < 1) {
                    // With no beans a fetch is posted instead; its FETCH_DONE calls
                    // showOperateCode when the manager is enabled, so this show is retried there.
                    Logger.info(TAG, "have no data ,will fetch");
                    controller.sendWhat(MSG_TYPE_FETCH);
                    break;
                }
                // show
                {
                    // pollNextBean removes the bean from the list, so each bean is shown and
                    // scaled in place only once. When the list is empty on completion, needsFetch
                    // starts a new fetch.
                    controller.state = OPERATE_CODE_SHOWING;
                    OperateCodeBean operateCode = controller.pollNextBean();
                    OperateCodeController.scaleBean(operateCode);
                    // The bean's show time is in seconds; for example, 15 gives a 15000 ms
                    // display.
                    OperateCodeController.BeanDrawCommand osdRequest = new OperateCodeController.BeanDrawCommand("WX_QRCODE",
                            operateCode.getShowTime() * 1000, operateCode, OperateCodeController.getDeviceType());
                    controller.osdDisplay = new ImagePlayer();
                    controller.osdDisplay.setDataSource(osdRequest);
                    controller.osdDisplay.setHideListener(new ShowCompleteListener(this, controller));
                    controller.osdDisplay.start();
                    controller.lastShowTime = SystemClock.uptimeMillis();
                }
                break;
            case MSG_TYPE_SHOW_SIMPLE_CODE:
                // Built from qrUrl, which is set only by a FETCH_DONE whose entity had beans;
                // until then this path fetches instead.
                SimpleCodeBean simpleCodeBean = controller.buildSimpleCodeBean();
                if (simpleCodeBean == null) {
                    Logger.info(TAG, "simpleCodeUrl null ,will fetch");
                    controller.sendWhat(MSG_TYPE_FETCH);
                    break;
                }
                if (controller.osdDisplay != null) {
                    Logger.info(TAG, "simple show ,hide code");
                    controller.osdDisplay.stop();
                    controller.osdDisplay = null;
                    controller.state = OPERATE_CODE_HIDE;
                }
                // Set after the old player is stopped, so a FETCH_DONE that arrives during this
                // show restarts the simple code.
                controller.state = SIMPLE_CODE_SHOWING;
                // The simple code stays for a fixed 60000 ms; its listener then schedules an
                // operate-code show, not another simple code.
                OperateCodeController.SimpleCodeDrawCommand osdrequest = new OperateCodeController.SimpleCodeDrawCommand("WX_QRCODE", 1000 * 60, simpleCodeBean, OperateCodeController.getDeviceType());
                controller.osdDisplay = new ImagePlayer();
                controller.osdDisplay.setDataSource(osdrequest);
                controller.osdDisplay.setHideListener(new SimpleShowCompleteListener(this, controller));
                controller.osdDisplay.start();
                controller.lastShowTime = SystemClock.uptimeMillis();
                break;
            case MSG_TYPE_SHOW_TV_CODE:
                // TV codes use their own showing state, so an OSD operate code does not block a TV
                // show, and a TV code does not block an OSD show.
                if (controller.state == OPERATE_CODE_SHOWING_TV) {
                    Logger.info(TAG, "the operate code is showing");
                    break;
                }
                // osd
                if (controller.osdDisplay != null) {
                    controller.osdDisplay.stop();
                    controller.osdDisplay = null;
                }
                // show
                if (controller.entity == null
                        || controller.entity.getList() == null
                        || controller.entity.getList().size() < 1) {
                    Logger.info(TAG, "have no data ,will fetch");
                    controller.sendWhat(MSG_TYPE_FETCH);
                    break;
                }
                // show
                {
                    OperateCodeBean bean = controller.pollNextBean();
                    OperateCodeController.scaleBean(bean);
                    // Unlike the OSD path, state is set after scaling; TvShowCompleteListener
                    // resets it when SurfaceCodeDisplay reports completion.
                    controller.state = OPERATE_CODE_SHOWING_TV;
                    SurfaceCodeDisplay.getInstance().showCodeWithListener(bean,
                            new TvShowCompleteListener(this, controller));
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The completion listeners call this after resetting state. When no beans remain, it drops
     * entity, posts FETCH and returns true, so the caller schedules no timed show and the show
     * resumes from FETCH_DONE instead.
     */
    public final boolean needsFetch(OperateCodeController controller) {
        boolean doFetch = false;
        if (controller.entity == null ||
                controller.entity.getList() == null ||
                controller.entity.getList().size() < 1) {
            doFetch = true;
        }
        if (doFetch) {
            Logger.info(TAG, "have no data ,will fetch");
            controller.entity = null;
            controller.sendWhat(MSG_TYPE_FETCH);
            return true;
        }
        // 不需要拉取最新信息
        return false;
    }
}
