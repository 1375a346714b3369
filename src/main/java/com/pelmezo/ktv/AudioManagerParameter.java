/*
 * Provides one shared instance through getInstance. Its boolean callback only logs the value it
 * receives and changes no other state.
 */
package com.pelmezo.ktv;

public class AudioManagerParameter implements BooleanCallback {

    public AudioManagerParameter() {
    }

    public static AudioManagerParameter getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public void setEnabled(boolean isOpen) {
        KtvLog.log("AudioManagerParameter", "isOpen = " + isOpen);
    }

    public static class InstanceHolder {
        /**
         * Created when the holder class is first loaded, and the same object is returned on every
         * later call.
         */
        public static final AudioManagerParameter INSTANCE = new AudioManagerParameter();

        public static AudioManagerParameter get() {
            return INSTANCE;
        }
    }
}
