/*
 * Keeps remote player binders and local player clients in two maps keyed by the same index,
 * relaying control calls one way and progress callbacks the other. A player must be bound with
 * ensureBound or bindPlayer before per-index calls reach it, and a client is attached with
 * registerClient. Callbacks from the remote side arrive on binder threads and are handed to the
 * client on the main thread through runOnMainThread. The last SurfaceView is kept so that a player
 * bound later gets it re-applied. A binder death drops every bound player at once.
 */
package com.pelmezo.ktv;

import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.view.SurfaceView;

import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.video.PlayerConfig;
import com.pelmezo.video.PlayerContract;
import com.pelmezo.video.PlayerParams;
import com.pelmezo.video.TrackType;

import java.io.File;
import java.util.WeakHashMap;

/**
 * Routes playback requests, keyed by an int index, to remote IRemotePlayer instances and forwards
 * their progress callbacks to registered clients. A per-index call does nothing when no player is
 * bound for that index. RemoteException is logged, not thrown.
 */
public class RemotePlayerManager implements PlayerController{
    /**
     * Filled only by bindPlayer and cleared for every index when any player's binder dies; a
     * missing key means calls for that index are skipped.
     */
    public final WeakHashMap<Integer, IRemotePlayer> players =  new WeakHashMap<>();

    /**
     * Holds one client per index; registerClient replaces the previous one. Callbacks look the
     * client up when they fire, so a replacement receives later events.
     */
    public final WeakHashMap<Integer, PlayerContract.IPlayerClient> clients = new WeakHashMap<>();
    /**
     * Main-looper handler that runOnMainThread posts to when called from other threads.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns false both when no player is bound and when the remote call fails.
     */
    public boolean isPlaying(int index) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                return player.isPlaying();
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
    /**
     * Runs the client's prepare() on the main thread; used after a failed remote call, on progress
     * code 100 and when the binder dies.
     */
    public final void stopClientCallback(int index) {
        final PlayerContract.IPlayerClient client = clients.get(index);
        if (client != null) {
            runOnMainThread(client::prepare);
        }
    }

