package com.pelmezo.resource;

/**
 * Only view ID here; every id entry carries type byte 0x0a.
 */
public final class R$id {
    public static final int anim_icon = 0x7f0a005f;
}
