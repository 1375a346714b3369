/*
 * Maps each bitmap to a Key of its width, height and config and files it under that key in a
 * GroupedLinkedMap, so put and get meet only on exact matches. Keys are taken from a KeyPool and
 * filled by init, and eviction is handed to the map's removeLast.
 */
package com.pelmezo.ktv;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

/**
 * Pools bitmaps grouped by exact width, height and {@link Bitmap.Config}.
 */
public class AttributeStrategy implements LruPoolStrategy {

  /**
   * A Key returns to this pool only through its offer method.
   */
  public final KeyPool keyPool = new KeyPool();
  public final GroupedLinkedMap<Key, Bitmap> bitmapGroups = new GroupedLinkedMap<>();

  @Override
  public void put(Bitmap bitmap) {
    // A bitmap matching an earlier one in all three attributes gets an equal Key, so both share
    // one group.
    Key key = keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

    bitmapGroups.put(key, bitmap);
  }

  @Override
  public Bitmap get(int width, int height, Bitmap.Config config) {
    Key key = keyPool.get(width, height, config);

    // Matching is exact: a request for 100x100 ARGB_8888 never receives a 200x200 or an RGB_565
    // bitmap.
    return bitmapGroups.get(key);
  }

  @Override
  public String getKey(Bitmap bitmap) {
    return describeBitmap(bitmap);
  }

  @Override
  public String getKeyForSize(int width, int height, Bitmap.Config config) {
    return describeSize(width, height, config);
  }

  @Override
  public int getSize(Bitmap bitmap) {
    return BitmapUtil.getByteSize(bitmap);
  }

  @Override
  public Bitmap removeLast() {
    return bitmapGroups.removeLast();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder()
            .append("AttributeStrategy:\n  ")
            .append(bitmapGroups);
    return sb.toString();
  }

  public static String describeBitmap(Bitmap bitmap) {
    return describeSize(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
  }

  public static String describeSize(int width, int height, Bitmap.Config config) {
    // For example 100x50 with ARGB_8888 gives "[100x50], ARGB_8888".
    return "[" + width + "x" + height + "], " + config;
  }

  @VisibleForTesting
  public static class KeyPool extends ObjectPool<Key> {
    public Key get(int width, int height, Bitmap.Config config) {
      Key result = obtain();
      // init overwrites every field, so a Key obtained after earlier use carries no stale size or
      // config.
      result.init(width, height, config);
      return result;
    }

    @Override
    public Key create() {
      return new Key(this);
    }
  }

  @VisibleForTesting
  public static class Key implements Poolable {
    public final KeyPool pool;
    public int width;
    public int height;
    public Bitmap.Config config;

    public Key(KeyPool pool) {
      this.pool = pool;
    }

    public void init(int width, int height, Bitmap.Config config) {
      this.width = width;
      this.height = height;
      this.config = config;
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof Key) {
        Key other = (Key) o;
        // Bitmap.Config is an enum, so identity comparison is enough; a null config equals only
        // another null config.
        return width == other.width && height == other.height && config == other.config;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = width;
      result = 31 * result + height;
      result = 31 * result + (config != null ? config.hashCode() : 0);
      return result;
    }

    @Override
    public void offer() {
      pool.recycle(this);
    }

    @Override
    public String toString() {
      return AttributeStrategy.describeSize(width, height, config);
    }
  }
}
