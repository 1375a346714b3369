package com.pelmezo.ktv;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote player host's service side: when a client goes away, every player the host serves is
 * reset and dropped, so the next client starts from fresh players.
 */
public class PlayerService {

    private static final PlayerService instance = new PlayerService();

    public static PlayerService getInstance() {
        return instance;
    }

    public RemotePlayerHost manager;

    public void attach(RemotePlayerHost manager) {
        this.manager = manager;
    }

    public void releaseAll() throws RemoteException {
        RemotePlayerHost host = manager;
        if (host == null) {
            return;
        }
        List<RemotePlayerStub> stubs;
        synchronized (host) {
            stubs = new ArrayList<>(host.players.values());
            host.players.clear();
        }
        for (RemotePlayerStub stub : stubs) {
            if (stub.player != null) {
                stub.player.reset();
            }
        }
    }
}
