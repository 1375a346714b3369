/*
 * Holds compile-time int identifiers for string resources, one public static final field per
 * resource name. Each value follows the Android resource ID layout: the top byte 0x7f is the
 * package and the next byte 0x10 is the type, which every field here shares. The low 16 bits are
 * the entry index. The class has no methods and no mutable state; code reads a field and hands the
 * number to a resource lookup. Values rise strictly from one field to the next, but with gaps, so
 * no field's value can be inferred from its neighbours.
 */
package com.pelmezo.player.client;

/**
 * Final and made only of constants. Every field is a compile-time constant, so Java copies its
 * value into each class that reads it, and a changed value only reaches callers that are
 * recompiled. Because the values are constant expressions and all distinct, they can also serve as
 * case labels in a single switch without clashing.
 */
public final class R$string {
  /**
   * Entry index 0, the lowest value in the type. The low 16 bits count up from here as the fields
   * go down.
   */
  public static final int a_cache = 0x7f100000;

  public static final int abc_action_bar_home_description = 0x7f100001;

  public static final int abc_action_bar_up_description = 0x7f100002;

  public static final int abc_action_menu_overflow_description = 0x7f100003;

  public static final int abc_action_mode_done = 0x7f100004;

  public static final int abc_activity_chooser_view_see_all = 0x7f100005;

  public static final int abc_activitychooserview_choose_application = 0x7f100006;

  public static final int abc_capital_off = 0x7f100007;

  public static final int abc_capital_on = 0x7f100008;

  public static final int abc_menu_alt_shortcut_label = 0x7f100009;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f10000a;

  public static final int abc_menu_delete_shortcut_label = 0x7f10000b;

  public static final int abc_menu_enter_shortcut_label = 0x7f10000c;

  public static final int abc_menu_function_shortcut_label = 0x7f10000d;

  public static final int abc_menu_meta_shortcut_label = 0x7f10000e;

  public static final int abc_menu_shift_shortcut_label = 0x7f10000f;

  public static final int abc_menu_space_shortcut_label = 0x7f100010;

  public static final int abc_menu_sym_shortcut_label = 0x7f100011;

  public static final int abc_prepend_shortcut_label = 0x7f100012;

  public static final int abc_search_hint = 0x7f100013;

  public static final int abc_searchview_description_clear = 0x7f100014;

  public static final int abc_searchview_description_query = 0x7f100015;

  public static final int abc_searchview_description_search = 0x7f100016;

  public static final int abc_searchview_description_submit = 0x7f100017;

  public static final int abc_searchview_description_voice = 0x7f100018;

  public static final int abc_shareactionprovider_share_with = 0x7f100019;

  public static final int abc_shareactionprovider_share_with_application = 0x7f10001a;

  public static final int abc_toolbar_collapse_description = 0x7f10001b;

  /**
   * Worked example: 0x7f10001c splits into package 0x7f, type 0x10 and entry 0x001c. That entry is
   * 28, so this is the twenty-ninth index counting from a_cache at 0.
   */
  public static final int app_name = 0x7f10001c;

  public static final int appbar_scrolling_view_behavior = 0x7f10001d;

  public static final int atmosphere = 0x7f10001e;

  public static final int audio_record_close = 0x7f10001f;

  public static final int audio_record_close_tips = 0x7f100020;

  public static final int audio_record_close_title_tips = 0x7f100021;

  public static final int audio_record_not_close = 0x7f100022;

  public static final int bind_phone_tips = 0x7f100023;

  public static final int bit_rate = 0x7f100024;

  public static final int bottom_sheet_behavior = 0x7f100025;

  public static final int bottomsheet_action_expand_halfway = 0x7f100026;

  public static final int brvah_load_complete = 0x7f100027;

  public static final int brvah_load_end = 0x7f100028;

  public static final int brvah_load_failed = 0x7f100029;

  public static final int brvah_loading = 0x7f10002a;

  public static final int cancle = 0x7f10002b;

  public static final int character_counter_content_description = 0x7f10002c;

