/*
 * Broadcasts playback events to a list of PlaybackGestureListener objects; each notify method
 * loops over the list and calls one listener method with its argument. getInstance returns a
 * shared instance through a nested holder class, but the public constructor also allows separate
 * instances. Each instance starts with a PlayerStateMonitor and a SecondaryPlayerListener. The
 * list is copy-on-write, so a callback may add or remove listeners without disturbing the loop in
 * progress.
 */
package com.pelmezo.ktv;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher
{
    /**
     * Each loop walks a snapshot; a listener added during a notify is first called on the next
     * one.
     */
    public final List<PlaybackGestureListener> listeners = new CopyOnWriteArrayList<>();

    public static class InstanceHolder
    {
        /**
         * Created when InstanceHolder is first used, which the first getInstance call triggers.
         */
        public static final EventDispatcher INSTANCE = new EventDispatcher();

        public static EventDispatcher get()
        {
            return INSTANCE;
        }
    }

    public static EventDispatcher getInstance()
    {
        return InstanceHolder.get();
    }

    public EventDispatcher()
    {
        listeners.add(new PlayerStateMonitor());
        listeners.add(new SecondaryPlayerListener());
    }

    public void addListener(PlaybackGestureListener a_gvListener)
    {
        // Uses equals, so an equal listener is not added twice.
        if (!listeners.contains(a_gvListener))
        {
            listeners.add(a_gvListener);
        }
    }

    /**
     * Forwards to onError. The other notify methods map the same way: notifyAction to
     * onCompletion, notifyStart to onSeekStart, notifyStop to onProgressChange, notifyPrepare to
     * onSeekEnd, notifySeek to onVolumeChange and notifyFinish to onBrightnessChange.
     */
    public void notifyInfo(int what)
    {
        for (PlaybackGestureListener aListener : listeners)
        {
            // The list accepts null entries, so each loop skips them.
            if (null != aListener)
            {
                aListener.onError(what);
            }
        }
    }

    public void notifyProgressUpdate(int position, int duration, int bufferedPercentage)
    {
        for (PlaybackGestureListener aListener : listeners)
        {
            if (null != aListener)
            {
                aListener.onTimeUpdate(position, duration, bufferedPercentage);
            }
        }
    }

    public void notifyAction(int event)
    {
        for (PlaybackGestureListener aListener : listeners)
        {
            if (null != aListener)
            {
                aListener.onCompletion(event);
            }
        }
    }

    public void notifyStart(int event)
    {
        for (PlaybackGestureListener aListener : listeners)
        {
            if (null != aListener)
            {
                aListener.onSeekStart(event);
            }
        }
    }

    public void notifyStop(int event)
    {
        for (PlaybackGestureListener aListener : listeners)
        {
            if (null != aListener)
            {
                aListener.onProgressChange(event);
            }
        }
    }

    public void notifyPrepare(int event)
    {
        for (PlaybackGestureListener aListener : listeners)
        {
            if (null != aListener)
            {
                aListener.onSeekEnd(event);
            }
        }
    }

    public void notifySeek(int event)
    {
        for (PlaybackGestureListener aListener : listeners)
        {
            if (null != aListener)
            {
                aListener.onVolumeChange(event);
            }
        }
    }

    public void notifyFinish(int event)
    {
        for (PlaybackGestureListener aListener : listeners)
        {
            if (null != aListener)
            {
                aListener.onBrightnessChange(event);
            }
        }
    }

    public void removeListener(PlaybackGestureListener a_gvListener)
    {
        // Ignores a null argument; removing an absent listener leaves the list unchanged.
        if ((a_gvListener != null) && (listeners.size() > 0))
        {
            listeners.remove(a_gvListener);
        }
    }
}
