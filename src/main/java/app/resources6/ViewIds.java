/*
 * Holds a table of 598 view ids as public static int fields that other code reads by name. There
 * are no methods, no state beyond these fields, and no call order to respect. The fields are not
 * final, so each value holds only until some code assigns it, and every later read in the same
 * class loader sees that assignment. Values rise strictly down the list, from 2131361793 to
 * 2131362996, so no two fields share a number. The order follows the names compared character by
 * character: capitals, digits and underscores sort by their character codes, not by meaning.
 */
package app.resources6;

/**
 * View resource ids.
 */
public final class ViewIds {
  /**
   * Without final this is not a compile-time constant. It cannot serve as a case label in a
   * switch, and each use reads the static field at run time instead of a number copied into the
   * caller when it was compiled. That is why a reassignment here reaches callers that were already
   * built.
   */
  public static int BOTTOM_END = 2131361793;

  /**
   * The two bottom fields sit one apart, 2131361793 and 2131361794, but the next field jumps to
   * 2131361798. No name in this class resolves to 2131361795 through 2131361797.
   */
  public static int BOTTOM_START = 2131361794;

  public static int NO_DEBUG = 2131361798;

  public static int SHOW_ALL = 2131361800;

  public static int SHOW_PATH = 2131361801;

  public static int SHOW_PROGRESS = 2131361802;

  /**
   * TOP_END sorts before TOP_START because 'E' precedes 'S', the same rule that put BOTTOM_END
   * before BOTTOM_START. These pairs are ordered by spelling alone, so their values say nothing
   * about position.
   */
  public static int TOP_END = 2131361804;

  public static int TOP_START = 2131361805;

  /**
   * Uppercase names come first because capital letters have lower character codes than lowercase
   * ones. This is the first lowercase name, and its value 2131361809 is still above the last
   * uppercase one, 2131361805, keeping the whole list ascending.
   */
  public static int above = 2131361809;

  public static int accelerate = 2131361810;

  public static int accessibility_action_clickable_span = 2131361811;

  /**
   * The custom-action group has 32 fields, suffixes 0 through 31, on the unbroken values
   * 2131361812 to 2131361843. The group's first and last values therefore bound every member,
   * which holds for only a few runs in this class.
   */
  public static int accessibility_custom_action_0 = 2131361812;

  public static int accessibility_custom_action_1 = 2131361813;

  /**
   * Digits in the suffix sort as text, not as numbers. Suffix 1 holds 2131361813, suffix 10 holds
   * 2131361814, and suffix 2 comes only at 2131361824. So adding n to the suffix-0 value does not
   * give the id for suffix n.
   */
  public static int accessibility_custom_action_10 = 2131361814;

  public static int accessibility_custom_action_11 = 2131361815;

  public static int accessibility_custom_action_12 = 2131361816;

  public static int accessibility_custom_action_13 = 2131361817;

  public static int accessibility_custom_action_14 = 2131361818;

  public static int accessibility_custom_action_15 = 2131361819;

  public static int accessibility_custom_action_16 = 2131361820;

  public static int accessibility_custom_action_17 = 2131361821;

  public static int accessibility_custom_action_18 = 2131361822;

  public static int accessibility_custom_action_19 = 2131361823;

  /**
   * Suffix 2 lands after the whole 10 to 19 block, between 2131361823 for suffix 19 and 2131361825
   * for suffix 20. The same thing happens for 3, which follows 29, and for 4 through 9, which
   * follow 31.
   */
  public static int accessibility_custom_action_2 = 2131361824;

  public static int accessibility_custom_action_20 = 2131361825;

  public static int accessibility_custom_action_21 = 2131361826;

  public static int accessibility_custom_action_22 = 2131361827;

  public static int accessibility_custom_action_23 = 2131361828;

  public static int accessibility_custom_action_24 = 2131361829;

  public static int accessibility_custom_action_25 = 2131361830;

  public static int accessibility_custom_action_26 = 2131361831;

  public static int accessibility_custom_action_27 = 2131361832;

  public static int accessibility_custom_action_28 = 2131361833;

  public static int accessibility_custom_action_29 = 2131361834;

  public static int accessibility_custom_action_3 = 2131361835;

  public static int accessibility_custom_action_30 = 2131361836;

  public static int accessibility_custom_action_31 = 2131361837;

