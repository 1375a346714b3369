package com.pelmezo.resource;

/**
 * Sole animator ID; its type byte 0x02 differs from the anim class's 0x01.
 */
public final class R$animator {
    public static final int thunder_click_animation = 0x7f02001f;
}
