/*
 * Gives names to fixed int identifiers through one flat table of public static int fields, with no
 * methods and no instance state. Each field's value is larger than the value of the field above
 * it, so no two fields share a value. The names run in the order String.compareTo gives them, with
 * uppercase names first. Numbered names therefore sort as text: tile_10 falls between tile_1 and
 * tile_2 and takes the value at that position. The fields are not final, so readers fetch them at
 * run time, and any assignment changes the value every later reader sees.
 */
package app.games.base;

/**
 * The static fields are assigned in declaration order when the class is first initialized, and the
 * first read of any of its fields triggers that. No instance is needed to read a value. Being
 * final, the class cannot be subclassed, so no subclass can declare same-named fields that would
 * hide these.
 */
public final class ResourceIds {

  /**
   * Holds the smallest value in the table, 0x7f0a0001. Uppercase names come first because
   * uppercase letters have lower character codes than lowercase ones, so BOTTOM_END through
   * TOP_START all precede above.
   */
  public static int BOTTOM_END = 0x7f0a0001;

  public static int BOTTOM_START = 0x7f0a0002;

  /**
   * The values are not contiguous. BOTTOM_START holds 0x7f0a0002 and NO_DEBUG holds 0x7f0a0006, a
   * step of 4, so code must not compute a field's value from its neighbour by adding 1.
   */
  public static int NO_DEBUG = 0x7f0a0006;

  public static int SHOW_ALL = 0x7f0a0008;

  public static int SHOW_PATH = 0x7f0a0009;

  public static int SHOW_PROGRESS = 0x7f0a000a;

  /**
   * TOP_END and TOP_START differ by exactly 1 (0x7f0a000c and 0x7f0a000d) because END sorts before
   * START, the same as the BOTTOM_END and BOTTOM_START pair above.
   */
  public static int TOP_END = 0x7f0a000c;

  public static int TOP_START = 0x7f0a000d;

  /**
   * This is the first lowercase name. Its value, 0x7f0a0011, comes after TOP_START's 0x7f0a000d,
   * and no field here holds 0x7f0a000e to 0x7f0a0010.
   */
  public static int above = 0x7f0a0011;

  public static int accelerate = 0x7f0a0012;

  public static int accessibility_action_clickable_span = 0x7f0a0013;

  /**
   * Starts a block of 32 names, indexes 0 to 31, holding the 32 consecutive values 0x7f0a0014 to
   * 0x7f0a0033 (0x33 minus 0x14 is 31, plus one). The values follow the names' string order, not
   * the numeric index in each name.
   */
  public static int accessibility_custom_action_0 = 0x7f0a0014;

  public static int accessibility_custom_action_1 = 0x7f0a0015;

  /**
   * Index 10 holds 0x7f0a0016, right after index 1 at 0x7f0a0015, because the text _10 sorts
   * before _2. Adding an index to the index-0 value therefore picks the wrong field: 0x7f0a0014
   * plus 2 lands on this field, not on index 2.
   */
  public static int accessibility_custom_action_10 = 0x7f0a0016;

  public static int accessibility_custom_action_11 = 0x7f0a0017;

  public static int accessibility_custom_action_12 = 0x7f0a0018;

  public static int accessibility_custom_action_13 = 0x7f0a0019;

  public static int accessibility_custom_action_14 = 0x7f0a001a;

  public static int accessibility_custom_action_15 = 0x7f0a001b;

  public static int accessibility_custom_action_16 = 0x7f0a001c;

  public static int accessibility_custom_action_17 = 0x7f0a001d;

  public static int accessibility_custom_action_18 = 0x7f0a001e;

  public static int accessibility_custom_action_19 = 0x7f0a001f;

  /**
   * Index 2 holds 0x7f0a0020 and comes only after _1 and the ten names _10 through _19. Its value
   * is therefore 12 above index 0 (0x20 minus 0x14), not 2.
   */
  public static int accessibility_custom_action_2 = 0x7f0a0020;

  public static int accessibility_custom_action_20 = 0x7f0a0021;

  public static int accessibility_custom_action_21 = 0x7f0a0022;

  public static int accessibility_custom_action_22 = 0x7f0a0023;

  public static int accessibility_custom_action_23 = 0x7f0a0024;

  public static int accessibility_custom_action_24 = 0x7f0a0025;

  public static int accessibility_custom_action_25 = 0x7f0a0026;

  public static int accessibility_custom_action_26 = 0x7f0a0027;

  public static int accessibility_custom_action_27 = 0x7f0a0028;

  public static int accessibility_custom_action_28 = 0x7f0a0029;

  public static int accessibility_custom_action_29 = 0x7f0a002a;

  /**
   * Index 3 sits at 0x7f0a002b, 23 above index 0, after the run of _20 through _29.
   */
  public static int accessibility_custom_action_3 = 0x7f0a002b;

  public static int accessibility_custom_action_30 = 0x7f0a002c;

  public static int accessibility_custom_action_31 = 0x7f0a002d;

  public static int accessibility_custom_action_4 = 0x7f0a002e;

  public static int accessibility_custom_action_5 = 0x7f0a002f;

  public static int accessibility_custom_action_6 = 0x7f0a0030;

  public static int accessibility_custom_action_7 = 0x7f0a0031;

  public static int accessibility_custom_action_8 = 0x7f0a0032;

  /**
   * Index 9 closes the block with its largest value, 0x7f0a0033, even though 31 is the largest
   * index. Any lookup by index needs an explicit mapping from index to field.
   */
  public static int accessibility_custom_action_9 = 0x7f0a0033;

