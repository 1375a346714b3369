package com.pelmezo.ktv;

import java.util.Map;

/**
 * Records a pass result (type, pass point and its values such as the score) in the log.
 */
public class PassRecordReporter {
    private static final String TAG = "PassRecordReporter";
    private static final PassRecordReporter INSTANCE = new PassRecordReporter();

    public static PassRecordReporter getInstance(boolean unused) {
        return INSTANCE;
    }

    public void report(String type, String passPoint, Map<?, ?> record) {
        Logger2.info(TAG, "type=" + type + " passPoint=" + passPoint + " record=" + record);
    }
}
