package com.pelmezo.ktv;

import java.time.Duration;

/**
 * A duration: f makes one of whole seconds, g gives it in milliseconds.
 */
public class ng1 {
    public final Duration duration;

    public ng1(Duration duration) {
        this.duration = duration;
    }

    public static ng1 f(long seconds) {
        return new ng1(Duration.ofSeconds(seconds));
    }

    public long g() {
        return duration.toMillis();
    }
}