  public static final int character_counter_overflowed_content_description = 0x7f10002d;

  public static final int character_counter_pattern = 0x7f10002e;

  public static final int chip_text = 0x7f10002f;

  public static final int clear_text_end_icon_content_description = 0x7f100030;

  public static final int cloud_song_can_not_add_again = 0x7f100031;

  public static final int common_car_speed_describe = 0x7f100032;

  public static final int common_close_ktv = 0x7f100033;

  public static final int common_continue_k_song = 0x7f100034;

  public static final int common_warm_prompt = 0x7f100035;

  public static final int error_icon_content_description = 0x7f100036;

  public static final int exposed_dropdown_menu_content_description = 0x7f100037;

  public static final int fab_transformation_scrim_behavior = 0x7f100038;

  public static final int fab_transformation_sheet_behavior = 0x7f100039;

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

  public static final int fps = 0x7f100045;

  /**
   * Entry 0x46 is distinct from app_name at 0x1c and user_app_name at 0x1c7. Names that look alike
   * still get separate IDs, so choosing the wrong field resolves to a different resource rather
   * than failing.
   */
  public static final int general_ui_app_name = 0x7f100046;

  public static final int general_ui_gift_today_not_tip = 0x7f100047;

  public static final int general_ui_gift_vip_title = 0x7f100048;

  public static final int general_ui_give_it_know = 0x7f100049;

  public static final int general_ui_give_no_receiver = 0x7f10004a;

  public static final int general_ui_give_vip = 0x7f10004b;

  public static final int general_ui_give_vip_i_know = 0x7f10004c;

  public static final int general_ui_network_load_fail = 0x7f10004d;

  public static final int general_ui_network_loading = 0x7f10004e;

  public static final int general_ui_network_no_data = 0x7f10004f;

  public static final int general_ui_network_no_net = 0x7f100050;

  public static final int general_ui_offical_mic = 0x7f100051;

  public static final int general_ui_qr_scan_pop_content = 0x7f100052;

  public static final int general_ui_qr_scan_pop_title = 0x7f100053;

  public static final int general_ui_receiver_vip_success = 0x7f100054;

  public static final int general_ui_sbv_empty = 0x7f100055;

  public static final int general_ui_sbv_value_segment = 0x7f100056;

  public static final int general_ui_song_list_all_loaded = 0x7f100057;

  public static final int general_ui_sound_default_text = 0x7f100058;

  public static final int general_ui_sound_media_text = 0x7f100059;

  public static final int general_ui_sound_mic_reverb = 0x7f10005a;

  public static final int general_ui_sound_mic_text = 0x7f10005b;

  public static final int general_ui_sound_player_text = 0x7f10005c;

  public static final int general_ui_text_tune = 0x7f10005d;

  public static final int general_ui_title_click_mv_no_songs_hint = 0x7f10005e;

  public static final int general_ui_title_picked = 0x7f10005f;

  public static final int general_ui_title_picked_list = 0x7f100060;

  public static final int general_ui_verification_code_hint_1 = 0x7f100061;

  public static final int general_ui_verification_code_send_code = 0x7f100062;

  public static final int general_ui_verification_code_tips_illegal = 0x7f100063;

  public static final int general_ui_verification_code_tips_input_code = 0x7f100064;

  public static final int general_ui_verification_code_tips_success = 0x7f100065;

  public static final int general_ui_verification_code_tv_send_code = 0x7f100066;

  /**
   * Entries 0x0000 through 0x0067 run without a break from a_cache to this field, 104 values in
   * all.
   */
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f100067;

  /**
   * The index jumps from 0x67 to 0x74 here, skipping twelve numbers. An ID must never be computed
   * by adding an offset to a neighbouring field; always refer to the field by name.
   */
  public static final int home_refuse_storage_title = 0x7f100074;

  public static final int http_empty = 0x7f100075;

  public static final int http_json_parse_err = 0x7f100076;

  public static final int http_server_err = 0x7f100077;

  public static final int http_success = 0x7f100078;

