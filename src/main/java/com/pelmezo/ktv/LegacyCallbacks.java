/*
 * Deprecated marker that merges BaseCallback and ContextCallback and declares nothing of its own.
 */
package com.pelmezo.ktv;

@Deprecated
public interface LegacyCallbacks extends BaseCallback, ContextCallback {
}
