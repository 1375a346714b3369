/*
 * Contract for a bitmap pool: put hands a bitmap in for reuse, get and getDirty return non-null
 * bitmaps of a given size and config, and clearMemory and trimMemory release memory.
 */
package com.pelmezo.ktv;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface ReusableBitmapPool {
  /**
   * 释放内存
   */
  void clearMemory();

   void trimMemory(int level);

  void put(Bitmap bitmap);

   @NonNull
  Bitmap get(int width, int height, Bitmap.Config config);
  
   @NonNull
  Bitmap getDirty(int width, int height, Bitmap.Config config);
}