  public static final int http_success_200 = 0x7f100079;

  public static final int icon_content_description = 0x7f10007a;

  public static final int item_view_role_description = 0x7f10007b;

  public static final int load_cost = 0x7f10007c;

  public static final int make_sure = 0x7f10007d;

  public static final int material_clock_display_divider = 0x7f10007e;

  public static final int material_clock_toggle_content_description = 0x7f10007f;

  public static final int material_hour_selection = 0x7f100080;

  public static final int material_hour_suffix = 0x7f100081;

  public static final int material_minute_selection = 0x7f100082;

  public static final int material_minute_suffix = 0x7f100083;

  public static final int material_slider_range_end = 0x7f100084;

  public static final int material_slider_range_start = 0x7f100085;

  public static final int material_timepicker_am = 0x7f100086;

  public static final int material_timepicker_clock_mode_description = 0x7f100087;

  public static final int material_timepicker_hour = 0x7f100088;

  public static final int material_timepicker_minute = 0x7f100089;

  public static final int material_timepicker_pm = 0x7f10008a;

  public static final int material_timepicker_select_time = 0x7f10008b;

  public static final int material_timepicker_text_input_mode_description = 0x7f10008c;

  /**
   * Last field of an unbroken run from 0x74 to 0x8d. The next field starts at 0xe8.
   */
  public static final int microphone_audio_effect = 0x7f10008d;

  /**
   * Lone field between gaps: 0xe8 is followed by 0x109 on the next line, 33 numbers later.
   */
  public static final int mine_no_exchange_record = 0x7f1000e8;

  public static final int mine_version_error = 0x7f100109;

  /**
   * A run from 0x119 to 0x146 starts here. It spans the mona_ and mtrl_ fields without a break, 46
   * values in all.
   */
  public static final int mona_blank_tip_text = 0x7f100119;

  public static final int mona_calendar_month = 0x7f10011a;

  public static final int mona_calendar_year = 0x7f10011b;

  public static final int mona_cancel = 0x7f10011c;

  public static final int mona_end_date = 0x7f10011d;

  public static final int mona_hour = 0x7f10011e;

  public static final int mona_minute = 0x7f10011f;

  public static final int mona_search_hint = 0x7f100120;

  public static final int mona_search_result_empty = 0x7f100121;

  public static final int mona_start = 0x7f100122;

  public static final int mona_start_date = 0x7f100123;

  public static final int mtrl_badge_numberless_content_description = 0x7f100124;

  public static final int mtrl_chip_close_icon_content_description = 0x7f100125;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f100126;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f100127;

  public static final int mtrl_picker_a11y_next_month = 0x7f100128;

  public static final int mtrl_picker_a11y_prev_month = 0x7f100129;

  public static final int mtrl_picker_announce_current_selection = 0x7f10012a;

  public static final int mtrl_picker_cancel = 0x7f10012b;

  public static final int mtrl_picker_confirm = 0x7f10012c;

  public static final int mtrl_picker_date_header_selected = 0x7f10012d;

  public static final int mtrl_picker_date_header_title = 0x7f10012e;

  public static final int mtrl_picker_date_header_unselected = 0x7f10012f;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f100130;

  public static final int mtrl_picker_invalid_format = 0x7f100131;

  public static final int mtrl_picker_invalid_format_example = 0x7f100132;

  public static final int mtrl_picker_invalid_format_use = 0x7f100133;

  public static final int mtrl_picker_invalid_range = 0x7f100134;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f100135;

  public static final int mtrl_picker_out_of_range = 0x7f100136;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f100137;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f100138;

  public static final int mtrl_picker_range_header_selected = 0x7f100139;

  public static final int mtrl_picker_range_header_title = 0x7f10013a;

  public static final int mtrl_picker_range_header_unselected = 0x7f10013b;

  public static final int mtrl_picker_save = 0x7f10013c;

  public static final int mtrl_picker_text_input_date_hint = 0x7f10013d;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f10013e;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f10013f;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f100140;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f100141;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f100142;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f100143;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f100144;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f100145;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f100146;