  public static int accessibility_custom_action_4 = 2131361838;

  public static int accessibility_custom_action_5 = 2131361839;

  public static int accessibility_custom_action_6 = 2131361840;

  public static int accessibility_custom_action_7 = 2131361841;

  public static int accessibility_custom_action_8 = 2131361842;

  public static int accessibility_custom_action_9 = 2131361843;

  /**
   * This name comes after every accessibility field because the two first differ at the third
   * character, 'c' against 't', and its value 2131361844 directly follows suffix 9's 2131361843.
   * The digit 0 puts it before actionDown, whose capital D in turn sorts before the underscore of
   * action_bar.
   */
  public static int action0 = 2131361844;

  public static int actionDown = 2131361845;

  public static int actionDownUp = 2131361846;

  public static int actionUp = 2131361847;

  public static int action_bar = 2131361848;

  public static int action_bar_activity_content = 2131361849;

  public static int action_bar_container = 2131361850;

  public static int action_bar_root = 2131361851;

  public static int action_bar_spinner = 2131361852;

  public static int action_bar_subtitle = 2131361853;

  public static int action_bar_title = 2131361854;

  /**
   * Gaps open even inside one name group: action_bar_title holds 2131361854 and this field
   * 2131361857. Two fields with neighbouring names can therefore differ by more than one.
   */
  public static int action_container = 2131361857;

  public static int action_context_bar = 2131361858;

  public static int action_divider = 2131361860;

  public static int action_hide = 2131361862;

  public static int action_image = 2131361864;

  public static int action_menu_divider = 2131361866;

  public static int action_menu_presenter = 2131361867;

  public static int action_mode_bar = 2131361868;

  public static int action_mode_bar_stub = 2131361869;

  public static int action_mode_close_button = 2131361870;

  public static int action_share = 2131361874;

  public static int action_text = 2131361875;

  public static int actions = 2131361877;

  public static int activity_chooser_view_content = 2131361878;

  /**
   * Camel-case and underscore names share one ordering. adControlsView (2131361879) and
   * adPodTextView (2131361880) both precede ad_container (2131361881), because capital letters
   * sort before the underscore.
   */
  public static int adControlsView = 2131361879;

  public static int adPodTextView = 2131361880;

  public static int ad_container = 2131361881;

  public static int ad_view = 2131361882;

  public static int add = 2131361883;

  public static int adjust_height = 2131361886;

  public static int adjust_width = 2131361887;

  public static int alertTitle = 2131361890;

  public static int aligned = 2131361891;

  public static int allRecordsPrompt = 2131361893;

  public static int allStates = 2131361894;

  public static int animateToEnd = 2131361896;

  public static int animateToStart = 2131361897;

  public static int antiClockwise = 2131361901;

  public static int anticipate = 2131361902;

  public static int arc = 2131361905;

  public static int asConfigured = 2131361907;

  public static int async = 2131361908;

  /**
   * A name that is a prefix of another sorts first. auto holds 2131361910, then autoComplete
   * 2131361911 and its two suffixed forms, then automatic 2131361914, since 'C' sorts before 'm'.
   */
  public static int auto = 2131361910;

  public static int autoComplete = 2131361911;

  public static int autoCompleteToEnd = 2131361912;

  public static int autoCompleteToStart = 2131361913;

  public static int automatic = 2131361914;

  public static int axisRelative = 2131361915;

  /**
   * A field near the end of the class has a name ending the same way but holds 2131362985 against
   * this one's 2131361918. Each number matches only its own name.
   */
  public static int barcode_scanner = 2131361918;

  public static int barrier = 2131361919;

  public static int baseline = 2131361922;

  public static int below = 2131361925;

  public static int bestChoice = 2131361926;

  public static int blocking = 2131361933;

  public static int bottom = 2131361938;

  public static int bounce = 2131361939;

  public static int box_count = 2131361943;

  public static int browser_actions_header_text = 2131361944;

  public static int browser_actions_menu_item_icon = 2131361945;

  public static int browser_actions_menu_item_text = 2131361946;

  public static int browser_actions_menu_items = 2131361947;

  public static int browser_actions_menu_view = 2131361948;

  public static int button = 2131361950;

  public static int buttonPanel = 2131361951;

  public static int callMeasure = 2131361954;

