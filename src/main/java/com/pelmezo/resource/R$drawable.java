package com.pelmezo.resource;

/**
 * Drawable IDs use type 0x08. Unlike the color IDs, these entry numbers skip values: 0x59 is
 * followed by 0x60, and 0xf0 by 0xfb. No ID can be derived from a neighbour's, so always go
 * through the field.
 */
public final class R$drawable {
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
