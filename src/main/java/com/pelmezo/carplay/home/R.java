package com.pelmezo.carplay.home;

/**
 * Resource ids of this package, with fixed numbers (pinned in res/values/public*.xml); each nested
 * class extends the aapt-generated com.pelmezo.ui.R class of its type, so every other resource of the
 * app shows here too (build/RESOURCES.md).
 */
public final class R {
    /**
     * Every field is a public static final int set from a literal, so each one is a compile-time
     * constant. Java copies its value into any class that uses it, which means changing a number here
     * does nothing to classes already built against the old value until they are recompiled. The
     * values rise strictly from top to bottom, so no two names share an id, and any set of them can be
     * used together as switch case labels or map keys.
     */
    public static final class id extends com.pelmezo.ui.R.id {
        /**
         * This is the lowest value in the class. The ids run from 2131361793 to 2131362853, a span of
         * 1061 possible values, but only 603 names hold one. Gaps are normal, and no code should count
         * on neighbouring values existing.
         */
        public static final int BLOCK = 2131361793;
        public static final int BOTH = 2131361794;
        public static final int BOTTOM = 2131361795;
        public static final int BOTTOM_END = 2131361796;
        public static final int BOTTOM_START = 2131361797;
        /**
         * Names starting with an uppercase letter all sort before lowercase ones, and within them
         * "BaseQuickAdapter" follows "BOTTOM_START" because 'O' sorts before 'a'. Do not read any
         * meaning into the position.
         */
        public static final int BaseQuickAdapter_databinding_support = 2131361798;
        public static final int BaseQuickAdapter_dragging_support = 2131361799;
        public static final int BaseQuickAdapter_swiping_support = 2131361800;
        public static final int BaseQuickAdapter_viewholder_support = 2131361801;
        /**
         * Names are case-sensitive, so Both (2131361802) and BOTH (2131361794) are different ids. A
         * slip in case silently points at the wrong view instead of failing.
         */
        public static final int Both = 2131361802;
        /**
         * Center (2131361804) is a separate id from center (2131361947). The value 2131361803 is
         * absent, so the ids are not a dense run.
         */
        public static final int Center = 2131361804;
        /**
         * Custom (2131361805) and custom (2131361997) are different ids, even though they share a name
         * apart from case.
         */
        public static final int Custom = 2131361805;
        /**
         * LEFT (2131361807) and left (2131362198) are different ids.
         */
        public static final int LEFT = 2131361807;
        /**
         * NONE (2131361809) and none (2131362388) are different ids.
         */
        public static final int NONE = 2131361809;
        /**
         * NORMAL (2131361810) and normal (2131362389) are different ids.
         */
        public static final int NORMAL = 2131361810;
        public static final int NO_DEBUG = 2131361811;
        public static final int RIGHT = 2131361813;
        /**
         * Three ids differ only by case: RIGHT 2131361813, Right 2131361814 and right 2131362441. Each
         * one matches only the spelling used where it is declared.
         */
        public static final int Right = 2131361814;
        public static final int SELECT = 2131361815;
        public static final int SHOW_ALL = 2131361817;
        public static final int SHOW_PATH = 2131361818;
        public static final int SHOW_PROGRESS = 2131361819;
        public static final int Sign = 2131361821;
        public static final int Slider = 2131361822;
        /**
         * TOP (2131361823) and top (2131362659) are different ids. The same case split holds for
         * BOTTOM and bottom, and for TRIANGLE and triangle.
         */
        public static final int TOP = 2131361823;
        public static final int TOP_END = 2131361824;
        public static final int TOP_START = 2131361825;
        public static final int TRIANGLE = 2131361826;
        /**
         * The lowercase-initial names start here, at 2131361827, one above TRIANGLE (2131361826).
         */
        public static final int accelerate = 2131361827;
        public static final int accessibility_action_clickable_span = 2131361828;
        /**
         * Names are sorted as text, not by number, so the ids do not follow the suffix.
         * accessibility_custom_action_0 is 2131361829, _1 is 2131361830, _10 is 2131361831, and _2
         * only comes after _19, at 2131361841. Look each id up by its name; never compute one as
         * action_0 plus n.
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
         * This is 2131361841, eleven above action_1 (2131361830), because _10 through _19 sort between
         * them.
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
        /**
         * The value jumps here from 2131361889 (animateToStart) to 2131361893. The values in between
         * have no name in this class.
         */
        public static final int app_up_music = 2131361893;
        public static final int asConfigured = 2131361894;
        public static final int async = 2131361895;
        public static final int auto = 2131361896;
        public static final int autoComplete = 2131361897;
        public static final int autoCompleteToEnd = 2131361898;
        public static final int autoCompleteToStart = 2131361899;
        public static final int automatic = 2131361900;
        public static final int average = 2131361901;
        public static final int banner = 2131361902;
        public static final int banner_image = 2131361903;
        public static final int barrier = 2131361904;
        public static final int baseline = 2131361905;
        public static final int beginning = 2131361907;
        public static final int blocking = 2131361908;
        public static final int bottom = 2131361909;
        public static final int bounce = 2131361910;
        /**
         * The numbering skips from 2131361910 (bounce) to 2131361914, so btn_back is not bounce plus
         * one.
         */
        public static final int btn_back = 2131361914;
        /**
         * button1, button2 and button3 hold consecutive values (2131361932 to 2131361934), but that
         * follows only from their sort order. buttonPanel comes next, at 2131361935.
         */
        public static final int button1 = 2131361932;
        public static final int button2 = 2131361933;
        public static final int button3 = 2131361934;
        public static final int buttonPanel = 2131361935;
        public static final int calendarView = 2131361939;
        public static final int cancel_action = 2131361940;
        public static final int cancel_button = 2131361941;
        public static final int cbLoopViewPager = 2131361943;
        public static final int cb_item_tag = 2131361944;
        public static final int cd_float_picked = 2131361945;
        public static final int cd_title = 2131361946;
        public static final int center = 2131361947;
        public static final int chain = 2131361952;
        public static final int checkbox = 2131361954;
        public static final int checked = 2131361955;
        public static final int chip = 2131361956;
        /**
         * chip, chip1, chip2 and chip3 are consecutive (2131361956 to 2131361959) purely because of
         * sorting, and chip_group follows at 2131361960.
         */
        public static final int chip1 = 2131361957;
        public static final int chip2 = 2131361958;
        public static final int chip3 = 2131361959;
        public static final int chip_group = 2131361960;
        public static final int chronometer = 2131361961;
        public static final int circle_center = 2131361962;
        public static final int cl_content = 2131361964;
        public static final int cl_loading = 2131361965;
        public static final int clear_text = 2131361971;
        public static final int clockwise = 2131361974;
        public static final int collapseActionView = 2131361975;
        public static final int column = 2131361976;
        public static final int column_reverse = 2131361977;
        public static final int common_title_view = 2131361978;
        public static final int confirm_button = 2131361980;
        public static final int container = 2131361982;
        public static final int content = 2131361983;
        /**
         * contentPanel (2131361984) and content_panel (2131361985) are separate ids that differ only
         * by an underscore and case.
         */
        public static final int contentPanel = 2131361984;
        public static final int content_panel = 2131361985;
        public static final int contiguous = 2131361986;
        public static final int coordinator = 2131361987;
        public static final int cos = 2131361988;
        public static final int counterclockwise = 2131361989;
        public static final int custom = 2131361997;
        public static final int customPanel = 2131361998;
        public static final int cut = 2131361999;
        public static final int cv_button = 2131362001;
        public static final int cv_cancel = 2131362002;
        public static final int cv_confirm = 2131362003;
        public static final int cv_titles = 2131362009;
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
        public static final int et_big_search = 2131362046;
        public static final int et_phone_code = 2131362048;
        public static final int et_search_view = 2131362051;
        public static final int expand_activities_button = 2131362053;
        public static final int expanded_menu = 2131362054;
        public static final int fade = 2131362055;
        public static final int fill = 2131362056;
        public static final int filled = 2131362059;
        public static final int fixed = 2131362061;
        public static final int fl_banner = 2131362064;
        public static final int fl_mv = 2131362067;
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
        public static final int header_title = 2131362086;
        public static final int home = 2131362088;
        public static final int homeAsUp = 2131362089;
        public static final int honorRequest = 2131362090;
        public static final int ic_classify = 2131362091;
        public static final int icon = 2131362092;
        public static final int icon_group = 2131362093;
        public static final int ifRoom = 2131362094;
        public static final int ignore = 2131362096;
        public static final int ignoreRequest = 2131362097;
        public static final int image = 2131362098;
        public static final int img_like = 2131362111;
        public static final int info = 2131362120;
        public static final int invisible = 2131362121;
        public static final int inward = 2131362122;
        public static final int italic = 2131362123;
        public static final int item_touch_helper_previous_elevation = 2131362125;
        public static final int iv_big_search_delete = 2131362128;
        public static final int iv_close = 2131362130;
        public static final int iv_download_state = 2131362135;
        public static final int iv_exit_app = 2131362136;
        public static final int iv_icon = 2131362138;
        public static final int iv_image = 2131362139;
        public static final int iv_lay_mv_placeholder = 2131362141;
        public static final int iv_logo = 2131362143;
        public static final int iv_lyric_tag = 2131362144;
        public static final int iv_mute = 2131362146;
        public static final int iv_mv_tag = 2131362147;
        public static final int iv_qr = 2131362152;
        public static final int iv_qr_code = 2131362153;
        public static final int iv_score_tag = 2131362155;
        public static final int iv_singer_head = 2131362157;
        public static final int iv_tab_icon = 2131362160;
        public static final int iv_tag = 2131362161;
        public static final int iv_tip_check = 2131362164;
        public static final int iv_title = 2131362165;
        public static final int iv_top_image = 2131362168;
        public static final int iv_vip_tag = 2131362173;
        public static final int iv_yidian = 2131362175;
        public static final int jumpToEnd = 2131362176;
        public static final int jumpToStart = 2131362177;
        public static final int labelGroup = 2131362178;
        public static final int labeled = 2131362179;
        public static final int largeLabel = 2131362180;
        public static final int lay_content_container = 2131362184;
        public static final int lay_navigation = 2131362185;
        public static final int lay_volume_container = 2131362190;
        public static final int layout = 2131362191;
        public static final int layout_dialog_base = 2131362192;
        public static final int layout_simple_btn = 2131362193;
        public static final int layout_title = 2131362194;
        public static final int layout_toast = 2131362195;
        public static final int left = 2131362198;
        public static final int leftSpacer = 2131362199;
        public static final int leftToRight = 2131362200;
        /**
         * line1 (2131362204) and line3 (2131362205) are adjacent values, and there is no line2
         * constant in this class. Code that forms these names with a counter would not find a middle
         * entry.
         */
        public static final int line1 = 2131362204;
        public static final int line3 = 2131362205;
        public static final int linear = 2131362206;
        public static final int listMode = 2131362207;
        public static final int list_item = 2131362208;
        public static final int ll_button_parent = 2131362213;
        public static final int ll_content = 2131362222;
        public static final int ll_full_screen_mv = 2131362224;
        public static final int ll_qr = 2131362244;
        public static final int ll_search_view = 2131362250;
        public static final int ll_tap = 2131362256;
        public static final int ll_today_not_tips = 2131362258;
        public static final int ll_week = 2131362267;
        public static final int loPageTurningPoint = 2131362268;
        public static final int load_more_load_complete_view = 2131362269;
        public static final int load_more_load_end_view = 2131362270;
        public static final int load_more_load_fail_view = 2131362271;
        public static final int load_more_loading_view = 2131362272;
        public static final int loading_error = 2131362273;
        public static final int loading_progress = 2131362274;
        public static final int loading_text = 2131362275;
        public static final int lottie_layer_name = 2131362277;
        /**
         * lv_Loading keeps its uppercase L, so lv_loading would not compile against this class. It is
         * also distinct from view_loading (2131362829) and vs_view_loading (2131362844).
         */
        public static final int lv_Loading = 2131362278;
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
        public static final int message = 2131362305;
        public static final int middle = 2131362306;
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
        public static final int position = 2131362421;
        public static final int postLayout = 2131362422;
        public static final int progress_bar = 2131362423;
        public static final int progress_circular = 2131362424;
        public static final int progress_horizontal = 2131362425;
        public static final int progressbar = 2131362427;
        public static final int radio = 2131362428;
        public static final int rectangles = 2131362434;
        /**
         * recycleView (2131362435) and recyclerView (2131362436) differ by one letter and are two
         * distinct ids. Using the wrong spelling finds a different view, or none at all.
         */
        public static final int recycleView = 2131362435;
        /**
         * recyclerView sits directly after recycleView. Adding or removing a name elsewhere can shift
         * the values around it, which is why callers should refer to the constant by name and never to
         * its number.
         */
        public static final int recyclerView = 2131362436;
        public static final int restart = 2131362437;
        public static final int reverse = 2131362438;
        public static final int reverseSawtooth = 2131362439;
        public static final int right = 2131362441;
        public static final int rightSpacer = 2131362442;
        public static final int rightToLeft = 2131362443;
        public static final int right_icon = 2131362444;
        public static final int right_side = 2131362445;
        public static final int rl_cancel = 2131362447;
        /**
         * rl_confirm is 2131362450, three above rl_cancel (2131362447), and the values between them
         * have no name here.
         */
        public static final int rl_confirm = 2131362450;
        public static final int rl_content = 2131362451;
        public static final int root = 2131362459;
        public static final int rounded = 2131362460;
        public static final int row = 2131362461;
        public static final int row_index_key = 2131362462;
        public static final int row_reverse = 2131362463;
        public static final int rtv_msg_tip = 2131362464;
        public static final int rv_search = 2131362469;
        public static final int save_non_transition_alpha = 2131362474;
        public static final int save_overlay_view = 2131362475;
        public static final int sawtooth = 2131362476;
        public static final int scale = 2131362481;
        public static final int screen = 2131362484;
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
        public static final int simple_cancel = 2131362513;
        public static final int simple_confirm = 2131362514;
        public static final int sin = 2131362515;
        public static final int slide = 2131362517;
        public static final int smallLabel = 2131362518;
        public static final int snackbar_action = 2131362519;
        public static final int snackbar_text = 2131362520;
        public static final int software = 2131362523;
        public static final int song_item_container = 2131362526;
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
        public static final int stl_titles = 2131362552;
        public static final int stop = 2131362553;
        public static final int stretch = 2131362554;
        public static final int submenuarrow = 2131362555;
        public static final int submit_area = 2131362556;
        /**
         * tabMode, at 2131362602, comes 46 above submit_area (2131362556). This is the largest gap in
         * the class, so nothing should rely on the ids being evenly spaced.
         */
        public static final int tabMode = 2131362602;
        public static final int tab_layout = 2131362603;
        public static final int tab_top_select = 2131362606;
        public static final int tabcontent = 2131362607;
        public static final int table = 2131362608;
        public static final int tabs = 2131362609;
        public static final int tabs_content = 2131362610;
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
        /**
         * text, text1 and text2 are consecutive (2131362628 to 2131362630), then the value 2131362631
         * is skipped before textSpacerNoButtons.
         */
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
        public static final int title = 2131362651;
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
        public static final int tv_bottom = 2131362694;
        public static final int tv_bottom_text = 2131362695;
        public static final int tv_button = 2131362696;
        public static final int tv_calendar_title_month = 2131362701;
        public static final int tv_calendar_title_month_unit = 2131362702;
        public static final int tv_calendar_title_year = 2131362703;
        public static final int tv_calendar_title_year_unit = 2131362704;
        public static final int tv_confirm = 2131362706;
        public static final int tv_empty = 2131362715;
        public static final int tv_give_time = 2131362722;
        public static final int tv_give_title = 2131362723;
        public static final int tv_item_title = 2131362727;
        public static final int tv_msg = 2131362746;
        public static final int tv_name = 2131362749;
        public static final int tv_name_en = 2131362750;
        public static final int tv_name_zh = 2131362751;
        public static final int tv_picked_count = 2131362756;
        public static final int tv_prompt = 2131362761;
        public static final int tv_qr_bottom_text = 2131362762;
        public static final int tv_qr_title = 2131362763;
        public static final int tv_search = 2131362776;
        public static final int tv_search_empty = 2131362777;
        public static final int tv_search_result = 2131362778;
        public static final int tv_send_code = 2131362779;
        public static final int tv_singer_name = 2131362790;
        public static final int tv_songMessage = 2131362791;
        public static final int tv_song_name = 2131362793;
        public static final int tv_tab_title = 2131362799;
        public static final int tv_title = 2131362802;
        public static final int tv_toast = 2131362805;
        public static final int twoSided = 2131362815;
        public static final int txt_float = 2131362816;
        public static final int unchecked = 2131362817;
        public static final int uniform = 2131362818;
        public static final int unlabeled = 2131362819;
        public static final int up = 2131362820;
        public static final int useLogo = 2131362821;
        public static final int value = 2131362824;
        public static final int view_loading = 2131362829;
        public static final int view_offset_helper = 2131362830;
        public static final int view_tree_lifecycle_owner = 2131362832;
        public static final int view_tree_saved_state_registry_owner = 2131362833;
        public static final int view_tree_view_model_store_owner = 2131362834;
        public static final int visible = 2131362835;
        public static final int visible_removing_fragment_view_tag = 2131362836;
        public static final int vp_control = 2131362839;
        public static final int vp_month = 2131362840;
        public static final int vp_picked = 2131362841;
        public static final int vs_view_loading = 2131362844;
        public static final int vv_volume = 2131362846;
        public static final int withText = 2131362848;
        public static final int withinBounds = 2131362849;
        public static final int wrap = 2131362850;
        public static final int wrap_content = 2131362851;
        public static final int wrap_reverse = 2131362852;
        /**
         * This is the highest value in the class. A new name would take its place in text order rather
         * than being appended after this one, so no value here should be treated as an upper bound.
         */
        public static final int zero_corner_chip = 2131362853;
    }

