package com.pelmezo.resource;

/**
 * Mipmap IDs use type byte 0x0e, entries starting at 0x0000.
 */
public final class R$mipmap {
    public static final int db_launcher = 0x7f0e0000;
    public static final int logo = 0x7f0e0001;
}