  public static int cancel_action = 2131361958;

  public static int cancel_button = 2131361959;

  public static int carryVelocity = 2131361961;

  public static int cast_close_btn = 2131361962;

  public static int cast_icon = 2131361963;

  public static int cast_layout = 2131361964;

  public static int cast_text = 2131361965;

  public static int cast_title = 2131361966;

  public static int center = 2131361969;

  public static int centerCrop = 2131361970;

  public static int centerInside = 2131361971;

  /**
   * chain and chain2 take the adjacent values 2131361974 and 2131361975. The trailing digit makes
   * a separate field, not an index into a numbered series.
   */
  public static int chain = 2131361974;

  public static int chain2 = 2131361975;

  public static int checkbox = 2131361977;

  public static int checked = 2131361978;

  public static int chronometer = 2131361982;

  public static int circle_center = 2131361983;

  public static int clear_text = 2131361987;

  public static int clockwise = 2131361990;

  public static int closest = 2131361992;

  public static int color = 2131361996;

  /**
   * The ten fields sharing this prefix occupy the unbroken values 2131361999 through 2131362008,
   * running across a change in the thousands digit.
   */
  public static int com_facebook_body_frame = 2131361999;

  public static int com_facebook_button_xout = 2131362000;

  public static int com_facebook_device_auth_instructions = 2131362001;

  public static int com_facebook_fragment_container = 2131362002;

  public static int com_facebook_login_fragment_progress_bar = 2131362003;

  public static int com_facebook_smart_instructions_0 = 2131362004;

  public static int com_facebook_smart_instructions_or = 2131362005;

  public static int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362006;

  public static int com_facebook_tooltip_bubble_view_text_body = 2131362007;

  public static int com_facebook_tooltip_bubble_view_top_pointer = 2131362008;

  public static int compress = 2131362011;

  public static int confirm_button = 2131362012;

  public static int confirmation_code = 2131362013;

  public static int console_messages_container = 2131362014;

  public static int constraint = 2131362015;

  public static int container = 2131362016;

  public static int container_size_guide = 2131362017;

  public static int content = 2131362018;

  public static int contentPanel = 2131362019;

  public static int contiguous = 2131362020;

  public static int continue_watching_button = 2131362021;

  public static int continue_watching_title = 2131362022;

  public static int continuousVelocity = 2131362023;

  public static int coordinator = 2131362024;

  public static int copy_button = 2131362025;

  public static int cos = 2131362027;

  public static int countdownTextView = 2131362029;

  /**
   * counterclockwise (2131362033), antiClockwise (2131361901) and clockwise (2131361990) read
   * alike but are three separate ids. Each resolves only to its own number.
   */
  public static int counterclockwise = 2131362033;

  public static int cradle = 2131362038;

  public static int currentState = 2131362040;

  public static int custom = 2131362041;

  public static int customPanel = 2131362042;

  public static int cut = 2131362043;

  public static int dark = 2131362045;

  public static int date = 2131362046;

  public static int date_picker_actions = 2131362047;

  /**
   * date_picker_actions holds 2131362047 and this field 2131362063, leaving fifteen numbers
   * between them that belong to no field here.
   */
  public static int decelerate = 2131362063;

  public static int decelerateAndComplete = 2131362064;

  public static int decor_content_parent = 2131362065;

  public static int default_activity_button = 2131362066;

  public static int deltaRelative = 2131362069;

  public static int design_bottom_sheet = 2131362072;

  public static int design_menu_item_action_area = 2131362073;

  public static int design_menu_item_action_area_stub = 2131362074;

  public static int design_menu_item_text = 2131362075;

  public static int design_navigation_view = 2131362076;

  public static int dialog_button = 2131362078;

  public static int disconnect_button = 2131362088;

  public static int disjoint = 2131362089;

  public static int display_always = 2131362090;

  public static int dl_full_eps = 2131362095;

  public static int dots_indicator = 2131362116;

  public static int down = 2131362117;

  public static int dragAnticlockwise = 2131362118;

  public static int dragClockwise = 2131362119;

  public static int dragDown = 2131362120;

  public static int dragEnd = 2131362121;

  public static int dragLeft = 2131362122;

  public static int dragRight = 2131362123;

  public static int dragStart = 2131362124;

  public static int dragUp = 2131362125;

