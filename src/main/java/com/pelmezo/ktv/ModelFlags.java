/*
 * Interface combining several model interfaces with an active flag, plus shared constants: two
 * supported codes and two AtomicBoolean flags that start false.
 */
package com.pelmezo.ktv;

import java.util.concurrent.atomic.AtomicBoolean;

public interface ModelFlags extends ModelPartL, ModelPartK, ModelPartJ, ModelPartF,
        EffectProcessor, ModelPartD {
    String[] supportedCodes = {"S10", "S21"};
    AtomicBoolean pending = new AtomicBoolean(false);
    AtomicBoolean ready = createReadyFlag();

    static AtomicBoolean createReadyFlag() {
        new AtomicBoolean(false);
        return new AtomicBoolean(false);
    }

    boolean isActive();

    void setActive(boolean active);
}
