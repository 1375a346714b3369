/*
 * Singleton implementing PlayerLifecycle whose init, reset and release only write a log line. The
 * instance is created when InstanceHolder is first used, which Java class initialization runs
 * once.
 */
package com.pelmezo.ktv;

import android.content.Context;

public class SpeechSearch implements PlayerLifecycle {
    public static class InstanceHolder {
        public static final SpeechSearch instance = new SpeechSearch();

        public static SpeechSearch getInstance() {
            return instance;
        }
    }

    public static SpeechSearch getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void init(Context context) {
        KtvLog.info("SpeechSearch","init");
    }

    @Override
    public void reset() {
        KtvLog.info("SpeechSearch","syncSceneExit");
    }

    @Override
    public void release() {
        KtvLog.info("SpeechSearch","syncSceneEnter");
    }
}