  public static int drop = 2131362126;

  public static int dropdown_menu = 2131362127;

  public static int easeIn = 2131362132;

  public static int easeInOut = 2131362133;

  public static int easeOut = 2131362134;

  public static int east = 2131362135;

  public static int edge = 2131362136;

  public static int edit_query = 2131362137;

  public static int edit_text_id = 2131362138;

  public static int elastic = 2131362139;

  public static int embed = 2131362142;

  public static int end = 2131362144;

  public static int endToStart = 2131362145;

  public static int end_padder = 2131362146;

  public static int escape = 2131362157;

  /**
   * escape holds 2131362157 and this field 2131362209, so the fifty-one values in between match no
   * name in this class. That is a far wider step than the one or two seen in most places.
   */
  public static int expand_activities_button = 2131362209;

  public static int expanded_menu = 2131362210;

  public static int fade = 2131362215;

  public static int fill = 2131362223;

  public static int filled = 2131362229;

  public static int fitCenter = 2131362240;

  public static int fitEnd = 2131362241;

  public static int fitStart = 2131362242;

  public static int fitXY = 2131362244;

  public static int fixed = 2131362245;

  public static int flip = 2131362250;

  public static int floating = 2131362251;

  public static int forever = 2131362253;

  public static int fragment_container = 2131362255;

  public static int fragment_container_view_tag = 2131362256;

  public static int frost = 2131362257;

  public static int fullEpsRefresher = 2131362258;

  public static int full_summary_icon = 2131362263;

  public static int full_summary_text = 2131362264;

  public static int fullscreen_header = 2131362266;

  public static int ghost_view = 2131362276;

  public static int ghost_view_holder = 2131362277;

  public static int gone = 2131362279;

  public static int group_divider = 2131362286;

  public static int header_section = 2131362295;

  public static int header_title = 2131362296;

  public static int hide_ime_id = 2131362298;

  public static int home = 2131362303;

  public static int honorRequest = 2131362306;

  public static int horizontal = 2131362307;

  public static int horizontal_only = 2131362308;

  public static int icon = 2131362312;

  public static int icon_frame = 2131362313;

  public static int icon_group = 2131362314;

  public static int icon_only = 2131362315;

  public static int ignore = 2131362318;

  public static int ignoreRequest = 2131362319;

  public static int image = 2131362320;

  public static int immediateStop = 2131362321;

  public static int included = 2131362322;

  public static int indeterminate = 2131362323;

  public static int info = 2131362324;

  public static int inline = 2131362325;

  public static int invisible = 2131362327;

  public static int inward = 2131362328;

  public static int italic = 2131362330;

  public static int item_touch_helper_previous_elevation = 2131362332;

  public static int jumpToEnd = 2131362334;

  public static int jumpToStart = 2131362335;

  public static int label = 2131362342;

  public static int labeled = 2131362343;

  public static int large = 2131362344;

  public static int layout = 2131362352;

  public static int learn_more_close_btn = 2131362355;

  public static int learn_more_text = 2131362356;

  public static int learn_more_title = 2131362357;

  public static int left = 2131362358;

  public static int leftToRight = 2131362359;

  public static int legacy = 2131362360;

  /**
   * legacy holds 2131362360 and light 2131362399, another stretch of thirty-eight unused numbers,
   * even though the names sort next to each other.
   */
  public static int light = 2131362399;

  /**
   * line1 and line3 take the consecutive values 2131362400 and 2131362401. The digits in these
   * names do not track the step between their values.
   */
  public static int line1 = 2131362400;

  public static int line3 = 2131362401;

  public static int linear = 2131362402;

  public static int listMode = 2131362405;

  public static int list_item = 2131362406;

  public static int m3_side_sheet = 2131362410;

  public static int marquee = 2131362411;

  public static int masked = 2131362412;

  public static int match_constraint = 2131362413;

  public static int match_parent = 2131362414;

  /**
   * Every field from here through material_value_index forms one unbroken run of 21 values,
   * 2131362415 to 2131362435. The clock fields sort before the hour, label and minute fields by
   * spelling.
   */
  public static int material_clock_display = 2131362415;

  public static int material_clock_display_and_toggle = 2131362416;

  public static int material_clock_face = 2131362417;

  public static int material_clock_hand = 2131362418;

