/*
 * Holds a flat table of 180 named int ids as public static fields, with no methods and no
 * per-instance state. The fields are declared in ASCII order of their names, and their values rise
 * strictly in that same order, with gaps between some neighbours. None of the fields is final, so
 * none is a compile-time constant: each read happens at runtime instead of being inlined, none can
 * serve as a switch case label, and any code can reassign one.
 */
package app.resources2;

/** Application-specific resource id's. */
public final class Id {
  /**
   * Smallest value in the table; the accessibility_custom_action_ entries continue upward from it
   * without a gap, ending at 2131361843.
   */
  public static int accessibility_action_clickable_span = 2131361811;
  /**
   * The custom action entries cover suffixes 0 to 31 with the consecutive values 2131361812 to
   * 2131361843, assigned in string order of the name rather than numeric order: _0 is 2131361812,
   * _1 is 2131361813 and _10 is 2131361814. Computing 2131361812 + n therefore does not give
   * action n; for n = 2 it gives 2131361814, which is _10, while _2 is 2131361824.
   */
  public static int accessibility_custom_action_0 = 2131361812;
  public static int accessibility_custom_action_1 = 2131361813;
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
   * _2 sorts after _19 because names compare character by character, so it takes the next value,
   * 2131361824, one above _19.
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
  /**
   * Likewise _3 follows _29 and _30 follows _3, at 2131361835 and 2131361836.
   */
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
   * action0 ends the consecutive run at 2131361844; the next entry, action_bar, is 2131361848, so
   * from here on neighbouring values can differ by more than one.
   */
  public static int action0 = 2131361844;
  public static int action_bar = 2131361848;
  public static int action_bar_activity_content = 2131361849;
  public static int action_bar_container = 2131361850;
  public static int action_bar_root = 2131361851;
  public static int action_bar_spinner = 2131361852;
  public static int action_bar_subtitle = 2131361853;
  public static int action_bar_title = 2131361854;
  public static int action_container = 2131361857;
  public static int action_context_bar = 2131361858;
  public static int action_divider = 2131361860;
  public static int action_image = 2131361864;
  public static int action_menu_divider = 2131361866;
  public static int action_menu_presenter = 2131361867;
  public static int action_mode_bar = 2131361868;
  public static int action_mode_bar_stub = 2131361869;
  public static int action_mode_close_button = 2131361870;
  public static int action_text = 2131361875;
  public static int actions = 2131361877;
  public static int activity_chooser_view_content = 2131361878;
  public static int add = 2131361883;
  public static int alertTitle = 2131361890;
  public static int async = 2131361908;
  public static int blocking = 2131361933;
  public static int bottom = 2131361938;
  public static int box_count = 2131361943;
  public static int browser_actions_header_text = 2131361944;
  public static int browser_actions_menu_item_icon = 2131361945;
  public static int browser_actions_menu_item_text = 2131361946;
  public static int browser_actions_menu_items = 2131361947;
  public static int browser_actions_menu_view = 2131361948;
  public static int button = 2131361950;
  public static int buttonPanel = 2131361951;
  public static int cancel_action = 2131361958;
  public static int cancel_button = 2131361959;
  public static int center = 2131361969;
  public static int checkbox = 2131361977;
  public static int checked = 2131361978;
  public static int chronometer = 2131361982;
  public static int com_facebook_device_auth_instructions = 2131362001;
  public static int com_facebook_fragment_container = 2131362002;
  public static int com_facebook_login_fragment_progress_bar = 2131362003;
  public static int com_facebook_smart_instructions_0 = 2131362004;
  public static int com_facebook_smart_instructions_or = 2131362005;
  public static int confirmation_code = 2131362013;
  public static int content = 2131362018;
  public static int contentPanel = 2131362019;
  public static int custom = 2131362041;
  public static int customPanel = 2131362042;
  public static int decor_content_parent = 2131362065;
  public static int default_activity_button = 2131362066;
  public static int dialog_button = 2131362078;
  public static int edit_query = 2131362137;
  public static int end = 2131362144;
  public static int end_padder = 2131362146;
  public static int expand_activities_button = 2131362209;
  public static int expanded_menu = 2131362210;
  public static int forever = 2131362253;
  public static int fragment_container_view_tag = 2131362256;
  public static int group_divider = 2131362286;
  public static int home = 2131362303;
  public static int icon = 2131362312;
  public static int icon_group = 2131362314;
  public static int image = 2131362320;
  public static int info = 2131362324;
  public static int inline = 2131362325;
  public static int italic = 2131362330;
  public static int left = 2131362358;
  /**
   * line1 and line3 hold the adjacent values 2131362400 and 2131362401, so the digit in a name is
   * not an offset from a base value.
   */
  public static int line1 = 2131362400;
  public static int line3 = 2131362401;
  /**
   * listMode precedes list_item because uppercase M sorts before the underscore in ASCII; the two
   * values are adjacent, 2131362405 and 2131362406.
   */
  public static int listMode = 2131362405;
  public static int list_item = 2131362406;
  public static int media_actions = 2131362440;
  public static int message = 2131362444;
  public static int multiply = 2131362485;
  public static int none = 2131362517;
  public static int normal = 2131362518;
  public static int notification_background = 2131362522;
  public static int notification_main_column = 2131362523;
  public static int notification_main_column_container = 2131362524;
  public static int off = 2131362526;
  public static int on = 2131362532;
  public static int open_graph = 2131362535;
  public static int page = 2131362562;
  public static int parentPanel = 2131362569;
  /**
   * progress_bar, progress_circular and progress_horizontal are consecutive, 2131362617 to
   * 2131362619, while radio follows six values later at 2131362625.
   */
  public static int progress_bar = 2131362617;
  public static int progress_circular = 2131362618;
  public static int progress_horizontal = 2131362619;
  public static int radio = 2131362625;
  public static int right = 2131362653;
  public static int right_icon = 2131362655;
  public static int right_side = 2131362656;
  public static int screen = 2131362673;
  public static int scrollIndicatorDown = 2131362677;
  public static int scrollIndicatorUp = 2131362678;
  public static int scrollView = 2131362679;
  /**
   * The search_ entries run from 2131362682 to 2131362695 but skip some values, for example
   * 2131362684 between search_bar and search_button.
   */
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
  public static int select_dialog_listview = 2131362710;
  public static int shortcut = 2131362720;
  public static int spacer = 2131362765;
  public static int special_effects_controller_view_tag = 2131362767;
  public static int split_action_bar = 2131362772;
  /**
   * src_atop, src_in, src_over, standard and start form one consecutive run, 2131362777 to
   * 2131362781.
   */
  public static int src_atop = 2131362777;
  public static int src_in = 2131362778;
  public static int src_over = 2131362779;
  public static int standard = 2131362780;
  public static int start = 2131362781;
  public static int status_bar_latest_event_content = 2131362788;
  public static int submenuarrow = 2131362791;
  public static int submit_area = 2131362792;
  public static int tabMode = 2131362806;
  /**
   * The tag_ entries take 2131362808 to 2131362811 in a row, then jump to 2131362819 for
   * tag_screen_reader_focusable and continue at 2131362822 to 2131362824.
   */
  public static int tag_accessibility_actions = 2131362808;
  public static int tag_accessibility_clickable_spans = 2131362809;
  public static int tag_accessibility_heading = 2131362810;
  public static int tag_accessibility_pane_title = 2131362811;
  public static int tag_screen_reader_focusable = 2131362819;
  public static int tag_transition_group = 2131362822;
  public static int tag_unhandled_key_event_manager = 2131362823;
  public static int tag_unhandled_key_listeners = 2131362824;
  public static int text = 2131362828;
  /**
   * text2 sorts before textSpacerNoButtons because the digit 2 comes before uppercase S in ASCII.
   */
  public static int text2 = 2131362829;
  public static int textSpacerNoButtons = 2131362831;
  public static int textSpacerNoTitle = 2131362832;
  /**
   * time, title and titleDividerNoCustom are consecutive at 2131362887 to 2131362889;
   * title_template skips to 2131362891.
   */
  public static int time = 2131362887;
  public static int title = 2131362888;
  public static int titleDividerNoCustom = 2131362889;
  public static int title_template = 2131362891;
  public static int top = 2131362897;
  public static int topPanel = 2131362898;
  /**
   * unchecked, uniform and unknown are consecutive, 2131362930 to 2131362932.
   */
  public static int unchecked = 2131362930;
  public static int uniform = 2131362931;
  public static int unknown = 2131362932;
  public static int up = 2131362936;
  /**
   * The view_tree_ entries are 2131362955, 2131362957 and 2131362958, skipping 2131362956.
   */
  public static int view_tree_lifecycle_owner = 2131362955;
  public static int view_tree_saved_state_registry_owner = 2131362957;
  public static int view_tree_view_model_store_owner = 2131362958;
  public static int visible_removing_fragment_view_tag = 2131362960;
  /**
   * Largest value, 2131362975; the table spans 1164 values above 2131361811 while holding 180
   * fields, so most values in that range belong to no field here.
   */
  public static int wrap_content = 2131362975;

}
