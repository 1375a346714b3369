/*
 * Serves one client's remote media player over Binder: create accepts player types 0 to 2 and
 * builds an IMediaPlayer through FactoryMediaPlayer, the binder methods forward to it, and player
 * events go back to the client through notifyProgress and notifyEvent. The constructor links
 * release2 to the client's binder death, so a dead client or disconnect releases everything
 * through PlayerService, detaches player listeners and removes the stub from its RemotePlayerHost.
 * start launches a volume fade-in on the shared thread pool that ramps toward the last setVolume
 * value; stop, release2 and a later start end it through its running flag. fadeTask is shared
 * between binder threads and the fade thread and is swapped under the instance lock.
 */
package com.pelmezo.ktv;

import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.ktv.player.mediaplayer.config.Config;
import com.pelmezo.ktv.player.mediaplayer.video.FactoryMediaPlayer;
import com.pelmezo.ktv.player.mediaplayer.video.IMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RemotePlayerStub extends IRemotePlayer.Stub {
    /**
     * Shared by every stub; each start submits one fade task to it, so fades of different players
     * run in parallel.
     */
    public static final Executor executor = Executors.newCachedThreadPool();
    public final long sessionId;
    public final int playerType;
    public final RemotePlayerHost manager;
    @NonNull
    public final IMediaPlayer player;
    public final RemotePlayerClient callback;
    /**
     * Set to release2 in the constructor and cleared by release2, so it is non-null only while
     * linked to the client's death.
     */
    public IBinder.DeathRecipient deathRecipient;
    /**
     * Current fade-in task; replaced under the instance lock by start and cleared by the task
     * itself when it finishes.
     */
    public FadeTask fadeTask;
    /**
     * Target volume last given to setVolume; fade tasks read it on every step, so a change during
     * a fade moves the target.
     */
    public int volume;

    public RemotePlayerStub(RemotePlayerHost manager, long sessionId, int playerId, RemotePlayerClient client) throws RemoteException {
        this.manager = manager;
        this.sessionId = sessionId;
        playerType = playerId;
        callback = client;
        KtvLog.info("MediaPlayer", " MediaPlayerImpl playerID=" + playerType);
        Config.getSdkConfig().setDrawPBuffer(AppConfig.isDrawPBuffer());

        // Creation errors are only logged; the player may still come back null, which the null
        // checks below and in the binder methods handle.
        player = FactoryMediaPlayer.getInstance().createPlayer(playerId, (errType, errCode) -> {
            KtvLog.info("MediaPlayer", " MediaPlayerImpl createPlayer onError code : " + errType + " ;message : " + errCode);
        }, AppConfig.getPlayerParams());
        KtvLog.info("MediaPlayer", " MediaPlayerImpl player =" + player);
        // Binder death of the client runs the same cleanup as disconnect.
        deathRecipient = this::release2;
        try {
            callback.asBinder().linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            if (player != null) {
                player.stop();
                player.reset();
            }
            throw e;
        }

        // With no player the stub stays linked but gets no configuration or listeners, and the
        // binder methods return their defaults.
        if (player == null) {
            return;
        }
        // Audio output settings are applied before listeners are set; the remote sample rate is
        // pushed only when setTinyAlsaOpen was given true.
        setTinyAlsaOpen(AppConfig.isTinyAlsaOpen());
        if (AppConfig.isTinyAlsaOpen()) {
            setAudioSampleRate(AppConfig.getAudioRemoteSampleRate());
        }

        // Player events are relayed as notifyProgress codes: 1 prepared, 2 completion, 3 buffering
        // with the percent, 7 audio complete, 9 video running, 10 video stopped, 100 error. A
        // RemoteException from the client is only printed, so a gone client does not break the
        // player callback.
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                try {
                    KtvLog.info("MediaPlayer", " onPrepared playerID=" + playerType);
                    callback.notifyProgress(1, 0, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                try {
                    callback.notifyProgress(2, 0, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        player.setOnAudioCompleteListener(new IMediaPlayer.OnAudioCompleteListener() {
            @Override
            public void onAudioComplete(IMediaPlayer mediaPlayer) {
                try {
                    callback.notifyProgress(7, 0, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                try {
                    KtvLog.info("MediaPlayer", "setOnErrorListener TDOSD.photoMvStop()");
                    callback.notifyProgress(100, 0, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        player.setOnVideoRunningListener(new IMediaPlayer.OnVideoRunningListener() {
            @Override
            public void onVideoRunning(IMediaPlayer videoPlayer) {
                try {
                    KtvLog.info("MediaPlayer", "setOnVideoRunningListener ");
                    callback.notifyProgress(9, 0, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        player.setOnVideoStoppedListener(new IMediaPlayer.OnVideoStoppedListener() {
            @Override
            public void onVideoStopped(IMediaPlayer mediaPlayer) {
                try {
                    KtvLog.info("MediaPlayer", "setOnVideoStoppedListener ");
                    callback.notifyProgress(10, 0, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
                try {
                    callback.notifyProgress(3, percent, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        player.setOnCacheDownloadListener(new IMediaPlayer.OnCacheDownloadListener() {
            @Override
            public void onCacheFileDownloaded(String filepath, String mediaFileName, int length) {
                KtvLog.info("MediaPlayer", "downloaded! filepath:" + filepath + ",mediaFileName:" + mediaFileName + ",filelength:" + length);
                // The song id comes from the file name before the first dot, e.g. "1234.mp4" gives
                // 1234; an empty name leaves -1. Event type 1 with the file path is then sent to
                // the client.
                int sid = -1;
                try {
                    if (!TextUtils.isEmpty(mediaFileName)) {
                        String[] sids = mediaFileName.split("\\.");
                        if (sids.length > 0) {
                            sid = Integer.parseInt(sids[0].trim());
                        }
                    }
                    callback.notifyEvent(sid, 1, filepath);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static RemotePlayerStub create(RemotePlayerHost manager, long sessionId, int player, RemotePlayerClient callback) {
        // Only player types 0, 1 and 2 are built; any other type, or a failed link to the client,
        // yields null.
        if (player != 0 && player != 1 && player != 2) {
            return null;
        }

        try {
            return new RemotePlayerStub(manager, sessionId, player, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void setTrackInfo(List<String> urls, List<String> keys, int[] trackIndex) throws RemoteException {
        if (player == null) return;
        // Only both lists being null is rejected; a single null or empty list is passed on as an
        // empty one.
        if (urls == null && keys == null) {
            KtvLog.info("MediaPlayer", "datasource is null");
            return;
        }
        ArrayList<String> urlList = new ArrayList<String>();
        ArrayList<String> keyList = new ArrayList<String>();
        if (urls != null && urls.size() > 0) {
            urlList.addAll(urls);
        }
        if (keys != null && keys.size() > 0) {
            keyList.addAll(keys);
        }
        player.setDataSource(urlList, keyList, trackIndex);
    }

    @Override
    public boolean isEnded() throws RemoteException {
        if (player == null) return false;
        return player.setMute(true);
    }

    /**
     * Runs from disconnect or when the client binder dies; synchronized so it does not interleave
     * with start or stop, which lock the same instance.
     */
    public final synchronized void release2() {
        KtvLog.info("MediaPlayer", "client died, release player");
        try {
            // Asks PlayerService to release everything before this stub tears down its own player;
            // a failure there is printed and cleanup continues.
            PlayerService.getInstance().releaseAll();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // The fade thread sees running=false after its current sleep and stops after at most one
        // more volume step.
        if (fadeTask != null) {
            fadeTask.running = false;
        }
        if (player != null) {
            player.stop();
            player.reset();
            player.setOnErrorListener(null);
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
            player.setOnVideoRunningListener(null);
            player.setOnVideoStoppedListener(null);
            player.setOnAudioCompleteListener(null);
        }
        manager.removePlayer(this);

        // Nulling deathRecipient makes a second release2, for example disconnect after the client
        // died, skip unlinkToDeath.
        if (deathRecipient != null) {
            callback.asBinder().unlinkToDeath(deathRecipient, 0);
            deathRecipient = null;
        }
    }

    /**
     * Has no null guard; the constructor calls it only after its player null check.
     */
    public void setAudioSampleRate(int lSampleRate) {
        player.setAudioRemoteSampleRate(lSampleRate);
        KtvLog.info("MediaPlayer", "setAudioRemoteSampleRate = " + lSampleRate);
    }

    public void setTinyAlsaOpen(boolean open) {
        player.setTinyAlsaOpen(open);
        KtvLog.info("MediaPlayer", "mediaPlayerConfigChanged = " + open);
    }

    @Override
    public void setSurface(Surface surface) throws RemoteException {
        if (player == null) return;
        player.setSurface(surface);
    }

    @Override
    public void disconnect() throws RemoteException {
        release2();
    }

    @Override
    public void prepareSource(int songIdInt, String songURL, String songName, String deviceId, boolean asyncPrepare) throws RemoteException {
        // Builds the download description and the parameter string from the numeric song id; any
        // exception, including one from these helpers, is printed and swallowed, so the client
        // gets no error.
        try {
            if (player == null) return;
            String songId = String.valueOf(songIdInt);
            DownloadBean downloadBean = new DownloadBean(songURL, songId, songName);
            String dataSourcesString = SongFileUtils.buildSongParams(songId, deviceId, asyncPrepare);
            player.setDataSource(dataSourcesString, downloadBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getAudioLyrics() throws RemoteException {
        if (player == null) return null;
        return player.getLyricString();
    }

    @Override
    public long getCurrentPosition() throws RemoteException {
        if (player == null) return 0L;
        return player.getCurPosition();
    }

    @Override
    public long getDuration() throws RemoteException {
        if (player == null) return 0L;
        // A player exception is printed and reported as a duration of 0.
        try {
            return player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void release() throws RemoteException {
        // Performs no player action; for types other than 0 it only logs a warning.
        if (playerType != 0) {
            KtvLog.warn("MediaPlayer", "player#" + playerType + " dose not support restart");
        }
    }

    @Override
    public boolean isMute() throws RemoteException {
        if (player == null) return false;
        return player.isMute();
    }

    @Override
    public boolean isPaused() throws RemoteException {
        if (player == null) return false;
        return player.isPaused();
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        if (player == null) return false;
        return player.isPlaying();
    }

    @Override
    public boolean isPlayingAudio() throws RemoteException {
        if (player == null) return false;
        return player.isPlayingAudio();
    }

    @Override
    public boolean isVideoRunning() throws RemoteException {
        if (player == null) return false;
        return player.isVideoRunning();
    }

    @Override
    public long getTimestamp() throws RemoteException {
        if (player == null) return 0L;
        try {
            return player.getCurPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public byte[] getAudioData() throws RemoteException {
        if (player == null) return null;
        return player.getAudioLyrics();
    }

    @Override
    public boolean pause() throws RemoteException {
        if (player == null) return false;
        return player.pause();
    }

    @Override
    public void prepareAsync() throws RemoteException {
        if (player == null) return;
        player.prepareAsync();
    }


    @Override
    public int getState() throws RemoteException {
        if (player == null) return 0;
        return player.getPlayerID();
    }

    @Override
    public void reset() throws RemoteException {
        if (player == null) return;
        player.reset();
    }

    @Override
    public boolean resume() throws RemoteException {
        if (player == null) return false;
        player.resume();
        // Reports true whenever a player exists, whatever resume did.
        return true;
    }


    @Override
    public boolean isPrepared() throws RemoteException {
        if (player == null) return false;
        return player.setMute(false);
    }

    @Override
    public void seek(float v) throws RemoteException {
        if (player == null) return;

        try {
            player.seek(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAudioStreamType(int streamtype) throws RemoteException {
        if (player == null) return;
        player.setAudioStreamType(streamtype);
    }

    @Override
    public void setClearWhenStop(boolean isClear) throws RemoteException {
        if (player == null) return;
        player.setClearWhenStop(isClear);
    }

    @Override
    public void setDataSource(String url1, String url2) throws RemoteException {
        KtvLog.info("MediaPlayer", "setDataSource  :::url   :" + url1 + ":::bgUrl:" + url2);
        if (player == null) return;
        // A blank second url selects the single-source overload; otherwise both urls go to the
        // player.
        if (StringUtil.isBlank(url2)) {
            player.setDataSource(url1);
        } else {
            player.setDataSource(url1, url2);
        }
    }


    @Override
    public boolean setIsLoop(boolean isLoop) throws RemoteException {
        if (player == null) return false;
        boolean result = player.setIsLoop(isLoop);
        KtvLog.info("MediaPlayer", "setIsLoop   :::" + result);
        return result;
    }


    @Override
    public void setTVWindow(int x, int y, int pWidth, int pHeight, boolean keepRatio,
                            int viewWidth, int viewHeight) throws RemoteException {
        if (player == null) return;
        player.setTVWindow(x, y, pWidth, pHeight, keepRatio, viewWidth, viewHeight);
    }

    @Override
    public void setVolume(int volume) throws RemoteException {
        if (player == null) return;
        // Stores the value as the fade target as well as applying it now.
        this.volume = volume;
        player.setVolume(volume);
    }

    @Override
    public void start() throws RemoteException {
        if (this.player == null) {
            return;
        }
        // Under the instance lock, any running fade is told to stop and is replaced, so the old
        // task quits after its next step and leaves fadeTask to the new one.
        synchronized (this) {
            if (this.fadeTask != null) {
                this.fadeTask.running = false;
            }
            // Linear mode starts at the first configured start volume and climbs by one; otherwise
            // volume starts at 0 and follows the logarithmic curve in FadeTask.
            if (AppConfig.isLinearFadeIn()) {
                this.player.setVolume((Integer) AppConfig.getStartVolumes().get(0));
                this.fadeTask = new LinearFadeTask();
            } else {
                this.player.setVolume(0);
                this.fadeTask = new FadeTask();
            }
            this.fadeTask.player = this.player;
            executor.execute(this.fadeTask);
        }
        // The player starts outside the lock, after the fade task has been queued with the volume
        // already lowered.
        this.player.start();
    }

    @Override
    public void stop() throws RemoteException {
        if (player == null) return;
        synchronized (this) {
            // Stopping also ends the fade, so a later start begins a fresh ramp.
            player.stop();
            if (this.fadeTask != null) {
                this.fadeTask.running = false;
            }
        }
    }

    @Override
    public void selectTrack(int channel) throws RemoteException {
        // Does nothing with the channel; for types other than 0 it only logs a warning.
        if (playerType != 0) {
            KtvLog.warn("MediaPlayer", "player#" + playerType + " does not support setRecordVolume operation");
        }
    }

    @Override
    public void setSpeed(int speed) throws RemoteException {
        if (player == null) return;
        // Type 0 with exactly two audio streams picks the stream by this index; with any other
        // count the value is used as a channel mode.
        int count = player.getAudioStreamCount();
        if (playerType == 0) {
            if (count == 2) {
                player.selectAudioStream(speed);
            } else {
                player.setAudioChannelMode(speed);
            }
        } else {
            KtvLog.warn("MediaPlayer", "player#" + playerType + " dose not support setAudioTrack");
        }
    }


    @Override
    public int getTrackType(int scoreType) throws RemoteException {
        if (player == null) return 0;
        // Applies the value as the tone setting and echoes it back.
        player.setToneValue(scoreType);
        return scoreType;
    }

    public class FadeTask implements Runnable {
        /**
         * Volatile because start, stop and release2 write it from binder threads while the fade
         * thread reads it.
         */
        public volatile boolean running = true;
        /**
         * Set by start to the stub's player before the task is submitted.
         */
        public IMediaPlayer player;

        public void run() {
            double mu = 0;
            final long startTime = System.currentTimeMillis();
            player.setVolume(0);

            while (running) {
                try {
                    // 每次淡入的间隔
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
                // mu is the share of a 3000 ms ramp already elapsed, clamped to 0..1 below.
                mu = (double) (System.currentTimeMillis() - startTime) * 1.0 / 3000;
                // 结束死循环
                if (mu >= 1.0) {
                    mu = 1.0;
                }
                if (mu <= 0.0) {
                    mu = 0.0;
                }
                // 音量值为当前淡入进行的占比值
                double val = Math.min(Math.max(Math.log10(mu) + 1, 0.0), 1.0);
                // log10 makes the ramp steep early: at 300 ms mu=0.1 gives 0, at 1500 ms mu=0.5
                // gives about 0.70, so a target of 50 becomes 34, and at 3000 ms it reaches the
                // full target; before 300 ms the clamp keeps it at 0.
                player.setVolume((int) (val * volume));
                // The loop ends once the full target is set, after about 3 s.
                if (mu == 1.0) {
                    break;
                }
            }
            // Clears fadeTask only if start has not already replaced it with a newer task.
            synchronized (RemotePlayerStub.this) {
                if (fadeTask == this) {
                    fadeTask = null;
                }
            }
        }
    }

    public class LinearFadeTask extends FadeTask {
        public LinearFadeTask() {
            super();
        }

        @Override
        public void run() {
            // Started only when AppConfig.isLinearFadeIn() is true
            final int tempVolume = (Integer) AppConfig.getStartVolumes().get(0);
            // Sets the starting volume again on the stub's player, which is the same object start
            // stored in this task's player field.
            RemotePlayerStub.this.player.setVolume(tempVolume);
            int current = tempVolume;
            while (running) {
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
                // Raises volume by one every 20 ms up to the target: from 10 to 60 takes 50 steps,
                // about 1 s; a start volume at or above the target sets the target once and ends.
                current++;
                player.setVolume(Math.min(current, volume));
                if (current >= volume) {
                    break;
                }
            }
            // Same rule as FadeTask: only the current task clears fadeTask.
            synchronized (RemotePlayerStub.this) {
                if (fadeTask == this) {
                    fadeTask = null;
                }
            }
        }
    }
}