  /**
   * A digit sorts before any letter, so action0 precedes actionDown. Its value, 0x7f0a0034,
   * carries on directly from the end of the block above.
   */
  public static int action0 = 0x7f0a0034;

  public static int actionDown = 0x7f0a0035;

  public static int actionDownUp = 0x7f0a0036;

  public static int actionUp = 0x7f0a0037;

  /**
   * An underscore sorts after uppercase letters and before lowercase ones. The action_ names
   * therefore follow actionUp, which is at 0x7f0a0037, and start at 0x7f0a0038.
   */
  public static int action_bar = 0x7f0a0038;

  public static int action_bar_activity_content = 0x7f0a0039;

  public static int action_bar_container = 0x7f0a003a;

  public static int action_bar_root = 0x7f0a003b;

  public static int action_bar_spinner = 0x7f0a003c;

  public static int action_bar_subtitle = 0x7f0a003d;

  public static int action_bar_title = 0x7f0a003e;

  /**
   * The step from action_bar_title at 0x7f0a003e to 0x7f0a0041 skips two values. Skips like this
   * recur throughout the table, for example action_divider at 0x7f0a0044 after action_context_bar
   * at 0x7f0a0042.
   */
  public static int action_container = 0x7f0a0041;

  public static int action_context_bar = 0x7f0a0042;

  public static int action_divider = 0x7f0a0044;

  public static int action_how_to_play = 0x7f0a0047;

  public static int action_image = 0x7f0a0048;

  public static int action_menu_divider = 0x7f0a004a;

  public static int action_menu_presenter = 0x7f0a004b;

  public static int action_mode_bar = 0x7f0a004c;

  public static int action_mode_bar_stub = 0x7f0a004d;

  public static int action_mode_close_button = 0x7f0a004e;

  public static int action_share = 0x7f0a0052;

  public static int action_text = 0x7f0a0053;

  public static int action_toggle_volume = 0x7f0a0054;

  /**
   * actions follows every action_ name because an underscore sorts before s. Its value,
   * 0x7f0a0055, is one above action_toggle_volume.
   */
  public static int actions = 0x7f0a0055;

  public static int activity_chooser_view_content = 0x7f0a0056;

  public static int ad_container = 0x7f0a0059;

  public static int ad_view = 0x7f0a005a;

  public static int add = 0x7f0a005b;

  public static int adjust_height = 0x7f0a005e;

  public static int adjust_width = 0x7f0a005f;

  public static int alertTitle = 0x7f0a0062;

  public static int aligned = 0x7f0a0063;

  public static int allStates = 0x7f0a0066;

  public static int animateToEnd = 0x7f0a0068;

  public static int animateToStart = 0x7f0a0069;

  public static int answer_area = 0x7f0a006b;

  public static int answer_area_error_border = 0x7f0a006c;

  public static int antiClockwise = 0x7f0a006d;

  public static int anticipate = 0x7f0a006e;

  public static int arc = 0x7f0a0071;

  public static int asConfigured = 0x7f0a0073;

  public static int async = 0x7f0a0074;

  public static int auto = 0x7f0a0076;

  public static int autoComplete = 0x7f0a0077;

  public static int autoCompleteToEnd = 0x7f0a0078;

  public static int autoCompleteToStart = 0x7f0a0079;

  public static int automatic = 0x7f0a007a;

  public static int axisRelative = 0x7f0a007b;

  /**
   * After axisRelative at 0x7f0a007b, the next value in the table is 0x7f0a0082. That step of 7 is
   * the widest up to this point.
   */
  public static int baseline = 0x7f0a0082;

  public static int below = 0x7f0a0085;

  public static int bestChoice = 0x7f0a0086;

  public static int blocking = 0x7f0a008d;

  public static int bottom = 0x7f0a0092;

  public static int bounce = 0x7f0a0093;

  public static int box_count = 0x7f0a0097;

  public static int browser_actions_header_text = 0x7f0a0098;

  public static int browser_actions_menu_item_icon = 0x7f0a0099;

  public static int browser_actions_menu_item_text = 0x7f0a009a;

  public static int browser_actions_menu_items = 0x7f0a009b;

  public static int browser_actions_menu_view = 0x7f0a009c;

  public static int button = 0x7f0a009e;

  public static int buttonPanel = 0x7f0a009f;

  public static int button_group = 0x7f0a00a0;

  public static int callMeasure = 0x7f0a00a2;

  public static int cancel_action = 0x7f0a00a6;

  public static int cancel_button = 0x7f0a00a7;

  public static int carryVelocity = 0x7f0a00a9;

  public static int center = 0x7f0a00b1;

  public static int centerCrop = 0x7f0a00b2;

  public static int centerInside = 0x7f0a00b3;

  public static int chain = 0x7f0a00b6;

  public static int chain2 = 0x7f0a00b7;

  /**
   * checkbox, checked and checkmark hold three consecutive values, 0x7f0a00b9 to 0x7f0a00bb,
   * because b, e and m sort in that order at the first letter where the names differ.
   */
  public static int checkbox = 0x7f0a00b9;

  public static int checked = 0x7f0a00ba;

  public static int checkmark = 0x7f0a00bb;

  public static int choice_area = 0x7f0a00bc;

  public static int chronometer = 0x7f0a00be;

  public static int circle_center = 0x7f0a00bf;

  public static int clear_button = 0x7f0a00c2;

  public static int clear_text = 0x7f0a00c3;

  public static int clockwise = 0x7f0a00c6;

  public static int closest = 0x7f0a00c8;

  /**
   * Ten names share this prefix, and they hold the ten consecutive values 0x7f0a00cf to 0x7f0a00d8
   * in string order.
   */
  public static int com_facebook_body_frame = 0x7f0a00cf;

