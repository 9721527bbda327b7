/*
 * Holds 208 named integer values as public static fields of a final class with no methods, and
 * callers read them by name. Because the fields are not final, each one is a plain mutable static:
 * a reassignment anywhere is seen by every later reader, and no field can serve as a switch case
 * label. Values rise strictly in declaration order from 2131558400 to 2131558767, so 208 fields
 * spread over 368 possible values and many numbers are skipped. The whole range sits above the
 * values in Dimens and below those in Ids and Strings, so no value here equals one from those
 * classes.
 */
package app.resources5;

/**
 * The class is final with only the implicit constructor, so it has no instance state. All data is
 * in the static fields, which are initialized once when the class is first used.
 */
public final class Layouts {
  public static int abc_action_bar_title_item = 2131558400;

  public static int abc_action_bar_up_container = 2131558401;

  public static int abc_action_menu_item_layout = 2131558402;

  public static int abc_action_menu_layout = 2131558403;

  public static int abc_action_mode_bar = 2131558404;

  public static int abc_action_mode_close_item_material = 2131558405;

  public static int abc_activity_chooser_view = 2131558406;

  public static int abc_activity_chooser_view_list_item = 2131558407;

  public static int abc_alert_dialog_button_bar_material = 2131558408;

  public static int abc_alert_dialog_material = 2131558409;

  public static int abc_alert_dialog_title_material = 2131558410;

  public static int abc_cascading_menu_item_layout = 2131558411;

  public static int abc_dialog_title_material = 2131558412;

  public static int abc_expanded_menu_layout = 2131558413;

  public static int abc_list_menu_item_checkbox = 2131558414;

  public static int abc_list_menu_item_icon = 2131558415;

  public static int abc_list_menu_item_layout = 2131558416;

  public static int abc_list_menu_item_radio = 2131558417;

  public static int abc_popup_menu_header_item_layout = 2131558418;

  public static int abc_popup_menu_item_layout = 2131558419;

  public static int abc_screen_content_include = 2131558420;

  public static int abc_screen_simple = 2131558421;

  public static int abc_screen_simple_overlay_action_mode = 2131558422;

  public static int abc_screen_toolbar = 2131558423;

  public static int abc_search_dropdown_item_icons_2line = 2131558424;

  public static int abc_search_view = 2131558425;

  public static int abc_select_dialog_material = 2131558426;

  public static int abc_tooltip = 2131558427;

  /**
   * This is the first gap. The 28 fields above run contiguously from 2131558400, but this one
   * skips 2131558428 and 2131558429 and rises by 3.
   */
  public static int action_menu_item = 2131558430;

  /**
   * Skips 2131558431, and the next field returns to a rise of 1.
   */
  public static int ad_view = 2131558432;

  public static int admob_empty_layout = 2131558433;

  /**
   * Seven values, 2131558434 through 2131558440, are skipped, so this field is 2131558433 plus 8.
   */
  public static int binge_large_widget = 2131558441;

  public static int binge_large_widget_item = 2131558442;

  public static int binge_large_widget_item_loading = 2131558443;

  public static int binge_medium_widget = 2131558444;

  public static int binge_medium_widget_poster_item = 2131558445;

  public static int binge_medium_widget_poster_item_loading = 2131558446;

  public static int binge_medium_widget_thumb_item = 2131558447;

  public static int binge_medium_widget_thumb_item_loading = 2131558448;

  public static int binge_small_widget = 2131558449;

  public static int binge_small_widget_item = 2131558450;

  public static int binge_small_widget_item_loading = 2131558451;

  /**
   * Rises by 6, skipping 2131558452 through 2131558456, after a contiguous run of ten fields.
   */
  public static int browser_actions_context_menu_page = 2131558457;

  public static int browser_actions_context_menu_row = 2131558458;

  public static int cast = 2131558459;

  public static int cast_item = 2131558460;

  public static int com_facebook_activity_layout = 2131558461;

  public static int com_facebook_device_auth_dialog_fragment = 2131558462;

  public static int com_facebook_login_fragment = 2131558463;

  public static int com_facebook_smart_device_dialog_fragment = 2131558464;

  public static int com_facebook_tooltip_bubble = 2131558465;

  public static int configuration_item = 2131558466;

  public static int continue_watching = 2131558467;

  public static int continue_watching_item = 2131558468;

  /**
   * This field and the one after it each rise by 2, skipping 2131558469 and 2131558471, before a
   * contiguous run resumes.
   */
  public static int custom_dialog = 2131558470;

  public static int design_bottom_navigation_item = 2131558472;

  public static int design_bottom_sheet_dialog = 2131558473;

  public static int design_layout_snackbar = 2131558474;

  public static int design_layout_snackbar_include = 2131558475;

  public static int design_layout_tab_icon = 2131558476;

  public static int design_layout_tab_text = 2131558477;

