package com.pelmezo.carplay.mine;

/**
 * String resource IDs, one int constant per named string, passed to calls such as
 * Resources.getString or Context.getString. Each value must match an entry in the resource table
 * packaged with the app. An ID with no entry there makes the lookup throw
 * Resources.NotFoundException. Because every field is static final int with a constant
 * initializer, Java inlines the number into every class that reads it at compile time. Changing a
 * value here has no effect on callers compiled earlier until they are rebuilt against this class.
 */
public final class R$string {
   /**
    * Each ID follows the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry
    * index. 2131755008 is 0x7F100000, so the package is 0x7F, the type is 0x10 and the entry is 0.
    * Every constant in this class shares the 0x7F10 prefix, so only the low 16 bits differ between
    * them.
    */
   public static final int a_cache = 2131755008;
   public static final int abc_action_bar_home_description = 2131755009;
   public static final int abc_action_bar_up_description = 2131755010;
   public static final int abc_action_menu_overflow_description = 2131755011;
   public static final int abc_action_mode_done = 2131755012;
   public static final int abc_activity_chooser_view_see_all = 2131755013;
   public static final int abc_activitychooserview_choose_application = 2131755014;
   public static final int abc_capital_off = 2131755015;
   public static final int abc_capital_on = 2131755016;
   public static final int abc_menu_alt_shortcut_label = 2131755017;
   public static final int abc_menu_ctrl_shortcut_label = 2131755018;
   public static final int abc_menu_delete_shortcut_label = 2131755019;
   public static final int abc_menu_enter_shortcut_label = 2131755020;
   public static final int abc_menu_function_shortcut_label = 2131755021;
   public static final int abc_menu_meta_shortcut_label = 2131755022;
   public static final int abc_menu_shift_shortcut_label = 2131755023;
   public static final int abc_menu_space_shortcut_label = 2131755024;
   public static final int abc_menu_sym_shortcut_label = 2131755025;
   public static final int abc_prepend_shortcut_label = 2131755026;
   public static final int abc_search_hint = 2131755027;
   public static final int abc_searchview_description_clear = 2131755028;
   public static final int abc_searchview_description_query = 2131755029;
   public static final int abc_searchview_description_search = 2131755030;
   public static final int abc_searchview_description_submit = 2131755031;
   public static final int abc_searchview_description_voice = 2131755032;
   public static final int abc_shareactionprovider_share_with = 2131755033;
   public static final int abc_shareactionprovider_share_with_application = 2131755034;
   public static final int abc_toolbar_collapse_description = 2131755035;
   /**
    * app_name is 2131755036, which is 0x7F10001C, entry 28, or 28 past a_cache. The offset matches
    * the 28 constants above it only because that run of entries has no holes. Code should not
    * assume this holds further down the class.
    */
   public static final int app_name = 2131755036;
   public static final int appbar_scrolling_view_behavior = 2131755037;
   public static final int atmosphere = 2131755038;
   public static final int audio_record_close = 2131755039;
   public static final int audio_record_close_tips = 2131755040;
   public static final int audio_record_close_title_tips = 2131755041;
   public static final int audio_record_not_close = 2131755042;
   public static final int bind_phone_tips = 2131755043;
   public static final int bit_rate = 2131755044;
   public static final int bottom_sheet_behavior = 2131755045;
   public static final int bottomsheet_action_expand_halfway = 2131755046;
   public static final int brvah_load_complete = 2131755047;
   public static final int brvah_load_end = 2131755048;
   public static final int brvah_load_failed = 2131755049;
   public static final int brvah_loading = 2131755050;
   public static final int cancle = 2131755051;
   public static final int character_counter_content_description = 2131755052;
   public static final int character_counter_overflowed_content_description = 2131755053;
   public static final int character_counter_pattern = 2131755054;
   public static final int chip_text = 2131755055;
   public static final int clear_text_end_icon_content_description = 2131755056;
   public static final int cloud_song_can_not_add_again = 2131755057;
   public static final int common_car_speed_describe = 2131755058;
   public static final int common_close_ktv = 2131755059;
   public static final int common_continue_k_song = 2131755060;
   public static final int common_warm_prompt = 2131755061;
   public static final int error_icon_content_description = 2131755062;
   public static final int exposed_dropdown_menu_content_description = 2131755063;
   public static final int fab_transformation_scrim_behavior = 2131755064;
   public static final int fab_transformation_sheet_behavior = 2131755065;
   public static final int feedback = 2131755066;
   public static final int feedback_commit = 2131755067;
   public static final int feedback_describe = 2131755068;
   public static final int feedback_describe_lack_song = 2131755069;
   public static final int feedback_error_describe = 2131755070;
   public static final int feedback_format_lack_singer = 2131755071;
   public static final int feedback_format_lack_song = 2131755072;
   public static final int feedback_song_problem_describe = 2131755073;
   public static final int feedback_song_problem_scan_describe = 2131755074;
   public static final int feedback_submit = 2131755075;
   public static final int feedback_title_lack_song = 2131755076;
   public static final int fps = 2131755077;
   public static final int general_ui_app_name = 2131755078;
   public static final int general_ui_gift_today_not_tip = 2131755079;
   public static final int general_ui_gift_vip_title = 2131755080;
   public static final int general_ui_give_it_know = 2131755081;
   public static final int general_ui_give_no_receiver = 2131755082;
   public static final int general_ui_give_vip = 2131755083;
   public static final int general_ui_give_vip_i_know = 2131755084;
   public static final int general_ui_network_load_fail = 2131755085;
   public static final int general_ui_network_loading = 2131755086;
   public static final int general_ui_network_no_data = 2131755087;
   public static final int general_ui_network_no_net = 2131755088;
   public static final int general_ui_offical_mic = 2131755089;
   public static final int general_ui_qr_scan_pop_content = 2131755090;
   public static final int general_ui_qr_scan_pop_title = 2131755091;
   public static final int general_ui_receiver_vip_success = 2131755092;
   public static final int general_ui_sbv_empty = 2131755093;
   public static final int general_ui_sbv_value_segment = 2131755094;
   public static final int general_ui_song_list_all_loaded = 2131755095;
   public static final int general_ui_sound_default_text = 2131755096;
   public static final int general_ui_sound_media_text = 2131755097;
   public static final int general_ui_sound_mic_reverb = 2131755098;
   public static final int general_ui_sound_mic_text = 2131755099;
   public static final int general_ui_sound_player_text = 2131755100;
   public static final int general_ui_text_tune = 2131755101;
   public static final int general_ui_title_click_mv_no_songs_hint = 2131755102;
   public static final int general_ui_title_picked = 2131755103;
   public static final int general_ui_title_picked_list = 2131755104;
   public static final int general_ui_verification_code_hint_1 = 2131755105;
   public static final int general_ui_verification_code_send_code = 2131755106;
   public static final int general_ui_verification_code_tips_illegal = 2131755107;
   public static final int general_ui_verification_code_tips_input_code = 2131755108;
   public static final int general_ui_verification_code_tips_success = 2131755109;
   public static final int general_ui_verification_code_tv_send_code = 2131755110;
   public static final int hide_bottom_view_on_scroll_behavior = 2131755111;
   /**
    * The numbering skips here: hide_bottom_view_on_scroll_behavior is entry 0x67 and this one is
    * entry 0x74, so twelve values in between have no field in this class. Never derive one ID from
    * another by adding an offset or by counting fields. Always refer to the named constant.
    */
   public static final int home_refuse_storage_title = 2131755124;
   public static final int http_empty = 2131755125;
   public static final int http_json_parse_err = 2131755126;
   public static final int http_server_err = 2131755127;
   public static final int http_success = 2131755128;
   public static final int http_success_200 = 2131755129;
   public static final int icon_content_description = 2131755130;
   public static final int item_view_role_description = 2131755131;
   public static final int load_cost = 2131755132;
   public static final int make_sure = 2131755133;
   public static final int material_clock_display_divider = 2131755134;
   public static final int material_clock_toggle_content_description = 2131755135;
   public static final int material_hour_selection = 2131755136;
   public static final int material_hour_suffix = 2131755137;
   public static final int material_minute_selection = 2131755138;
   public static final int material_minute_suffix = 2131755139;
   public static final int material_slider_range_end = 2131755140;
   public static final int material_slider_range_start = 2131755141;
   public static final int material_timepicker_am = 2131755142;
   public static final int material_timepicker_clock_mode_description = 2131755143;
   public static final int material_timepicker_hour = 2131755144;
   public static final int material_timepicker_minute = 2131755145;
   public static final int material_timepicker_pm = 2131755146;
   public static final int material_timepicker_select_time = 2131755147;
   public static final int material_timepicker_text_input_mode_description = 2131755148;
   public static final int microphone_audio_effect = 2131755149;
   public static final int mine_activity_center_content = 2131755150;
   public static final int mine_activity_center_my_kcoin = 2131755151;
   public static final int mine_activity_center_my_kcoin_calendar = 2131755152;
   public static final int mine_activity_center_my_kcoin_rule = 2131755153;
   public static final int mine_activity_center_my_kcoin_rule_content_1 = 2131755154;
   public static final int mine_activity_center_my_kcoin_rule_content_1_1 = 2131755155;
   public static final int mine_activity_center_my_kcoin_rule_content_2 = 2131755156;
   public static final int mine_activity_center_my_kcoin_rule_content_2_1 = 2131755157;
   public static final int mine_activity_center_my_sign_bottom_tip_end = 2131755158;
   public static final int mine_activity_center_my_sign_bottom_tip_next_activity_un_start = 2131755159;
   public static final int mine_activity_center_my_sign_bottom_tip_un_start = 2131755160;
   public static final int mine_activity_center_my_sign_in_null = 2131755161;
   public static final int mine_activity_center_my_sign_sub_tip_end = 2131755162;
   public static final int mine_activity_center_my_sign_sub_tip_running = 2131755163;
   public static final int mine_activity_center_sign_in_active = 2131755164;
   public static final int mine_activity_center_sign_in_end = 2131755165;
   public static final int mine_activity_center_sign_in_un_start = 2131755166;
   public static final int mine_activity_center_tip = 2131755167;
   public static final int mine_activity_center_tip_out_date = 2131755168;
   public static final int mine_activity_center_title = 2131755169;
   public static final int mine_app_name = 2131755170;
   public static final int mine_bind_format_phone_tips_vip_date = 2131755171;
   public static final int mine_bind_phone = 2131755172;
   public static final int mine_bind_phone_btn = 2131755173;
   public static final int mine_bind_phone_code_has_used = 2131755174;
   public static final int mine_bind_phone_desc = 2131755175;
   public static final int mine_bind_phone_et_hin1_1 = 2131755176;
   public static final int mine_bind_phone_et_hin1_2 = 2131755177;
   public static final int mine_bind_phone_et_send_code = 2131755178;
   public static final int mine_bind_phone_fragment_setting = 2131755179;
   public static final int mine_bind_phone_setting = 2131755180;
   public static final int mine_bind_phone_tips_has_get_vip = 2131755181;
   public static final int mine_bind_phone_tips_illegal = 2131755182;
   public static final int mine_bind_phone_tips_input = 2131755183;
   public static final int mine_bind_phone_tips_input_code = 2131755184;
   public static final int mine_bind_phone_tips_out_date = 2131755185;
   public static final int mine_bind_phone_tips_vertification_code_illegal = 2131755186;
   public static final int mine_cancel = 2131755187;
   public static final int mine_change_phone_btn = 2131755188;
   public static final int mine_change_phone_desc = 2131755189;
   public static final int mine_change_skin = 2131755190;
   public static final int mine_clear_data = 2131755191;
   public static final int mine_clear_memory_cache = 2131755192;
   public static final int mine_clear_memory_cache_content = 2131755193;
   public static final int mine_clear_memory_data = 2131755194;
   public static final int mine_close = 2131755195;
   public static final int mine_config_button_left = 2131755196;
   public static final int mine_config_button_right = 2131755197;
   public static final int mine_config_hint = 2131755198;
   public static final int mine_config_title = 2131755199;
   public static final int mine_exchange_record = 2131755200;
   public static final int mine_goto_open = 2131755201;
   public static final int mine_goto_open_vip = 2131755202;
   public static final int mine_login = 2131755203;
   public static final int mine_logout = 2131755204;
   public static final int mine_logout_reopen_vip = 2131755205;
   public static final int mine_look_agreement = 2131755206;
   public static final int mine_lyric_mode = 2131755207;
   public static final int mine_lyric_mode_tips = 2131755208;
   public static final int mine_milestone_account_level = 2131755209;
   public static final int mine_milestone_account_level_desc_tips1 = 2131755210;
   public static final int mine_milestone_account_level_desc_tips2 = 2131755211;
   public static final int mine_milestone_account_level_desc_tips3 = 2131755212;
   public static final int mine_milestone_account_level_desc_tips4 = 2131755213;
   public static final int mine_milestone_account_level_desc_title = 2131755214;
   public static final int mine_milestone_account_level_distance = 2131755215;
   public static final int mine_milestone_action = 2131755216;
   public static final int mine_milestone_badge_empty = 2131755217;
   public static final int mine_milestone_badge_title = 2131755218;
   public static final int mine_milestone_badge_using = 2131755219;
   public static final int mine_milestone_badge_wear_err = 2131755220;
   public static final int mine_milestone_badge_wear_success = 2131755221;
   public static final int mine_milestone_badges_un_get = 2131755222;
   public static final int mine_milestone_level = 2131755223;
   public static final int mine_milestone_member_level = 2131755224;
   public static final int mine_milestone_member_level_desc = 2131755225;
   public static final int mine_milestone_member_level_desc_tips1 = 2131755226;
   public static final int mine_milestone_member_level_desc_tips2 = 2131755227;
   public static final int mine_milestone_member_level_desc_title = 2131755228;
   public static final int mine_milestone_setting = 2131755229;
   public static final int mine_milestone_sing_days = 2131755230;
   public static final int mine_milestone_tips = 2131755231;
   public static final int mine_milestone_vip = 2131755232;
   public static final int mine_milestone_vip_title = 2131755233;
   public static final int mine_mine_cache_data = 2131755234;
   public static final int mine_mine_collection_null = 2131755235;
   public static final int mine_mine_i_like = 2131755236;
   public static final int mine_mine_i_like_empty = 2131755237;
   public static final int mine_mine_i_often_sing = 2131755238;
   public static final int mine_mine_image_quality = 2131755239;
   public static final int mine_no_exchange_record = 2131755240;
   public static final int mine_no_open_current_access_vip = 2131755241;
   public static final int mine_no_open_vip = 2131755242;
   public static final int mine_open = 2131755243;
   public static final int mine_play_setting = 2131755244;
   public static final int mine_play_setting_content = 2131755245;
   public static final int mine_pop_change_phone_btn = 2131755246;
   public static final int mine_pop_change_phone_desc = 2131755247;
   public static final int mine_record_audio = 2131755248;
   public static final int mine_record_audio_content = 2131755249;
   public static final int mine_renew_vip_bind_btn = 2131755250;
   public static final int mine_renew_vip_btn = 2131755251;
   public static final int mine_resolution_default = 2131755252;
   public static final int mine_resolution_high = 2131755253;
   public static final int mine_score_close = 2131755254;
   public static final int mine_score_level_higher = 2131755255;
   public static final int mine_score_level_lower = 2131755256;
   public static final int mine_score_level_medium = 2131755257;
   public static final int mine_score_open = 2131755258;
   public static final int mine_score_record = 2131755259;
   public static final int mine_score_title = 2131755260;
   public static final int mine_setting_permission_tips = 2131755261;
   public static final int mine_setting_permission_tips_content = 2131755262;
   public static final int mine_skin_daytime = 2131755263;
   public static final int mine_skin_night = 2131755264;
   public static final int mine_store_buy_mic = 2131755265;
   public static final int mine_store_describe = 2131755266;
   public static final int mine_store_title = 2131755267;
   public static final int mine_tips_resolution_mode = 2131755268;
   public static final int mine_tips_score = 2131755269;
   public static final int mine_tips_score_level = 2131755270;
   public static final int mine_user_agreement = 2131755271;
   public static final int mine_user_privacy = 2131755272;
   public static final int mine_version_error = 2131755273;
   public static final int mine_version_name = 2131755274;
   public static final int mine_vip_buy_success = 2131755275;
   public static final int mine_vip_code_exchange = 2131755276;
   public static final int mine_vip_confirm_exchange = 2131755277;
   public static final int mine_vip_exchange = 2131755278;
   public static final int mine_vip_exchange_rule = 2131755279;
   public static final int mine_vip_exchange_rule_title = 2131755280;
   public static final int mine_vip_input_exchange_code = 2131755281;
   public static final int mine_vip_pay_fee = 2131755282;
   public static final int mine_vip_type_member = 2131755283;
   public static final int mine_vip_type_member_describe = 2131755284;
   public static final int mine_vip_type_visitor = 2131755285;
   public static final int mine_vip_type_visitor_btn = 2131755286;
   public static final int mine_vip_type_visitor_describe = 2131755287;
   public static final int mine_vip_valid_period = 2131755288;
   public static final int mona_blank_tip_text = 2131755289;
   public static final int mona_calendar_month = 2131755290;
   public static final int mona_calendar_year = 2131755291;
   public static final int mona_cancel = 2131755292;
   public static final int mona_end_date = 2131755293;
   public static final int mona_hour = 2131755294;
   public static final int mona_minute = 2131755295;
   public static final int mona_search_hint = 2131755296;
   public static final int mona_search_result_empty = 2131755297;
   public static final int mona_start = 2131755298;
   public static final int mona_start_date = 2131755299;
   public static final int mtrl_badge_numberless_content_description = 2131755300;
   public static final int mtrl_chip_close_icon_content_description = 2131755301;
   public static final int mtrl_exceed_max_badge_number_content_description = 2131755302;
   public static final int mtrl_exceed_max_badge_number_suffix = 2131755303;
   public static final int mtrl_picker_a11y_next_month = 2131755304;
   public static final int mtrl_picker_a11y_prev_month = 2131755305;
   public static final int mtrl_picker_announce_current_selection = 2131755306;
   public static final int mtrl_picker_cancel = 2131755307;
   public static final int mtrl_picker_confirm = 2131755308;
   public static final int mtrl_picker_date_header_selected = 2131755309;
   public static final int mtrl_picker_date_header_title = 2131755310;
   public static final int mtrl_picker_date_header_unselected = 2131755311;
   public static final int mtrl_picker_day_of_week_column_header = 2131755312;
   public static final int mtrl_picker_invalid_format = 2131755313;
   public static final int mtrl_picker_invalid_format_example = 2131755314;
   public static final int mtrl_picker_invalid_format_use = 2131755315;
   public static final int mtrl_picker_invalid_range = 2131755316;
   public static final int mtrl_picker_navigate_to_year_description = 2131755317;
   public static final int mtrl_picker_out_of_range = 2131755318;
   public static final int mtrl_picker_range_header_only_end_selected = 2131755319;
   public static final int mtrl_picker_range_header_only_start_selected = 2131755320;
   public static final int mtrl_picker_range_header_selected = 2131755321;
   public static final int mtrl_picker_range_header_title = 2131755322;
   public static final int mtrl_picker_range_header_unselected = 2131755323;
   public static final int mtrl_picker_save = 2131755324;
   public static final int mtrl_picker_text_input_date_hint = 2131755325;
   public static final int mtrl_picker_text_input_date_range_end_hint = 2131755326;
   public static final int mtrl_picker_text_input_date_range_start_hint = 2131755327;
   public static final int mtrl_picker_text_input_day_abbr = 2131755328;
   public static final int mtrl_picker_text_input_month_abbr = 2131755329;
   public static final int mtrl_picker_text_input_year_abbr = 2131755330;
   public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755331;
   public static final int mtrl_picker_toggle_to_day_selection = 2131755332;
   public static final int mtrl_picker_toggle_to_text_input_mode = 2131755333;
   public static final int mtrl_picker_toggle_to_year_selection = 2131755334;
   /**
    * The sequence jumps again, from 2131755334 to 2131755356, leaving 21 values with no field
    * here. Code that iterates over a numeric range of IDs, or looks one up by index, would land on
    * entries this class does not name.
    */
   public static final int nav_app_bar_navigate_up_description = 2131755356;
   public static final int nav_app_bar_open_drawer_description = 2131755357;
   public static final int network_error = 2131755358;
   public static final int network_timeout = 2131755359;
   public static final int network_un_know = 2131755360;
   public static final int no_bind_phone_number = 2131755361;
   public static final int no_open_vip = 2131755362;
   public static final int not_connected_thunder_microphone_hint = 2131755363;
   public static final int open_phone_number = 2131755364;
   /**
    * A gap of 29 values, from 2131755364 to 2131755394. In this class, ascending IDs follow the
    * alphabetical order of the names. Nothing should rely on that: the ordering and the gaps are
    * properties of these particular values, not a contract.
    */
   public static final int password_toggle_content_description = 2131755394;
   public static final int path_password_eye = 2131755395;
   public static final int path_password_eye_mask_strike_through = 2131755396;
   public static final int path_password_eye_mask_visible = 2131755397;
   public static final int path_password_strike_through = 2131755398;
   public static final int pick_need_thunder_micro = 2131755399;
   public static final int pick_need_vip = 2131755400;
   public static final int play_fault = 2131755401;
   public static final int play_fault_no_song_name = 2131755402;
   /**
    * Two values, 2131755403 and 2131755404, fall between play_fault_no_song_name and retry_later
    * without a field in this class.
    */
   public static final int retry_later = 2131755405;
   /**
    * From here to the end the steps between neighbours vary: 24, 3, 1, 1, 1, 1, 1, 22 and then 1.
    * Each constant has to be treated as an independent opaque value.
    */
   public static final int score_vip_type_member_describe = 2131755429;
   public static final int search_menu_title = 2131755432;
   public static final int search_result_empty = 2131755433;
   public static final int search_result_empty_error = 2131755434;
   public static final int seek_cost = 2131755435;
   public static final int seek_load_cost = 2131755436;
   public static final int show_info = 2131755437;
   /**
    * Another jump of 22, from 2131755437 to 2131755459. The field name does not identify a
    * resource across builds. Only the pair of this number and the packaged table it was produced
    * with does, so an ID stored outside the process, for example in preferences, may point at a
    * different string after an update.
    */
   public static final int status_bar_notification_info_overflow = 2131755459;
   public static final int tcp_speed = 2131755460;
   public static final int tuning = 2131755462;
   public static final int user_app_name = 2131755463;
   public static final int user_force_offline = 2131755464;
   public static final int user_got_it = 2131755465;
   public static final int user_goto_login = 2131755466;
   public static final int user_login_qr_scan_pop_content = 2131755467;
   public static final int user_login_qr_scan_pop_title = 2131755468;
   public static final int user_make_sure_logout = 2131755469;
   public static final int user_mine_bind_phone_login_tip = 2131755470;
   public static final int user_pay_login_qr_scan_pop_content = 2131755471;
   public static final int user_pay_login_qr_scan_pop_title = 2131755472;
   public static final int user_vip_msg = 2131755473;
   public static final int user_vip_ok = 2131755474;
   public static final int user_vip_title_bind = 2131755475;
   public static final int user_vip_title_bind_msg = 2131755476;
   public static final int user_vip_title_rights = 2131755477;
   /**
    * Last entry in the sequence, 2131755479, which is 0x7F1001D7, entry 471. The entry index keeps
    * the 16-bit range well clear, so these values fit comfortably in a Java int and stay positive.
    */
   public static final int v_cache = 2131755478;
   public static final int vdec = 2131755479;
}