  public static int com_facebook_button_xout = 0x7f0a00d0;

  public static int com_facebook_device_auth_instructions = 0x7f0a00d1;

  public static int com_facebook_fragment_container = 0x7f0a00d2;

  public static int com_facebook_login_fragment_progress_bar = 0x7f0a00d3;

  public static int com_facebook_smart_instructions_0 = 0x7f0a00d4;

  public static int com_facebook_smart_instructions_or = 0x7f0a00d5;

  public static int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a00d6;

  public static int com_facebook_tooltip_bubble_view_text_body = 0x7f0a00d7;

  public static int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a00d8;

  public static int complete_group = 0x7f0a00da;

  public static int compress = 0x7f0a00db;

  public static int confirm_button = 0x7f0a00dc;

  public static int confirmation_code = 0x7f0a00dd;

  public static int constraint = 0x7f0a00df;

  public static int container = 0x7f0a00e0;

  public static int content = 0x7f0a00e2;

  public static int contentPanel = 0x7f0a00e3;

  public static int contiguous = 0x7f0a00e4;

  public static int continuousVelocity = 0x7f0a00e7;

  public static int coordinator = 0x7f0a00e8;

  public static int cos = 0x7f0a00eb;

  public static int countdown = 0x7f0a00ec;

  public static int counterclockwise = 0x7f0a00f1;

  public static int cover = 0x7f0a00f5;

  public static int cradle = 0x7f0a00f6;

  public static int currentState = 0x7f0a00f8;

  public static int custom = 0x7f0a00f9;

  public static int customPanel = 0x7f0a00fa;

  public static int cut = 0x7f0a00fb;

  public static int daily_games_bar = 0x7f0a00fc;

  public static int dark = 0x7f0a00fd;

  public static int date_picker_actions = 0x7f0a00ff;

  public static int day_bar = 0x7f0a0102;

  public static int day_divider = 0x7f0a0103;

  /**
   * The weekday names sort alphabetically, not in weekday order: day_friday is 0x7f0a0104,
   * day_monday 0x7f0a0107, day_saturday 0x7f0a0108, day_sunday 0x7f0a010a, day_thursday
   * 0x7f0a010c, day_tuesday 0x7f0a010d and day_wednesday 0x7f0a010e. Other day_ names fall between
   * them, so no fixed offset maps a weekday to its field.
   */
  public static int day_friday = 0x7f0a0104;

  public static int day_icon = 0x7f0a0105;

  public static int day_icon_placeholder = 0x7f0a0106;

  public static int day_monday = 0x7f0a0107;

  public static int day_saturday = 0x7f0a0108;

  public static int day_status = 0x7f0a0109;

  public static int day_sunday = 0x7f0a010a;

  public static int day_text = 0x7f0a010b;

  public static int day_thursday = 0x7f0a010c;

  public static int day_tuesday = 0x7f0a010d;

  public static int day_wednesday = 0x7f0a010e;

  public static int decelerate = 0x7f0a010f;

  public static int decelerateAndComplete = 0x7f0a0110;

  public static int decor_content_parent = 0x7f0a0111;

  public static int default_activity_button = 0x7f0a0112;

  public static int default_tiles = 0x7f0a0113;

  public static int deltaRelative = 0x7f0a0115;

  public static int description = 0x7f0a0117;

  public static int design_bottom_sheet = 0x7f0a0118;

  public static int design_menu_item_action_area = 0x7f0a0119;

  public static int design_menu_item_action_area_stub = 0x7f0a011a;

  public static int design_menu_item_text = 0x7f0a011b;

  public static int design_navigation_view = 0x7f0a011c;

  public static int dialog_button = 0x7f0a011e;

  public static int disjoint = 0x7f0a0129;

  public static int display_always = 0x7f0a012a;

  public static int divider = 0x7f0a012b;

  public static int dl_hula_who = 0x7f0a0131;

  public static int dl_leaderboard = 0x7f0a0134;

  public static int dl_memory_game = 0x7f0a0136;

  public static int dl_puzzle_game = 0x7f0a013f;

  /**
   * Eight drag names hold the eight consecutive values 0x7f0a0146 to 0x7f0a014d in string order,
   * from dragAnticlockwise first to dragUp last.
   */
  public static int dragAnticlockwise = 0x7f0a0146;

  public static int dragClockwise = 0x7f0a0147;

  public static int dragDown = 0x7f0a0148;

  public static int dragEnd = 0x7f0a0149;

  public static int dragLeft = 0x7f0a014a;

  public static int dragRight = 0x7f0a014b;

  public static int dragStart = 0x7f0a014c;

  public static int dragUp = 0x7f0a014d;

  public static int dropdown_menu = 0x7f0a014f;

  public static int easeIn = 0x7f0a0154;

  public static int easeInOut = 0x7f0a0155;

  public static int easeOut = 0x7f0a0156;

  public static int east = 0x7f0a0157;

  public static int edge = 0x7f0a0158;

  public static int edit_query = 0x7f0a0159;

  public static int edit_text_id = 0x7f0a015a;

  public static int elastic = 0x7f0a015b;

  public static int embed = 0x7f0a015e;

  /**
   * end, endToStart and end_padder hold 0x7f0a0160 to 0x7f0a0162. A name sorts before its longer
   * forms, and uppercase T sorts before an underscore.
   */
  public static int end = 0x7f0a0160;

  public static int endToStart = 0x7f0a0161;

  public static int end_padder = 0x7f0a0162;

  public static int escape = 0x7f0a016d;

