/*
 * Plays a karaoke item through two background audio players and, when the source has an extra
 * track, also through a video player. One LyricFileReader over the main source is read in chunks
 * of up to 1024 bytes, which go alternately to a left queue and a right queue. Each audio player
 * pulls from its own queue through an InputStream wired in setupDataSources, and the audio channel
 * decides which player is heard. Callers should call setDataSource, then setOnPreparedListener,
 * then prepareAsync, which opens the source on a single worker thread and prepares the players,
 * and call start once the combined prepared callback fires. stop and reset tear this down, and a
 * token keeps a prepare that began earlier from preparing players afterwards.
 */
package com.pelmezo.ktv;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.SurfaceFrameInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

public class KaraokePlayer extends ThunderPlayerWrapper
{
    public DefaultVideoPlayer videoPlayer = null;
    public BgVideoPlayer leftPlayer = null;
    public BgVideoPlayer rightPlayer = null;

    /**
     * Last submitted prepare task; stop waits for it to finish before stopping the players.
     */
    public Future prepareFuture = null;
    /**
     * Set by the players' prepared callbacks and cleared by stop and reset; doOnPrepared reads
     * them.
     */
    public boolean mainPrepared = false;
    public boolean leftPrepared = false;
    public boolean rightPrepared = false;
    /**
     * Set by stop so a running prepare task quits between its blocking steps; setDataSource and
     * reset clear it.
     */
    public boolean stopRequested = false;

    /**
     * Each prepareAsync takes a new value and stop increments it, so a task whose value no longer
     * matches skips preparing. It is also the lock that keeps that check apart from stop's
     * teardown.
     */
    public final AtomicLong prepareToken = new AtomicLong(0);

    /**
     * 0 makes the left player audible; any other value makes the right player audible.
     */
    public int audioChannel = 0;

    /**
     * One chunk queue per audio player; fillBuffers fills both in one call and readFromBuffers
     * drains them.
     */
    public List<byte[]> leftBuffers = new LinkedList<>();
    public List<byte[]> rightBuffers = new LinkedList<>();

    public LyricFileReader eriSource;

    /**
     * Passed unchanged as the audible player's volume.
     */
    public int volume = 50;

    /**
     * Set in setupDataSources from whether the source has an extra track; it decides whether the
     * video player is prepared, started, paused, stopped and muted.
     */
    public boolean bEnabledExtraTrack;

    /**
     * When a queue runs dry, true makes readFromBuffers call seekPastLyrics and refill instead of
     * returning end of stream.
     */
    public boolean loopPlay = false;

    // thread pool
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public KaraokePlayer(boolean a_bAutoComplete)
    {
        leftBuffers = new LinkedList<>();
        rightBuffers = new LinkedList<>();
        leftPlayer = new BgVideoPlayer();
        rightPlayer = new BgVideoPlayer();
        videoPlayer = new DefaultVideoPlayer(true, a_bAutoComplete);
    }

    /*
     * Registers prepare and error callbacks on the internal players; the
     * combined prepare callback fires once every needed player is prepared.
     */
    private void setupListeners()
    {
        leftPlayer.setOnPreparedListener(new OnPreparedListener()
        {
            @Override
            public void onPrepared(ThunderPlayerWrapper mp)
            {
                // String literals are interned, so all three prepared callbacks lock one shared
                // object and doOnPrepared sees each flag update in turn.
                synchronized ("LSPlayer")
                {
                    leftPrepared = true;
                    doOnPrepared();
                }
            }
        });
        leftPlayer.setOnErrorListener(new OnErrorListener()
        {
            @Override
            public boolean onError(ThunderPlayerWrapper mp, int what, int extra)
            {
                // Any player error stops all the players before the caller's error listener is
                // told.
                stop();
                if (onErrorListener != null)
                {
                    onErrorListener.onError(mp, what, extra);
                }
                return false;
            }
        });
        rightPlayer.setOnPreparedListener(new OnPreparedListener()
        {
            @Override
            public void onPrepared(ThunderPlayerWrapper mp)
            {
                synchronized ("LSPlayer")
                {
                    rightPrepared = true;
                    doOnPrepared();
                }
            }
        });
        rightPlayer.setOnErrorListener(new OnErrorListener()
        {
            @Override
            public boolean onError(ThunderPlayerWrapper mp, int what, int extra)
            {
                stop();
                if (onErrorListener != null)
                {
                    onErrorListener.onError(mp, what, extra);
                }
                return false;
            }
        });
        videoPlayer.setOnPreparedListener(new OnPreparedListener()
        {
            @Override
            public void onPrepared(ThunderPlayerWrapper mp)
            {
                synchronized ("LSPlayer")
                {
                    mainPrepared = true;
                    videoPlayer.setLoopPlay(true);

                    doOnPrepared();
                }
            }
        });
        videoPlayer.setOnErrorListener(new OnErrorListener()
        {
            @Override
            public boolean onError(ThunderPlayerWrapper mp, int what, int extra)
            {
                stop();
                if (onErrorListener != null)
                {
                    onErrorListener.onError(mp, what, extra);
                }
                return false;
            }
        });
    }

