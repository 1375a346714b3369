/*
 * Registers a media session that receives hardware media-button key events, such as headset or car
 * keys, and turns each key press into an integer command passed to
 * ServiceFactory.createPrimary().execute. One shared instance lives in the nested holder class.
 * openSession releases any earlier session, then creates a new one, activates it, publishes a
 * playing state with the supported transport actions, and installs the key callback. closeSession
 * undoes those steps in reverse order.
 */
package com.pelmezo.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class CarKeyPlayerListenerImpl implements Player {

    private MediaSessionCompat session;

    /**
     * INSTANCE is built when this nested class is first initialised, which is the first
     * getInstance call or the first read of INSTANCE, and the JVM makes that initialisation happen
     * once.
     */
    public static class InstanceHolder {
        public static final CarKeyPlayerListenerImpl INSTANCE = new CarKeyPlayerListenerImpl();

        public static CarKeyPlayerListenerImpl getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private, so the holder's INSTANCE is the only instance.
     */
    private CarKeyPlayerListenerImpl() {

    }


    public static CarKeyPlayerListenerImpl getInstance() {
        return InstanceHolder.getInstance();
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void openSession(Context context) {
        // Releasing the previous session first means a second openSession replaces the old session
        // rather than leaving two registered.
        if (session != null) session.release();
        session = new MediaSessionCompat(context, "CarKeyPlayerListenerImplAndroidMediaSession");
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        session.setActive(true);
        // The action mask lists the transport controls the session declares it accepts: play,
        // pause, play/pause, next and previous.
        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_PLAY_PAUSE |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                .setState(PlaybackStateCompat.STATE_PLAYING,
                        PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, SystemClock.elapsedRealtime())
                .build();
        KtvLog.info("CarKeyPlayerListener", "setMediaButtonEvent: session.setPlaybackState");
        session.setPlaybackState(state);
        //时刻监听系统事件，以便收到 耳机控制键pause
        session.setCallback(new MediaSessionCompat.Callback(){
            @Override
            public boolean onMediaButtonEvent(@NonNull Intent mediaButtonIntent) {
                KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                KtvLog.info("CarKeyPlayerListener","eventAction : "+event.getAction()+" eventKeyCode : "+event.getKeyCode());
                // Only the down event of a press runs a command, so one press runs one command;
                // returning false reports the up event as unhandled.
                if(event.getAction() == KeyEvent.ACTION_UP) return false;
                // Mapping: play/pause goes to 1, play to 2, pause to 3, next to 4 and previous to
                // 5. Other key codes reach the default branch and run nothing.
                switch (event.getKeyCode()){
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        ServiceFactory.createPrimary().execute(1);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        ServiceFactory.createPrimary().execute(2);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        ServiceFactory.createPrimary().execute(3);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        ServiceFactory.createPrimary().execute(4);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        ServiceFactory.createPrimary().execute(5);
                        break;
                    default:
                        break;
                }
                // Any key event that is not an up event is reported as handled, including unmapped
                // keys.
                return true;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void closeSession(Context context) {
        // Needs a prior openSession(). This call clears session, so each later closeSession()
        // needs a new openSession() first.
        session.setActive(false);
        session.setCallback(null);
        session.release();
        session = null;
    }
}