    /**
     * String resource IDs, used as keys for Resources.getString and similar lookups. Each value packs
     * package, type and entry into one int as 0xPPTTEEEE, so every ID here is nonzero. Android
     * reserves 0 to mean no resource. The fields are compile-time constants, so classes that read them
     * copy the number in when they are built. Editing a value here does not reach them, and every
     * value must match the resource table shipped with the app.
     */
    public static final class string extends com.pelmezo.ui.R.string {
      /**
       * Worked example: 2131755008 = 0x7F100000, that is package 0x7F, type 0x10 and entry index 0.
       * Every field in this class shares the 0x7F10 prefix, and only the low 16 bits differ.
       */
      public static final int a_cache = 2131755008;

      /**
       * IDs rise in the same order as the field names, so an ID's size says nothing about its meaning.
       * IDs can change between builds, so they should not be persisted.
       */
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

      /**
       * Callers bind to the exact spelling cancle, so renaming this field means updating every
       * reference.
       */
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
       * home_app_name, app_name, general_ui_app_name and user_app_name are four separate IDs, not
       * aliases. A lookup on one never returns another's text.
       */
      public static final int home_app_name = 2131755112;

      /**
       * Each _en/_zh pair is two independent entries with consecutive IDs, here 2131755113 and
       * 2131755114. The caller picks the language by choosing the field.
       */
      public static final int home_header_classify_en = 2131755113;

