package com.pelmezo.carplay.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.RemotePlayerHost;
import com.pelmezo.ktv.ServiceProxy2;

/**
 * Bound service that hands out one shared RemotePlayerHost binder and logs start, bind, unbind and
 * uncaught exceptions.
 */
public class PlayerRemoteService extends Service implements Thread.UncaughtExceptionHandler {
    public RemotePlayerHost mediaPlayerService;
    public long startCount = 0;
    private Thread.UncaughtExceptionHandler previousHandler;

    public PlayerRemoteService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Installs this as the process-wide default handler, keeping the previous one so uncaught
        // exceptions on any thread are logged by uncaughtException and then passed on to it.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        
        String action = intent.getAction();

        if (action != null) {
            KtvLog.info("PlayerRemoteService", "onBind, action = " + action);

            // Only an intent whose action is the ServiceProxy2 class name gets a binder; a null or
            // other action falls through to the exception below.
            if (action.equals(ServiceProxy2.class.getName())) {
                KtvLog.info("PlayerRemoteService","IMediaPlayerService requested");
                // Created lazily under the lock, so concurrent binds share one RemotePlayerHost for
                // the life of the service.
                synchronized( this ) {
                    if (mediaPlayerService == null) {
                        KtvLog.info("PlayerRemoteService","construct a new instance of MediaPlayerService");
                        mediaPlayerService = new RemotePlayerHost(this);
                    }
                }
                ServiceProxy2.Stub stub = mediaPlayerService;
                stub.asBinder();
                IBinder binder = stub;
                return binder;
            }
        }

        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KtvLog.info("PlayerRemoteService","onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Counts onStartCommand calls only; binds do not change it.
        ++startCount;
        KtvLog.info("PlayerRemoteService","service started, start Times = " + startCount);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        KtvLog.info("PlayerRemoteService","onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Logs, then passes the exception to the previous default handler, if any.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        KtvLog.error("PlayerRemoteService", "uncaughtException: thread: " + thread + " exception: " + ex);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
