/*
 * createSession and getSessionId are synchronized on the singleton, and so is requestNext. The
 * other methods read the session field once into a local and ask it for the current Service.
 * createSession refuses while a started session exists. getSessionId creates a session lazily.
 * Every playback command skips a finished Service and logs instead.
 */
package com.pelmezo.ktv;

import com.pelmezo.carplay.serviceflow.Service;

/**
 * Process-wide holder of the current PlaybackSession. Playback calls go to that session's current
 * Service and do nothing, or return null, 0 or false, when there is none.
 */
public class ServiceEngine {
    /**
     * Replaced by createSession and created lazily by getSessionId. It stays null until one of
     * them runs.
     */
    public PlaybackSession session;

    public static ServiceEngine getInstance() {
        return INSTANCE;
    }

    /**
     * A static final field, so it is initialised when the class loads, before any call to
     * getInstance.
     */
    public static final ServiceEngine INSTANCE = new ServiceEngine();


    public synchronized boolean createSession() {
        KtvLog.info("ServiceEngine", "create session");
        // Only a started session blocks creation. A session that exists but has not started is
        // replaced below.
        if (session != null && session.isStarted()) {
            //a session is running
            KtvLog.warn("ServiceEngine", "a session is running, cannot create");
            return false;
        }
        session = new PlaybackSession();
        return true;
    }

    public OrderedSong getCurrentSong() {
        Service curService = getService();
        if (curService != null) {
            return curService.getCurPlayingSong();
        }
        return null;
    }

    public Service getService() {
        // The field is read once into a local, so a concurrent createSession cannot swap it
        // between the null check and the call.
        PlaybackSession session = this.session;
        return session == null ? null : session.getCurrentService();
    }

    public long getCurrentPosition() {
        Service curService = getService();
        return (curService == null) ? 0 : curService.getCurrentPosition();
    }

    public synchronized String getSessionId() {
        if (session == null) {
            // Creates a session on demand, so this call always returns an id. createSession may
            // later replace this session if it has not started.
            session = new PlaybackSession();
        }
        return session.getSessionId();
    }

    public boolean isPausedByVipPermission() {
        Service curService = getService();
        return (curService != null) && curService.isPausedByVipPermission();
    }

    public boolean isPlaying() {
        Service curService = getService();
        // A finished Service reports false even if its isPlaying would return true.
        return (curService != null) && !curService.isFinished() && curService.isPlaying();
    }

    public void fullScreen() {
        Service curService = getService();
        if (curService != null) {
            curService.onFullScreen();
        }
    }

    public synchronized void requestNext() {
        KtvLog.info("ServiceEngine", "requestNext: ");
        Service curService = getService();
        if (curService != null && !curService.isFinished()) {
            // The nexting flag makes repeated requestNext calls return early while a skip is in
            // progress. The flag is set before next() runs.
            if (curService.isNexting()) {
                KtvLog.info("ServiceEngine", "requestNext: isNexting return");
                return;
            }
            curService.setNexting(true);

            KtvLog.info("ServiceEngine", "requestNext: cut");
            curService.next();
        } else {
            KtvLog.info("ServiceEngine", "requestNext: curService " + curService);
        }
    }

    public void restart() {
        Service curService = getService();
        if (curService != null && !curService.isFinished()) {
            curService.restart();
        }
    }

    public void resumeService() {
        Service curService = getService();
        if (curService != null && !curService.isFinished()) {
            curService.resumeService();
        } else {
            KtvLog.info("ServiceEngine", "resumeService: curService " + curService);
        }
    }

    public void start() {
        Service curService = getService();
        if (curService != null && !curService.isFinished()) {
            curService.start();
        } else {
            KtvLog.info("ServiceEngine", "start: curService " + curService);
        }
    }

    public void stopCurrentPlay() {
        Service curService = getService();
        if (curService != null && !curService.isFinished()) {
            curService.stopCurrentPlay();
        } else {
            KtvLog.info("ServiceEngine", "stopCurrentPlay: curService " + curService);
        }
    }

    /**
     * When no session exists the value is dropped, unlike getSessionId, which would create one.
     */
    public void setSessionValue(String value) {
        PlaybackSession session = this.session;
        if (session == null) {
            return;
        }
        session.addOrder(value);
    }
}
