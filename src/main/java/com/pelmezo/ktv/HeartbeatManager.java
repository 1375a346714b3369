package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.HBeatEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * While the app is in front, tells the heartbeat server (KtvApi.getHeartbeat) that this device is
 * on, again after the interval the server sends back (DEFAULT_INTERVAL_S when it sends none).
 */
public class HeartbeatManager {

    public static final int DEFAULT_INTERVAL_S = 60;

    public static final HeartbeatManager INSTANCE = new HeartbeatManager();

    public static HeartbeatManager getInstance() {
        return INSTANCE;
    }

    public Disposable next;

    public boolean running;

    private volatile int generation;

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        schedule(0);
    }

    public synchronized void stop() {
        running = false;
        generation++;
        if (next != null) {
            next.dispose();
            next = null;
        }
    }

    public synchronized void schedule(int delaySeconds) {
        if (!running) {
            return;
        }
        next = Observable.timer(delaySeconds, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(tick -> beat(), e -> KtvLog.error("Heartbeat", String.valueOf(e)));
    }

    private synchronized void scheduleFor(int gen, int delaySeconds) {
        if (gen == generation) {
            schedule(delaySeconds);
        }
    }

    public void beat() {
        final int gen = generation;
        Map<String, String> params = new HashMap<>();
        params.put("mac", DeviceKeyProvider.getDeviceKey());
        params.put("_src", AppConfig.getSource());
        ApiManager.getInstance().create(KtvApi.class).getHeartbeat(params)
                .subscribe(entity -> scheduleFor(gen, interval(entity)),
                        e -> {
                            KtvLog.warn("Heartbeat", "no answer: " + e);
                            scheduleFor(gen, DEFAULT_INTERVAL_S);
                        });
    }

    public static int interval(HBeatEntity entity) {
        return entity == null || entity.getNext_interval() <= 0 ? DEFAULT_INTERVAL_S : entity.getNext_interval();
    }
}
