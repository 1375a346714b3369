/*
 * Listener called with the ChangeNotifier and the object an event came from.
 */
package com.pelmezo.ktv;

public interface EventCallback {
	void onEvent(ChangeNotifier notifier, Object source);
}
