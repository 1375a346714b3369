package com.pelmezo.base;

/**
 * Type byte 0x13: 2131951616 = 0x7F130000, entry 0.
 */
public final class R$xml {
    public static final int standalone_badge = 2131951616;
    public static final int standalone_badge_gravity_bottom_end = 2131951617;
    public static final int standalone_badge_gravity_bottom_start = 2131951618;
    public static final int standalone_badge_gravity_top_start = 2131951619;
    public static final int standalone_badge_offset = 2131951620;
}
