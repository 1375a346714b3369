package com.pelmezo.resource;

/**
 * IDs skip entry numbers (0x0c, then 0x1d and 0x1e), so never compute one from another.
 */
public final class R$anim {
    public static final int activity_exit_anim = 0x7f01000c;
    public static final int fragment_enter_anim = 0x7f01001d;
    public static final int fragment_exit_anim = 0x7f01001e;
}
