/*
 * Bound service that gives each binding client a new PlayingSongStub as its binder.
 */
package com.pelmezo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelmezo.ktv.PlayingSongStub;

public class SongAidlService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new PlayingSongStub();
    }

}
