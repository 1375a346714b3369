package com.pelmezo.ktv;

/**
 * The microphone and echo volumes last set with the car's mic-volume key.
 */
public class VolumeReporter {

    public static final VolumeReporter INSTANCE = new VolumeReporter();

    public static VolumeReporter getInstance() {
        return INSTANCE;
    }

    public volatile int micVolume = -1;

    public volatile int echoVolume = -1;

    public void setMicVolume(int volume) {
        micVolume = volume;
        KtvLog.info("VolumeReporter", "mic volume " + volume);
    }

    public void setEchoVolume(int volume) {
        echoVolume = volume;
        KtvLog.info("VolumeReporter", "echo volume " + volume);
    }

    public int getMicVolume() {
        return micVolume;
    }

    public int getEchoVolume() {
        return echoVolume;
    }
}
