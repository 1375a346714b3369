package com.pelmezo.resource;

/**
 * Resource ids of this package, with fixed numbers (pinned in res/values/public*.xml); each nested
 * class extends the aapt-generated com.pelmezo.ui.R class of its type, so every other resource of the
 * app shows here too (build/RESOURCES.md).
 */
public final class R {
    /**
     * IDs skip entry numbers (0x0c, then 0x1d and 0x1e), so never compute one from another.
     */
    public static final class anim extends com.pelmezo.ui.R.anim {
        public static final int activity_exit_anim = 0x7f01000c;
        public static final int fragment_enter_anim = 0x7f01001d;
        public static final int fragment_exit_anim = 0x7f01001e;
    }

    /**
     * Sole animator ID; its type byte 0x02 differs from the anim class's 0x01.
     */
    public static final class animator extends com.pelmezo.ui.R.animator {
        public static final int thunder_click_animation = 0x7f02001f;
    }

    /**
     * Color IDs follow the Android package/type/entry layout. For example, 0x7f06005c is package 0x7f,
     * type 0x06, entry 0x005c. Entries run without gaps from 0x5c to 0xba (95 IDs) in name order.
     * Adding or removing a name here therefore renumbers every later entry. Refer to colors only
     * through these fields, never by raw number.
     */
    public static final class color extends com.pelmezo.ui.R.color {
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

    /**
     * Drawable IDs use type 0x08. Unlike the color IDs, these entry numbers skip values: 0x59 is
     * followed by 0x60, and 0xf0 by 0xfb. No ID can be derived from a neighbour's, so always go
     * through the field.
     */
    public static final class drawable extends com.pelmezo.ui.R.drawable {
        public static final int bg_float_view = 0x7f080058;
        public static final int bg_no_video = 0x7f080059;
        /**
         * The btn_control_* IDs happen to be consecutive (0x60 to 0x68) only because of name order.
         * Code that loops over that span would pick up a wrong drawable once an entry is inserted
         * between them.
         */
        public static final int btn_control_banzou_normal = 0x7f080060;
        public static final int btn_control_bofang_normal = 0x7f080061;
        public static final int btn_control_qiege_normal = 0x7f080062;
        public static final int btn_control_replay_normal = 0x7f080063;
        public static final int btn_control_shouji_normal = 0x7f080064;
        public static final int btn_control_tiaoyin_normal = 0x7f080065;
        public static final int btn_control_yidian_normal = 0x7f080066;
        public static final int btn_control_yuanchang_normal = 0x7f080067;
        public static final int btn_control_zanting_normal = 0x7f080068;
        public static final int drawable_shape_lyric_bottom = 0x7f080077;
        public static final int drawable_shape_lyric_top = 0x7f080078;
        public static final int feedback_song_problem_content_selected_false_bg = 0x7f08007a;
        public static final int feedback_song_problem_content_selected_true_bg = 0x7f08007b;
        public static final int general_progress_loading_mic = 0x7f080083;
        public static final int general_ui_icon_karaoke = 0x7f080091;
        public static final int general_ui_item_song_ic_download = 0x7f080096;
        public static final int general_ui_loading = 0x7f08009a;
        public static final int general_ui_loading_fail = 0x7f08009b;
        public static final int general_ui_pinlv_1 = 0x7f08009c;
        public static final int give_vip_dialog_background = 0x7f0800a2;
        public static final int give_vip_dialog_checked = 0x7f0800a3;
        public static final int give_vip_dialog_un_check = 0x7f0800a4;
        public static final int give_vip_success = 0x7f0800a5;
        public static final int give_vip_top = 0x7f0800a6;
        public static final int icon_anim_action_mic = 0x7f0800b2;
        public static final int icon_audio_load_fail = 0x7f0800c0;
        public static final int icon_audio_loading = 0x7f0800c1;
        public static final int icon_audio_pause = 0x7f0800c2;
        public static final int icon_audio_play = 0x7f0800c3;
        public static final int icon_collect = 0x7f0800c8;
        public static final int icon_control_feedback = 0x7f0800c9;
        public static final int icon_current_pass_title_background = 0x7f0800cb;
        public static final int icon_delete = 0x7f0800cc;
        public static final int icon_home_tag = 0x7f0800cd;
        public static final int icon_loading_microphone = 0x7f0800cf;
        public static final int icon_lyric_anim_top = 0x7f0800d0;
        public static final int icon_lyric_mode = 0x7f0800d1;
        public static final int icon_lyric_tag = 0x7f0800d2;
        public static final int icon_micro_volume = 0x7f0800d4;
        public static final int icon_mine_sign_in = 0x7f0800d6;
        public static final int icon_mine_un_sign_in = 0x7f0800d7;
        public static final int icon_mv_mode = 0x7f0800d8;
        public static final int icon_report = 0x7f0800df;
        public static final int icon_reverb_volume = 0x7f0800e1;
        public static final int icon_selected_pass = 0x7f0800e4;
        public static final int icon_share = 0x7f0800e5;
        public static final int icon_sign_in_result_bg = 0x7f0800e6;
        public static final int icon_sign_in_result_data = 0x7f0800e7;
        public static final int icon_upload_error = 0x7f0800ec;
        public static final int icon_uploading = 0x7f0800ed;
        public static final int img_score_logo = 0x7f0800ef;
        public static final int iv_sound_default_icon = 0x7f0800f0;
        public static final int mine_account_level_one = 0x7f0800fb;
        public static final int mine_badge_item_selected = 0x7f0800fc;
        public static final int mine_exchange_top = 0x7f080104;
        public static final int mine_ic_account_level_left = 0x7f080105;
        public static final int mine_ic_activities_my_coin_left = 0x7f080106;
        public static final int mine_ic_activties_center_ques_mark = 0x7f080107;
        public static final int mine_ic_badge_item_corner = 0x7f080108;
        public static final int mine_ic_member_level_left = 0x7f080109;
        public static final int mine_ic_vip = 0x7f08010b;
        public static final int mine_slider_level_bg = 0x7f080114;
        public static final int operate_iv_vip_vx_header = 0x7f080194;
        /**
         * top1, top2 and top3 are consecutive (0x197 to 0x199). Map a rank to its field explicitly
         * rather than adding the rank to top1's ID.
         */
        public static final int pass_ic_rank_list_top1 = 0x7f080197;
        public static final int pass_ic_rank_list_top2 = 0x7f080198;
        public static final int pass_ic_rank_list_top3 = 0x7f080199;
        /**
         * The score_level_* IDs follow name order: a, b, c, s, ss, sss map to 0x9d through 0xa2. That
         * order is not score rank, so map each level to its drawable by name.
         */
        public static final int score_level_a = 0x7f08019d;
        public static final int score_level_b = 0x7f08019e;
        public static final int score_level_c = 0x7f08019f;
        public static final int score_level_s = 0x7f0801a0;
        public static final int score_level_ss = 0x7f0801a1;
        public static final int score_level_sss = 0x7f0801a2;
        public static final int shape_oval_ae3939 = 0x7f0801b0;
        public static final int shape_stroke6_ffffff = 0x7f0801b1;
        public static final int vip_payment_problem = 0x7f0801bd;
        public static final int vip_trading_record = 0x7f0801be;
    }

