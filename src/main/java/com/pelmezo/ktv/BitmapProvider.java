/*
 * Supplies a Bitmap for a given BitmapRequest; provide may return null.
 */
package com.pelmezo.ktv;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapProvider {

  @Nullable
  Bitmap provide(BitmapRequest request);
}
