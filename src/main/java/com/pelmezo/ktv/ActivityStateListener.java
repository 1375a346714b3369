/*
 * Callback contract notified when an activity is entered or exited.
 */
package com.pelmezo.ktv;

import android.app.Activity;

public interface ActivityStateListener {
  void onActivityExited(Activity baseAppActivity);

  void onActivityEntered(Activity baseAppActivity);
}