  /**
   * The step from escape at 0x7f0a016d to this field at 0x7f0a01a1 is 52. That is the largest step
   * between neighbours anywhere in the table.
   */
  public static int expand_activities_button = 0x7f0a01a1;

  public static int expanded_menu = 0x7f0a01a2;

  public static int fade = 0x7f0a01a7;

  public static int fill = 0x7f0a01af;

  public static int filled = 0x7f0a01b5;

  public static int fitCenter = 0x7f0a01c0;

  public static int fitEnd = 0x7f0a01c1;

  public static int fitStart = 0x7f0a01c2;

  public static int fitXY = 0x7f0a01c4;

  public static int fixed = 0x7f0a01c5;

  public static int flip = 0x7f0a01ca;

  public static int floating = 0x7f0a01cb;

  public static int forever = 0x7f0a01cd;

  public static int fragment_container_view_tag = 0x7f0a01d0;

  public static int frost = 0x7f0a01d1;

  public static int fullscreen_header = 0x7f0a01da;

  public static int game_fragment_container = 0x7f0a01de;

  public static int ghost_view = 0x7f0a01e4;

  public static int ghost_view_holder = 0x7f0a01e5;

  public static int gone = 0x7f0a01e7;

  public static int group_divider = 0x7f0a01ee;

  public static int guest_mode_message = 0x7f0a01f2;

  public static int guest_mode_section = 0x7f0a01f3;

  public static int guest_mode_title = 0x7f0a01f4;

  public static int guide = 0x7f0a01f5;

  public static int header_title = 0x7f0a01f8;

  public static int hide_ime_id = 0x7f0a01fa;

  public static int hint_tile = 0x7f0a01fe;

  public static int home = 0x7f0a01ff;

  public static int honorRequest = 0x7f0a0202;

  public static int horizontal = 0x7f0a0203;

  public static int horizontal_only = 0x7f0a0204;

  public static int hula_who_button = 0x7f0a0206;

  public static int hula_who_title = 0x7f0a0207;

  public static int icon = 0x7f0a0208;

  public static int icon_frame = 0x7f0a0209;

  public static int icon_group = 0x7f0a020a;

  public static int icon_only = 0x7f0a020b;

  public static int ignore = 0x7f0a020e;

  public static int ignoreRequest = 0x7f0a020f;

  public static int image = 0x7f0a0210;

  public static int immediateStop = 0x7f0a0211;

  public static int included = 0x7f0a0212;

  public static int indeterminate = 0x7f0a0213;

  public static int info = 0x7f0a0214;

  public static int inline = 0x7f0a0215;

  public static int invisible = 0x7f0a0217;

  public static int inward = 0x7f0a0218;

  public static int italic = 0x7f0a021a;

  public static int item_touch_helper_previous_elevation = 0x7f0a021c;

  public static int jumpToEnd = 0x7f0a021e;

  public static int jumpToStart = 0x7f0a021f;

  public static int labeled = 0x7f0a0227;

  public static int large = 0x7f0a0228;

  public static int layout = 0x7f0a0230;

  public static int leaderboard = 0x7f0a0231;

  public static int leaderboard_section = 0x7f0a0232;

  public static int left = 0x7f0a0236;

  public static int leftToRight = 0x7f0a0237;

  public static int legacy = 0x7f0a0238;

  /**
   * Sixteen letter_ names hold the consecutive values 0x7f0a023a to 0x7f0a0249 in string order.
   * letter_1 is 0x7f0a023a, letter_10 through letter_16 follow at 0x7f0a023b to 0x7f0a0241, and
   * letter_2 comes after them.
   */
  public static int letter_1 = 0x7f0a023a;

  public static int letter_10 = 0x7f0a023b;

  public static int letter_11 = 0x7f0a023c;

  public static int letter_12 = 0x7f0a023d;

  public static int letter_13 = 0x7f0a023e;

  public static int letter_14 = 0x7f0a023f;

  public static int letter_15 = 0x7f0a0240;

  public static int letter_16 = 0x7f0a0241;

  /**
   * letter_2 is 8 above letter_1 (0x7f0a0242 minus 0x7f0a023a): one step for letter_1 itself and
   * one for each of the seven names letter_10 through letter_16 in between.
   */
  public static int letter_2 = 0x7f0a0242;

  public static int letter_3 = 0x7f0a0243;

  public static int letter_4 = 0x7f0a0244;

  public static int letter_5 = 0x7f0a0245;

  public static int letter_6 = 0x7f0a0246;

  public static int letter_7 = 0x7f0a0247;

  public static int letter_8 = 0x7f0a0248;

  public static int letter_9 = 0x7f0a0249;

  /**
   * The placeholder block repeats the letter block's order 16 values higher. For every n from 1 to
   * 16, letter_placeholder_n equals letter_n plus 16; for example, 0x7f0a0242 plus 16 gives
   * letter_placeholder_2 at 0x7f0a0252. The relation holds only while both blocks keep the same
   * names and stay adjacent.
   */
  public static int letter_placeholder_1 = 0x7f0a024a;

  public static int letter_placeholder_10 = 0x7f0a024b;

  public static int letter_placeholder_11 = 0x7f0a024c;

  public static int letter_placeholder_12 = 0x7f0a024d;

  public static int letter_placeholder_13 = 0x7f0a024e;

  public static int letter_placeholder_14 = 0x7f0a024f;

  public static int letter_placeholder_15 = 0x7f0a0250;

  public static int letter_placeholder_16 = 0x7f0a0251;

  public static int letter_placeholder_2 = 0x7f0a0252;

  public static int letter_placeholder_3 = 0x7f0a0253;

