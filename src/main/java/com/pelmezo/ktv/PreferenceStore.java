/*
 * Keeps one PreferenceStore per name, each wrapping the SharedPreferences file of that name opened
 * in multi-process mode. It offers typed getters with fixed or caller-given defaults, plus
 * setters. getStore builds and registers instances lazily, and getConfig is shorthand for the
 * store named config. The put methods use apply, which updates memory at once and writes to disk
 * in the background, while clear2 uses commit, which writes before returning.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {

  /**
   * synchronizedMap locks on the map itself, the same monitor getStore takes for its
   * check-then-create block.
   */
  public static final Map<String, PreferenceStore> stores =
      Collections.synchronizedMap(new HashMap<String, PreferenceStore>());

  public static PreferenceStore getStore(final String storeName) {
    // Checked first with a single lookup, then again under the lock, so only one instance per name is
    // created.
    PreferenceStore preferenceStore = stores.get(storeName);
    if (preferenceStore != null) {
      return preferenceStore;
    }

    synchronized (stores) {
      preferenceStore = stores.get(storeName);
      if (preferenceStore != null) {
        return preferenceStore;
      }
      preferenceStore = new PreferenceStore(storeName);
      // preferences is set before the instance is put in the map, so every store returned by
      // getStore has it; a store made with the public constructor has none until it is assigned.
      preferenceStore.preferences = AppContext.getContext()
          .getSharedPreferences(storeName, Context.MODE_MULTI_PROCESS);
      stores.put(storeName, preferenceStore);
      return preferenceStore;
    }
  }

  public static PreferenceStore getConfig() {
    return getStore("config");
  }

  public SharedPreferences preferences;

  public final String name;

  public PreferenceStore(String name) {
    this.name = name;
  }

  /**
   * commit blocks until the cleared file is written.
   */
  public void clear2() {
    this.preferences.edit().clear().commit();
  }

  /**
   * Getters without a default give false, 0 or null for a missing key.
   */
  public boolean getBoolean(String key) {
    return preferences.getBoolean(key, false);
  }

  public boolean getBooleanOrDefault(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  public int getInt(String key) {
    return preferences.getInt(key, 0);
  }

  public int getIntOrDefault(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  public long getLongOrDefault(String key, long defaultValue) {
    return preferences.getLong(key, defaultValue);
  }

  public String getString(String key) {
    return preferences.getString(key, null);
  }

  public String getStringOrDefault(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  /**
   * Returns the value passed in.
   */
  public int putInt2(String key, int value) {
    this.preferences.edit().putInt(key, value).apply();
    return value;
  }

  public long putLong2(String key, long value) {
    this.preferences.edit().putLong(key, value).apply();
    return value;
  }

  public void putString2(String key, String value) {
    this.preferences.edit().putString(key, value).apply();
  }

  public void putBoolean2(String key, boolean value) {
    this.preferences.edit().putBoolean(key, value).apply();
  }

}
