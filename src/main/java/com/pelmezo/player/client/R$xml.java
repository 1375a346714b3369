/*
 * Five compile-time IDs for XML resources, type byte 0x13, with entries 0 through 4 contiguous and
 * ascending.
 */
package com.pelmezo.player.client;

public final class R$xml {
  public static final int standalone_badge = 0x7f130000;

  public static final int standalone_badge_gravity_bottom_end = 0x7f130001;

  public static final int standalone_badge_gravity_bottom_start = 0x7f130002;

  public static final int standalone_badge_gravity_top_start = 0x7f130003;

  public static final int standalone_badge_offset = 0x7f130004;
}