  public static int letter_placeholder_4 = 0x7f0a0254;

  public static int letter_placeholder_5 = 0x7f0a0255;

  public static int letter_placeholder_6 = 0x7f0a0256;

  public static int letter_placeholder_7 = 0x7f0a0257;

  public static int letter_placeholder_8 = 0x7f0a0258;

  public static int letter_placeholder_9 = 0x7f0a0259;

  /**
   * letters, at 0x7f0a025a, comes directly after letter_placeholder_9. letter_ sorts before
   * letters because an underscore sorts before s.
   */
  public static int letters = 0x7f0a025a;

  public static int light = 0x7f0a025f;

  /**
   * The values follow name order, not the digits inside the names, so line1 and line3 are
   * consecutive at 0x7f0a0260 and 0x7f0a0261. Digits sort before a, so linear follows at
   * 0x7f0a0262.
   */
  public static int line1 = 0x7f0a0260;

  public static int line3 = 0x7f0a0261;

  public static int linear = 0x7f0a0262;

  public static int listMode = 0x7f0a0265;

  public static int list_item = 0x7f0a0266;

  public static int loading_indicator = 0x7f0a0267;

  public static int m3_side_sheet = 0x7f0a026a;

  public static int marquee = 0x7f0a026b;

  public static int masked = 0x7f0a026c;

  public static int match_constraint = 0x7f0a026d;

  public static int match_parent = 0x7f0a026e;

  /**
   * Nineteen material_ names hold the consecutive values 0x7f0a026f to 0x7f0a0281. The next field,
   * material_value_index at 0x7f0a0283, skips one value.
   */
  public static int material_clock_display = 0x7f0a026f;

  public static int material_clock_display_and_toggle = 0x7f0a0270;

  public static int material_clock_face = 0x7f0a0271;

  public static int material_clock_hand = 0x7f0a0272;

  public static int material_clock_level = 0x7f0a0273;

  public static int material_clock_period_am_button = 0x7f0a0274;

  public static int material_clock_period_pm_button = 0x7f0a0275;

  public static int material_clock_period_toggle = 0x7f0a0276;

  public static int material_hour_text_input = 0x7f0a0277;

  public static int material_hour_tv = 0x7f0a0278;

  public static int material_label = 0x7f0a0279;

  public static int material_minute_text_input = 0x7f0a027a;

  public static int material_minute_tv = 0x7f0a027b;

  public static int material_textinput_timepicker = 0x7f0a027c;

  public static int material_timepicker_cancel_button = 0x7f0a027d;

  public static int material_timepicker_container = 0x7f0a027e;

  public static int material_timepicker_mode_button = 0x7f0a027f;

  public static int material_timepicker_ok_button = 0x7f0a0280;

  public static int material_timepicker_view = 0x7f0a0281;

  public static int material_value_index = 0x7f0a0283;

  public static int matrix = 0x7f0a0284;

  public static int max_line = 0x7f0a0285;

  public static int media_actions = 0x7f0a0288;

  public static int media_controller_compat_view_tag = 0x7f0a0289;

  public static int memory_game_button = 0x7f0a028a;

  public static int memory_game_title = 0x7f0a028b;

  public static int message = 0x7f0a028c;

  public static int messenger_send_button = 0x7f0a028d;

  public static int middle = 0x7f0a028e;

  public static int middle_line = 0x7f0a028f;

  public static int mini = 0x7f0a0290;

  public static int month_grid = 0x7f0a0296;

  public static int month_navigation_bar = 0x7f0a0297;

  public static int month_navigation_fragment_toggle = 0x7f0a0298;

  public static int month_navigation_next = 0x7f0a0299;

  public static int month_navigation_previous = 0x7f0a029a;

  public static int month_title = 0x7f0a029b;

  public static int motion_base = 0x7f0a029c;

  /**
   * Like every field here, this one is not final, so it is not a compile-time constant. A switch
   * label such as case ResourceIds.move_counter: does not compile; compare against it with if and
   * == instead.
   */
  public static int move_counter = 0x7f0a029d;

  /**
   * Twenty-three mtrl_ names hold the consecutive values 0x7f0a029e to 0x7f0a02b4 (0x2b4 minus
   * 0x29e is 22, plus one).
   */
  public static int mtrl_anchor_parent = 0x7f0a029e;

  public static int mtrl_calendar_day_selector_frame = 0x7f0a029f;

  public static int mtrl_calendar_days_of_week = 0x7f0a02a0;

  public static int mtrl_calendar_frame = 0x7f0a02a1;

  public static int mtrl_calendar_main_pane = 0x7f0a02a2;

  public static int mtrl_calendar_months = 0x7f0a02a3;

  public static int mtrl_calendar_selection_frame = 0x7f0a02a4;

  public static int mtrl_calendar_text_input_frame = 0x7f0a02a5;

  public static int mtrl_calendar_year_selector_frame = 0x7f0a02a6;

  public static int mtrl_card_checked_layer_id = 0x7f0a02a7;

  public static int mtrl_child_content_container = 0x7f0a02a8;

  public static int mtrl_internal_children_alpha_tag = 0x7f0a02a9;

  public static int mtrl_motion_snapshot_view = 0x7f0a02aa;

  public static int mtrl_picker_fullscreen = 0x7f0a02ab;

  public static int mtrl_picker_header = 0x7f0a02ac;

  public static int mtrl_picker_header_selection_text = 0x7f0a02ad;

  public static int mtrl_picker_header_title_and_selection = 0x7f0a02ae;

  public static int mtrl_picker_header_toggle = 0x7f0a02af;

  public static int mtrl_picker_text_input_date = 0x7f0a02b0;

