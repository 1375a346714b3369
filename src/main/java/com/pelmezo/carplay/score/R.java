package com.pelmezo.carplay.score;

/**
 * Resource ids of this package, with fixed numbers (pinned in res/values/public*.xml); each nested
 * class extends the aapt-generated com.pelmezo.ui.R class of its type, so every other resource of the
 * app shows here too (build/RESOURCES.md).
 */
public final class R {
    /**
     * Integer IDs for string resources, each passed where an Android API expects a string resource ID,
     * such as Context.getString. A value must equal the entry for the same name in the packaged
     * resource table; otherwise the lookup returns a different string or throws
     * Resources.NotFoundException. Every field is a static final int constant, so javac copies its
     * value into each class that reads it. A changed value reaches those classes only after they are
     * recompiled as well. Every value here is unique and nonzero, since zero is the null resource ID.
     */
    public static final class string extends com.pelmezo.ui.R.string {
        /**
         * Fields are listed in name order, and their values rise with that order. Through
         * hide_bottom_view_on_scroll_behavior the values are consecutive, so a field's value is
         * 2131755008 plus its position after this one. For example, app_name is 28 places later,
         * giving 2131755008 + 28 = 2131755036.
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
         * The value jumps by 13 here, from 2131755111 to 2131755124, so neighbouring fields are not
         * always one apart. Never derive an ID from a neighbour by adding an offset; always use the
         * named constant.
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
        /**
         * The value jumps by 91 from 2131755149. Name order still holds, but a field's position no
         * longer predicts its value.
         */
        public static final int mine_no_exchange_record = 2131755240;
        /**
         * The value jumps by 33 from 2131755240.
         */
        public static final int mine_version_error = 2131755273;
        /**
         * The value jumps by 16 from 2131755273.
         */
        public static final int mona_blank_tip_text = 2131755289;
        public static final int mona_calendar_month = 2131755290;
        public static final int mona_calendar_year = 2131755291;
        /**
         * mona_cancel (2131755292), cancle (2131755051) and mtrl_picker_cancel (2131755307) are three
         * distinct IDs. Swapping one constant for another changes which entry is read, even if the
         * texts happen to match.
         */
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
         * The value jumps by 22 from 2131755334, right after the run of mtrl_picker entries.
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
         * The value jumps by 30 from 2131755364.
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
         * The value jumps by 3 from 2131755402.
         */
        public static final int retry_later = 2131755405;
        public static final int score_appname = 2131755406;
        public static final int score_close_dialog_content = 2131755407;
        public static final int score_close_dialog_title = 2131755408;
        public static final int score_cloud_download_queue_tips = 2131755409;
        public static final int score_cloud_up_download_tips = 2131755410;
        /**
         * score_got_it (2131755411) and user_got_it (2131755465) are separate entries with separate
         * IDs, so one cannot stand in for the other.
         */
        public static final int score_got_it = 2131755411;
        public static final int score_level_name = 2131755412;
        public static final int score_next_song = 2131755413;
        public static final int score_no_open_vip = 2131755414;
        public static final int score_no_score_record = 2131755415;
        public static final int score_pass_current_pos = 2131755416;
        public static final int score_pass_current_song_name = 2131755417;
        public static final int score_pass_exit = 2131755418;
        public static final int score_pass_fail_tip = 2131755419;
        public static final int score_pass_next = 2131755420;
        public static final int score_pass_remake = 2131755421;
        public static final int score_play_song_tips = 2131755422;
        public static final int score_score_text = 2131755423;
        public static final int score_score_title = 2131755424;
        public static final int score_song_name_left = 2131755425;
        public static final int score_song_name_right = 2131755426;
        public static final int score_total_score = 2131755427;
        public static final int score_value = 2131755428;
        public static final int score_vip_type_member_describe = 2131755429;
        /**
         * The value jumps by 3 from 2131755429.
         */
        public static final int search_menu_title = 2131755432;
        public static final int search_result_empty = 2131755433;
        public static final int search_result_empty_error = 2131755434;
        public static final int seek_cost = 2131755435;
        public static final int seek_load_cost = 2131755436;
        public static final int show_info = 2131755437;
        /**
         * The value jumps by 22 from 2131755437.
         */
        public static final int status_bar_notification_info_overflow = 2131755459;
        public static final int tcp_speed = 2131755460;
        /**
         * The value jumps by 2 from 2131755460.
         */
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
        /**
         * The value jumps by 3 from 2131755474. v_cache and vdec after it are consecutive again.
         */
        public static final int user_vip_title_rights = 2131755477;
        /**
         * The largest value in this class is 2131755479, well below Integer.MAX_VALUE (2147483647), so
         * these IDs fit in an int with room to spare.
         */
        public static final int v_cache = 2131755478;
        public static final int vdec = 2131755479;
    }

    /**
     * IDs for XML resources. The five values run consecutively from 2131951616 in name order.
     */
    public static final class xml extends com.pelmezo.ui.R.xml {
        public static final int standalone_badge = 2131951616;
        public static final int standalone_badge_gravity_bottom_end = 2131951617;
        public static final int standalone_badge_gravity_bottom_start = 2131951618;
        public static final int standalone_badge_gravity_top_start = 2131951619;
        public static final int standalone_badge_offset = 2131951620;
    }

    public static final class id extends com.pelmezo.ui.R.id {}
    public static final class layout extends com.pelmezo.ui.R.layout {}
}