  public static int material_clock_level = 2131362419;

  public static int material_clock_period_am_button = 2131362420;

  public static int material_clock_period_pm_button = 2131362421;

  public static int material_clock_period_toggle = 2131362422;

  public static int material_hour_text_input = 2131362423;

  public static int material_hour_tv = 2131362424;

  public static int material_label = 2131362425;

  public static int material_minute_text_input = 2131362426;

  public static int material_minute_tv = 2131362427;

  public static int material_textinput_timepicker = 2131362428;

  public static int material_timepicker_cancel_button = 2131362429;

  public static int material_timepicker_container = 2131362430;

  public static int material_timepicker_mode_button = 2131362431;

  public static int material_timepicker_ok_button = 2131362432;

  public static int material_timepicker_view = 2131362433;

  public static int material_toolbar = 2131362434;

  public static int material_value_index = 2131362435;

  public static int matrix = 2131362436;

  public static int media_actions = 2131362440;

  public static int media_controller_compat_view_tag = 2131362441;

  public static int message = 2131362444;

  public static int messenger_send_button = 2131362445;

  public static int middle = 2131362446;

  public static int mini = 2131362448;

  public static int month_grid = 2131362454;

  public static int month_navigation_bar = 2131362455;

  public static int month_navigation_fragment_toggle = 2131362456;

  public static int month_navigation_next = 2131362457;

  public static int month_navigation_previous = 2131362458;

  public static int month_title = 2131362459;

  /**
   * motion_base holds 2131362460 and the next field 2131362462, so 2131362461 is unused. The 23
   * fields that follow it then run without a break to 2131362484.
   */
  public static int motion_base = 2131362460;

  public static int mtrl_anchor_parent = 2131362462;

  public static int mtrl_calendar_day_selector_frame = 2131362463;

  public static int mtrl_calendar_days_of_week = 2131362464;

  public static int mtrl_calendar_frame = 2131362465;

  public static int mtrl_calendar_main_pane = 2131362466;

  public static int mtrl_calendar_months = 2131362467;

  public static int mtrl_calendar_selection_frame = 2131362468;

  public static int mtrl_calendar_text_input_frame = 2131362469;

  public static int mtrl_calendar_year_selector_frame = 2131362470;

  public static int mtrl_card_checked_layer_id = 2131362471;

  public static int mtrl_child_content_container = 2131362472;

  public static int mtrl_internal_children_alpha_tag = 2131362473;

  public static int mtrl_motion_snapshot_view = 2131362474;

  public static int mtrl_picker_fullscreen = 2131362475;

  public static int mtrl_picker_header = 2131362476;

  public static int mtrl_picker_header_selection_text = 2131362477;

  public static int mtrl_picker_header_title_and_selection = 2131362478;

  public static int mtrl_picker_header_toggle = 2131362479;

  public static int mtrl_picker_text_input_date = 2131362480;

  public static int mtrl_picker_text_input_range_end = 2131362481;

  public static int mtrl_picker_text_input_range_start = 2131362482;

  public static int mtrl_picker_title_text = 2131362483;

  public static int mtrl_view_tag_bottom_padding = 2131362484;

  public static int multiply = 2131362485;

  public static int my_watchlist_icon = 2131362492;

  /**
   * The six item fields hold 2131362497 through 2131362502. navigation_header_container continues
   * the run at 2131362503 because "bar" sorts before "header".
   */
  public static int navigation_bar_item_active_indicator_view = 2131362497;

  public static int navigation_bar_item_icon_container = 2131362498;

  public static int navigation_bar_item_icon_view = 2131362499;

  public static int navigation_bar_item_labels_group = 2131362500;

  public static int navigation_bar_item_large_label_view = 2131362501;

  public static int navigation_bar_item_small_label_view = 2131362502;

  public static int navigation_header_container = 2131362503;

  public static int nestedScrollView = 2131362504;

  public static int neverCompleteToEnd = 2131362506;

  public static int neverCompleteToStart = 2131362507;

  public static int never_display = 2131362508;

  /**
   * noState (2131362516) precedes none (2131362517) because the capital 'S' sorts before the
   * lowercase 'e' at the third character.
   */
  public static int noState = 2131362516;

  public static int none = 2131362517;

  public static int normal = 2131362518;

  public static int north = 2131362519;

  public static int notification_background = 2131362522;