    /**
     * Stops, then releases, the client, looking it up again before each call; the entry stays in
     * clients afterwards.
     */
    public synchronized void releaseClient(int index) {
        if (clients.get(index) != null) {
            clients.get(index).stop();
        }
        if (clients.get(index) != null) {
            clients.get(index).release();
        }
    }
    /**
     * On the main thread the runnable runs at once, before this returns; on other threads it is
     * queued and runs later. A null runnable is ignored.
     */
    public final void runOnMainThread(Runnable runnable) {
        if (runnable == null) return;
        if (ThreadUtils.isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void seekTo(int index, float position) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                player.seek(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Last surface passed to setSurface, shared across all indices.
     */
    public SurfaceView surfaceView;

    /**
     * The SurfaceView is stored even when no player is bound, so bindPlayer can attach it once
     * binding succeeds; null detaches the current surface.
     */
    public void setSurface(int index, SurfaceView surfaceView) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                if (surfaceView != null) {
                    player.setSurface(surfaceView.getHolder().getSurface());
                } else {
                    player.setSurface(null);

                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        this.surfaceView = surfaceView;
    }

    /**
     * Only PLAY mode configures anything, and only for a bound player. A remote failure while
     * setting the source or the track calls stopClientCallback and returns, skipping the volume
     * step.
     */
    @Override
    public void setDataSourceAndParams(int index, PlayerContract.IPlayerClient.DataSource source, PlayerParams params) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            switch (params.mode) {
                case PLAY: {
                    switch (source.type) {
                        case FILE: {
                            // Paths ending in .ls, .kls, .mp3 or .wav set no data source here but
                            // still go on to selectTrack and the volume step. Paths ending in .ts
                            // or .mpg, and every other extension, pass path and title to
                            // setDataSource alike.
                            if (source.path.endsWith(".ls") || source.path.endsWith(".kls")
                                    || source.path.endsWith(".mp3")|| source.path.endsWith(".wav")
                            ) {

                            } else if (source.path.endsWith(".ts")||source.path.endsWith(".mpg")){
                                try {
                                    player.setDataSource(source.path,params.title);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                    stopClientCallback(index);
                                    return;
                                }
                            } else {
                                try {
                                    player.setDataSource(source.path, params.title);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                    stopClientCallback(index);
                                    return;
                                }
                            }
                            break;
                        }
                        case HTTP:
                            try {
                                player.setDataSource(source.path,params.title);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                stopClientCallback(index);
                                return;
                            }
                            break;
                        // The preference resolution_selected picks "480" for 0 and "1080"
                        // otherwise. An unexpired cache entry overrides that with its own
                        // resolution, while an expired entry is removed and re-added with the
                        // preference value. Example: preference 1 with an unexpired entry stored
                        // at "480" sends "480" to prepareSource.
                        case CACHE:
                            try {
                                CacheEntry cache = CacheManager.getInstance(AppContext.getContext()).find(source.port);
                                String resolution;
                                if (PreferenceStore.getConfig().getIntOrDefault("resolution_selected", 0) == 0) {
                                    resolution = "480";
                                } else {
                                    resolution = "1080";
                                }
                                if (cache != null) {
                                    if (cache.isExpired()) {
                                        CacheManager.getInstance(AppContext.getContext()).remove(source.port);
                                        CacheManager.getInstance(AppContext.getContext()).add(source.port, resolution);
                                    } else {
                                        resolution = cache.getResolution();
                                    }
                                } else {
                                    CacheManager.getInstance(AppContext.getContext()).add(source.port, resolution);
                                }
                                // Passes port, name, the VIDEOS directory with a trailing
                                // separator, and the chosen resolution.
                                player.prepareSource(source.port, source.name, DirConstants.VIDEOS + File.separator, resolution, true);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                stopClientCallback(index);
                                return;
                            }
                            break;
                        // Other source types are logged and fall through to selectTrack and the
                        // volume step without a source.
                        default:
                            CLog.error("PlayerService","setDataSourceAndParams: " + source.type);
                            break;
                    }
                    // selectTrack receives PlayerConfig's buffer size.
                    PlayerConfig config = PlayerConfig.getInstance();
                    try {
                        player.selectTrack(config.getBufferSize());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        stopClientCallback(index);
                        return;
                    }
                    // Set after the source, so each new source starts at the volume from
                    // PlaybackStateManager.
                    setVolume(index, getDefaultVolume());
                    break;
                }
                default:
                    CLog.error("PlayerService","setDataSourceAndParams: " + source.type);
                    break;
            }
        }
    }

    /**
     * Logs the registered client; a failed call runs stopClientCallback.
     */
    @Override
    public void prepareAsync(int index) {
        CLog.info("PlayerService", "prepareAsync " + clients.get(index));
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                player.prepareAsync();
            } catch (RemoteException e) {
                e.printStackTrace();
                stopClientCallback(index);
            }
        }
    }

    /**
     * The remote player is stopped only while a client is registered for this index; with no
     * client the call does nothing.
     */
    @Override
    public void stop(int index) {
        PlayerContract.IPlayerClient client = clients.get(index);
        CLog.info("PlayerService", "stop " + client);
        if (client != null) {
            IRemotePlayer player = players.get(index);
            if (player != null) {
                try {
                    player.stop();
                }catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns the remote result, or false when no player is bound or the call fails.
     */
    @Override
    public boolean pause(int index) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                return player.pause();
            }catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * A failed start runs stopClientCallback, as prepareAsync does.
     */
    @Override
    public void start(int index) {
        CLog.info("PlayerService", "start " + clients.get(index));
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                player.start();
            } catch (RemoteException e) {
                e.printStackTrace();
                stopClientCallback(index);
            }
        }
    }

    /**
     * Failures are only logged; the client is not notified.
     */
    @Override
    public void reset(int index) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                player.reset();
            }catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ORIGINAL sends originalTrackIndex and ACCOMPANY sends trackIndex to player.setSpeed; any
     * other type sends 0. Example: ACCOMPANY with trackIndex 2 calls setSpeed(2).
     */
    @Override
    public void setTrack(int index, TrackType trackType, int trackIndex, int originalTrackIndex) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                int track;
                switch (trackType) {
                    case ORIGINAL:
                        track = originalTrackIndex;
                        break;
                    case ACCOMPANY:
                        track = trackIndex;
                        break;
                    default:
                        track = 0;
                        break;
                }
                player.setSpeed(track);
            }catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The old entry is removed first, so a null client leaves the index without a client and
     * hasClient then returns false.
     */
    @Override
    public synchronized void registerClient(PlayerContract.IPlayerClient client, int index) {
        clients.remove(index);
        if (client == null) {
            clients.remove(client);
            return;
        }
        clients.put(index, client);
    }

    @Override
    public void setAudioStreamType(int index, int type) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                player.setAudioStreamType(type);
            }catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same contract as pause: the remote result, otherwise false.
     */
    @Override
    public boolean resume(int index) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                return player.resume();
            }catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void setClearWhenStop(int index, boolean clear) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                player.setClearWhenStop(clear);
            }catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean hasClient(int index) {
        return clients.get(index) != null;
    }

    /**
     * true asks the player whether it has ended, and false asks whether it is prepared; an unbound
     * player or a failed call gives false.
     */
    @Override
    public boolean checkState(int index, boolean isStopState) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                if (isStopState) {
                    return player.isEnded();
                } else {
                    return player.isPrepared();
                }
            }catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * One value for all indices, starting at 30; setVolume stores it even when no player is bound
     * for the index.
     */
    public int volume = 30;
    @Override
    public void setVolume(int index, int volume) {
        this.volume = volume;
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                player.setVolume((int) (this.volume * 1.0F));
            }catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized PlayerContract.IPlayerClient getClient(int index) {
        return clients.get(index);
    }

    /**
     * Read from PlaybackStateManager on each call, so setDataSourceAndParams uses its current
     * value rather than the field above.
     */
    public final int getDefaultVolume() {
        return PlaybackStateManager.getInstance().getVolume();
    }

    /**
     * Returns 0 when no player is bound or the call fails; getCurrentPosition works the same way
     * with the player's timestamp.
     */
    public long getDuration(int index) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                return player.getDuration();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public long getCurrentPosition(int index) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                return player.getTimestamp();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * A present key counts as bound without checking the binder; otherwise bindPlayer runs, and a
     * RemoteException yields false.
     */
    public boolean ensureBound(int index) {
        if (players.containsKey(index)) {
            return true;
        } else {
            try {
                return bindPlayer(index);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Asks PlayerManager's service proxy to create a player for the index with a callback stub,
     * returning false when no proxy or no player comes back. On success it watches the binder for
     * death, stores the player and re-applies any saved SurfaceView on the main thread.
     */
    public final boolean bindPlayer(int index) throws RemoteException {
        ServiceProxy2 serviceProxy = PlayerManager.getInstance(AppContext.getContext()).getService(true);
        if (serviceProxy == null) {
            return false;
        }
        IInterface renderer = serviceProxy.createPlayer(index, new RemotePlayerClient.Stub() {
            @Override
            public void notifyProgress(int mp, int percent, int status) throws RemoteException {
                // Codes map to client calls: 100 to stopClientCallback, 1 and 6 to start, 2 to
                // unmute, 3 to seekTo with percent, 9 to mute and 10 to onStop; other codes are
                // ignored, and status is not read.
                switch (mp) {
                    case 100: {
                        stopClientCallback(index);
                    }
                    break;
                    case 6:
                    case 1: {
                        //start
                        PlayerContract.IPlayerClient client = clients.get(index);
                        if (client != null) {
                            runOnMainThread(() -> client.start());
                        }
                        break;
                    }
                    case 2: {
                        // unmute
                        PlayerContract.IPlayerClient client = clients.get(index);
                        if (client != null) {
                            runOnMainThread(() -> client.unmute());
                        }
                        break;
                    }
                    case 3: {
                        //seekto
                        PlayerContract.IPlayerClient client = clients.get(index);
                        if (client != null) {
                            runOnMainThread(() -> client.seekTo(percent));
                        }
                        break;
                    }
                    case 9: {
                        PlayerContract.IPlayerClient client = clients.get(index);
                        if (client != null) {
                            runOnMainThread(() -> client.mute());
                        }
                        break;
                    }
                    case 10: {
                        PlayerContract.IPlayerClient client = clients.get(index);
                        if (client != null) {
                            runOnMainThread(() -> client.onStop());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void notifyEvent(int event, int errCode, String message) throws RemoteException {
                // Forwards event and message to CacheManager.updateState with a fixed 1 as the
                // middle argument; errCode is not used.
                CacheManager.getInstance(AppContext.getContext()).updateState(event, 1, message);
            }
        });
        if (renderer != null) {
            // On death the client callback runs and every bound player is cleared, not only this
            // index, so the next ensureBound for any index binds afresh.
            renderer.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    stopClientCallback(index);
                    runOnMainThread(players::clear);
                }
            }, 0);

            players.put(index, (IRemotePlayer) renderer);
            // Goes through runOnMainThread so the SurfaceView's holder is read on the main thread;
            // with no saved view nothing happens.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (surfaceView != null) {
                        setSurface(index, surfaceView);
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Returns false when no player is bound or the call fails.
     */
    public boolean isPaused(int index) {
        IRemotePlayer player = players.get(index);
        if (player != null) {
            try {
                return player.isPaused();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


}
