package com.pelmezo.ktv;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;

/**
 * Carries out the key actions of Sound on the song-order service.
 */
public class SoundManager implements Sound {

    private static final SoundManager instance = new SoundManager();

    public static SoundManager getInstance() {
        return instance;
    }

    @Override
    public void execute(int action) {
        ISongOrderService service = ServiceManager.getSongOrderService();
        if (service == null) {
            return;
        }
        switch (action) {
            case 1:
                if (service.isPaused()) {
                    service.resume();
                } else {
                    service.pause();
                }
                break;
            case 2:
                service.resume();
                break;
            case 3:
                service.pause();
                break;
            case 4:
                service.next();
                break;
            case 5:
                service.replay();
                break;
            default:
                break;
        }
    }
}