    public boolean isStopRequested()
    {
        if (stopRequested)
        {
            // Logs only when a stop is pending.
            Logger.debug("LSPlayer", "isStopPrepare: " + stopRequested);
        }
        return stopRequested;
    }

    public void clearFramesSurfaces()
    {
        mSurfaces = null;
        videoPlayer.clearFramesSurfaces();
    }

    public int openSource()
    {
        try
        {
            // Initializes the main source only when it has no source object yet.
            if (mediaSource.getMainSource().getSource() == null)
            {
                mediaSource.initSource();
            }

            return mediaSource.getMainSource().getSource().open(mediaSource.getMainSource().getUrl());
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // A negative result makes prepareAsync give up.
            return -1;
        }
    }

    public void doOnPrepared()
    {
        // Without an extra track the video player's flag is not checked. Each callback calls this
        // method after setting its own flag, so the listener fires when the last required player
        // reports.
        if (bEnabledExtraTrack)
        {
            if (mainPrepared && leftPrepared && rightPrepared)
            {
                if (onPreparedListener == null)
                {
                    return;
                }
                onPreparedListener.onPrepared(this);
            }
        }
        else
        {
            if (leftPrepared && rightPrepared)
            {
                if (onPreparedListener == null)
                {
                    return;
                }
                onPreparedListener.onPrepared(this);
            }
        }
    }

    /**
     * A read of 0 or -1 adds no chunk. Reads repeat until a chunk holds 1024 bytes or the reader
     * ends; a final shorter chunk keeps only the bytes read.
     */
    public synchronized void fillBuffers()
            throws IOException
    {
        byte[] leftBuf = new byte[1024];
        // With no reader, because stop closed it or setDataSource did not create one, neither
        // queue gets a chunk.
        if (eriSource == null)
        {
            return;
        }
        int numReadLeft = readChunk(leftBuf);
        if (numReadLeft > 0)
        {
            leftBuffers.add(Arrays.copyOf(leftBuf, numReadLeft));
        }

        // The right chunk comes from the same reader right after the left one. Example: a
        // 2500-byte stream gives the left queue 1024 bytes and the right queue 1024 bytes on the
        // first call; the second call gives the left queue 452 bytes and the right queue nothing.
        byte[] rightBuf = new byte[1024];
        int numReadRight = readChunk(rightBuf);
        if (numReadRight > 0)
        {
            rightBuffers.add(Arrays.copyOf(rightBuf, numReadRight));
        }
    }

    private int readChunk(byte[] buf)
            throws IOException
    {
        int total = 0;
        while (total < buf.length)
        {
            int n = eriSource.read(buf, total, buf.length - total);
            if (n <= 0)
            {
                break;
            }
            total += n;
        }
        // The running total, which is 0 when the first read already ends the stream.
        return total;
    }

    public void updateVolume()
    {
        if (bEnabledExtraTrack)
        {
            videoPlayer.setVolume(0);
        }

        // Rounds the stored percentage; for an int volume the result equals it, so 50 stays 50.
        int realVolume = (int) (1d * volume + 0.5d);
        if (audioChannel == 0)
        {
            rightPlayer.setVolume(0);
            leftPlayer.setVolume(realVolume);
        }
        else
        {
            rightPlayer.setVolume(realVolume);
            leftPlayer.setVolume(0);
        }
    }

    public int getAudioChannelStatus()
    {
        return audioChannel;
    }

