/*
 * Fixed player settings behind one eagerly created shared instance: a buffer size of 10 and SPDIF
 * as the record source, where each RecordSource carries an integer code.
 */
package com.pelmezo.video;

public class PlayerConfig {
    public enum RecordSource {
        ANALOG(0), //模拟
        SPDIF(1);  //数字
        public final int value;

        RecordSource(int value) {
            this.value = value;
        }
    }

    public static final PlayerConfig INSTANCE = new PlayerConfig();

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    public int getBufferSize() {
        return 10;
    }

    public final RecordSource recordSource = RecordSource.SPDIF;

    public RecordSource getRecordSource() {
        return recordSource;
    }
}
