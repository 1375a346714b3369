/*
 * Bound service whose onBind returns a new VoiceServiceImpl binder built with this service each
 * time it runs.
 */
package com.pelmezo.voice_service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelmezo.ktv.VoiceServiceImpl;

public class VoiceService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new VoiceServiceImpl(this);
    }
}