    @Override
    public long getCurrentPosition()
    {
        // Timing follows the left player, whichever channel is audible.
        return leftPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration()
    {
        return leftPlayer.getDuration();
    }

    public byte[] getLyricBytes()
    {
        return eriSource.getLyricsBytes();
    }

    public String getLyrics()
    {
        return eriSource.getLyrics();
    }

    @Override
    public boolean isLoopPlay()
    {
        return loopPlay;
    }

    public boolean isPlaying()
    {
        Logger.debug("LSPlayer", "resetVolume: audioPlayer_R " + rightPlayer.isPlaying());
        Logger.debug("LSPlayer", "resetVolume: audioPlayer_L " + leftPlayer.isPlaying());
        // True only when both audio players report playing.
        return rightPlayer.isPlaying() && leftPlayer.isPlaying();
    }

    public boolean pause()
    {
        boolean bRet = false;
        if (bEnabledExtraTrack)
        {
            // With an extra track the result is the video player's; otherwise it is the right
            // player's. The left player's result is never used.
            bRet = videoPlayer.pause();
            rightPlayer.pause();
        }
        else
        {
            bRet = rightPlayer.pause();
        }

        leftPlayer.pause();
        return bRet;
    }

    public void prepareAsync()
    {
        // Taken before any wiring, so a stop called while the task waits on the executor makes
        // this token stale.
        final long token = prepareToken.incrementAndGet();
        setupDataSources();
        setupListeners();
        // The single-thread executor runs prepare tasks one at a time, in submission order.
        prepareFuture = executor.submit(new Runnable()
        {
            public void run()
            {
                if (mediaSource == null)
                {
                    return;
                }

                if (openSource() < 0)
                {
                    Logger.debug("LSPlayer", "prepareAsync: openSource error");
                    return;
                }

                // Checked after each blocking step, so a stop requested in the meantime ends the
                // task early.
                if (isStopRequested())
                {
                    return;
                }
                // Runs the reader's no-argument read on the worker thread, before any player is
                // prepared.
                eriSource.read();

                if (isStopRequested())
                {
                    return;
                }

                // Holding the token lock keeps the token check and the prepare calls from
                // interleaving with stop's teardown.
                synchronized (prepareToken)
                {
                    if (token != prepareToken.get())
                    {
                        return;
                    }
                    if (bEnabledExtraTrack)
                    {
                        videoPlayer.prepareAsync();
                    }

                    rightPlayer.prepareAsync();
                    leftPlayer.prepareAsync();
                }
            }
        });
    }

    public void reset()
    {
        if (eriSource != null)
        {
            eriSource.close();
        }
        stop();
        // Cleared after stop so the next prepare is not cancelled at once.
        stopRequested = false;
        eriSource = null;
        if (bEnabledExtraTrack)
        {
            videoPlayer.reset();
        }
        leftPlayer.reset();
        rightPlayer.reset();

        leftPrepared = false;
        rightPrepared = false;
        mainPrepared = false;

        leftBuffers.clear();
        rightBuffers.clear();

        // The prepared listener is dropped, so callers must set it again after every reset.
        onPreparedListener = null;
    }

    public void resume()
    {
        if (bEnabledExtraTrack)
        {
            videoPlayer.resume();
        }
        rightPlayer.resume();
        leftPlayer.resume();
    }

    public void seek(long timeInMsec)
    {
        // Seeks only the audio players; the video track stays where it is.
        rightPlayer.seek(timeInMsec);
        leftPlayer.seek(timeInMsec);
    }

    public boolean selectAudioStream(int index)
    {
        // Converts a one-based index: 1 or less gives 0 (left), 2 gives 1, 3 gives 2, and 4 or
        // more gives 1. updateVolume plays the right player for every nonzero result.
        index--;
        if (index <= 0)
        {
            index = 0;
        }
        else
        {
            if (index > 2)
            {
                index = 1;
            }
        }
        audioChannel = index;
        updateVolume();

        return true;
    }

    public boolean setAudioChannelMode(int mode)
    {
        return false;
    }

    public int setAudioChannel(int channel)
    {
        // Stored as given, without clamping.
        audioChannel = channel;
        updateVolume();

        return audioChannel;
    }

    public void setDataSource(MediaSourceInfo source)
    {
        this.mediaSource = source;
        // Clears a pending stop before a new prepare.
        stopRequested = false;
        if (source.needCheckUrls())
        {
            Logger.debug("mediaSource needCheck urls, delay setDataSource");
            // No reader is created on this path, so fillBuffers adds nothing.
            return;
        }
        eriSource = new LyricFileReader(source.getMainSource().getSource());
    }

    public void setFramesSurfaces(List<SurfaceFrameInfo> surfaces)
    {
        mSurfaces = surfaces;
        videoPlayer.setFramesSurfaces(mSurfaces);
    }

    public void setLoopPlay(boolean loopPlay)
    {
        this.loopPlay = loopPlay;
    }

    public void setOnCompletionListener(OnCompletionListener listener)
    {
        // Only the left player's completion is watched, and the wrapper stops everything before
        // calling the listener.
        leftPlayer.setOnCompletionListener(new OnCompletionListener()
        {
            @Override
            public void onCompletion(ThunderPlayerWrapper mp)
            {
                stop();
                listener.onCompletion(mp);
            }
        });
    }

    public void setOnErrorListener(OnErrorListener listener)
    {
        // The inner players' error callbacks read this field.
        onErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener)
    {
        this.onPreparedListener = listener;
    }

    public void setSecondSurface(Surface surface, SurfaceHolder surfaceHolder)
    {
        Logger.debug("LSPlayer", "setSecondSurface: " + surface);
        videoPlayer.setSecondSurface(surface, surfaceHolder);
    }

    public void setSurface(Surface surface)
    {
        Logger.debug("LSPlayer", "setSurface: " + surface);
        videoPlayer.setSurface(surface);
    }

    public void setVolume(int percent)
    {
        this.volume = percent;
        updateVolume();
    }

    public void start()
    {
        if (bEnabledExtraTrack)
        {
            videoPlayer.start();
        }

        rightPlayer.start();
        leftPlayer.start();

        // Applied after start so that the volume and the muted player follow the current channel.
        updateVolume();
    }

    public void stop()
    {
        // Bumped first, so a prepare task still running sees a stale token and does not prepare
        // the players.
        prepareToken.incrementAndGet();
        stopRequested = true;
        if (eriSource != null)
        {
            eriSource.close();
            eriSource = null;
        }
        if (prepareFuture != null)
        {
            try
            {
                // Blocks until the current prepare task returns; its exceptions are printed and
                // the teardown goes on.
                prepareFuture.get();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (ExecutionException e)
            {
                e.printStackTrace();
            }
        }
        // Shares the lock with the prepare task's last step, so the prepare calls and this
        // teardown cannot interleave.
        synchronized (prepareToken)
        {
            if (bEnabledExtraTrack)
            {
                videoPlayer.stop();
            }
            rightPlayer.stop();
            leftPlayer.stop();

            leftBuffers.clear();
            rightBuffers.clear();

            mainPrepared = false;
            leftPrepared = false;
            rightPrepared = false;
        }
    }

    /**
     * Synchronized on this player like fillBuffers, so the two streams take chunks from the reader
     * one at a time. Each call returns at most one chunk, which may be fewer bytes than maxRead.
     */
    public synchronized int readFromBuffers(List<byte[]> buffers, byte[] buffer, int offset, int maxRead)
            throws IOException
    {
        try
        {
            // refill from the source when the buffer list is empty
            if (buffers.size() == 0)
            {
                fillBuffers();
            }

            if (buffers.size() == 0)
            {
                if (loopPlay)
                {
                    eriSource.seekPastLyrics();
                    fillBuffers();
                }
                else
                {
                    return -1;
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure while refilling ends the stream with -1.
            ex.printStackTrace();
            return -1;
        }

        // still empty: nothing left to read
        if (buffers.size() == 0)
        {
            return -1;
        }
        if (maxRead > buffer.length)
        {
            // reject reads larger than the destination buffer
            return -1;
        }
        int numRead = 0;
        byte[] source = buffers.remove(0);

        // numRead is still 0 here, so this equals maxRead.
        int remainingRead = maxRead - numRead;
        if (remainingRead >= source.length)
        {
            System.arraycopy(source, 0, buffer, offset, source.length);
            numRead = source.length;
        }
        else
        {
            // Example: a 1024-byte head chunk and maxRead 600 copy 600 bytes and push the other
            // 424 back to the front for the next call.
            System.arraycopy(source, 0, buffer, offset, remainingRead);
            numRead = remainingRead;
            // recycle the remainder of source
            byte[] remainder = new byte[source.length - numRead];
            System.arraycopy(source, numRead, remainder, 0, remainder.length);
            buffers.add(0, remainder);
        }
        return numRead;
    }

    // Both audio players read through their own buffer list filled from the shared reader.
    public void setupDataSources()
    {
        leftPlayer.setDataSource(new MediaSourceInfo(mediaSource.getMainSource().getUrl(), 2, new InputStream()
        {
            @Override
            public int read()
            {
                // Single-byte reads return 0 without touching the queues.
                return 0;
            }

            @Override
            public int read(byte[] buffer, int offset, int maxRead)
                    throws IOException
            {
                return readFromBuffers(leftBuffers, buffer, offset, maxRead);
            }
        }));
        rightPlayer.setDataSource(new MediaSourceInfo(mediaSource.getMainSource().getUrl(), 2, new InputStream()
        {
            @Override
            public int read()
            {
                return 0;
            }

            @Override
            public int read(byte[] buffer, int offset, int maxRead)
                    throws IOException
            {
                return readFromBuffers(rightBuffers, buffer, offset, maxRead);
            }
        }));

        // Set here, so the flag matches the source as it was at the last prepareAsync.
        bEnabledExtraTrack = mediaSource.getExtraSource() != null;
        if (bEnabledExtraTrack)
        {
            videoPlayer.setDataSource(new MediaSourceInfo(this.mediaSource.getExtraSource().getUrl(), 0));
        }
    }

    @Override
    public int getAudioStreamCount()
    {
        // Counts the two audio players.
        return 2;
    }

    @Override
    public String getName()
    {
        // The same text serves as the log tag and as the literal the prepared callbacks lock on.
        return "LSPlayer";
    }
}