  public static int notification_main_column = 2131362523;

  public static int notification_main_column_container = 2131362524;

  public static int off = 2131362526;

  public static int offline_dialog_advertiser_name = 2131362527;

  public static int offline_dialog_image = 2131362528;

  public static int offline_dialog_text = 2131362529;

  public static int on = 2131362532;

  public static int open_graph = 2131362535;

  public static int open_search_bar_text_view = 2131362536;

  /**
   * These thirteen fields hold the unbroken values 2131362537 to 2131362549. They come right after
   * open_search_bar_text_view at 2131362536 because "bar" sorts before "view".
   */
  public static int open_search_view_background = 2131362537;

  public static int open_search_view_clear_button = 2131362538;

  public static int open_search_view_content_container = 2131362539;

  public static int open_search_view_divider = 2131362540;

  public static int open_search_view_dummy_toolbar = 2131362541;

  public static int open_search_view_edit_text = 2131362542;

  public static int open_search_view_header_container = 2131362543;

  public static int open_search_view_root = 2131362544;

  public static int open_search_view_scrim = 2131362545;

  public static int open_search_view_search_prefix = 2131362546;

  public static int open_search_view_status_bar_spacer = 2131362547;

  public static int open_search_view_toolbar = 2131362548;

  public static int open_search_view_toolbar_container = 2131362549;

  public static int order_toggle = 2131362550;

  public static int outline = 2131362553;

  public static int outward = 2131362556;

  public static int overshoot = 2131362560;

  public static int packed = 2131362561;

  public static int page = 2131362562;

  public static int page_list = 2131362564;

  public static int page_list_scroller = 2131362565;

  public static int parallax = 2131362567;

  public static int parent = 2131362568;

  public static int parentPanel = 2131362569;

  public static int parentRelative = 2131362570;

  public static int parent_matrix = 2131362571;

  public static int password_toggle = 2131362577;

  public static int path = 2131362578;

  public static int pathRelative = 2131362579;

  public static int pause_img = 2131362581;

  public static int percent = 2131362583;

  public static int pin = 2131362589;

  public static int playPauseButton = 2131362591;

  public static int play_button = 2131362592;

  public static int play_video = 2131362593;

  public static int position = 2131362602;

  public static int postLayout = 2131362603;

  public static int poster = 2131362606;

  public static int preferences_detail = 2131362609;

  public static int preferences_header = 2131362610;

  public static int preferences_sliding_pane_layout = 2131362611;

  public static int pressed = 2131362612;

  /**
   * progressBar and progress_bar are different ids, 2131362616 and 2131362617, told apart only by
   * case and an underscore. A mix-up between them would still compile.
   */
  public static int progressBar = 2131362616;

  public static int progress_bar = 2131362617;

  public static int progress_circular = 2131362618;

  public static int progress_horizontal = 2131362619;

  public static int radio = 2131362625;

  public static int read_summary_layout = 2131362628;

  public static int recaptchaWebview = 2131362632;

  public static int rectangles = 2131362633;

  public static int recycler_view = 2131362634;

  public static int refresher = 2131362635;

  public static int report_drawn = 2131362642;

  public static int reverseSawtooth = 2131362652;

  public static int right = 2131362653;

  public static int rightToLeft = 2131362654;

  public static int right_icon = 2131362655;

  public static int right_side = 2131362656;

  public static int rootContainer = 2131362657;

  public static int rounded = 2131362658;

  public static int row_index_key = 2131362660;

  public static int save_non_transition_alpha = 2131362665;

  public static int save_overlay_view = 2131362666;

  public static int sawtooth = 2131362667;

  public static int scale = 2131362668;

  public static int scale_down = 2131362669;

  public static int screen = 2131362673;

  public static int scrollIndicatorDown = 2131362677;

  public static int scrollIndicatorUp = 2131362678;

  /**
   * scrollView sorts before scrollable and scroller because the capital 'V' precedes 'a'. The two
   * scrollIndicator fields come earlier still, since 'I' precedes 'V'.
   */
  public static int scrollView = 2131362679;

  public static int scrollable = 2131362680;

  public static int scroller = 2131362681;

  public static int search_badge = 2131362682;

  public static int search_bar = 2131362683;

  public static int search_button = 2131362685;

  public static int search_close_btn = 2131362686;

