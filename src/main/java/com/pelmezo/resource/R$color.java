package com.pelmezo.resource;

/**
 * Color IDs follow the Android package/type/entry layout. For example, 0x7f06005c is package 0x7f,
 * type 0x06, entry 0x005c. Entries run without gaps from 0x5c to 0xba (95 IDs) in name order.
 * Adding or removing a name here therefore renumbers every later entry. Refer to colors only
 * through these fields, never by raw number.
 */
public final class R$color {
    public static final int color_000000 = 0x7f06005c;
    public static final int color_00000000 = 0x7f06005d;
    public static final int color_0078FF = 0x7f06005e;
    public static final int color_00C273 = 0x7f06005f;
    public static final int color_03DAC5 = 0x7f060060;
    public static final int color_040D11 = 0x7f060061;
    public static final int color_0D2E3F = 0x7f060062;
    public static final int color_180B3A = 0x7f060063;
    public static final int color_1AF0F0F0 = 0x7f060064;
    public static final int color_1AFFFFFF = 0x7f060065;
    public static final int color_1E1F21 = 0x7f060066;
    public static final int color_20124B = 0x7f060067;
    public static final int color_202125 = 0x7f060068;
    public static final int color_2676F8 = 0x7f060069;
    public static final int color_26FFFFFF = 0x7f06006a;
    public static final int color_2763F2 = 0x7f06006b;
    public static final int color_303030 = 0x7f06006c;
    public static final int color_30BFBA = 0x7f06006d;
    public static final int color_30FFFFFF = 0x7f06006e;
    public static final int color_33000000 = 0x7f06006f;
    public static final int color_333333 = 0x7f060070;
    public static final int color_33DA33 = 0x7f060071;
    public static final int color_33FFFFFF = 0x7f060072;
    public static final int color_37322F = 0x7f060073;
    public static final int color_383A3E = 0x7f060074;
    public static final int color_3BC7CD = 0x7f060075;
    public static final int color_45464A = 0x7f060076;
    public static final int color_4A4A4A = 0x7f060077;
    public static final int color_4C4435 = 0x7f060078;
    public static final int color_4DFFFFFF = 0x7f060079;
    public static final int color_5558FF = 0x7f06007a;
    public static final int color_5F6164 = 0x7f06007b;
    public static final int color_606060 = 0x7f06007c;
    public static final int color_606165 = 0x7f06007d;
    public static final int color_6236FF = 0x7f06007e;
    public static final int color_66000000 = 0x7f06007f;
    public static final int color_666666 = 0x7f060080;
    public static final int color_66FFFFFF = 0x7f060081;
    public static final int color_671E1F21 = 0x7f060082;
    public static final int color_707070 = 0x7f060083;
    public static final int color_764FFF = 0x7f060084;
    public static final int color_7B99FF = 0x7f060085;
    public static final int color_801E1F21 = 0x7f060086;
    public static final int color_80383A3E = 0x7f060087;
    public static final int color_80EEEEEE = 0x7f060088;
    public static final int color_80FFFFFF = 0x7f060089;
    public static final int color_828083 = 0x7f06008a;
    public static final int color_844717 = 0x7f06008b;
    public static final int color_8E91FF = 0x7f06008c;
    public static final int color_909090 = 0x7f06008d;
    public static final int color_9497FF = 0x7f06008e;
    public static final int color_989898 = 0x7f06008f;
    public static final int color_99000000 = 0x7f060090;
    public static final int color_99383A3E = 0x7f060091;
    public static final int color_99FFFFFF = 0x7f060092;
    public static final int color_9E9E9E = 0x7f060093;
    public static final int color_AE3939 = 0x7f060094;
    public static final int color_B3000000 = 0x7f060095;
    public static final int color_BDCCF5 = 0x7f060096;
    public static final int color_CB9763 = 0x7f060097;
    public static final int color_CB9AFF = 0x7f060098;
    public static final int color_CC000000 = 0x7f060099;
    public static final int color_CC1E1F21 = 0x7f06009a;
    public static final int color_CCE1E1E1 = 0x7f06009b;
    public static final int color_CCEEEEEE = 0x7f06009c;
    public static final int color_CCFFFFFF = 0x7f06009d;
    public static final int color_DBB48E = 0x7f06009e;
    /**
     * color_DBB48E and color_DBB48F are separate entries with separate IDs (0x9e and 0x9f). A
     * near-identical name does not make them interchangeable.
     */
    public static final int color_DBB48F = 0x7f06009f;
    public static final int color_DD3F3F = 0x7f0600a0;
    public static final int color_DF542E = 0x7f0600a1;
    public static final int color_E1E1E1 = 0x7f0600a2;
    public static final int color_E6383A3E = 0x7f0600a3;
    public static final int color_EEEEEE = 0x7f0600a4;
    public static final int color_F0D290 = 0x7f0600a5;
    public static final int color_F0F0F0 = 0x7f0600a6;
    public static final int color_F1BE73 = 0x7f0600a7;
    public static final int color_F39324 = 0x7f0600a8;
    public static final int color_F3DAA1 = 0x7f0600a9;
    public static final int color_F74646 = 0x7f0600aa;
    public static final int color_F8ECD1 = 0x7f0600ab;
    public static final int color_F9EAC1 = 0x7f0600ac;
    public static final int color_F9EBC3 = 0x7f0600ad;
    public static final int color_FBD7AF = 0x7f0600ae;
    public static final int color_FC261D10 = 0x7f0600af;
    public static final int color_FD6A73 = 0x7f0600b0;
    public static final int color_FEE074 = 0x7f0600b1;
    public static final int color_FF3535 = 0x7f0600b2;
    public static final int color_FF555555 = 0x7f0600b3;
    public static final int color_FFE2BF = 0x7f0600b4;
    public static final int color_FFE3BF = 0x7f0600b5;
    public static final int color_FFE6AF = 0x7f0600b6;
    public static final int color_FFE6B0 = 0x7f0600b7;
    public static final int color_FFFFFF = 0x7f0600b8;
    /**
     * color_FFFFFF (0xb8) and color_FFFFFFFF (0xb9) are distinct resources. Switching between them
     * changes which ID is looked up.
     */
    public static final int color_FFFFFFFF = 0x7f0600b9;
    /**
     * Name order is ASCII order. The lowercase color_fc000000 therefore sorts after every
     * uppercase name and takes the last entry, 0xba.
     */
    public static final int color_fc000000 = 0x7f0600ba;
}