    /**
     * Only view ID here; every id entry carries type byte 0x0a.
     */
    public static final class id extends com.pelmezo.ui.R.id {
        public static final int anim_icon = 0x7f0a005f;
    }

    /**
     * Mipmap IDs use type byte 0x0e, entries starting at 0x0000.
     */
    public static final class mipmap extends com.pelmezo.ui.R.mipmap {
        public static final int db_launcher = 0x7f0e0000;
        public static final int logo = 0x7f0e0001;
    }

    public static final class string extends com.pelmezo.ui.R.string {
        public static final int atmosphere = 0x7f10001e;
        public static final int audio_record_close = 0x7f10001f;
        public static final int audio_record_close_tips = 0x7f100020;
        public static final int audio_record_close_title_tips = 0x7f100021;
        public static final int audio_record_not_close = 0x7f100022;
        /**
         * Unlike the other fields, cancle and make_sure have no initializer here. They are blank
         * finals set in the static block below, so they are not compile-time constants. They cannot be
         * used as switch case labels, and users read them at class initialization instead of having
         * them inlined.
         */
        public static final int cancle;
        public static final int cloud_song_can_not_add_again = 0x7f100031;
        public static final int feedback = 0x7f10003a;
        public static final int feedback_commit = 0x7f10003b;
        public static final int feedback_describe = 0x7f10003c;
        public static final int feedback_describe_lack_song = 0x7f10003d;
        public static final int feedback_error_describe = 0x7f10003e;
        public static final int feedback_format_lack_singer = 0x7f10003f;
        public static final int feedback_format_lack_song = 0x7f100040;
        public static final int feedback_song_problem_describe = 0x7f100041;
        public static final int feedback_song_problem_scan_describe = 0x7f100042;
        public static final int feedback_submit = 0x7f100043;
        public static final int feedback_title_lack_song = 0x7f100044;
        public static final int make_sure;
        public static final int microphone_audio_effect = 0x7f10008d;
        public static final int mine_no_exchange_record = 0x7f1000e8;
        public static final int not_connected_thunder_microphone_hint = 0x7f100163;
        public static final int pick_need_thunder_micro = 0x7f100187;
        public static final int pick_need_vip = 0x7f100188;
        public static final int play_fault = 0x7f100189;
        public static final int play_fault_no_song_name = 0x7f10018a;
        public static final int search_result_empty = 0x7f1001a9;
        public static final int search_result_empty_error = 0x7f1001aa;
        public static final int tuning = 0x7f1001c6;
        public static final int user_vip_msg = 0x7f1001d1;
        public static final int user_vip_ok = 0x7f1001d2;
        public static final int user_vip_title_rights = 0x7f1001d5;

        static {
            cancle = 0x7f10002b;
            make_sure = 0x7f10007d;
        }
    }
}