  public static int mtrl_picker_text_input_range_end = 0x7f0a02b1;

  public static int mtrl_picker_text_input_range_start = 0x7f0a02b2;

  public static int mtrl_picker_title_text = 0x7f0a02b3;

  public static int mtrl_view_tag_bottom_padding = 0x7f0a02b4;

  public static int multiply = 0x7f0a02b5;

  public static int name = 0x7f0a02bd;

  public static int navigation_bar_item_active_indicator_view = 0x7f0a02c1;

  public static int navigation_bar_item_icon_container = 0x7f0a02c2;

  public static int navigation_bar_item_icon_view = 0x7f0a02c3;

  public static int navigation_bar_item_labels_group = 0x7f0a02c4;

  public static int navigation_bar_item_large_label_view = 0x7f0a02c5;

  public static int navigation_bar_item_small_label_view = 0x7f0a02c6;

  public static int navigation_header_container = 0x7f0a02c7;

  public static int neverCompleteToEnd = 0x7f0a02ca;

  public static int neverCompleteToStart = 0x7f0a02cb;

  public static int never_display = 0x7f0a02cc;

  public static int next_button = 0x7f0a02d2;

  public static int noState = 0x7f0a02d4;

  public static int none = 0x7f0a02d5;

  public static int normal = 0x7f0a02d6;

  public static int north = 0x7f0a02d7;

  public static int notification_background = 0x7f0a02da;

  public static int notification_main_column = 0x7f0a02db;

  public static int notification_main_column_container = 0x7f0a02dc;

  public static int off = 0x7f0a02de;

  public static int offline_dialog_advertiser_name = 0x7f0a02df;

  public static int offline_dialog_image = 0x7f0a02e0;

  public static int offline_dialog_text = 0x7f0a02e1;

  public static int on = 0x7f0a02e4;

  public static int open_graph = 0x7f0a02e7;

  /**
   * Fourteen open_search_ names hold the consecutive values 0x7f0a02e8 to 0x7f0a02f5. The bar_
   * name comes first because b sorts before v.
   */
  public static int open_search_bar_text_view = 0x7f0a02e8;

  public static int open_search_view_background = 0x7f0a02e9;

  public static int open_search_view_clear_button = 0x7f0a02ea;

  public static int open_search_view_content_container = 0x7f0a02eb;

  public static int open_search_view_divider = 0x7f0a02ec;

  public static int open_search_view_dummy_toolbar = 0x7f0a02ed;

  public static int open_search_view_edit_text = 0x7f0a02ee;

  public static int open_search_view_header_container = 0x7f0a02ef;

  public static int open_search_view_root = 0x7f0a02f0;

  public static int open_search_view_scrim = 0x7f0a02f1;

  public static int open_search_view_search_prefix = 0x7f0a02f2;

  public static int open_search_view_status_bar_spacer = 0x7f0a02f3;

  public static int open_search_view_toolbar = 0x7f0a02f4;

  public static int open_search_view_toolbar_container = 0x7f0a02f5;

  public static int outline = 0x7f0a02f9;

  public static int outward = 0x7f0a02fc;

  public static int overshoot = 0x7f0a0300;

  public static int packed = 0x7f0a0301;

  public static int page = 0x7f0a0302;

  public static int parallax = 0x7f0a0307;

  public static int parent = 0x7f0a0308;

  public static int parentPanel = 0x7f0a0309;

  public static int parentRelative = 0x7f0a030a;

  public static int parent_matrix = 0x7f0a030b;

  public static int password_toggle = 0x7f0a0311;

  public static int path = 0x7f0a0312;

  public static int pathRelative = 0x7f0a0313;

  public static int percent = 0x7f0a0317;

  public static int pin = 0x7f0a031d;

  public static int play_button = 0x7f0a0320;

  public static int position = 0x7f0a032a;

  public static int postLayout = 0x7f0a032b;

  public static int preferences_detail = 0x7f0a0331;

  public static int preferences_header = 0x7f0a0332;

  public static int preferences_sliding_pane_layout = 0x7f0a0333;

  public static int pressed = 0x7f0a0334;

  public static int progress_bar = 0x7f0a0339;

  public static int progress_circular = 0x7f0a033a;

  public static int progress_horizontal = 0x7f0a033b;

  public static int puzzle_game_button = 0x7f0a033d;

  public static int puzzle_game_title = 0x7f0a033e;

  public static int radio = 0x7f0a0341;

  public static int rank = 0x7f0a0342;

  public static int rectangles = 0x7f0a0349;

  public static int recycler_view = 0x7f0a034a;

  public static int remove_button = 0x7f0a0351;

  public static int report_drawn = 0x7f0a0352;

  public static int reveal_button = 0x7f0a035a;

  public static int reverseSawtooth = 0x7f0a035c;

  public static int right = 0x7f0a035d;

  public static int rightToLeft = 0x7f0a035e;

  public static int right_icon = 0x7f0a035f;

  public static int right_side = 0x7f0a0360;

  public static int rounded = 0x7f0a0362;

  public static int row_index_key = 0x7f0a0364;

  public static int save_non_transition_alpha = 0x7f0a0369;

  public static int save_overlay_view = 0x7f0a036a;

  public static int sawtooth = 0x7f0a036b;

  public static int scale = 0x7f0a036c;

  public static int scene_root = 0x7f0a036f;

  public static int score = 0x7f0a0370;

  public static int screen = 0x7f0a0371;

  public static int scrollIndicatorDown = 0x7f0a0375;

  public static int scrollIndicatorUp = 0x7f0a0376;

  public static int scrollView = 0x7f0a0377;