  public static int design_menu_item_action_area = 2131558478;

  public static int design_navigation_item = 2131558479;

  public static int design_navigation_item_header = 2131558480;

  public static int design_navigation_item_separator = 2131558481;

  public static int design_navigation_item_subheader = 2131558482;

  public static int design_navigation_menu = 2131558483;

  public static int design_navigation_menu_item = 2131558484;

  public static int design_text_input_end_icon = 2131558485;

  public static int design_text_input_start_icon = 2131558486;

  /**
   * Skips 2131558487 after the contiguous run from 2131558472 to 2131558486.
   */
  public static int dm_sdk_ads_container_view = 2131558488;

  public static int dm_sdk_ads_controls_view = 2131558489;

  public static int dm_sdk_fragment_dialog_fullscreen_player_webview = 2131558490;

  /**
   * Rises by 7 from 2131558490, skipping six values.
   */
  public static int episode_item = 2131558497;

  public static int episode_list = 2131558498;

  public static int episode_player = 2131558499;

  /**
   * Rises by 11 from 2131558499, skipping the ten values 2131558500 to 2131558509.
   */
  public static int expand_button = 2131558510;

  /**
   * Rises by 10 from 2131558510, skipping nine values.
   */
  public static int full_episodes = 2131558520;

  public static int full_episodes_header = 2131558521;

  /**
   * Its value, 2131558522, is one above the previous field even though its name sorts before that
   * field's name. Value order follows declaration order, not name order.
   */
  public static int evdano_carousel = 2131558522;

  public static int evdano_carousel_item = 2131558523;

  /**
   * Rises by 15 from 2131558523, skipping 2131558524 through 2131558537.
   */
  public static int image_frame = 2131558538;

  public static int ime_base_split_test_activity = 2131558539;

  public static int ime_secondary_split_test_activity = 2131558540;

  public static int kapuso_stream_item = 2131558546;

  public static int kapuso_stream_player = 2131558547;

  public static int kapuso_stream_shelf = 2131558548;

  /**
   * Rises by 5, skipping 2131558549 to 2131558552.
   */
  public static int learn_more = 2131558553;

  public static int legal = 2131558554;

  /**
   * Rises by 8 from 2131558554.
   */
  public static int m3_alert_dialog = 2131558562;

  public static int m3_alert_dialog_actions = 2131558563;

  public static int m3_alert_dialog_title = 2131558564;

  public static int m3_auto_complete_simple_item = 2131558565;

  public static int m3_side_sheet_dialog = 2131558566;

  public static int material_chip_input_combo = 2131558570;

  public static int material_clock_display = 2131558571;

  public static int material_clock_display_divider = 2131558572;

  public static int material_clock_period_toggle = 2131558573;

  public static int material_clock_period_toggle_land = 2131558574;

  public static int material_clockface_textview = 2131558575;

  public static int material_clockface_view = 2131558576;

  public static int material_radial_view_group = 2131558577;

  public static int material_textinput_timepicker = 2131558578;

  public static int material_time_chip = 2131558579;

  public static int material_time_input = 2131558580;

  public static int material_timepicker = 2131558581;

  public static int material_timepicker_dialog = 2131558582;

  public static int material_timepicker_textinput_display = 2131558583;

  /**
   * Rises by 13 from 2131558583, skipping twelve values.
   */
  public static int message_item = 2131558596;

  public static int messenger_button_send_blue_large = 2131558597;

  public static int messenger_button_send_blue_round = 2131558598;

  public static int messenger_button_send_blue_small = 2131558599;

  public static int messenger_button_send_white_large = 2131558600;

  public static int messenger_button_send_white_round = 2131558601;

  public static int messenger_button_send_white_small = 2131558602;

  /**
   * Skips 2131558603 and then starts the longest contiguous run in this class. The run covers 34
   * fields, each one more than the last, ending at 2131558637.
   */
  public static int mrec_ads = 2131558604;

  public static int mrec_ads_with_bg = 2131558605;

  public static int mtrl_alert_dialog = 2131558606;

  public static int mtrl_alert_dialog_actions = 2131558607;

  public static int mtrl_alert_dialog_title = 2131558608;

  public static int mtrl_alert_select_dialog_item = 2131558609;

  public static int mtrl_alert_select_dialog_multichoice = 2131558610;

  public static int mtrl_alert_select_dialog_singlechoice = 2131558611;

  public static int mtrl_auto_complete_simple_item = 2131558612;

  public static int mtrl_calendar_day = 2131558613;

  public static int mtrl_calendar_day_of_week = 2131558614;

  public static int mtrl_calendar_days_of_week = 2131558615;

  public static int mtrl_calendar_horizontal = 2131558616;

  public static int mtrl_calendar_month = 2131558617;

  public static int mtrl_calendar_month_labeled = 2131558618;

  public static int mtrl_calendar_month_navigation = 2131558619;

