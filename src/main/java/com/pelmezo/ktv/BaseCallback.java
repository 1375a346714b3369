package com.pelmezo.ktv;

/** The component-registering half of LegacyCallbacks; nothing in the app registers through it. */
public interface BaseCallback {
}