  public static int scrollable = 0x7f0a0378;

  public static int scroller = 0x7f0a0379;

  public static int search_badge = 0x7f0a037a;

  public static int search_bar = 0x7f0a037b;

  public static int search_button = 0x7f0a037d;

  public static int search_close_btn = 0x7f0a037e;

  public static int search_edit_frame = 0x7f0a037f;

  public static int search_go_btn = 0x7f0a0380;

  public static int search_mag_icon = 0x7f0a0381;

  public static int search_plate = 0x7f0a0382;

  public static int search_src_text = 0x7f0a0385;

  public static int search_voice_btn = 0x7f0a0387;

  public static int section_barrier = 0x7f0a038a;

  public static int seekbar = 0x7f0a0394;

  public static int seekbar_value = 0x7f0a0395;

  public static int select_dialog_listview = 0x7f0a0396;

  public static int selected = 0x7f0a0397;

  public static int selection_type = 0x7f0a0398;

  public static int settings_container = 0x7f0a039a;

  public static int share_message = 0x7f0a039d;

  public static int sharedValueSet = 0x7f0a039e;

  public static int sharedValueUnset = 0x7f0a039f;

  public static int shortcut = 0x7f0a03a0;

  /**
   * The step from shortcut at 0x7f0a03a0 to sin at 0x7f0a03b9 is 25, the second-largest step
   * between neighbours in the table.
   */
  public static int sin = 0x7f0a03b9;

  public static int skipped = 0x7f0a03bc;

  public static int slide = 0x7f0a03bd;

  public static int small = 0x7f0a03be;

  public static int snackbar_action = 0x7f0a03bf;

  public static int snackbar_text = 0x7f0a03c0;

  public static int snp = 0x7f0a03c3;

  public static int south = 0x7f0a03c7;

  public static int spacer = 0x7f0a03cd;

  public static int special_effects_controller_view_tag = 0x7f0a03cf;

  public static int spinner = 0x7f0a03d1;

  public static int spline = 0x7f0a03d3;

  public static int split_action_bar = 0x7f0a03d4;

  public static int spread = 0x7f0a03d5;

  public static int spread_inside = 0x7f0a03d6;

  public static int spring = 0x7f0a03d7;

  public static int square = 0x7f0a03d8;

  public static int src_atop = 0x7f0a03d9;

  public static int src_in = 0x7f0a03da;

  public static int src_over = 0x7f0a03db;

  public static int standard = 0x7f0a03dc;

  /**
   * start, startHorizontal, startToEnd and startVertical hold 0x7f0a03dd to 0x7f0a03e0 because H,
   * T and V sort in that order. staticLayout follows at 0x7f0a03e1 because r sorts before t.
   */
  public static int start = 0x7f0a03dd;

  public static int startHorizontal = 0x7f0a03de;

  public static int startToEnd = 0x7f0a03df;

  public static int startVertical = 0x7f0a03e0;

  public static int staticLayout = 0x7f0a03e1;

  public static int staticPostLayout = 0x7f0a03e2;

  public static int status_bar_latest_event_content = 0x7f0a03e4;

  public static int stop = 0x7f0a03e5;

  public static int stretch = 0x7f0a03e6;

  public static int submenuarrow = 0x7f0a03e7;

  public static int submit_area = 0x7f0a03e8;

  public static int surface_view = 0x7f0a03ef;

  public static int switchWidget = 0x7f0a03f1;

  public static int tabMode = 0x7f0a03f6;

  public static int tag_accessibility_actions = 0x7f0a03f8;

  public static int tag_accessibility_clickable_spans = 0x7f0a03f9;

  public static int tag_accessibility_heading = 0x7f0a03fa;

  public static int tag_accessibility_pane_title = 0x7f0a03fb;

  public static int tag_on_apply_window_listener = 0x7f0a0400;

  public static int tag_on_receive_content_listener = 0x7f0a0401;

  public static int tag_on_receive_content_mime_types = 0x7f0a0402;

  public static int tag_screen_reader_focusable = 0x7f0a0403;

  public static int tag_state_description = 0x7f0a0405;

  public static int tag_transition_group = 0x7f0a0406;

  public static int tag_unhandled_key_event_manager = 0x7f0a0407;

  public static int tag_unhandled_key_listeners = 0x7f0a0408;

  public static int tag_window_insets_animation_callback = 0x7f0a0409;

  /**
   * The text names show character order at work: text is 0x7f0a040c, text2 is 0x7f0a040d and
   * textSpacerNoButtons is 0x7f0a040f. The text_input_ names start at 0x7f0a0413, the textinput_
   * names at 0x7f0a0417, and texture_view sits at 0x7f0a041d. Digits sort before uppercase
   * letters, uppercase letters before an underscore, an underscore before i, and i before u.
   */
  public static int text = 0x7f0a040c;

  public static int text2 = 0x7f0a040d;

  public static int textSpacerNoButtons = 0x7f0a040f;

  public static int textSpacerNoTitle = 0x7f0a0410;

  public static int text_input_end_icon = 0x7f0a0413;

  public static int text_input_error_icon = 0x7f0a0414;

  public static int text_input_start_icon = 0x7f0a0415;

  public static int textinput_counter = 0x7f0a0417;

  public static int textinput_error = 0x7f0a0418;

  public static int textinput_helper_text = 0x7f0a0419;

  public static int textinput_placeholder = 0x7f0a041a;

  public static int textinput_prefix_text = 0x7f0a041b;

  public static int textinput_suffix_text = 0x7f0a041c;

  public static int texture_view = 0x7f0a041d;

  public static int throbber = 0x7f0a0420;