  /**
   * The index resumes at 0x15c after 0x146. The nav_, network_, no_, not_ and open_ fields form
   * their own run, ending at 0x164.
   */
  public static final int nav_app_bar_navigate_up_description = 0x7f10015c;

  public static final int nav_app_bar_open_drawer_description = 0x7f10015d;

  public static final int network_error = 0x7f10015e;

  public static final int network_timeout = 0x7f10015f;

  public static final int network_un_know = 0x7f100160;

  public static final int no_bind_phone_number = 0x7f100161;

  public static final int no_open_vip = 0x7f100162;

  public static final int not_connected_thunder_microphone_hint = 0x7f100163;

  public static final int open_phone_number = 0x7f100164;

  /**
   * Another unbroken run, from 0x182 to 0x18a, covering the password, path, pick and play fields.
   */
  public static final int password_toggle_content_description = 0x7f100182;

  public static final int path_password_eye = 0x7f100183;

  public static final int path_password_eye_mask_strike_through = 0x7f100184;

  public static final int path_password_eye_mask_visible = 0x7f100185;

  public static final int path_password_strike_through = 0x7f100186;

  public static final int pick_need_thunder_micro = 0x7f100187;

  public static final int pick_need_vip = 0x7f100188;

  public static final int play_fault = 0x7f100189;

  public static final int play_fault_no_song_name = 0x7f10018a;

  /**
   * 0x18b and 0x18c have no field in this class, so retry_later stands alone at 0x18d.
   */
  public static final int retry_later = 0x7f10018d;

  /**
   * Alone at 0x1a5, three numbers before search_menu_title at 0x1a8.
   */
  public static final int score_vip_type_member_describe = 0x7f1001a5;

  /**
   * A run from 0x1a8 to 0x1ad groups the search_, seek_ and show_info fields.
   */
  public static final int search_menu_title = 0x7f1001a8;

  public static final int search_result_empty = 0x7f1001a9;

  public static final int search_result_empty_error = 0x7f1001aa;

  public static final int seek_cost = 0x7f1001ab;

  public static final int seek_load_cost = 0x7f1001ac;

  public static final int show_info = 0x7f1001ad;

  /**
   * 0x1c3 follows 0x1ad, a jump of 22.
   */
  public static final int status_bar_notification_info_overflow = 0x7f1001c3;

  public static final int tcp_speed = 0x7f1001c4;

  /**
   * 0x1c5 is skipped between tcp_speed at 0x1c4 and this field at 0x1c6.
   */
  public static final int tuning = 0x7f1001c6;

  /**
   * A run from 0x1c7 to 0x1d2 covers the user_ fields up to user_vip_ok.
   */
  public static final int user_app_name = 0x7f1001c7;

  public static final int user_force_offline = 0x7f1001c8;

  public static final int user_got_it = 0x7f1001c9;

  public static final int user_goto_login = 0x7f1001ca;

  public static final int user_login_qr_scan_pop_content = 0x7f1001cb;

  public static final int user_login_qr_scan_pop_title = 0x7f1001cc;

  public static final int user_make_sure_logout = 0x7f1001cd;

  public static final int user_mine_bind_phone_login_tip = 0x7f1001ce;

  public static final int user_pay_login_qr_scan_pop_content = 0x7f1001cf;

  public static final int user_pay_login_qr_scan_pop_title = 0x7f1001d0;

  public static final int user_vip_msg = 0x7f1001d1;

  public static final int user_vip_ok = 0x7f1001d2;

  /**
   * 0x1d3 and 0x1d4 have no field here, so this one is 0x1d5.
   */
  public static final int user_vip_title_rights = 0x7f1001d5;

  public static final int v_cache = 0x7f1001d6;

  /**
   * Highest value in the class: entry 0x1d7, which is 471. The 16-bit entry part can go up to
   * 0xffff, so there is ample room above it.
   */
  public static final int vdec = 0x7f1001d7;
}
