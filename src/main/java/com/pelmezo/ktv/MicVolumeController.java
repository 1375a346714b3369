/*
 * Base class for microphone volume control. Each setter reports the change for event tracking,
 * saves the level through MicVolumeStore and returns it unchanged. The active and initialized
 * states live in the shared ModelFlags flags ACTIVE and INITIALIZED. initVolume replays the stored
 * levels through the setters on an I/O thread.
 */
package com.pelmezo.ktv;

import android.micphone.IMicphoneService;

import io.reactivex.Observable;

import com.pelmezo.analyze.eventtrack.EventTrackModule;
import com.pelmezo.arouter.service.ServiceManager;

public abstract class MicVolumeController implements ModelFlags {
    @Override
    public int setVoiceVolume(int volume) {
        // Reports first, so the old level read from MicManager comes before this value is saved.
        reportVolumeChange(true, volume);
        MicVolumeStore.getInstance().saveVoiceVolume(volume);
        return volume;
    }

    @Override
    public boolean isActive() {
        return ModelFlags.ACTIVE.get();
    }

    @Override
    public void setActive(boolean active) {
        ModelFlags.ACTIVE.set(active);
    }

    @Override
    public int setMicVolume(int volume) {
        reportVolumeChange(false, volume);
        MicVolumeStore.getInstance().saveMicVolume(volume);
        return volume;
    }

    public boolean checkMicService(IMicphoneService micService, String funcName) {
        boolean isNull;
        isNull = (micService == null);
        KtvLog.log("UsbMicReverb", String.format("%s micService is null %b", funcName, isNull));
        // Returns true when the service exists; the null check is logged either way under the
        // given function name.
        return !isNull;
    }

    /**
     * Limits the value to 0..15; for example, 20 becomes 15 and -3 becomes 0.
     */
    public int clampVolume(int volume) {
        if (volume > 15) {
            volume = 15;
        }
        if (volume < 0) {
            volume = 0;
        }
        return volume;
    }

    /**
     * Restores both saved levels on the I/O scheduler, then sets INITIALIZED. Each setter also
     * reports a change.
     */
    public void initVolume() {
        Observable.create(emitter -> {
            setMicVolume(MicVolumeStore.getInstance().getMicVolume());
            setVoiceVolume(MicVolumeStore.getInstance().getVoiceVolume());
            // Set only after both setters have run inside the emitter.
            ModelFlags.INITIALIZED.set(true);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    public final void reportVolumeChange(boolean isVoiceChange, int newVolume) {
        // The old level comes from MicManager and the new one is the argument, so both ends of the
        // change are recorded.
        int oldValue = isVoiceChange ? MicManager.getInstance().getVoiceVolume() : MicManager.getInstance().getMicVolume();
        EventTrackModule.getInstance().setVoiceFrom(oldValue);
        EventTrackModule.getInstance().setVoiceTo(newVolume);
        if (MicManager.getInstance().isActive()) {
            OrderedSong song = ServiceManager.getSongOrderService().getPlayingSong();
            if (null != song) {
                // Voice changes are reported as "145" and mic changes as "143", and only while
                // MicManager is active and a song is playing.
                EventTrackReporter.reportVoice(isVoiceChange ? "145" : "143", song.getSongId());
            }
        }
    }
}