  public static int thumbnail = 0x7f0a0421;

  /**
   * Sixteen tile_ names hold 0x7f0a0424 to 0x7f0a0433 in the same string order as the letter_
   * block. So tile_1 is 0x7f0a0424 and tile_2 is 0x7f0a042c, 8 higher.
   */
  public static int tile_1 = 0x7f0a0424;

  public static int tile_10 = 0x7f0a0425;

  public static int tile_11 = 0x7f0a0426;

  public static int tile_12 = 0x7f0a0427;

  public static int tile_13 = 0x7f0a0428;

  public static int tile_14 = 0x7f0a0429;

  public static int tile_15 = 0x7f0a042a;

  public static int tile_16 = 0x7f0a042b;

  public static int tile_2 = 0x7f0a042c;

  public static int tile_3 = 0x7f0a042d;

  public static int tile_4 = 0x7f0a042e;

  public static int tile_5 = 0x7f0a042f;

  public static int tile_6 = 0x7f0a0430;

  public static int tile_7 = 0x7f0a0431;

  public static int tile_8 = 0x7f0a0432;

  public static int tile_9 = 0x7f0a0433;

  /**
   * tile_area lands at 0x7f0a0434, between tile_9 and the placeholder block, because a sorts after
   * every digit. It pushes the placeholder block one value further out.
   */
  public static int tile_area = 0x7f0a0434;

  /**
   * For each n from 1 to 16, tile_placeholder_n equals tile_n plus 17, not plus 16 as with the
   * letter blocks, because tile_area sits between the two tile blocks. For example, tile_1 at
   * 0x7f0a0424 plus 17 gives 0x7f0a0435.
   */
  public static int tile_placeholder_1 = 0x7f0a0435;

  public static int tile_placeholder_10 = 0x7f0a0436;

  public static int tile_placeholder_11 = 0x7f0a0437;

  public static int tile_placeholder_12 = 0x7f0a0438;

  public static int tile_placeholder_13 = 0x7f0a0439;

  public static int tile_placeholder_14 = 0x7f0a043a;

  public static int tile_placeholder_15 = 0x7f0a043b;

  public static int tile_placeholder_16 = 0x7f0a043c;

  public static int tile_placeholder_2 = 0x7f0a043d;

  public static int tile_placeholder_3 = 0x7f0a043e;

  public static int tile_placeholder_4 = 0x7f0a043f;

  public static int tile_placeholder_5 = 0x7f0a0440;

  public static int tile_placeholder_6 = 0x7f0a0441;

  public static int tile_placeholder_7 = 0x7f0a0442;

  public static int tile_placeholder_8 = 0x7f0a0443;

  public static int tile_placeholder_9 = 0x7f0a0444;

  /**
   * tile_placeholders (0x7f0a0445) follows tile_placeholder_9, and tiles (0x7f0a0446) follows it.
   * In both cases an underscore sorts before s at the first position where the names differ.
   */
  public static int tile_placeholders = 0x7f0a0445;

  public static int tiles = 0x7f0a0446;

  public static int time = 0x7f0a0447;

  public static int title = 0x7f0a0448;

  public static int titleDividerNoCustom = 0x7f0a0449;

  public static int title_template = 0x7f0a044b;

  public static int toolbar = 0x7f0a044f;

  public static int top = 0x7f0a0451;

  public static int topPanel = 0x7f0a0452;

  public static int touch_outside = 0x7f0a0454;

  public static int transition_clip = 0x7f0a045b;

  public static int transition_current_scene = 0x7f0a045c;

  public static int transition_image_transform = 0x7f0a045d;

  public static int transition_layout_save = 0x7f0a045e;

  public static int transition_pause_alpha = 0x7f0a045f;

  public static int transition_position = 0x7f0a0460;

  public static int transition_scene_layoutid_cache = 0x7f0a0461;

  public static int transition_transform = 0x7f0a0463;

  /**
   * The step from triangle at 0x7f0a0467 to unchecked at 0x7f0a0472 is 11, one of the wider steps
   * near the end of the table.
   */
  public static int triangle = 0x7f0a0467;

  public static int unchecked = 0x7f0a0472;

  public static int uniform = 0x7f0a0473;

  public static int unknown = 0x7f0a0474;

  public static int unlabeled = 0x7f0a0475;

  public static int up = 0x7f0a0478;

  public static int vertical = 0x7f0a0480;

  public static int vertical_only = 0x7f0a0481;

  public static int view_offset_helper = 0x7f0a0488;

  public static int view_transition = 0x7f0a048a;

  public static int view_tree_lifecycle_owner = 0x7f0a048b;

  public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a048c;

  public static int view_tree_saved_state_registry_owner = 0x7f0a048d;

  public static int view_tree_view_model_store_owner = 0x7f0a048e;

  public static int visible = 0x7f0a048f;

  public static int visible_removing_fragment_view_tag = 0x7f0a0490;

  public static int west = 0x7f0a0494;

  public static int wide = 0x7f0a0498;

  public static int with_icon = 0x7f0a049b;

  public static int withinBounds = 0x7f0a049c;

  public static int wrap = 0x7f0a049e;

  public static int wrap_content = 0x7f0a049f;

  public static int wrap_content_constrained = 0x7f0a04a0;

  /**
   * x_left and x_right close the table. x_right holds the largest value, 0x7f0a04a4, which is 1187
   * above BOTTOM_END's 0x7f0a0001. Every value is a positive int below Integer.MAX_VALUE, so the
   * difference between any two fields never overflows an int.
   */
  public static int x_left = 0x7f0a04a3;

  public static int x_right = 0x7f0a04a4;

}