      public static final int home_header_classify_zh = 2131755114;

      public static final int home_header_personal_en = 2131755115;

      public static final int home_header_personal_zh = 2131755116;

      public static final int home_header_scan_code_en = 2131755117;

      public static final int home_header_scan_code_zh = 2131755118;

      public static final int home_header_singer_en = 2131755119;

      public static final int home_header_singer_zh = 2131755120;

      public static final int home_refuse_storage_agree = 2131755121;

      public static final int home_refuse_storage_content = 2131755122;

      public static final int home_refuse_storage_exit_app = 2131755123;

      public static final int home_refuse_storage_title = 2131755124;

      public static final int http_empty = 2131755125;

      public static final int http_json_parse_err = 2131755126;

      public static final int http_server_err = 2131755127;

      public static final int http_success = 2131755128;

      /**
       * http_success (2131755128) and http_success_200 (2131755129) are distinct entries, not one
       * value under two names.
       */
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

      /**
       * The end entry gets the lower ID (2131755140) than the start entry (2131755141) because of name
       * order. Never rely on ID order to mean start before end.
       */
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
       * Entry indices jump here. microphone_audio_effect is index 141 (0x8D), and this field is index
       * 232 (0xE8). IDs in this class are not contiguous, so never derive an ID by adding an offset to
       * a neighbour. Always reference the field.
       */
      public static final int mine_no_exchange_record = 2131755240;