  public static int search_edit_frame = 2131362687;

  public static int search_go_btn = 2131362688;

  public static int search_mag_icon = 2131362689;

  public static int search_plate = 2131362690;

  public static int search_src_text = 2131362693;

  public static int search_voice_btn = 2131362695;

  public static int seekbar = 2131362708;

  public static int seekbar_value = 2131362709;

  public static int select_dialog_listview = 2131362710;

  public static int selected = 2131362711;

  public static int selection_type = 2131362712;

  public static int settings_container = 2131362714;

  public static int sharedValueSet = 2131362718;

  public static int sharedValueUnset = 2131362719;

  public static int shortcut = 2131362720;

  public static int shorts_cross_sell = 2131362722;

  public static int shorts_mute_btn = 2131362725;

  public static int shorts_share_btn = 2131362726;

  public static int shorts_title = 2131362727;

  public static int show_list = 2131362731;

  public static int show_summary_text = 2131362732;

  public static int show_summary_title = 2131362733;

  public static int show_thumbnail = 2131362734;

  public static int show_thumbnail_centered = 2131362735;

  public static int show_title = 2131362736;

  public static int sin = 2131362745;

  public static int skipped = 2131362748;

  public static int slide = 2131362749;

  public static int small = 2131362750;

  public static int snackbar_action = 2131362751;

  public static int snackbar_text = 2131362752;

  public static int snp = 2131362755;

  public static int south = 2131362759;

  public static int spacer = 2131362765;

  public static int special_effects_controller_view_tag = 2131362767;

  public static int spinner = 2131362769;

  public static int spline = 2131362771;

  public static int split_action_bar = 2131362772;

  public static int spread = 2131362773;

  public static int spread_inside = 2131362774;

  public static int spring = 2131362775;

  public static int square = 2131362776;

  public static int src_atop = 2131362777;

  public static int src_in = 2131362778;

  public static int src_over = 2131362779;

  public static int standard = 2131362780;

  public static int start = 2131362781;

  public static int startHorizontal = 2131362782;

  public static int startToEnd = 2131362783;

  public static int startVertical = 2131362784;

  public static int staticLayout = 2131362785;

  public static int staticPostLayout = 2131362786;

  public static int status_bar_latest_event_content = 2131362788;

  public static int stop = 2131362789;

  public static int stretch = 2131362790;

  public static int submenuarrow = 2131362791;

  public static int submit_area = 2131362792;

  public static int subtitle = 2131362794;

  public static int summary_btn = 2131362796;

  public static int summary_layout = 2131362797;

  public static int surface_view = 2131362799;

  public static int swap = 2131362800;

  public static int switchWidget = 2131362801;

  public static int sync_watch_history_button = 2131362803;

  public static int tabMode = 2131362806;

  /**
   * The tag fields are not one contiguous block. They hold 2131362808 to 2131362811, then
   * 2131362816 to 2131362819, then 2131362821 to 2131362825, so 2131362812 to 2131362815 and
   * 2131362820 match no name here.
   */
  public static int tag_accessibility_actions = 2131362808;

  public static int tag_accessibility_clickable_spans = 2131362809;

  public static int tag_accessibility_heading = 2131362810;

  public static int tag_accessibility_pane_title = 2131362811;

  public static int tag_on_apply_window_listener = 2131362816;

  public static int tag_on_receive_content_listener = 2131362817;

  public static int tag_on_receive_content_mime_types = 2131362818;

  public static int tag_screen_reader_focusable = 2131362819;

  public static int tag_state_description = 2131362821;

  public static int tag_transition_group = 2131362822;

  public static int tag_unhandled_key_event_manager = 2131362823;

  public static int tag_unhandled_key_listeners = 2131362824;

  public static int tag_window_insets_animation_callback = 2131362825;

  /**
   * text and text2 are adjacent, 2131362828 and 2131362829, because a name that is a prefix of
   * another comes first.
   */
  public static int text = 2131362828;

  public static int text2 = 2131362829;

  public static int textSpacerNoButtons = 2131362831;

  public static int textSpacerNoTitle = 2131362832;

  public static int text_input_end_icon = 2131362835;

  public static int text_input_error_icon = 2131362836;

  public static int text_input_start_icon = 2131362837;

  public static int textinput_counter = 2131362839;

