/*
 * Binds 1062 names to fixed int values in one class with no methods and no instance state, so the
 * only way to use it is to read a field statically as R$id.NAME. The numbers run upward one step
 * at a time from 2131361792 to 2131362853 in the order of the names' character codes, not by
 * meaning or by where a name appears in the source. As a result, names that start with a capital
 * letter take the lowest values, and names that differ only in case get separate numbers.
 */
package com.pelmezo.carplay;

/**
 * The class is final, so it cannot be subclassed. Java supplies a public no-argument constructor
 * since none is written, but an instance would carry nothing because every field is static. Each
 * field is a static final int set from a literal, which makes it a constant variable: compilers
 * inline the number into referring classes. A changed value here therefore does not reach callers
 * that were already compiled until they are rebuilt. The same rule lets these fields act as switch
 * case labels and annotation values.
 */
public final class R$id {
    /**
     * Lowest value in the class. Each later constant is one higher, ordered by character code, for
     * example ALT 2131361792, BLOCK 2131361793 and BOTH 2131361794. Capitals (codes 65 to 90) sort
     * below small letters (97 to 122). That is why the 35 names from here to TRIANGLE that begin
     * with a capital hold 2131361792 through 2131361826, and accelerate starts the lower-case run
     * at 2131361827.
     */
    public static final int ALT = 2131361792;
    public static final int BLOCK = 2131361793;
    public static final int BOTH = 2131361794;
    /**
     * A name that is a prefix of another sorts first, so BOTTOM at 2131361795 comes before
     * BOTTOM_END at 2131361796 and BOTTOM_START at 2131361797. END precedes START because 'E' is
     * below 'S'.
     */
    public static final int BOTTOM = 2131361795;
    public static final int BOTTOM_END = 2131361796;
    public static final int BOTTOM_START = 2131361797;
    /**
     * These four sort after BOTTOM_START even though "Ba" looks earlier in a dictionary. The
     * second characters decide it: 'O' is 79 and 'a' is 97, so BOTTOM_START holds 2131361797 and
     * this name holds 2131361798. Among the four, dragging follows databinding because 'r' is
     * above 'a', and the group ends at 2131361801 with viewholder.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361798;
    public static final int BaseQuickAdapter_dragging_support = 2131361799;
    public static final int BaseQuickAdapter_swiping_support = 2131361800;
    public static final int BaseQuickAdapter_viewholder_support = 2131361801;
    /**
     * Both differs from BOTH only in case, and Java field names are case sensitive, so these are
     * two fields with two values: BOTH is 2131361794 and Both is 2131361802. Using one in place of
     * the other compiles without complaint but yields a different number. Both sits eight places
     * later because 'O' (79) is below 'o' (111), which puts the BOTTOM names and the
     * BaseQuickAdapter_ group between them.
     */
    public static final int Both = 2131361802;
    public static final int CTRL = 2131361803;
    /**
     * Center (2131361804) and center (2131361947) are separate fields 143 values apart. The
     * capital C puts this one in the upper-case run.
     */
    public static final int Center = 2131361804;
    public static final int Custom = 2131361805;
    public static final int FUNCTION = 2131361806;
    public static final int LEFT = 2131361807;
    public static final int META = 2131361808;
    public static final int NONE = 2131361809;
    /**
     * Declared above NORMAL, yet it holds the higher number. Values follow character codes: at the
     * third character 'R' (82) is below '_' (95), so NORMAL gets 2131361810 and this field gets
     * 2131361811. Code should rely only on the field name, never on declaration position or on a
     * value being one more than the line above.
     */
    public static final int NO_DEBUG = 2131361811;
    public static final int NORMAL = 2131361810;
    /**
     * Pass_list (2131361812) and pass_rank_list (2131362412) are distinct fields with different
     * spellings. The capital P places this one in the upper-case run, exactly 600 values below the
     * lower-case name.
     */
    public static final int Pass_list = 2131361812;
    /**
     * Three fields share this spelling apart from case: RIGHT is 2131361813, Right is 2131361814
     * and right is 2131362441. RIGHT comes first because 'I' (73) is below 'i' (105), and both
     * capitalised forms come before the all-lower-case one.
     */
    public static final int RIGHT = 2131361813;
    public static final int Right = 2131361814;
    public static final int SELECT = 2131361815;
    public static final int SHIFT = 2131361816;
    public static final int SHOW_ALL = 2131361817;
    public static final int SHOW_PATH = 2131361818;
    public static final int SHOW_PROGRESS = 2131361819;
    public static final int SYM = 2131361820;
    public static final int Sign = 2131361821;
    public static final int Slider = 2131361822;
    public static final int TOP = 2131361823;
    public static final int TOP_END = 2131361824;
    public static final int TOP_START = 2131361825;
    /**
     * Last name of the upper-case run, at 2131361826. It is a separate field from triangle, which
     * holds 2131362670.
     */
    public static final int TRIANGLE = 2131361826;
    public static final int accelerate = 2131361827;
    public static final int accessibility_action_clickable_span = 2131361828;
    /**
     * The numeric suffixes 0 to 31 sort as text, not as numbers, so _1 is 2131361830, _10 is
     * 2131361831, _19 is 2131361840 and _2 is 2131361841. An id cannot be found by adding the
     * suffix to _0's value 2131361829; that works only for 0 and 1. For a suffix of 2 it gives
     * 2131361831, which is _10. The group ends with _9 at 2131361860, 32 values after _0.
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
    /**
     * The digit '0' (48) is below '_' (95), so action0 takes 2131361861 ahead of action_bar at
     * 2131361862. The action_bar_ names then follow in the order activity_content, container,
     * root, spinner, subtitle, title.
     */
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
    public static final int all = 2131361884;
    public static final int always = 2131361885;
    public static final int angle = 2131361886;
    public static final int anim_icon = 2131361887;
    public static final int animateToEnd = 2131361888;
    public static final int animateToStart = 2131361889;
    public static final int animation_view_applause = 2131361890;
    public static final int animation_view_boo = 2131361891;
    public static final int animation_view_cheers = 2131361892;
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
    public static final int beginOnFirstDraw = 2131361906;
    public static final int beginning = 2131361907;
    public static final int blocking = 2131361908;
    public static final int bottom = 2131361909;
    public static final int bounce = 2131361910;
    public static final int btn_activity_center = 2131361911;
    public static final int btn_applause = 2131361912;
    public static final int btn_audio_effect = 2131361913;
    public static final int btn_back = 2131361914;
    public static final int btn_bind_phone = 2131361915;
    public static final int btn_boo = 2131361916;
    public static final int btn_cheers = 2131361917;
    public static final int btn_exchange = 2131361918;
    public static final int btn_feedback = 2131361919;
    public static final int btn_milestone = 2131361920;
    public static final int btn_mobile = 2131361921;
    public static final int btn_mv = 2131361922;
    public static final int btn_next = 2131361923;
    public static final int btn_order_list = 2131361924;
    public static final int btn_order_list_shrink = 2131361925;
    public static final int btn_play = 2131361926;
    public static final int btn_rank_list = 2131361927;
    public static final int btn_reboot = 2131361928;
    public static final int btn_replay = 2131361929;
    public static final int btn_track = 2131361930;
    public static final int btn_tune = 2131361931;
    /**
     * Single-digit suffixes give numeric and text order alike, so button1 to button3 take
     * 2131361932 to 2131361934. buttonPanel follows at 2131361935 because 'P' (80) is above '3'
     * (51).
     */
    public static final int button1 = 2131361932;
    public static final int button2 = 2131361933;
    public static final int button3 = 2131361934;
    public static final int buttonPanel = 2131361935;
    public static final int bvAccountLevel = 2131361936;
    public static final int bvMemberLevel = 2131361937;
    public static final int cache_measures = 2131361938;
    public static final int calendarView = 2131361939;
    public static final int cancel_action = 2131361940;
    public static final int cancel_button = 2131361941;
    public static final int card = 2131361942;
    public static final int cbLoopViewPager = 2131361943;
    public static final int cb_item_tag = 2131361944;
    public static final int cd_float_picked = 2131361945;
    public static final int cd_title = 2131361946;
    public static final int center = 2131361947;
    public static final int center_applause = 2131361948;
    public static final int center_boo = 2131361949;
    public static final int center_horizontal = 2131361950;
    public static final int center_vertical = 2131361951;
    public static final int chain = 2131361952;
    public static final int chains = 2131361953;
    public static final int checkbox = 2131361954;
    public static final int checked = 2131361955;
    /**
     * The bare name sorts ahead of its longer forms, and digits sort below '_'. That gives chip
     * 2131361956, chip1 2131361957, chip2 2131361958, chip3 2131361959 and chip_group 2131361960.
     */
    public static final int chip = 2131361956;
    public static final int chip1 = 2131361957;
    public static final int chip2 = 2131361958;
    public static final int chip3 = 2131361959;
    public static final int chip_group = 2131361960;
    public static final int chronometer = 2131361961;
    public static final int circle_center = 2131361962;
    public static final int circle_progress_bar = 2131361963;
    public static final int cl_content = 2131361964;
    public static final int cl_loading = 2131361965;
    public static final int cl_mic_use_bin_service = 2131361966;
    public static final int cl_mic_use_java_service = 2131361967;
    public static final int cl_mic_use_native_service = 2131361968;
    public static final int cl_player_volume_custom = 2131361969;
    public static final int cl_use_pcm = 2131361970;
    public static final int clear_text = 2131361971;
    public static final int clip_horizontal = 2131361972;
    public static final int clip_vertical = 2131361973;
    public static final int clockwise = 2131361974;
    public static final int collapseActionView = 2131361975;
    /**
     * column (2131361976) and column_reverse (2131361977) are adjacent only because no other name
     * falls between them. Their values carry no link beyond sort position, as with row and
     * row_reverse further down.
     */
    public static final int column = 2131361976;
    public static final int column_reverse = 2131361977;
    public static final int common_title_view = 2131361978;
    public static final int con_qr = 2131361979;
    public static final int confirm_button = 2131361980;
    public static final int cons_tips = 2131361981;
    public static final int container = 2131361982;
    public static final int content = 2131361983;
    public static final int contentPanel = 2131361984;
    public static final int content_panel = 2131361985;
    public static final int contiguous = 2131361986;
    public static final int coordinator = 2131361987;
    public static final int cos = 2131361988;
    public static final int counterclockwise = 2131361989;
    public static final int cp_load_percent = 2131361990;
    public static final int cs_account_level = 2131361991;
    public static final int cs_badge_item_inside = 2131361992;
    public static final int cs_badge_item_title = 2131361993;
    public static final int cs_member_level = 2131361994;
    public static final int ctl_lyric = 2131361995;
    public static final int ctl_record = 2131361996;
    public static final int custom = 2131361997;
    public static final int customPanel = 2131361998;
    public static final int cut = 2131361999;
    public static final int cv_audio_record = 2131362000;
    public static final int cv_button = 2131362001;
    public static final int cv_cancel = 2131362002;
    public static final int cv_confirm = 2131362003;
    public static final int cv_login = 2131362004;
    public static final int cv_qr = 2131362005;
    public static final int cv_score = 2131362006;
    public static final int cv_score_level = 2131362007;
    public static final int cv_title = 2131362008;
    public static final int cv_titles = 2131362009;
    public static final int date_picker_actions = 2131362010;
    public static final int decelerate = 2131362011;
    public static final int decelerateAndComplete = 2131362012;
    public static final int decor_content_parent = 2131362013;
    public static final int default_activity_button = 2131362014;
    public static final int deltaRelative = 2131362015;
    public static final int dependency_ordering = 2131362016;
    public static final int design_bottom_sheet = 2131362017;
    public static final int design_menu_item_action_area = 2131362018;
    public static final int design_menu_item_action_area_stub = 2131362019;
    public static final int design_menu_item_text = 2131362020;
    public static final int design_navigation_view = 2131362021;
    public static final int dialog_button = 2131362022;
    public static final int dimensions = 2131362023;
    public static final int direct = 2131362024;
    public static final int disableHome = 2131362025;
    public static final int disablePostScroll = 2131362026;
    public static final int disableScroll = 2131362027;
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
    public static final int enterAlways = 2131362044;
    public static final int enterAlwaysCollapsed = 2131362045;
    public static final int et_big_search = 2131362046;
    public static final int et_exchange_code = 2131362047;
    public static final int et_phone_code = 2131362048;
    public static final int et_phone_num = 2131362049;
    public static final int et_sample_rate = 2131362050;
    public static final int et_search_view = 2131362051;
    public static final int exitUntilCollapsed = 2131362052;
    public static final int expand_activities_button = 2131362053;
    public static final int expanded_menu = 2131362054;
    public static final int fade = 2131362055;
    public static final int fill = 2131362056;
    public static final int fill_horizontal = 2131362057;
    public static final int fill_vertical = 2131362058;
    public static final int filled = 2131362059;
    public static final int fitToContents = 2131362060;
    public static final int fixed = 2131362061;
    public static final int flLevel = 2131362062;
    public static final int fl_badge_item_corner = 2131362063;
    public static final int fl_banner = 2131362064;
    public static final int fl_click = 2131362065;
    public static final int fl_header = 2131362066;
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
    public static final int graph = 2131362079;
    public static final int graph_wrap = 2131362080;
    public static final int group_divider = 2131362081;
    public static final int grouping = 2131362082;
    public static final int groups = 2131362083;
    public static final int guideline = 2131362084;
    public static final int hardware = 2131362085;
    public static final int header_title = 2131362086;
    public static final int hideable = 2131362087;
    public static final int home = 2131362088;
    public static final int homeAsUp = 2131362089;
    public static final int honorRequest = 2131362090;
    public static final int ic_classify = 2131362091;
    public static final int icon = 2131362092;
    public static final int icon_group = 2131362093;
    public static final int ifRoom = 2131362094;
    public static final int ig_my_coin = 2131362095;
    public static final int ignore = 2131362096;
    public static final int ignoreRequest = 2131362097;
    /**
     * image at 2131362098 sorts ahead of the img_ names because the third characters compare 'a'
     * (97) against 'g' (103). img_account_level_icon therefore follows at 2131362099.
     */
    public static final int image = 2131362098;
    public static final int img_account_level_icon = 2131362099;
    public static final int img_applause = 2131362100;
    public static final int img_back = 2131362101;
    public static final int img_badge = 2131362102;
    public static final int img_badge_item_inside = 2131362103;
    public static final int img_badge_item_outside = 2131362104;
    public static final int img_badge_item_wear = 2131362105;
    public static final int img_boo = 2131362106;
    public static final int img_calendar_left = 2131362107;
    public static final int img_calendar_next = 2131362108;
    public static final int img_calendar_right = 2131362109;
    public static final int img_cheers = 2131362110;
    public static final int img_like = 2131362111;
    public static final int img_member_level_lock = 2131362112;
    /**
     * Number words sort as letters: img_one is 2131362113, img_three 2131362117 and img_two
     * 2131362118, so three sits below two. The same holds for tv_one and tv_three further down,
     * and for tips suffixes only when they are single digits.
     */
    public static final int img_one = 2131362113;
    public static final int img_selected_state = 2131362114;
    public static final int img_sign_status = 2131362115;
    public static final int img_state_bg = 2131362116;
    public static final int img_three = 2131362117;
    public static final int img_two = 2131362118;
    public static final int include_user = 2131362119;
    public static final int info = 2131362120;
    public static final int invisible = 2131362121;
    public static final int inward = 2131362122;
    public static final int italic = 2131362123;
    public static final int item_singer_name = 2131362124;
    public static final int item_touch_helper_previous_elevation = 2131362125;
    public static final int iv_account_level = 2131362126;
    public static final int iv_audio_effect = 2131362127;
    public static final int iv_big_search_delete = 2131362128;
    public static final int iv_charge = 2131362129;
    public static final int iv_close = 2131362130;
    public static final int iv_delete = 2131362131;
    public static final int iv_delete_all = 2131362132;
    public static final int iv_delete_item = 2131362133;
    public static final int iv_delete_song = 2131362134;
    public static final int iv_download_state = 2131362135;
    public static final int iv_exit_app = 2131362136;
    public static final int iv_head_image = 2131362137;
    public static final int iv_icon = 2131362138;
    public static final int iv_image = 2131362139;
    public static final int iv_img_score_logo = 2131362140;
    public static final int iv_lay_mv_placeholder = 2131362141;
    public static final int iv_left_dismiss = 2131362142;
    public static final int iv_logo = 2131362143;
    public static final int iv_lyric_tag = 2131362144;
    public static final int iv_member_level = 2131362145;
    public static final int iv_mute = 2131362146;
    public static final int iv_mv_tag = 2131362147;
    public static final int iv_pause = 2131362148;
    public static final int iv_picked_up_song = 2131362149;
    public static final int iv_play = 2131362150;
    public static final int iv_play_mode = 2131362151;
    public static final int iv_qr = 2131362152;
    public static final int iv_qr_code = 2131362153;
    public static final int iv_score = 2131362154;
    public static final int iv_score_tag = 2131362155;
    public static final int iv_share = 2131362156;
    public static final int iv_singer_head = 2131362157;
    public static final int iv_sound_default_img = 2131362158;
    public static final int iv_sound_default_text = 2131362159;
    public static final int iv_tab_icon = 2131362160;
    public static final int iv_tag = 2131362161;
    public static final int iv_tag_local = 2131362162;
    public static final int iv_tag_playing = 2131362163;
    public static final int iv_tip_check = 2131362164;
    public static final int iv_title = 2131362165;
    /**
     * iv_tittle is a separate field from iv_title, one value higher at 2131362166 because at the
     * fifth letter 'l' (108) is below 't' (116). Either spelling compiles, and they give different
     * numbers.
     */
    public static final int iv_tittle = 2131362166;
    public static final int iv_top_exchange = 2131362167;
    public static final int iv_top_image = 2131362168;
    public static final int iv_un_passed = 2131362169;
    public static final int iv_user_image = 2131362170;
    public static final int iv_video_surface = 2131362171;
    public static final int iv_vip = 2131362172;
    public static final int iv_vip_tag = 2131362173;
    public static final int iv_vip_vx_header = 2131362174;
    public static final int iv_yidian = 2131362175;
    public static final int jumpToEnd = 2131362176;
    public static final int jumpToStart = 2131362177;
    public static final int labelGroup = 2131362178;
    public static final int labeled = 2131362179;
    public static final int largeLabel = 2131362180;
    public static final int lav_anim = 2131362181;
    public static final int lav_animation = 2131362182;
    public static final int lav_lottie = 2131362183;
    public static final int lay_content_container = 2131362184;
    public static final int lay_navigation = 2131362185;
    public static final int lay_play_controller = 2131362186;
    public static final int lay_progress = 2131362187;
    public static final int lay_progress_container = 2131362188;
    public static final int lay_video_container = 2131362189;
    public static final int lay_volume_container = 2131362190;
    public static final int layout = 2131362191;
    public static final int layout_dialog_base = 2131362192;
    public static final int layout_simple_btn = 2131362193;
    public static final int layout_title = 2131362194;
    public static final int layout_toast = 2131362195;
    public static final int layout_vip_problem = 2131362196;
    public static final int lc_lyric_container = 2131362197;
    public static final int left = 2131362198;
    public static final int leftSpacer = 2131362199;
    public static final int leftToRight = 2131362200;
    public static final int left_cheers = 2131362201;
    public static final int left_monaNavigation_bar = 2131362202;
    public static final int line = 2131362203;
    /**
     * line, line1 and line3 take the consecutive values 2131362203, 2131362204 and 2131362205. No
     * name sorts between them, so line3 is only one above line1.
     */
    public static final int line1 = 2131362204;
    public static final int line3 = 2131362205;
    public static final int linear = 2131362206;
    public static final int listMode = 2131362207;
    public static final int list_item = 2131362208;
    public static final int ll_account_level = 2131362209;
    public static final int ll_activity_center = 2131362210;
    public static final int ll_bind_phone = 2131362211;
    public static final int ll_bottom_left = 2131362212;
    public static final int ll_button_parent = 2131362213;
    public static final int ll_calendar_next = 2131362214;
    public static final int ll_calendar_right = 2131362215;
    public static final int ll_calendar_tips = 2131362216;
    public static final int ll_cancel_touping = 2131362217;
    public static final int ll_change_skin = 2131362218;
    public static final int ll_clear_cache = 2131362219;
    public static final int ll_clear_data = 2131362220;
    public static final int ll_container = 2131362221;
    public static final int ll_content = 2131362222;
    public static final int ll_feedback = 2131362223;
    public static final int ll_full_screen_mv = 2131362224;
    public static final int ll_input_parent = 2131362225;
    public static final int ll_left_parent = 2131362226;
    public static final int ll_login_user_info = 2131362227;
    public static final int ll_lyric_empty_container = 2131362228;
    public static final int ll_lyric_set = 2131362229;
    public static final int ll_media = 2131362230;
    public static final int ll_member_level = 2131362231;
    public static final int ll_mic = 2131362232;
    public static final int ll_milestone = 2131362233;
    public static final int ll_milestone_account_level = 2131362234;
    public static final int ll_milestone_badge = 2131362235;
    public static final int ll_milestone_badge_item = 2131362236;
    public static final int ll_milestone_member_level = 2131362237;
    public static final int ll_millstone = 2131362238;
    public static final int ll_my_k_coin = 2131362239;
    public static final int ll_play_count = 2131362240;
    public static final int ll_play_mode = 2131362241;
    public static final int ll_player = 2131362242;
    public static final int ll_player_set = 2131362243;
    public static final int ll_qr = 2131362244;
    public static final int ll_rank_list = 2131362245;
    public static final int ll_record_set = 2131362246;
    public static final int ll_reverb = 2131362247;
    public static final int ll_root = 2131362248;
    public static final int ll_score_mode = 2131362249;
    public static final int ll_search_view = 2131362250;
    public static final int ll_sign_in_end = 2131362251;
    public static final int ll_sign_in_un_start = 2131362252;
    public static final int ll_singer_layout = 2131362253;
    public static final int ll_state_bottom_bg = 2131362254;
    public static final int ll_store = 2131362255;
    public static final int ll_tap = 2131362256;
    public static final int ll_title = 2131362257;
    public static final int ll_today_not_tips = 2131362258;
    public static final int ll_toolbar = 2131362259;
    public static final int ll_top_common = 2131362260;
    public static final int ll_touping = 2131362261;
    public static final int ll_user = 2131362262;
    public static final int ll_user_agreement = 2131362263;
    public static final int ll_user_privacy = 2131362264;
    public static final int ll_version_name = 2131362265;
    public static final int ll_vip_info = 2131362266;
    public static final int ll_week = 2131362267;
    public static final int loPageTurningPoint = 2131362268;
    public static final int load_more_load_complete_view = 2131362269;
    public static final int load_more_load_end_view = 2131362270;
    public static final int load_more_load_fail_view = 2131362271;
    public static final int load_more_loading_view = 2131362272;
    public static final int loading_error = 2131362273;
    public static final int loading_progress = 2131362274;
    public static final int loading_text = 2131362275;
    public static final int logout_space = 2131362276;
    public static final int lottie_layer_name = 2131362277;
    /**
     * The capital L in lv_Loading (76) is below the small l in lv_lyric (108). lv_Loading
     * therefore takes 2131362278 and lv_lyric 2131362279, even though a case-blind reading would
     * order them the other way.
     */
    public static final int lv_Loading = 2131362278;
    public static final int lv_lyric = 2131362279;
    public static final int ly_left = 2131362280;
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
    public static final int member_left_tip = 2131362302;
    public static final int member_right_tip = 2131362303;
    public static final int memorytip = 2131362304;
    public static final int message = 2131362305;
    public static final int middle = 2131362306;
    public static final int milestone_account_level = 2131362307;
    public static final int milestone_member_level = 2131362308;
    public static final int mine_collection_song_rv = 2131362309;
    public static final int mine_collection_song_title = 2131362310;
    public static final int mine_top_left = 2131362311;
    public static final int mine_top_middle = 2131362312;
    public static final int mine_top_right = 2131362313;
    public static final int mine_top_view = 2131362314;
    public static final int mine_verificationview = 2131362315;
    public static final int mini = 2131362316;
    /**
     * Camel-case names compare character by character, capitals included. monaCalendarModeAll,
     * monaCalendarModeFix and monaCalendarModeOnlyCurrent hold 2131362317 to 2131362319.
     * monaCalendarMon follows at 2131362320 because "Mod" is below "Mon" ('d' 100 against 'n'
     * 110), and then come Sat and Sun.
     */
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
    /**
     * '_' (95) is above every capital but below every small letter. So mona_check_box, at
     * 2131362333, lands after monaVerticalScrollable (2131362332) and before no camel-case name
     * with a small fifth letter.
     */
    public static final int mona_check_box = 2131362333;
    public static final int mona_navigation_bar_back = 2131362334;
    public static final int mona_picker = 2131362335;
    /**
     * The picker names follow letter order, not date or time order: ampm, day, end_day, end_month,
     * end_year, hour, minute, month, year. For example, mona_picker_month is 2131362343, between
     * minute at 2131362342 and year at 2131362344. The bare mona_picker comes first at 2131362335.
     */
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
    public static final int mv_loading_view = 2131362380;
    public static final int name = 2131362381;
    public static final int nav_controller_view_tag = 2131362382;
    public static final int nav_host_fragment_container = 2131362383;
    public static final int navigation_header_container = 2131362384;
    public static final int networkview = 2131362385;
    public static final int never = 2131362386;
    /**
     * noScroll (2131362387), none (2131362388) and normal (2131362389) sort by their third
     * characters, 'S' 83, 'n' 110 and 'r' 114. The upper-case NONE (2131361809) and NORMAL
     * (2131361810) are different fields with much lower values.
     */
    public static final int noScroll = 2131362387;
    public static final int none = 2131362388;
    public static final int normal = 2131362389;
    public static final int notification_background = 2131362390;
    public static final int notification_main_column = 2131362391;
    public static final int notification_main_column_container = 2131362392;
    public static final int nowrap = 2131362393;
    public static final int ns_sign_in_detail = 2131362394;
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
    public static final int pass_rank_item_level_img = 2131362407;
    public static final int pass_rank_item_level_tv = 2131362408;
    public static final int pass_rank_item_name_tv = 2131362409;
    public static final int pass_rank_item_pic_img = 2131362410;
    public static final int pass_rank_item_value_tv = 2131362411;
    public static final int pass_rank_list = 2131362412;
    public static final int pass_toolbar = 2131362413;
    public static final int password_toggle = 2131362414;
    public static final int path = 2131362415;
    public static final int pathRelative = 2131362416;
    public static final int peekHeight = 2131362417;
    public static final int percent = 2131362418;
    public static final int pin = 2131362419;
    public static final int play_setting_tab = 2131362420;
    public static final int position = 2131362421;
    public static final int postLayout = 2131362422;
    public static final int progress_bar = 2131362423;
    public static final int progress_circular = 2131362424;
    public static final int progress_horizontal = 2131362425;
    public static final int progress_max_music_volume = 2131362426;
    public static final int progressbar = 2131362427;
    public static final int radio = 2131362428;
    public static final int ratio = 2131362429;
    /**
     * These three differ only after "rb_host_", and letter order places debug (2131362430) before
     * pre_release (2131362431) before release (2131362432).
     */
    public static final int rb_host_debug = 2131362430;
    public static final int rb_host_pre_release = 2131362431;
    public static final int rb_host_release = 2131362432;
    public static final int rc_common_list = 2131362433;
    public static final int rectangles = 2131362434;
    /**
     * recycleView and recyclerView are two fields one value apart, 2131362435 and 2131362436. At
     * the eighth character 'V' (86) sorts below 'r' (114), so the shorter spelling comes first.
     * Mixing them up compiles but gives the wrong number.
     */
    public static final int recycleView = 2131362435;
    public static final int recyclerView = 2131362436;
    public static final int restart = 2131362437;
    public static final int reverse = 2131362438;
    public static final int reverseSawtooth = 2131362439;
    public static final int rg_domain_choose = 2131362440;
    public static final int right = 2131362441;
    public static final int rightSpacer = 2131362442;
    public static final int rightToLeft = 2131362443;
    public static final int right_icon = 2131362444;
    public static final int right_side = 2131362445;
    public static final int rl_anim_parent = 2131362446;
    public static final int rl_cancel = 2131362447;
    public static final int rl_clean_cache = 2131362448;
    public static final int rl_clean_data = 2131362449;
    public static final int rl_confirm = 2131362450;
    public static final int rl_content = 2131362451;
    public static final int rl_history = 2131362452;
    public static final int rl_open_vip_problem = 2131362453;
    public static final int rl_restore_volume = 2131362454;
    public static final int rl_score_parent = 2131362455;
    public static final int rl_score_record = 2131362456;
    public static final int rl_trading_record = 2131362457;
    public static final int rl_user_parent = 2131362458;
    /**
     * root 2131362459, rounded 2131362460, row 2131362461, row_index_key 2131362462 and
     * row_reverse 2131362463 show the prefix rule and the letter rule together. row precedes its
     * suffixed forms, and index_key precedes reverse because 'i' is below 'r'.
     */
    public static final int root = 2131362459;
    public static final int rounded = 2131362460;
    public static final int row = 2131362461;
    public static final int row_index_key = 2131362462;
    public static final int row_reverse = 2131362463;
    public static final int rtv_msg_tip = 2131362464;
    public static final int rv_badge_list = 2131362465;
    public static final int rv_badge_list_inside = 2131362466;
    public static final int rv_rank_list = 2131362467;
    public static final int rv_score_record = 2131362468;
    public static final int rv_search = 2131362469;
    public static final int rv_sign_in = 2131362470;
    public static final int rv_sign_in_detail = 2131362471;
    public static final int rv_sign_in_for_month = 2131362472;
    public static final int rv_vip_list = 2131362473;
    public static final int save_non_transition_alpha = 2131362474;
    public static final int save_overlay_view = 2131362475;
    public static final int sawtooth = 2131362476;
    public static final int sb_media = 2131362477;
    public static final int sb_mic = 2131362478;
    public static final int sb_player = 2131362479;
    public static final int sb_reverb = 2131362480;
    public static final int scale = 2131362481;
    public static final int score_container = 2131362482;
    public static final int score_view = 2131362483;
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
    public static final int search_history = 2131362497;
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
    public static final int shrink_menu = 2131362511;
    public static final int sign_in_bottom_tip = 2131362512;
    public static final int simple_cancel = 2131362513;
    public static final int simple_confirm = 2131362514;
    public static final int sin = 2131362515;
    public static final int skipCollapsed = 2131362516;
    public static final int slide = 2131362517;
    public static final int smallLabel = 2131362518;
    public static final int snackbar_action = 2131362519;
    public static final int snackbar_text = 2131362520;
    public static final int snap = 2131362521;
    public static final int snapMargins = 2131362522;
    public static final int software = 2131362523;
    public static final int song_item_collection_img = 2131362524;
    public static final int song_item_collection_tv = 2131362525;
    public static final int song_item_container = 2131362526;
    public static final int song_item_ll_collection = 2131362527;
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
    /**
     * The bare start (2131362542) comes before its camel-case forms startHorizontal, startToEnd
     * and startVertical. Those follow by their capitals 'H' 72, 'T' 84 and 'V' 86, up to
     * 2131362545.
     */
    public static final int start = 2131362542;
    public static final int startHorizontal = 2131362543;
    public static final int startToEnd = 2131362544;
    public static final int startVertical = 2131362545;
    public static final int staticLayout = 2131362546;
    public static final int staticPostLayout = 2131362547;
    public static final int status_bar_latest_event_content = 2131362548;
    public static final int stl_singer = 2131362549;
    public static final int stl_tab_layout = 2131362550;
    public static final int stl_title = 2131362551;
    public static final int stl_titles = 2131362552;
    public static final int stop = 2131362553;
    public static final int stretch = 2131362554;
    public static final int submenuarrow = 2131362555;
    public static final int submit_area = 2131362556;
    public static final int sw_activities_sign_in = 2131362557;
    public static final int sw_audio_effect_issued = 2131362558;
    public static final int sw_audio_record = 2131362559;
    public static final int sw_audition = 2131362560;
    public static final int sw_autoskin = 2131362561;
    public static final int sw_bind_phone = 2131362562;
    public static final int sw_change_skin = 2131362563;
    public static final int sw_collect_song = 2131362564;
    public static final int sw_collect_song_sheet = 2131362565;
    public static final int sw_default_open_lyric_mode = 2131362566;
    public static final int sw_default_open_score = 2131362567;
    public static final int sw_download = 2131362568;
    public static final int sw_downloading_play = 2131362569;
    public static final int sw_feedback = 2131362570;
    public static final int sw_free_get_vip = 2131362571;
    public static final int sw_home_banner = 2131362572;
    public static final int sw_in_app_loop_back = 2131362573;
    public static final int sw_lyric_mode = 2131362574;
    public static final int sw_marquee = 2131362575;
    public static final int sw_media_volume = 2131362576;
    public static final int sw_mic_use_bin_service = 2131362577;
    public static final int sw_mic_use_java_service = 2131362578;
    public static final int sw_mic_use_native_service = 2131362579;
    public static final int sw_microphone_audio_effect = 2131362580;
    public static final int sw_new_pay_path = 2131362581;
    public static final int sw_off_screen_draw = 2131362582;
    public static final int sw_opengl = 2131362583;
    public static final int sw_picked_title_bar = 2131362584;
    public static final int sw_play_animal = 2131362585;
    public static final int sw_player_codec = 2131362586;
    public static final int sw_player_ijk = 2131362587;
    public static final int sw_player_volume = 2131362588;
    public static final int sw_player_volume_custom = 2131362589;
    public static final int sw_restore_volume = 2131362590;
    public static final int sw_score = 2131362591;
    public static final int sw_show_login_entrance = 2131362592;
    public static final int sw_show_new_home = 2131362593;
    public static final int sw_show_vip_entrance = 2131362594;
    public static final int sw_store = 2131362595;
    public static final int sw_ui_mode_choose_fragment = 2131362596;
    public static final int sw_ui_mode_enable_game_pass = 2131362597;
    public static final int sw_ui_mode_enable_milestone = 2131362598;
    public static final int sw_use_pcm = 2131362599;
    public static final int sw_vip_strategy = 2131362600;
    public static final int sw_water_mark = 2131362601;
    public static final int tabMode = 2131362602;
    public static final int tab_layout = 2131362603;
    public static final int tab_score_level = 2131362604;
    public static final int tab_score_mode = 2131362605;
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
     * Digits sort below capitals, so text 2131362628, text1 2131362629 and text2 2131362630 all
     * precede textEnd at 2131362631. The remaining camel-case forms follow by their capitals.
     */
    public static final int text = 2131362628;
    public static final int text1 = 2131362629;
    public static final int text2 = 2131362630;
    public static final int textEnd = 2131362631;
    public static final int textSpacerNoButtons = 2131362632;
    public static final int textSpacerNoTitle = 2131362633;
    public static final int textStart = 2131362634;
    public static final int textTop = 2131362635;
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
    /**
     * The four single-digit tips names hold 2131362646 to 2131362649. tips_title comes after them
     * at 2131362650 because '1' to '4' are below 't'.
     */
    public static final int tips_1 = 2131362646;
    public static final int tips_2 = 2131362647;
    public static final int tips_3 = 2131362648;
    public static final int tips_4 = 2131362649;
    public static final int tips_title = 2131362650;
    public static final int title = 2131362651;
    public static final int titleDivider = 2131362652;
    public static final int titleDividerNoCustom = 2131362653;
    public static final int titleDividerTop = 2131362654;
    public static final int title_template = 2131362655;
    public static final int toast_img = 2131362656;
    public static final int toast_title = 2131362657;
    public static final int toggle = 2131362658;
    /**
     * top (2131362659) and TOP (2131361823) are distinct fields 836 values apart. The same split
     * applies to the TOP_END and TOP_START names in the upper-case run.
     */
    public static final int top = 2131362659;
    public static final int topPanel = 2131362660;
    public static final int top_fl_control = 2131362661;
    public static final int touch_outside = 2131362662;
    public static final int transitionToEnd = 2131362663;
    public static final int transitionToStart = 2131362664;
    public static final int transition_current_scene = 2131362665;
    public static final int transition_layout_save = 2131362666;
    public static final int transition_position = 2131362667;
    public static final int transition_scene_layoutid_cache = 2131362668;
    public static final int transition_transform = 2131362669;
    public static final int triangle = 2131362670;
    /**
     * The tv_ names with digits start here: tv_1_left 2131362671, tv_1_right 2131362672, tv_2
     * 2131362673, tv_2_left 2131362674, tv_2_right 2131362675 and tv_3 2131362676.
     * tv_Image_quality comes next at 2131362677, ahead of tv_account_level at 2131362678, because
     * 'I' (73) is below 'a' (97).
     */
    public static final int tv_1_left = 2131362671;
    public static final int tv_1_right = 2131362672;
    /**
     * The bare tv_2 precedes tv_2_left, following the prefix rule. So its value, 2131362673, falls
     * between tv_1_right and tv_2_left rather than after the tv_2_ pair.
     */
    public static final int tv_2 = 2131362673;
    public static final int tv_2_left = 2131362674;
    public static final int tv_2_right = 2131362675;
    public static final int tv_3 = 2131362676;
    public static final int tv_Image_quality = 2131362677;
    public static final int tv_account_level = 2131362678;
    public static final int tv_account_level_distance = 2131362679;
    public static final int tv_account_level_left = 2131362680;
    public static final int tv_account_level_right = 2131362681;
    public static final int tv_account_level_svb = 2131362682;
    public static final int tv_account_level_title = 2131362683;
    public static final int tv_activity_center_dot = 2131362684;
    public static final int tv_activity_center_tips = 2131362685;
    public static final int tv_activity_center_title = 2131362686;
    public static final int tv_artist_name = 2131362687;
    public static final int tv_audio_effect = 2131362688;
    public static final int tv_badge_item_desc = 2131362689;
    public static final int tv_badge_item_title = 2131362690;
    public static final int tv_bind_phone = 2131362691;
    public static final int tv_bind_phone_tips = 2131362692;
    public static final int tv_bind_phone_title = 2131362693;
    public static final int tv_bottom = 2131362694;
    public static final int tv_bottom_text = 2131362695;
    public static final int tv_button = 2131362696;
    public static final int tv_buy_vip = 2131362697;
    public static final int tv_cache = 2131362698;
    public static final int tv_cache_data = 2131362699;
    public static final int tv_calendar_tips = 2131362700;
    public static final int tv_calendar_title_month = 2131362701;
    public static final int tv_calendar_title_month_unit = 2131362702;
    public static final int tv_calendar_title_year = 2131362703;
    public static final int tv_calendar_title_year_unit = 2131362704;
    public static final int tv_chose_domain_title = 2131362705;
    public static final int tv_confirm = 2131362706;
    public static final int tv_content = 2131362707;
    public static final int tv_data = 2131362708;
    public static final int tv_desc = 2131362709;
    public static final int tv_describe = 2131362710;
    public static final int tv_dot = 2131362711;
    public static final int tv_down_progress = 2131362712;
    public static final int tv_down_state = 2131362713;
    public static final int tv_download_progress = 2131362714;
    public static final int tv_empty = 2131362715;
    public static final int tv_exchange_code = 2131362716;
    public static final int tv_exchange_content = 2131362717;
    public static final int tv_exchange_days = 2131362718;
    public static final int tv_exchange_time = 2131362719;
    public static final int tv_exchanged_vip = 2131362720;
    public static final int tv_fee = 2131362721;
    public static final int tv_give_time = 2131362722;
    public static final int tv_give_title = 2131362723;
    public static final int tv_got_it = 2131362724;
    public static final int tv_history = 2131362725;
    public static final int tv_integration = 2131362726;
    public static final int tv_item_title = 2131362727;
    public static final int tv_left_data = 2131362728;
    public static final int tv_left_tip = 2131362729;
    public static final int tv_level = 2131362730;
    public static final int tv_login = 2131362731;
    public static final int tv_lyric_mode = 2131362732;
    public static final int tv_max_music_volume = 2131362733;
    public static final int tv_max_music_volume_scale = 2131362734;
    public static final int tv_media = 2131362735;
    public static final int tv_member_level = 2131362736;
    public static final int tv_member_level_desc = 2131362737;
    public static final int tv_member_level_left = 2131362738;
    public static final int tv_member_level_right = 2131362739;
    public static final int tv_mic = 2131362740;
    public static final int tv_mic_use_bin_service = 2131362741;
    public static final int tv_mic_use_java_service = 2131362742;
    public static final int tv_mic_use_native_service = 2131362743;
    public static final int tv_milestone_tips = 2131362744;
    public static final int tv_milestone_title = 2131362745;
    public static final int tv_msg = 2131362746;
    public static final int tv_mv = 2131362747;
    public static final int tv_my_k_coin = 2131362748;
    public static final int tv_name = 2131362749;
    public static final int tv_name_en = 2131362750;
    public static final int tv_name_zh = 2131362751;
    public static final int tv_next = 2131362752;
    public static final int tv_nick_name = 2131362753;
    public static final int tv_one = 2131362754;
    public static final int tv_open_vip = 2131362755;
    public static final int tv_picked_count = 2131362756;
    public static final int tv_play_count = 2131362757;
    public static final int tv_play_mode = 2131362758;
    public static final int tv_player = 2131362759;
    public static final int tv_price = 2131362760;
    public static final int tv_prompt = 2131362761;
    public static final int tv_qr_bottom_text = 2131362762;
    public static final int tv_qr_title = 2131362763;
    public static final int tv_record_time = 2131362764;
    public static final int tv_record_title = 2131362765;
    public static final int tv_remake = 2131362766;
    public static final int tv_resolution_tips = 2131362767;
    public static final int tv_reverb = 2131362768;
    public static final int tv_sample_rate = 2131362769;
    public static final int tv_sample_rate_hint = 2131362770;
    public static final int tv_score = 2131362771;
    public static final int tv_score_left = 2131362772;
    public static final int tv_score_level = 2131362773;
    public static final int tv_score_record = 2131362774;
    public static final int tv_score_tips = 2131362775;
    public static final int tv_search = 2131362776;
    public static final int tv_search_empty = 2131362777;
    public static final int tv_search_result = 2131362778;
    public static final int tv_send_code = 2131362779;
    public static final int tv_sign_in_calendar = 2131362780;
    public static final int tv_sign_in_content_bottom = 2131362781;
    public static final int tv_sign_in_content_top = 2131362782;
    public static final int tv_sign_in_data = 2131362783;
    public static final int tv_sign_in_date = 2131362784;
    public static final int tv_sign_in_style = 2131362785;
    public static final int tv_sign_status = 2131362786;
    public static final int tv_sign_time_date = 2131362787;
    public static final int tv_sign_week_date = 2131362788;
    public static final int tv_singer_album_name = 2131362789;
    public static final int tv_singer_name = 2131362790;
    public static final int tv_songMessage = 2131362791;
    public static final int tv_song_info = 2131362792;
    public static final int tv_song_name = 2131362793;
    public static final int tv_song_picked = 2131362794;
    public static final int tv_song_tips = 2131362795;
    public static final int tv_state_bottom = 2131362796;
    public static final int tv_sub_content = 2131362797;
    public static final int tv_submit = 2131362798;
    public static final int tv_tab_title = 2131362799;
    public static final int tv_three = 2131362800;
    public static final int tv_time = 2131362801;
    public static final int tv_title = 2131362802;
    public static final int tv_title_picked = 2131362803;
    public static final int tv_title_tips = 2131362804;
    public static final int tv_toast = 2131362805;
    public static final int tv_total_coin = 2131362806;
    public static final int tv_user_nick = 2131362807;
    public static final int tv_user_sing_time = 2131362808;
    public static final int tv_version_name = 2131362809;
    public static final int tv_vip_end_time = 2131362810;
    public static final int tv_vip_pay_fee = 2131362811;
    public static final int tv_vip_time = 2131362812;
    public static final int tv_vip_type = 2131362813;
    public static final int tv_vip_valid_period = 2131362814;
    /**
     * twoSided (2131362815) and oneSided (2131362398) are unrelated in value. Each sits where its
     * first letter places it in the lower-case run.
     */
    public static final int twoSided = 2131362815;
    public static final int txt_float = 2131362816;
    public static final int unchecked = 2131362817;
    public static final int uniform = 2131362818;
    public static final int unlabeled = 2131362819;
    public static final int up = 2131362820;
    public static final int useLogo = 2131362821;
    public static final int uv_view = 2131362822;
    public static final int v_recording = 2131362823;
    public static final int value = 2131362824;
    public static final int video_simpleMarqueeView = 2131362825;
    public static final int video_song_tips = 2131362826;
    public static final int video_surface = 2131362827;
    public static final int video_view = 2131362828;
    public static final int view_loading = 2131362829;
    public static final int view_offset_helper = 2131362830;
    public static final int view_right_line = 2131362831;
    public static final int view_tree_lifecycle_owner = 2131362832;
    public static final int view_tree_saved_state_registry_owner = 2131362833;
    public static final int view_tree_view_model_store_owner = 2131362834;
    public static final int visible = 2131362835;
    public static final int visible_removing_fragment_view_tag = 2131362836;
    public static final int vp_classify = 2131362837;
    public static final int vp_content = 2131362838;
    public static final int vp_control = 2131362839;
    public static final int vp_month = 2131362840;
    public static final int vp_picked = 2131362841;
    public static final int vp_search_result = 2131362842;
    public static final int vp_singer = 2131362843;
    public static final int vs_view_loading = 2131362844;
    public static final int vtv_touch = 2131362845;
    public static final int vv_volume = 2131362846;
    public static final int webView = 2131362847;
    public static final int withText = 2131362848;
    public static final int withinBounds = 2131362849;
    /**
     * The bare wrap (2131362850) comes before wrap_content (2131362851) and wrap_reverse
     * (2131362852). The two suffixed forms are ordered by 'c' below 'r'.
     */
    public static final int wrap = 2131362850;
    public static final int wrap_content = 2131362851;
    public static final int wrap_reverse = 2131362852;
    /**
     * Highest value in the class. 2131362853 minus the lowest, 2131361792, is 1061, which matches
     * the 1062 fields declared. It stays 16120794 below Integer.MAX_VALUE (2147483647), so every
     * field is a positive int.
     */
    public static final int zero_corner_chip = 2131362853;
}
