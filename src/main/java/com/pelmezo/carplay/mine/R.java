package com.pelmezo.carplay.mine;

/**
 * Resource ids of this package, with fixed numbers (pinned in res/values/public*.xml); each nested
 * class extends the aapt-generated com.pelmezo.ui.R class of its type, so every other resource of the
 * app shows here too (build/RESOURCES.md).
 */
public final class R {
    /**
     * Holds one int constant per view id name. Each value is an Android resource id laid out as
     * 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. For example, BLOCK = 2131361793
     * = 0x7F0A0001, which is package 0x7F, type 0x0A and entry 0x0001. Every field here shares the
     * 0x7F0A prefix. The class is final and only holds constants, so nothing extends it and no
     * instance is ever needed.
     */
    public static final class id extends com.pelmezo.ui.R.id {
        /**
         * These are static final ints set to literals, which makes them compile-time constants. Java
         * copies the number into every class that reads the field when that class is compiled. If a
         * value changes here, any dependent class that is not recompiled keeps using the old number.
         * Because they are constants, they can also serve as case labels in a switch. Dropping final
         * from them would break every switch that uses them.
         */
        public static final int BLOCK = 2131361793;
        public static final int BOTH = 2131361794;
        public static final int BOTTOM = 2131361795;
        public static final int BOTTOM_END = 2131361796;
        public static final int BOTTOM_START = 2131361797;
        public static final int BaseQuickAdapter_databinding_support = 2131361798;
        public static final int BaseQuickAdapter_dragging_support = 2131361799;
        public static final int BaseQuickAdapter_swiping_support = 2131361800;
        public static final int BaseQuickAdapter_viewholder_support = 2131361801;
        /**
         * Java names are case sensitive, so Both and BOTH are two separate ids with different numbers.
         * Both is 2131361802 (0x7F0A000A) and BOTH is 2131361794 (0x7F0A0002). Code that accepts one
         * will not match the other.
         */
        public static final int Both = 2131361802;
        /**
         * Center and center are also separate ids: 2131361804 and 2131361947. Consecutive fields do
         * not always have consecutive values. Here Both is 2131361802 and Center is 2131361804. Don't
         * compute one id by adding to the value of the field declared before it.
         */
        public static final int Center = 2131361804;
        public static final int Custom = 2131361805;
        public static final int LEFT = 2131361807;
        public static final int NONE = 2131361809;
        public static final int NORMAL = 2131361810;
        public static final int NO_DEBUG = 2131361811;
        public static final int RIGHT = 2131361813;
        /**
         * RIGHT, Right and right are three separate ids: 2131361813, 2131361814 and 2131362441.
         * Matching on one does not cover the other two.
         */
        public static final int Right = 2131361814;
        public static final int SELECT = 2131361815;
        public static final int SHOW_ALL = 2131361817;
        public static final int SHOW_PATH = 2131361818;
        public static final int SHOW_PROGRESS = 2131361819;
        public static final int Sign = 2131361821;
        public static final int Slider = 2131361822;
        public static final int TOP = 2131361823;
        public static final int TOP_END = 2131361824;
        public static final int TOP_START = 2131361825;
        public static final int TRIANGLE = 2131361826;
        public static final int accelerate = 2131361827;
        public static final int accessibility_action_clickable_span = 2131361828;
        /**
         * The numbered accessibility_custom_action_N fields are assigned in text order, not numeric
         * order. That order puts _10 through _19 between _1 and _2. So _0 is 2131361829, _1 is
         * 2131361830, _10 is 2131361831, and _2 is 2131361841. Code that computes "_0 plus N" gets the
         * wrong id. For N = 2 it lands on _10. Map each N to its own field instead.
         */
        public static final int accessibility_custom_action_0 = 2131361829;
        public static final int accessibility_custom_action_1 = 2131361830;
        public static final int accessibility_custom_action_10 = 2131361831;
        public static final int accessibility_custom_action_11 = 2131361832;
        public static final int accessibility_custom_action_12 = 2131361833;
        public static final int accessibility_custom_action_13 = 2131361834;
        public static final int accessibility_custom_action_14 = 2131361835;
        public static final int accessibility_custom_action_15 = 2131361836;
        public static final int accessibility_custom_action_16 = 2131361837;
        public static final int accessibility_custom_action_17 = 2131361838;
        public static final int accessibility_custom_action_18 = 2131361839;
        public static final int accessibility_custom_action_19 = 2131361840;
        /**
         * Here _2 = 2131361841 (0x7F0A0031), eleven entries past _1. The ten entries between them are
         * _10 to _19.
         */
        public static final int accessibility_custom_action_2 = 2131361841;
        public static final int accessibility_custom_action_20 = 2131361842;
        public static final int accessibility_custom_action_21 = 2131361843;
        public static final int accessibility_custom_action_22 = 2131361844;
        public static final int accessibility_custom_action_23 = 2131361845;
        public static final int accessibility_custom_action_24 = 2131361846;
        public static final int accessibility_custom_action_25 = 2131361847;
        public static final int accessibility_custom_action_26 = 2131361848;
        public static final int accessibility_custom_action_27 = 2131361849;
        public static final int accessibility_custom_action_28 = 2131361850;
        public static final int accessibility_custom_action_29 = 2131361851;
        /**
         * Here _3 = 2131361852, which follows _29. It is not _2 plus one. The single-digit suffixes
         * each come after the two-digit block that starts with the same digit.
         */
        public static final int accessibility_custom_action_3 = 2131361852;
        public static final int accessibility_custom_action_30 = 2131361853;
        public static final int accessibility_custom_action_31 = 2131361854;
        public static final int accessibility_custom_action_4 = 2131361855;
        public static final int accessibility_custom_action_5 = 2131361856;
        public static final int accessibility_custom_action_6 = 2131361857;
        public static final int accessibility_custom_action_7 = 2131361858;
        public static final int accessibility_custom_action_8 = 2131361859;
        public static final int accessibility_custom_action_9 = 2131361860;
        public static final int action0 = 2131361861;
        public static final int action_bar = 2131361862;
        public static final int action_bar_activity_content = 2131361863;
        public static final int action_bar_container = 2131361864;
        public static final int action_bar_root = 2131361865;
        public static final int action_bar_spinner = 2131361866;
        public static final int action_bar_subtitle = 2131361867;
        public static final int action_bar_title = 2131361868;
        public static final int action_container = 2131361869;
        public static final int action_context_bar = 2131361870;
        public static final int action_divider = 2131361871;
        public static final int action_image = 2131361872;
        public static final int action_menu_divider = 2131361873;
        public static final int action_menu_presenter = 2131361874;
        public static final int action_mode_bar = 2131361875;
        public static final int action_mode_bar_stub = 2131361876;
        public static final int action_mode_close_button = 2131361877;
        public static final int action_text = 2131361878;
        public static final int actions = 2131361879;
        public static final int activity_chooser_view_content = 2131361880;
        public static final int add = 2131361881;
        public static final int alertTitle = 2131361882;
        public static final int aligned = 2131361883;
        public static final int always = 2131361885;
        public static final int angle = 2131361886;
        public static final int anim_icon = 2131361887;
        public static final int animateToEnd = 2131361888;
        public static final int animateToStart = 2131361889;
        public static final int asConfigured = 2131361894;
        public static final int async = 2131361895;
        public static final int auto = 2131361896;
        public static final int autoComplete = 2131361897;
        public static final int autoCompleteToEnd = 2131361898;
        public static final int autoCompleteToStart = 2131361899;
        public static final int automatic = 2131361900;
        public static final int average = 2131361901;
        public static final int barrier = 2131361904;
        public static final int baseline = 2131361905;
        public static final int beginning = 2131361907;
        public static final int blocking = 2131361908;
        public static final int bottom = 2131361909;
        public static final int bounce = 2131361910;
        /**
         * The modifier order "final static" has the same meaning in Java as "static final". Fields
         * written either way are equally compile-time constants and are inlined the same way.
         */
        public final static int btn_activity_center = 2131361911;
        public final static int btn_back = 2131361914;
        public final static int btn_bind_phone = 2131361915;
        public final static int btn_exchange = 2131361918;
        public final static int btn_milestone = 2131361920;
        public final static int btn_reboot = 2131361928;
        public static final int button1 = 2131361932;
        public static final int button2 = 2131361933;
        public static final int button3 = 2131361934;
        public static final int buttonPanel = 2131361935;
        public final static int bvAccountLevel = 2131361936;
        public final static int bvMemberLevel = 2131361937;
        public static final int calendarView = 2131361939;
        public static final int cancel_action = 2131361940;
        public static final int cancel_button = 2131361941;
        public static final int card = 2131361942;
        public final static int cbLoopViewPager = 2131361943;
        public final static int cb_item_tag = 2131361944;
        public final static int cd_float_picked = 2131361945;
        public static final int center = 2131361947;
        public static final int chain = 2131361952;
        public static final int checkbox = 2131361954;
        public static final int checked = 2131361955;
        public static final int chip = 2131361956;
        public static final int chip1 = 2131361957;
        public static final int chip2 = 2131361958;
        public static final int chip3 = 2131361959;
        public static final int chip_group = 2131361960;
        public static final int chronometer = 2131361961;
        public static final int circle_center = 2131361962;
        public final static int circle_progress_bar = 2131361963;
        public final static int cl_content = 2131361964;
        public final static int cl_loading = 2131361965;
        public final static int cl_mic_use_bin_service = 2131361966;
        public final static int cl_mic_use_java_service = 2131361967;
        public final static int cl_mic_use_native_service = 2131361968;
        public final static int cl_player_volume_custom = 2131361969;
        public final static int cl_use_pcm = 2131361970;
        public static final int clear_text = 2131361971;
        public static final int clockwise = 2131361974;
        public static final int collapseActionView = 2131361975;
        public static final int column = 2131361976;
        public static final int column_reverse = 2131361977;
        public final static int common_title_view = 2131361978;
        public final static int con_qr = 2131361979;
        public static final int confirm_button = 2131361980;
        public final static int cons_tips = 2131361981;
        public static final int container = 2131361982;
        /**
         * The id namespace is flat. A name declared in any layout becomes one field here, and all
         * layouts that use that name share the same number. A lookup by this id finds whichever
         * matching view sits in the view tree being searched. So the tree it searches decides which
         * view is returned.
         */
        public final static int content = 2131361983;
        public static final int contentPanel = 2131361984;
        public static final int content_panel = 2131361985;
        public static final int contiguous = 2131361986;
        public static final int coordinator = 2131361987;
        public static final int cos = 2131361988;
        public static final int counterclockwise = 2131361989;
        public final static int cs_account_level = 2131361991;
        public final static int cs_badge_item_inside = 2131361992;
        public final static int cs_badge_item_title = 2131361993;
        public final static int cs_member_level = 2131361994;
        public final static int ctl_lyric = 2131361995;
        public final static int ctl_record = 2131361996;
        public static final int custom = 2131361997;
        public static final int customPanel = 2131361998;
        public static final int cut = 2131361999;
        public final static int cv_button = 2131362001;
        public final static int cv_cancel = 2131362002;
        public final static int cv_confirm = 2131362003;
        public final static int cv_login = 2131362004;
        public final static int cv_title = 2131362008;
        public final static int cv_titles = 2131362009;
        public static final int date_picker_actions = 2131362010;
        public static final int decelerate = 2131362011;
        public static final int decelerateAndComplete = 2131362012;
        public static final int decor_content_parent = 2131362013;
        public static final int default_activity_button = 2131362014;
        public static final int deltaRelative = 2131362015;
        public static final int design_bottom_sheet = 2131362017;
        public static final int design_menu_item_action_area = 2131362018;
        public static final int design_menu_item_action_area_stub = 2131362019;
        public static final int design_menu_item_text = 2131362020;
        public static final int design_navigation_view = 2131362021;
        public static final int dialog_button = 2131362022;
        public static final int disableHome = 2131362025;
        public static final int disjoint = 2131362028;
        public static final int dragDown = 2131362029;
        public static final int dragEnd = 2131362030;
        public static final int dragLeft = 2131362031;
        public static final int dragRight = 2131362032;
        public static final int dragStart = 2131362033;
        public static final int dragUp = 2131362034;
        public static final int dropdown_menu = 2131362035;
        public static final int easeIn = 2131362036;
        public static final int easeInOut = 2131362037;
        public static final int easeOut = 2131362038;
        public static final int edit_query = 2131362039;
        public static final int elastic = 2131362040;
        public static final int end = 2131362041;
        public static final int endToStart = 2131362042;
        public static final int end_padder = 2131362043;
        public final static int et_big_search = 2131362046;
        public final static int et_exchange_code = 2131362047;
        public static final int et_phone_code = 2131362048;
        public final static int et_phone_num = 2131362049;
        public final static int et_sample_rate = 2131362050;
        public static final int et_search_view = 2131362051;
        public static final int expand_activities_button = 2131362053;
        public static final int expanded_menu = 2131362054;
        public static final int fade = 2131362055;
        public static final int fill = 2131362056;
        public static final int filled = 2131362059;
        public static final int fixed = 2131362061;
        public static final int flLevel = 2131362062;
        public final static int fl_badge_item_corner = 2131362063;
        public final static int fl_click = 2131362065;
        public static final int flex_end = 2131362068;
        public static final int flex_start = 2131362069;
        public static final int flip = 2131362070;
        public static final int floating = 2131362071;
        public static final int forever = 2131362072;
        public static final int fragment_container_view_tag = 2131362073;
        public static final int frameContent = 2131362074;
        public static final int ghost_view = 2131362075;
        public static final int ghost_view_holder = 2131362076;
        public static final int glide_custom_view_target_tag = 2131362077;
        public static final int gone = 2131362078;
        public static final int group_divider = 2131362081;
        public static final int guideline = 2131362084;
        public static final int hardware = 2131362085;
        public final static int header_title = 2131362086;
        public static final int home = 2131362088;
        public static final int homeAsUp = 2131362089;
        public static final int honorRequest = 2131362090;
        public static final int icon = 2131362092;
        public static final int icon_group = 2131362093;
        public static final int ifRoom = 2131362094;
        public final static int ig_my_coin = 2131362095;
        public static final int ignore = 2131362096;
        public static final int ignoreRequest = 2131362097;
        public static final int image = 2131362098;
        public final static int img_account_level_icon = 2131362099;
        public final static int img_badge = 2131362102;
        public final static int img_badge_item_inside = 2131362103;
        public final static int img_badge_item_outside = 2131362104;
        public final static int img_badge_item_wear = 2131362105;
        public final static int img_calendar_next = 2131362108;
        public static final int img_calendar_right = 2131362109;
        public static final int img_member_level_lock = 2131362112;
        public final static int img_one = 2131362113;
        public final static int img_sign_status = 2131362115;
        public final static int img_three = 2131362117;
        public final static int img_two = 2131362118;
        public final static int include_user = 2131362119;
        public static final int info = 2131362120;
        public static final int invisible = 2131362121;
        public static final int inward = 2131362122;
        public static final int italic = 2131362123;
        public static final int item_touch_helper_previous_elevation = 2131362125;
        public final static int iv_account_level = 2131362126;
        public static final int iv_big_search_delete = 2131362128;
        public static final int iv_charge = 2131362129;
        public final static int iv_close = 2131362130;
        public static final int iv_exit_app = 2131362136;
        public final static int iv_head_image = 2131362137;
        public final static int iv_image = 2131362139;
        public static final int iv_logo = 2131362143;
        public static final int iv_member_level = 2131362145;
        public static final int iv_mute = 2131362146;
        public static final int iv_mv_tag = 2131362147;
        public final static int iv_qr = 2131362152;
        public static final int iv_qr_code = 2131362153;
        public static final int iv_tab_icon = 2131362160;
        public static final int iv_tip_check = 2131362164;
        public final static int iv_title = 2131362165;
        public static final int iv_top_exchange = 2131362167;
        public static final int iv_top_image = 2131362168;
        public final static int iv_user_image = 2131362170;
        public final static int iv_vip = 2131362172;
        public static final int iv_vip_vx_header = 2131362174;
        public static final int iv_yidian = 2131362175;
        public static final int jumpToEnd = 2131362176;
        public static final int jumpToStart = 2131362177;
        public static final int labelGroup = 2131362178;
        public static final int labeled = 2131362179;
        public static final int largeLabel = 2131362180;
        public final static int lay_content_container = 2131362184;
        public static final int lay_navigation = 2131362185;
        public static final int lay_volume_container = 2131362190;
        public static final int layout = 2131362191;
        public static final int layout_dialog_base = 2131362192;
        public final static int layout_simple_btn = 2131362193;
        public static final int layout_title = 2131362194;
        public static final int layout_toast = 2131362195;
        public static final int layout_vip_problem = 2131362196;
        public static final int left = 2131362198;
        public static final int leftSpacer = 2131362199;
        public static final int leftToRight = 2131362200;
        public static final int left_monaNavigation_bar = 2131362202;
        public static final int line = 2131362203;
        public static final int line1 = 2131362204;
        public static final int line3 = 2131362205;
        public static final int linear = 2131362206;
        public static final int listMode = 2131362207;
        public static final int list_item = 2131362208;
        public final static int ll_account_level = 2131362209;
        public final static int ll_activity_center = 2131362210;
        public final static int ll_bind_phone = 2131362211;
        public static final int ll_bottom_left = 2131362212;
        public final static int ll_button_parent = 2131362213;
        public final static int ll_calendar_next = 2131362214;
        public final static int ll_calendar_right = 2131362215;
        public static final int ll_calendar_tips = 2131362216;
        public final static int ll_change_skin = 2131362218;
        public static final int ll_clear_cache = 2131362219;
        public static final int ll_clear_data = 2131362220;
        public final static int ll_container = 2131362221;
        public static final int ll_feedback = 2131362223;
        public final static int ll_full_screen_mv = 2131362224;
        public static final int ll_input_parent = 2131362225;
        public final static int ll_login_user_info = 2131362227;
        public final static int ll_lyric_set = 2131362229;
        public final static int ll_member_level = 2131362231;
        public final static int ll_milestone = 2131362233;
        public final static int ll_milestone_account_level = 2131362234;
        public final static int ll_milestone_badge = 2131362235;
        public final static int ll_milestone_badge_item = 2131362236;
        public final static int ll_milestone_member_level = 2131362237;
        public final static int ll_millstone = 2131362238;
        public final static int ll_my_k_coin = 2131362239;
        public static final int ll_player_set = 2131362243;
        public static final int ll_qr = 2131362244;
        public final static int ll_record_set = 2131362246;
        public final static int ll_root = 2131362248;
        public final static int ll_score_mode = 2131362249;
        public static final int ll_search_view = 2131362250;
        public final static int ll_sign_in_end = 2131362251;
        public final static int ll_sign_in_un_start = 2131362252;
        public final static int ll_store = 2131362255;
        public static final int ll_tap = 2131362256;
        public static final int ll_title = 2131362257;
        public static final int ll_today_not_tips = 2131362258;
        public final static int ll_toolbar = 2131362259;
        public final static int ll_user_agreement = 2131362263;
        public final static int ll_user_privacy = 2131362264;
        public final static int ll_version_name = 2131362265;
        /**
         * Declaration order is not strictly numeric order. ll_user is 2131362262 (0x7F0A01D6), but it
         * is declared after ll_version_name, which is 2131362265 (0x7F0A01D9). Don't binary-search or
         * range-check by the order the fields appear in.
         */
        public static final int ll_user = 2131362262;
        public static final int ll_vip_info = 2131362266;
        public static final int ll_week = 2131362267;
        public static final int loPageTurningPoint = 2131362268;
        public static final int load_more_load_complete_view = 2131362269;
        public static final int load_more_load_end_view = 2131362270;
        public static final int load_more_load_fail_view = 2131362271;
        public static final int load_more_loading_view = 2131362272;
        public final static int loading_error = 2131362273;
        public static final int loading_progress = 2131362274;
        public static final int loading_text = 2131362275;
        public final static int logout_space = 2131362276;
        public static final int lottie_layer_name = 2131362277;
        public final static int lv_Loading = 2131362278;
        public static final int masked = 2131362281;
        public static final int material_clock_display = 2131362282;
        public static final int material_clock_face = 2131362283;
        public static final int material_clock_hand = 2131362284;
        public static final int material_clock_period_am_button = 2131362285;
        public static final int material_clock_period_pm_button = 2131362286;
        public static final int material_clock_period_toggle = 2131362287;
        public static final int material_hour_text_input = 2131362288;
        public static final int material_hour_tv = 2131362289;
        public static final int material_label = 2131362290;
        public static final int material_minute_text_input = 2131362291;
        public static final int material_minute_tv = 2131362292;
        public static final int material_textinput_timepicker = 2131362293;
        public static final int material_timepicker_cancel_button = 2131362294;
        public static final int material_timepicker_container = 2131362295;
        public static final int material_timepicker_edit_text = 2131362296;
        public static final int material_timepicker_mode_button = 2131362297;
        public static final int material_timepicker_ok_button = 2131362298;
        public static final int material_timepicker_view = 2131362299;
        public static final int material_value_index = 2131362300;
        public static final int media_actions = 2131362301;
        public final static int member_left_tip = 2131362302;
        public final static int member_right_tip = 2131362303;
        public final static int milestone_account_level = 2131362307;
        public final static int milestone_member_level = 2131362308;
        public final static int mine_collection_song_rv = 2131362309;
        public static final int mine_collection_song_title = 2131362310;
        public final static int mine_top_left = 2131362311;
        public final static int mine_top_middle = 2131362312;
        public final static int mine_top_right = 2131362313;
        public final static int mine_top_view = 2131362314;
        public final static int mine_verificationview = 2131362315;
        public static final int mini = 2131362316;
        public static final int monaCalendarModeAll = 2131362317;
        public static final int monaCalendarModeFix = 2131362318;
        public static final int monaCalendarModeOnlyCurrent = 2131362319;
        public static final int monaCalendarMon = 2131362320;
        public static final int monaCalendarSat = 2131362321;
        public static final int monaCalendarSun = 2131362322;
        public static final int monaLarge = 2131362323;
        public static final int monaMicro = 2131362324;
        public static final int monaNormal = 2131362325;
        public static final int monaNormalView = 2131362326;
        public static final int monaSlider = 2131362327;
        public static final int monaSmall = 2131362328;
        public static final int monaSurfaceView = 2131362329;
        public static final int monaSwitch = 2131362330;
        public static final int monaVerticalFixed = 2131362331;
        public static final int monaVerticalScrollable = 2131362332;
        public static final int mona_check_box = 2131362333;
        public static final int mona_navigation_bar_back = 2131362334;
        public static final int mona_picker = 2131362335;
        public static final int mona_picker_ampm = 2131362336;
        public static final int mona_picker_day = 2131362337;
        public static final int mona_picker_end_day = 2131362338;
        public static final int mona_picker_end_month = 2131362339;
        public static final int mona_picker_end_year = 2131362340;
        public static final int mona_picker_hour = 2131362341;
        public static final int mona_picker_minute = 2131362342;
        public static final int mona_picker_month = 2131362343;
        public static final int mona_picker_year = 2131362344;
        public static final int mona_progress = 2131362345;
        public static final int mona_switch = 2131362346;
        public static final int mona_tab_host = 2131362347;
        public static final int mona_tab_host_divider = 2131362348;
        public static final int month_grid = 2131362349;
        public static final int month_navigation_bar = 2131362350;
        public static final int month_navigation_fragment_toggle = 2131362351;
        public static final int month_navigation_next = 2131362352;
        public static final int month_navigation_previous = 2131362353;
        public static final int month_title = 2131362354;
        public static final int motion_base = 2131362355;
        public static final int mtrl_anchor_parent = 2131362356;
        public static final int mtrl_calendar_day_selector_frame = 2131362357;
        public static final int mtrl_calendar_days_of_week = 2131362358;
        public static final int mtrl_calendar_frame = 2131362359;
        public static final int mtrl_calendar_main_pane = 2131362360;
        public static final int mtrl_calendar_months = 2131362361;
        public static final int mtrl_calendar_selection_frame = 2131362362;
        public static final int mtrl_calendar_text_input_frame = 2131362363;
        public static final int mtrl_calendar_year_selector_frame = 2131362364;
        public static final int mtrl_card_checked_layer_id = 2131362365;
        public static final int mtrl_child_content_container = 2131362366;
        public static final int mtrl_internal_children_alpha_tag = 2131362367;
        public static final int mtrl_motion_snapshot_view = 2131362368;
        public static final int mtrl_picker_fullscreen = 2131362369;
        public static final int mtrl_picker_header = 2131362370;
        public static final int mtrl_picker_header_selection_text = 2131362371;
        public static final int mtrl_picker_header_title_and_selection = 2131362372;
        public static final int mtrl_picker_header_toggle = 2131362373;
        public static final int mtrl_picker_text_input_date = 2131362374;
        public static final int mtrl_picker_text_input_range_end = 2131362375;
        public static final int mtrl_picker_text_input_range_start = 2131362376;
        public static final int mtrl_picker_title_text = 2131362377;
        public static final int mtrl_view_tag_bottom_padding = 2131362378;
        public static final int multiply = 2131362379;
        public static final int name = 2131362381;
        public static final int nav_controller_view_tag = 2131362382;
        public static final int nav_host_fragment_container = 2131362383;
        public static final int navigation_header_container = 2131362384;
        public static final int never = 2131362386;
        public static final int none = 2131362388;
        public static final int normal = 2131362389;
        public static final int notification_background = 2131362390;
        public static final int notification_main_column = 2131362391;
        public static final int notification_main_column_container = 2131362392;
        public static final int nowrap = 2131362393;
        public final static int ns_sign_in_detail = 2131362394;
        public static final int nts_view = 2131362395;
        public static final int off = 2131362396;
        public static final int on = 2131362397;
        public static final int oneSided = 2131362398;
        public static final int outline = 2131362399;
        public static final int outward = 2131362400;
        public static final int packed = 2131362401;
        public static final int parallax = 2131362402;
        public static final int parent = 2131362403;
        public static final int parentPanel = 2131362404;
        public static final int parentRelative = 2131362405;
        public static final int parent_matrix = 2131362406;
        public static final int password_toggle = 2131362414;
        public static final int path = 2131362415;
        public static final int pathRelative = 2131362416;
        public static final int percent = 2131362418;
        public static final int pin = 2131362419;
        public final static int play_setting_tab = 2131362420;
        public static final int position = 2131362421;
        public static final int postLayout = 2131362422;
        public static final int progress_bar = 2131362423;
        public static final int progress_circular = 2131362424;
        public static final int progress_horizontal = 2131362425;
        public final static int progress_max_music_volume = 2131362426;
        public static final int progressbar = 2131362427;
        public static final int radio = 2131362428;
        public final static int rb_host_debug = 2131362430;
        public final static int rb_host_pre_release = 2131362431;
        public final static int rb_host_release = 2131362432;
        public static final int rectangles = 2131362434;
        public final static int recyclerView = 2131362436;
        public static final int restart = 2131362437;
        public static final int reverse = 2131362438;
        public static final int reverseSawtooth = 2131362439;
        public final static int rg_domain_choose = 2131362440;
        public static final int right = 2131362441;
        public static final int rightSpacer = 2131362442;
        public static final int rightToLeft = 2131362443;
        public static final int right_icon = 2131362444;
        public static final int right_side = 2131362445;
        public static final int rl_cancel = 2131362447;
        public final static int rl_clean_cache = 2131362448;
        public final static int rl_clean_data = 2131362449;
        public static final int rl_confirm = 2131362450;
        public static final int rl_content = 2131362451;
        public final static int rl_open_vip_problem = 2131362453;
        public static final int rl_score_record = 2131362456;
        public final static int rl_trading_record = 2131362457;
        public static final int rl_user_parent = 2131362458;
        /**
         * root and ll_root are different ids: 2131362459 and 2131362248. The same holds for content,
         * contentPanel and content_panel. A view is found only by the exact name its layout declares.
         */
        public final static int root = 2131362459;
        public static final int rounded = 2131362460;
        public static final int row = 2131362461;
        public static final int row_index_key = 2131362462;
        public static final int row_reverse = 2131362463;
        public static final int rtv_msg_tip = 2131362464;
        public final static int rv_badge_list = 2131362465;
        public final static int rv_badge_list_inside = 2131362466;
        public static final int rv_search = 2131362469;
        public final static int rv_sign_in = 2131362470;
        public final static int rv_sign_in_detail = 2131362471;
        public final static int rv_sign_in_for_month = 2131362472;
        public final static int rv_vip_list = 2131362473;
        public static final int save_non_transition_alpha = 2131362474;
        public static final int save_overlay_view = 2131362475;
        public static final int sawtooth = 2131362476;
        public static final int scale = 2131362481;
        public static final int screen = 2131362484;
        public static final int scroll = 2131362485;
        public static final int scrollIndicatorDown = 2131362486;
        public static final int scrollIndicatorUp = 2131362487;
        public static final int scrollView = 2131362488;
        public static final int scrollable = 2131362489;
        public static final int search_badge = 2131362490;
        public static final int search_bar = 2131362491;
        public static final int search_btn_clear = 2131362492;
        public static final int search_button = 2131362493;
        public static final int search_close_btn = 2131362494;
        public static final int search_edit_frame = 2131362495;
        public static final int search_go_btn = 2131362496;
        public static final int search_mag_icon = 2131362498;
        public static final int search_out = 2131362499;
        public static final int search_plate = 2131362500;
        public static final int search_src_text = 2131362501;
        public static final int search_view = 2131362502;
        public static final int search_voice_btn = 2131362503;
        public static final int select_dialog_listview = 2131362504;
        public static final int selected = 2131362505;
        public static final int selection_type = 2131362506;
        public static final int shortcut = 2131362507;
        public static final int showCustom = 2131362508;
        public static final int showHome = 2131362509;
        public static final int showTitle = 2131362510;
        public final static int sign_in_bottom_tip = 2131362512;
        public final static int simple_cancel = 2131362513;
        public final static int simple_confirm = 2131362514;
        public static final int sin = 2131362515;
        public static final int slide = 2131362517;
        public static final int smallLabel = 2131362518;
        public static final int snackbar_action = 2131362519;
        public static final int snackbar_text = 2131362520;
        public static final int software = 2131362523;
        public static final int space_around = 2131362528;
        public static final int space_between = 2131362529;
        public static final int space_evenly = 2131362530;
        public static final int spacer = 2131362531;
        public static final int special_effects_controller_view_tag = 2131362532;
        public static final int spline = 2131362533;
        public static final int split_action_bar = 2131362534;
        public static final int spread = 2131362535;
        public static final int spread_inside = 2131362536;
        public static final int square = 2131362537;
        public static final int src_atop = 2131362538;
        public static final int src_in = 2131362539;
        public static final int src_over = 2131362540;
        public static final int standard = 2131362541;
        public static final int start = 2131362542;
        public static final int startHorizontal = 2131362543;
        public static final int startToEnd = 2131362544;
        public static final int startVertical = 2131362545;
        public static final int staticLayout = 2131362546;
        public static final int staticPostLayout = 2131362547;
        public static final int status_bar_latest_event_content = 2131362548;
        public final static int stl_tab_layout = 2131362550;
        public final static int stl_title = 2131362551;
        public static final int stl_titles = 2131362552;
        public static final int stop = 2131362553;
        public static final int stretch = 2131362554;
        public static final int submenuarrow = 2131362555;
        public static final int submit_area = 2131362556;
        public final static int sw_activities_sign_in = 2131362557;
        public final static int sw_audio_effect_issued = 2131362558;
        public final static int sw_audio_record = 2131362559;
        public final static int sw_audition = 2131362560;
        public final static int sw_autoskin = 2131362561;
        public final static int sw_bind_phone = 2131362562;
        public final static int sw_change_skin = 2131362563;
        public final static int sw_collect_song = 2131362564;
        public final static int sw_collect_song_sheet = 2131362565;
        public final static int sw_default_open_lyric_mode = 2131362566;
        public final static int sw_default_open_score = 2131362567;
        public final static int sw_download = 2131362568;
        public final static int sw_downloading_play = 2131362569;
        public final static int sw_feedback = 2131362570;
        public final static int sw_free_get_vip = 2131362571;
        public final static int sw_home_banner = 2131362572;
        public final static int sw_in_app_loop_back = 2131362573;
        public final static int sw_lyric_mode = 2131362574;
        public final static int sw_marquee = 2131362575;
        public final static int sw_media_volume = 2131362576;
        public final static int sw_mic_use_bin_service = 2131362577;
        public final static int sw_mic_use_java_service = 2131362578;
        public final static int sw_mic_use_native_service = 2131362579;
        public final static int sw_microphone_audio_effect = 2131362580;
        public final static int sw_new_pay_path = 2131362581;
        public final static int sw_off_screen_draw = 2131362582;
        public final static int sw_opengl = 2131362583;
        public final static int sw_picked_title_bar = 2131362584;
        public final static int sw_play_animal = 2131362585;
        public final static int sw_player_codec = 2131362586;
        public final static int sw_player_ijk = 2131362587;
        public final static int sw_player_volume = 2131362588;
        public final static int sw_player_volume_custom = 2131362589;
        public final static int sw_restore_volume = 2131362590;
        public final static int sw_score = 2131362591;
        public final static int sw_show_login_entrance = 2131362592;
        public final static int sw_show_new_home = 2131362593;
        public final static int sw_show_vip_entrance = 2131362594;
        public final static int sw_store = 2131362595;
        public final static int sw_ui_mode_choose_fragment = 2131362596;
        public final static int sw_ui_mode_enable_game_pass = 2131362597;
        public final static int sw_ui_mode_enable_milestone = 2131362598;
        public final static int sw_use_pcm = 2131362599;
        public final static int sw_vip_strategy = 2131362600;
        public final static int sw_water_mark = 2131362601;
        public static final int tabMode = 2131362602;
        public final static int tab_layout = 2131362603;
        public final static int tab_score_level = 2131362604;
        public final static int tab_score_mode = 2131362605;
        public static final int tab_top_select = 2131362606;
        public static final int tabcontent = 2131362607;
        public static final int table = 2131362608;
        public static final int tabs = 2131362609;
        public static final int tabs_content = 2131362610;
        /**
         * When a constant of this form is used as the key of View.setTag(int, Object), it passes that
         * method's check that the key is a resource id. The check passes because the top byte is 0x7F.
         * An arbitrary small int such as 1 would be rejected with an IllegalArgumentException.
         */
        public static final int tag_accessibility_actions = 2131362611;
        public static final int tag_accessibility_clickable_spans = 2131362612;
        public static final int tag_accessibility_heading = 2131362613;
        public static final int tag_accessibility_pane_title = 2131362614;
        public static final int tag_on_apply_window_listener = 2131362615;
        public static final int tag_on_receive_content_listener = 2131362616;
        public static final int tag_on_receive_content_mime_types = 2131362617;
        public static final int tag_screen_reader_focusable = 2131362618;
        public static final int tag_state_description = 2131362619;
        public static final int tag_transition_group = 2131362620;
        public static final int tag_unhandled_key_event_manager = 2131362621;
        public static final int tag_unhandled_key_listeners = 2131362622;
        public static final int tag_window_insets_animation_callback = 2131362623;
        public static final int test_checkbox_android_button_tint = 2131362624;
        public static final int test_checkbox_app_button_tint = 2131362625;
        public static final int test_radiobutton_android_button_tint = 2131362626;
        public static final int test_radiobutton_app_button_tint = 2131362627;
        public static final int text = 2131362628;
        public static final int text1 = 2131362629;
        public static final int text2 = 2131362630;
        public static final int textSpacerNoButtons = 2131362632;
        public static final int textSpacerNoTitle = 2131362633;
        public static final int text_input_end_icon = 2131362636;
        public static final int text_input_error_icon = 2131362637;
        public static final int text_input_start_icon = 2131362638;
        public static final int textinput_counter = 2131362639;
        public static final int textinput_error = 2131362640;
        public static final int textinput_helper_text = 2131362641;
        public static final int textinput_placeholder = 2131362642;
        public static final int textinput_prefix_text = 2131362643;
        public static final int textinput_suffix_text = 2131362644;
        public static final int time = 2131362645;
        public static final int tips_1 = 2131362646;
        public final static int tips_2 = 2131362647;
        public final static int tips_3 = 2131362648;
        public static final int tips_4 = 2131362649;
        public static final int tips_title = 2131362650;
        public final static int title = 2131362651;
        public static final int titleDivider = 2131362652;
        public static final int titleDividerNoCustom = 2131362653;
        public static final int titleDividerTop = 2131362654;
        public static final int title_template = 2131362655;
        public static final int toast_img = 2131362656;
        public static final int toast_title = 2131362657;
        public static final int top = 2131362659;
        public static final int topPanel = 2131362660;
        public static final int touch_outside = 2131362662;
        public static final int transition_current_scene = 2131362665;
        public static final int transition_layout_save = 2131362666;
        public static final int transition_position = 2131362667;
        public static final int transition_scene_layoutid_cache = 2131362668;
        public static final int transition_transform = 2131362669;
        public static final int triangle = 2131362670;
        public static final int tv_1_left = 2131362671;
        public static final int tv_1_right = 2131362672;
        public static final int tv_2 = 2131362673;
        public static final int tv_2_left = 2131362674;
        public static final int tv_2_right = 2131362675;
        public final static int tv_3 = 2131362676;
        public final static int tv_Image_quality = 2131362677;
        public final static int tv_account_level = 2131362678;
        public final static int tv_account_level_distance = 2131362679;
        public final static int tv_account_level_left = 2131362680;
        public final static int tv_account_level_right = 2131362681;
        public final static int tv_account_level_svb = 2131362682;
        public final static int tv_account_level_title = 2131362683;
        public final static int tv_activity_center_dot = 2131362684;
        public final static int tv_activity_center_tips = 2131362685;
        public static final int tv_activity_center_title = 2131362686;
        public final static int tv_badge_item_desc = 2131362689;
        public final static int tv_badge_item_title = 2131362690;
        public final static int tv_bind_phone = 2131362691;
        public final static int tv_bind_phone_tips = 2131362692;
        public final static int tv_bind_phone_title = 2131362693;
        public final static int tv_bottom = 2131362694;
        public static final int tv_bottom_text = 2131362695;
        public static final int tv_button = 2131362696;
        public final static int tv_buy_vip = 2131362697;
        public final static int tv_cache = 2131362698;
        public final static int tv_cache_data = 2131362699;
        public final static int tv_calendar_tips = 2131362700;
        public static final int tv_calendar_title_month = 2131362701;
        public static final int tv_calendar_title_month_unit = 2131362702;
        public static final int tv_calendar_title_year = 2131362703;
        public static final int tv_calendar_title_year_unit = 2131362704;
        public static final int tv_chose_domain_title = 2131362705;
        public static final int tv_confirm = 2131362706;
        public final static int tv_content = 2131362707;
        public final static int tv_data = 2131362708;
        public final static int tv_desc = 2131362709;
        public static final int tv_describe = 2131362710;
        public final static int tv_dot = 2131362711;
        public final static int tv_empty = 2131362715;
        public final static int tv_exchange_code = 2131362716;
        public static final int tv_exchange_content = 2131362717;
        public final static int tv_exchange_days = 2131362718;
        public final static int tv_exchange_time = 2131362719;
        public final static int tv_exchanged_vip = 2131362720;
        public final static int tv_fee = 2131362721;
        public final static int tv_give_time = 2131362722;
        public final static int tv_give_title = 2131362723;
        public final static int tv_integration = 2131362726;
        public static final int tv_left_data = 2131362728;
        public static final int tv_left_tip = 2131362729;
        public final static int tv_login = 2131362731;
        public static final int tv_lyric_mode = 2131362732;
        public static final int tv_max_music_volume = 2131362733;
        public final static int tv_max_music_volume_scale = 2131362734;
        public final static int tv_member_level = 2131362736;
        public final static int tv_member_level_desc = 2131362737;
        public final static int tv_member_level_left = 2131362738;
        public final static int tv_member_level_right = 2131362739;
        public static final int tv_mic_use_bin_service = 2131362741;
        public static final int tv_mic_use_java_service = 2131362742;
        public static final int tv_mic_use_native_service = 2131362743;
        public static final int tv_milestone_tips = 2131362744;
        public static final int tv_milestone_title = 2131362745;
        public static final int tv_msg = 2131362746;
        public static final int tv_my_k_coin = 2131362748;
        public final static int tv_nick_name = 2131362753;
        public final static int tv_open_vip = 2131362755;
        public static final int tv_picked_count = 2131362756;
        public final static int tv_price = 2131362760;
        public static final int tv_prompt = 2131362761;
        public static final int tv_qr_bottom_text = 2131362762;
        public static final int tv_qr_title = 2131362763;
        public final static int tv_resolution_tips = 2131362767;
        public static final int tv_sample_rate = 2131362769;
        public static final int tv_sample_rate_hint = 2131362770;
        public static final int tv_score = 2131362771;
        public final static int tv_score_record = 2131362774;
        public static final int tv_score_tips = 2131362775;
        public static final int tv_search = 2131362776;
        public static final int tv_search_empty = 2131362777;
        public static final int tv_search_result = 2131362778;
        public static final int tv_send_code = 2131362779;
        public static final int tv_sign_in_calendar = 2131362780;
        public final static int tv_sign_in_content_bottom = 2131362781;
        public final static int tv_sign_in_content_top = 2131362782;
        public final static int tv_sign_in_data = 2131362783;
        public final static int tv_sign_in_date = 2131362784;
        public final static int tv_sign_in_style = 2131362785;
        public final static int tv_sign_status = 2131362786;
        public final static int tv_sign_time_date = 2131362787;
        public final static int tv_sign_week_date = 2131362788;
        public final static int tv_sub_content = 2131362797;
        public static final int tv_submit = 2131362798;
        public static final int tv_tab_title = 2131362799;
        public final static int tv_time = 2131362801;
        /**
         * tv_title is 2131362802 wherever it is declared. This is a single value, not one per screen.
         * Two views in one tree that both carry it make a lookup by this id return just one of them.
         */
        public final static int tv_title = 2131362802;
        public static final int tv_toast = 2131362805;
        public static final int tv_total_coin = 2131362806;
        public final static int tv_user_nick = 2131362807;
        public final static int tv_user_sing_time = 2131362808;
        public final static int tv_version_name = 2131362809;
        public final static int tv_vip_end_time = 2131362810;
        public final static int tv_vip_pay_fee = 2131362811;
        public final static int tv_vip_type = 2131362813;
        public final static int tv_vip_valid_period = 2131362814;
        public static final int twoSided = 2131362815;
        public static final int txt_float = 2131362816;
        public static final int unchecked = 2131362817;
        public static final int uniform = 2131362818;
        public static final int unlabeled = 2131362819;
        public static final int up = 2131362820;
        public static final int useLogo = 2131362821;
        public final static int uv_view = 2131362822;
        public static final int value = 2131362824;
        public static final int view_loading = 2131362829;
        public static final int view_offset_helper = 2131362830;
        public final static int view_right_line = 2131362831;
        public static final int view_tree_lifecycle_owner = 2131362832;
        public static final int view_tree_saved_state_registry_owner = 2131362833;
        public static final int view_tree_view_model_store_owner = 2131362834;
        public static final int visible = 2131362835;
        public static final int visible_removing_fragment_view_tag = 2131362836;
        public final static int vp_content = 2131362838;
        public static final int vp_control = 2131362839;
        public static final int vp_month = 2131362840;
        public static final int vp_picked = 2131362841;
        public final static int vs_view_loading = 2131362844;
        public final static int vv_volume = 2131362846;
        public static final int webView = 2131362847;
        public static final int withText = 2131362848;
        public static final int withinBounds = 2131362849;
        public static final int wrap = 2131362850;
        public static final int wrap_content = 2131362851;
        public static final int wrap_reverse = 2131362852;
        /**
         * This is the largest value here: 2131362853 = 0x7F0A0425, entry index 1061. It is well below
         * Integer.MAX_VALUE (2147483647), so every id in the class is a positive int. Treating an id
         * as a signed int never changes its meaning. The entry index stays within its 16-bit field (at
         * most 0xFFFF), so it never carries into the type byte.
         */
        public static final int zero_corner_chip = 2131362853;
    }

    /**
     * String resource IDs, one int constant per named string, passed to calls such as
     * Resources.getString or Context.getString. Each value must match an entry in the resource table
     * packaged with the app. An ID with no entry there makes the lookup throw
     * Resources.NotFoundException. Because every field is static final int with a constant
     * initializer, Java inlines the number into every class that reads it at compile time. Changing a
     * value here has no effect on callers compiled earlier until they are rebuilt against this class.
     */
    public static final class string extends com.pelmezo.ui.R.string {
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

    public static final class color extends com.pelmezo.ui.R.color {}
    public static final class drawable extends com.pelmezo.ui.R.drawable {}
    public static final class layout extends com.pelmezo.ui.R.layout {}
}