  public static int textinput_error = 2131362840;

  public static int textinput_helper_text = 2131362841;

  public static int textinput_placeholder = 2131362842;

  public static int textinput_prefix_text = 2131362843;

  public static int textinput_suffix_text = 2131362844;

  public static int texture_view = 2131362845;

  public static int thinWorm = 2131362846;

  public static int throbber = 2131362848;

  public static int thumbnail = 2131362849;

  public static int thumbnail_size_guide = 2131362850;

  /**
   * thumbnail_size_guide holds 2131362850 and time 2131362887, so the thirty-six numbers between
   * them belong to no field.
   */
  public static int time = 2131362887;

  public static int title = 2131362888;

  public static int titleDividerNoCustom = 2131362889;

  public static int title_bar = 2131362890;

  public static int title_template = 2131362891;

  public static int toggleFullscreenButton = 2131362893;

  public static int toggleMuteButton = 2131362894;

  public static int toolbar = 2131362895;

  public static int top = 2131362897;

  public static int topPanel = 2131362898;

  public static int touch_outside = 2131362900;

  public static int transition_clip = 2131362907;

  public static int transition_current_scene = 2131362908;

  public static int transition_image_transform = 2131362909;

  public static int transition_layout_save = 2131362910;

  public static int transition_pause_alpha = 2131362911;

  public static int transition_position = 2131362912;

  public static int transition_scene_layoutid_cache = 2131362913;

  public static int transition_transform = 2131362915;

  public static int triangle = 2131362919;

  public static int tv_connected_to = 2131362920;

  public static int unchecked = 2131362930;

  public static int uniform = 2131362931;

  public static int unknown = 2131362932;

  public static int unlabeled = 2131362933;

  public static int up = 2131362936;

  public static int vertical = 2131362944;

  public static int vertical_only = 2131362945;

  /**
   * videoView (2131362946) precedes video_fragment_container (2131362948) because the capital 'V'
   * sorts before the underscore.
   */
  public static int videoView = 2131362946;

  public static int video_fragment_container = 2131362948;

  public static int video_player_container = 2131362949;

  public static int viewPager = 2131362950;

  public static int view_offset_helper = 2131362952;

  public static int view_transition = 2131362954;

  public static int view_tree_lifecycle_owner = 2131362955;

  public static int view_tree_on_back_pressed_dispatcher_owner = 2131362956;

  public static int view_tree_saved_state_registry_owner = 2131362957;

  public static int view_tree_view_model_store_owner = 2131362958;

  public static int visible = 2131362959;

  public static int visible_removing_fragment_view_tag = 2131362960;

  public static int watchlist_layout = 2131362962;

  public static int watchlist_text = 2131362963;

  public static int west = 2131362964;

  public static int wide = 2131362968;

  public static int with_icon = 2131362971;

  public static int withinBounds = 2131362972;

  public static int worm = 2131362973;

  public static int wrap = 2131362974;

  /**
   * wrap, wrap_content and wrap_content_constrained take the consecutive values 2131362974,
   * 2131362975 and 2131362976, each shorter name sorting before the longer ones it prefixes.
   */
  public static int wrap_content = 2131362975;

  public static int wrap_content_constrained = 2131362976;

  public static int x_left = 2131362979;

  public static int x_right = 2131362980;

  /**
   * The last thirteen fields share one prefix and hold the unbroken values 2131362984 to
   * 2131362996.
   */
  public static int zxing_back_button = 2131362984;

  public static int zxing_barcode_scanner = 2131362985;

  public static int zxing_barcode_surface = 2131362986;

  public static int zxing_camera_closed = 2131362987;

  public static int zxing_camera_error = 2131362988;

  public static int zxing_decode = 2131362989;

  public static int zxing_decode_failed = 2131362990;

  public static int zxing_decode_succeeded = 2131362991;

  public static int zxing_possible_result_points = 2131362992;

  public static int zxing_preview_failed = 2131362993;

  public static int zxing_prewiew_size_ready = 2131362994;

  public static int zxing_status_view = 2131362995;

  /**
   * This field carries the largest value in the class. From 2131361793 to 2131362996 the span
   * covers 1204 numbers, and with 598 fields, 606 of those numbers map to no name in this class.
   */
  public static int zxing_viewfinder_view = 2131362996;

}
