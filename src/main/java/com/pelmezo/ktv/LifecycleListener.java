/*
 * Callback contract with one method per lifecycle stage, each given the LifecycleTarget whose
 * stage changed.
 */
package com.pelmezo.ktv;

public interface LifecycleListener {
    void onCreated(LifecycleTarget target);

    void onStarted(LifecycleTarget target);

    void onPaused(LifecycleTarget target);

    void onResumed(LifecycleTarget target);

    void onStopped(LifecycleTarget target);

    void onDestroyed(LifecycleTarget target);
}
