/*
 * Tracks one playback session with a random id prefixed "f_" and the Service currently serving it.
 * addOrder accepts an order only when it is not blank and no unfinished Service exists, then
 * starts a fresh Service through ensureServiceStarted. The first start marks the session started,
 * records its start time and saves its id under "cur_session_id".
 */
package com.pelmezo.ktv;

import com.pelmezo.carplay.serviceflow.Service;

import java.util.UUID;

public class PlaybackSession {
    public final String sessionId;
    public Service currentService;
    public boolean started;
    public long startTime;

    public PlaybackSession() {
        sessionId = "f_" + UUID.randomUUID().toString();
        started = false;
    }

    public boolean addOrder(String order) {
        if (DateStringUtils.isBlank(order)) {
            KtvLog.info("ServiceSession", "ServiceSession add orderID is blank");
            return false;
        }

        Service service = currentService;
        // An unfinished current service rejects the order, so at most one service runs per session
        // at a time.
        if (service != null && !service.isFinished()) {
            KtvLog.info("ServiceSession", "ServiceSession add mCurrentService is servicing " + currentService);
            return false;
        }

        ensureServiceStarted();
        return true;
    }

    public final void ensureServiceStarted() {
        Service service = currentService;
        // A new Service replaces the current one only when none exists or the current one has
        // finished.
        if (service == null || service.isFinished()) {
            Service newService = Service.getInstance();
            // Session setup happens only on the first start; later calls just start another
            // Service.
            if (!started) {
                started = true;

                // 任务开始时间（只设置一次，作为起始时间戳）
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                }

                PreferenceStore.getConfig().putString2("cur_session_id", sessionId);
            }

            newService.start();
            currentService = newService;
        }
    }

    public Service getCurrentService() {
        return currentService;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isStarted() {
        return started;
    }
}
