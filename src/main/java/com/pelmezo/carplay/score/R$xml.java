package com.pelmezo.carplay.score;

/**
 * IDs for XML resources. The five values run consecutively from 2131951616 in name order.
 */
public final class R$xml {
    public static final int standalone_badge = 2131951616;
    public static final int standalone_badge_gravity_bottom_end = 2131951617;
    public static final int standalone_badge_gravity_bottom_start = 2131951618;
    public static final int standalone_badge_gravity_top_start = 2131951619;
    public static final int standalone_badge_offset = 2131951620;
}