  public static int mtrl_calendar_months = 2131558620;

  public static int mtrl_calendar_vertical = 2131558621;

  public static int mtrl_calendar_year = 2131558622;

  public static int mtrl_layout_snackbar = 2131558623;

  public static int mtrl_layout_snackbar_include = 2131558624;

  public static int mtrl_navigation_rail_item = 2131558625;

  public static int mtrl_picker_actions = 2131558626;

  public static int mtrl_picker_dialog = 2131558627;

  public static int mtrl_picker_fullscreen = 2131558628;

  public static int mtrl_picker_header_dialog = 2131558629;

  public static int mtrl_picker_header_fullscreen = 2131558630;

  public static int mtrl_picker_header_selection_text = 2131558631;

  public static int mtrl_picker_header_title_text = 2131558632;

  public static int mtrl_picker_header_toggle = 2131558633;

  public static int mtrl_picker_text_input_date = 2131558634;

  public static int mtrl_picker_text_input_date_range = 2131558635;

  public static int mtrl_search_bar = 2131558636;

  public static int mtrl_search_view = 2131558637;

  /**
   * Rises by 14 from 2131558637, skipping thirteen values.
   */
  public static int notification_action = 2131558651;

  public static int notification_action_tombstone = 2131558652;

  public static int notification_media_action = 2131558653;

  public static int notification_media_cancel_action = 2131558654;

  public static int notification_template_big_media = 2131558655;

  public static int notification_template_big_media_custom = 2131558656;

  public static int notification_template_big_media_narrow = 2131558657;

  public static int notification_template_big_media_narrow_custom = 2131558658;

  public static int notification_template_custom_big = 2131558659;

  public static int notification_template_icon_group = 2131558660;

  public static int notification_template_lines_media = 2131558661;

  public static int notification_template_media = 2131558662;

  public static int notification_template_media_custom = 2131558663;

  public static int notification_template_part_chronometer = 2131558664;

  public static int notification_template_part_time = 2131558665;

  public static int offline_ads_dialog = 2131558666;

  public static int page_number_item = 2131558669;

  /**
   * Rises by 14 from 2131558669, skipping thirteen values.
   */
  public static int preference = 2131558683;

  public static int preference_category = 2131558684;

  public static int preference_category_material = 2131558685;

  public static int preference_dialog_edittext = 2131558686;

  public static int preference_dropdown = 2131558687;

  public static int preference_dropdown_material = 2131558688;

  public static int preference_information = 2131558689;

  public static int preference_information_material = 2131558690;

  public static int preference_list_fragment = 2131558691;

  public static int preference_material = 2131558692;

  public static int preference_recyclerview = 2131558693;

  public static int preference_widget_checkbox = 2131558694;

  public static int preference_widget_seekbar = 2131558695;

  public static int preference_widget_seekbar_material = 2131558696;

  public static int preference_widget_switch = 2131558697;

  public static int preference_widget_switch_compat = 2131558698;

  /**
   * Rises by 9 from 2131558698.
   */
  public static int restricted_content = 2131558707;

  public static int restricted_content_image = 2131558708;

  /**
   * Rises by 15 from 2131558708, matching the widest gap seen earlier in this class.
   */
  public static int select_dialog_item_material = 2131558723;

  public static int select_dialog_multichoice_material = 2131558724;

  public static int select_dialog_singlechoice_material = 2131558725;

  public static int settings = 2131558726;

  public static int shelf_item = 2131558729;

  /**
   * Rises by 6 from 2131558729.
   */
  public static int show_header = 2131558735;

  public static int show_item = 2131558736;

  public static int show_summary = 2131558737;

  public static int support_simple_spinner_dropdown_item = 2131558741;

  /**
   * Rises by 12 from 2131558741 and begins the final contiguous run of 15 fields.
   */
  public static int video_player = 2131558753;

  public static int video_player_landscape = 2131558754;

  public static int video_player_shorts = 2131558755;

  public static int view_ad_indicator = 2131558756;

  public static int view_rule = 2131558757;

  public static int view_throbber = 2131558758;

  public static int view_toolbar = 2131558759;

  public static int view_toolbar_no_bg = 2131558760;

  public static int view_toolbar_no_bg_no_logo = 2131558761;

  public static int view_toolbar_no_logo = 2131558762;

  /**
   * Its name sorts before view_toolbar_no_logo, yet its value is one above it at 2131558763. This
   * again shows that values track declaration order.
   */
  public static int view_toolbar_brilanex = 2131558763;

  public static int watch_widget = 2131558764;

  public static int watch_widget_configuration = 2131558765;

  public static int watch_widget_item = 2131558766;

  /**
   * This is the highest value here, 2131558767, which is 367 above the first field at 2131558400.
   * It stays below the lowest value in Ids, 2131689476.
   */
  public static int watch_widget_item_loading = 2131558767;
}