      public static final int mine_version_error = 2131755273;

      public static final int mona_blank_tip_text = 2131755289;

      public static final int mona_calendar_month = 2131755290;

      public static final int mona_calendar_year = 2131755291;

      public static final int mona_cancel = 2131755292;

      /**
       * mona_end_date (2131755293) sorts below mona_start_date (2131755299), following the same
       * name-order rule.
       */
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

      /**
       * The range end hint (2131755326) is one below the range start hint (2131755327), again because
       * of name order.
       */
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
       * Another jump: 2131755356 is 22 above the previous field's 2131755334, so neighbouring fields
       * are not one apart.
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
       * Another jump: 2131755394 is 30 above open_phone_number's 2131755364.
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

      public static final int retry_later = 2131755405;

      public static final int score_vip_type_member_describe = 2131755429;

      public static final int search_menu_title = 2131755432;

      public static final int search_result_empty = 2131755433;

      public static final int search_result_empty_error = 2131755434;

      public static final int seek_cost = 2131755435;

      public static final int seek_load_cost = 2131755436;

      public static final int show_info = 2131755437;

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

      public static final int user_vip_title_rights = 2131755477;

      public static final int v_cache = 2131755478;

      /**
       * This is the highest entry in this class: 2131755479 - 2131755008 = 471 (0x1D7). The entry
       * index occupies 16 bits, so it must stay below 65536 within the type.
       */
      public static final int vdec = 2131755479;
    }

    /**
     * XML resource IDs with type byte 0x13. For example, 2131951616 = 0x7F130000, which is entry 0.
     */
    public static final class xml extends com.pelmezo.ui.R.xml {
      public static final int standalone_badge = 2131951616;

      public static final int standalone_badge_gravity_bottom_end = 2131951617;

      public static final int standalone_badge_gravity_bottom_start = 2131951618;

      public static final int standalone_badge_gravity_top_start = 2131951619;

      public static final int standalone_badge_offset = 2131951620;
    }

    public static final class drawable extends com.pelmezo.ui.R.drawable {}
    public static final class layout extends com.pelmezo.ui.R.layout {}
}
