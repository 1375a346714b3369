/*
 * Keeps one listener per string key in a registry shared through a holder class. It forwards
 * start, stop and cancel notifications to whichever listener is registered under a key, and
 * notifying a key with no listener does nothing.
 */
package com.pelmezo.ktv;

import java.util.HashMap;
import java.util.Map;

/**
 * 回调注册分发器。解决回调接口被重复注册问题。
 */
public class CallbackRegistry {
  public final Map<String, CallbackListener> listeners;

  public static CallbackRegistry getInstance() {
    return InstanceHolder.getInstance();
  }

  public CallbackRegistry() {
    listeners = new HashMap<>();
  }

  /**
   * The first registration wins: registering again with the same key is ignored, so a listener is
   * only replaced after unregister has removed the old one.
   */
  public void register(final String key, CallbackListener listener) {
    if (listeners.containsKey(key)) {
      return;
    }
    listeners.put(key, listener);
  }

  public void notifyListenerStart(final String key) {
    CallbackListener listener = listeners.get(key);
    if (listener != null) {
      listener.onStart();
    }
  }

  public void notifyListenerStop(final String key) {
    CallbackListener listener = listeners.get(key);
    if (listener != null) {
      listener.onStop();
    }
  }

  public void notifyListenerCancel(final String key) {
    CallbackListener listener = listeners.get(key);
    if (listener != null) {
      listener.onCancel();
    }
  }

  public void unregister(final String key) {
    listeners.remove(key);
  }

  public static class InstanceHolder {
    public static final CallbackRegistry INSTANCE = new CallbackRegistry();

    public static CallbackRegistry getInstance() {
      return INSTANCE;
    }
  }
}
