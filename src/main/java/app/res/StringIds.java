/*
 * Maps 310 names to int values through public static fields, with no methods, so other code gets a
 * number by naming a field, such as StringIds.app_name. Each field holds a distinct value, and the
 * values rise strictly in declaration order. That order follows the names sorted with underscore
 * before letters. Values run from 2131951616 to 2131952496 in consecutive stretches broken by
 * gaps, so no value can be worked out from a field's position. The fields are the only state, and
 * any code can reassign them because they are public and not final.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed. The fields are static but not final, so they are not
 * constant expressions. A switch case label or an annotation element therefore cannot use them,
 * and each read fetches the field's current value at run time instead of a number copied into the
 * caller when it was compiled.
 */
public final class StringIds {
  /**
   * Smallest value in the class; every later field is larger. The run that starts here is
   * consecutive for 28 fields, ending at account_type with 2131951643, so within it a field's
   * value is 2131951616 plus its position counted from zero.
   */
  public static int abc_action_bar_home_description = 2131951616;

  public static int abc_action_bar_up_description = 2131951617;

  public static int abc_action_menu_overflow_description = 2131951618;

  public static int abc_action_mode_done = 2131951619;

  public static int abc_activity_chooser_view_see_all = 2131951620;

  public static int abc_activitychooserview_choose_application = 2131951621;

  public static int abc_capital_off = 2131951622;

  public static int abc_capital_on = 2131951623;

  public static int abc_menu_alt_shortcut_label = 2131951624;

  public static int abc_menu_ctrl_shortcut_label = 2131951625;

  public static int abc_menu_delete_shortcut_label = 2131951626;

  public static int abc_menu_enter_shortcut_label = 2131951627;

  public static int abc_menu_function_shortcut_label = 2131951628;

  public static int abc_menu_meta_shortcut_label = 2131951629;

  public static int abc_menu_shift_shortcut_label = 2131951630;

  public static int abc_menu_space_shortcut_label = 2131951631;

  public static int abc_menu_sym_shortcut_label = 2131951632;

  public static int abc_prepend_shortcut_label = 2131951633;

  public static int abc_search_hint = 2131951634;

  public static int abc_searchview_description_clear = 2131951635;

  public static int abc_searchview_description_query = 2131951636;

  public static int abc_searchview_description_search = 2131951637;

  public static int abc_searchview_description_submit = 2131951638;

  public static int abc_searchview_description_voice = 2131951639;

  public static int abc_shareactionprovider_share_with = 2131951640;

  public static int abc_shareactionprovider_share_with_application = 2131951641;

  public static int abc_toolbar_collapse_description = 2131951642;

  /**
   * Ends the first consecutive run. The next field, action_cancel, jumps by 5 to 2131951648, so
   * from here on a field's position no longer matches its offset from 2131951616: action_cancel is
   * the 29th field but sits 32 above the smallest value.
   */
  public static int account_type = 2131951643;

  /**
   * The action_ fields are not contiguous: action_cancel is 2131951648 and action_close is
   * 2131951650. Stepping by one from one action_ value can land on a number that no field here
   * holds.
   */
  public static int action_cancel = 2131951648;

  public static int action_close = 2131951650;

  /**
   * action_got_it (2131951664) and action_grant (2131951665) are adjacent values, as are
   * action_next and action_no, but most of the other action_ neighbours are several apart.
   */
  public static int action_got_it = 2131951664;

  public static int action_grant = 2131951665;

  public static int action_next = 2131951674;

  public static int action_no = 2131951675;

  public static int action_retry = 2131951692;

  public static int action_saved = 2131951697;

  public static int action_settings = 2131951700;

  public static int action_share = 2131951702;

  public static int action_submit = 2131951709;

  public static int action_undo = 2131951711;

  public static int action_yes = 2131951718;

  /**
   * ad_unit is 2131951719, exactly one above action_yes at 2131951718. Adjacent values do not
   * imply a shared name prefix.
   */
  public static int ad_unit = 2131951719;

  public static int androidx_startup = 2131951729;

  public static int app_name = 2131951730;

  public static int appbar_scrolling_view_behavior = 2131951732;

  public static int bottom_sheet_behavior = 2131951742;

  public static int bottomsheet_action_collapse = 2131951743;

  public static int bottomsheet_action_expand = 2131951744;

  public static int bottomsheet_action_expand_halfway = 2131951745;

  public static int bottomsheet_drag_handle_clicked = 2131951746;

  public static int bottomsheet_drag_handle_content_description = 2131951747;

  /**
   * The seven call_notification_ fields form an unbroken run from 2131951749 to 2131951755, one
   * value after another in sorted name order.
   */
  public static int call_notification_answer_action = 2131951749;

  public static int call_notification_answer_video_action = 2131951750;

  public static int call_notification_decline_action = 2131951751;

  public static int call_notification_hang_up_action = 2131951752;

  public static int call_notification_incoming_text = 2131951753;

  public static int call_notification_ongoing_text = 2131951754;

  public static int call_notification_screening_text = 2131951755;

  /**
   * character_counter_pattern (2131951759) and clear_text_end_icon_content_description
   * (2131951760) are consecutive across different prefixes, continuing the run begun at
   * 2131951757.
   */
  public static int character_counter_content_description = 2131951757;

  public static int character_counter_overflowed_content_description = 2131951758;

  public static int character_counter_pattern = 2131951759;

  public static int clear_text_end_icon_content_description = 2131951760;

  /**
   * Starts a consecutive run of 41 fields from 2131951762 to 2131951802. It covers every
   * com_facebook_ field and every common_ field with no value skipped between the two prefixes.
   */
  public static int com_facebook_device_auth_instructions = 2131951762;

  public static int com_facebook_image_download_unknown_error = 2131951763;

  public static int com_facebook_internet_permission_error_message = 2131951764;

  public static int com_facebook_internet_permission_error_title = 2131951765;

  public static int com_facebook_like_button_liked = 2131951766;

  public static int com_facebook_like_button_not_liked = 2131951767;

  public static int com_facebook_loading = 2131951768;

  public static int com_facebook_loginview_cancel_action = 2131951769;

  public static int com_facebook_loginview_log_in_button = 2131951770;

  public static int com_facebook_loginview_log_in_button_continue = 2131951771;

  public static int com_facebook_loginview_log_in_button_long = 2131951772;

  public static int com_facebook_loginview_log_out_action = 2131951773;

  public static int com_facebook_loginview_log_out_button = 2131951774;

  public static int com_facebook_loginview_logged_in_as = 2131951775;

  public static int com_facebook_loginview_logged_in_using_facebook = 2131951776;

  public static int com_facebook_send_button_text = 2131951777;

  public static int com_facebook_share_button_text = 2131951778;

  public static int com_facebook_smart_device_instructions = 2131951779;

  public static int com_facebook_smart_device_instructions_or = 2131951780;

  public static int com_facebook_smart_login_confirmation_cancel = 2131951781;

  public static int com_facebook_smart_login_confirmation_continue_as = 2131951782;

  public static int com_facebook_smart_login_confirmation_title = 2131951783;

  public static int com_facebook_tooltip_default = 2131951784;

  public static int common_google_play_services_enable_button = 2131951785;

  public static int common_google_play_services_enable_text = 2131951786;

  public static int common_google_play_services_enable_title = 2131951787;

  public static int common_google_play_services_install_button = 2131951788;

  public static int common_google_play_services_install_text = 2131951789;

  public static int common_google_play_services_install_title = 2131951790;

  public static int common_google_play_services_notification_channel_name = 2131951791;

  public static int common_google_play_services_notification_ticker = 2131951792;

  public static int common_google_play_services_unknown_issue = 2131951793;

  public static int common_google_play_services_unsupported_text = 2131951794;

  public static int common_google_play_services_update_button = 2131951795;

  public static int common_google_play_services_update_text = 2131951796;

  public static int common_google_play_services_update_title = 2131951797;

  public static int common_google_play_services_updating_text = 2131951798;

  public static int common_google_play_services_wear_update_text = 2131951799;

  public static int common_open_on_phone = 2131951800;

  public static int common_signin_button_text = 2131951801;

  /**
   * Last field of the 41-field run. content_not_found_button follows at 2131951804, so 2131951803
   * belongs to no field here.
   */
  public static int common_signin_button_text_long = 2131951802;

  public static int content_not_found_button = 2131951804;

  public static int content_not_found_message = 2131951805;

  public static int content_not_found_title = 2131951806;

  /**
   * copy (2131951807) sorts before copy_toast_msg (2131951808) because the shorter name is a
   * prefix of the longer, and the values follow that order.
   */
  public static int copy = 2131951807;

  public static int copy_toast_msg = 2131951808;

  /**
   * The five dm_sdk_ fields run consecutively from 2131951835 to 2131951839, 27 above
   * copy_toast_msg at 2131951808.
   */
  public static int dm_sdk_ads_countdown_text_format = 2131951835;

  public static int dm_sdk_ads_pod_text_format = 2131951836;

  public static int dm_sdk_ads_toggle_fullscreen_enter_exit_button = 2131951837;

  public static int dm_sdk_ads_toggle_mute_unmute_button = 2131951838;

  public static int dm_sdk_ads_toggle_play_pause_button = 2131951839;

  /**
   * The two error_ fields are four apart, 2131951843 and 2131951847. Looping from the first by
   * increments of one would pass three values that no field holds.
   */
  public static int error_a11y_label = 2131951843;

  public static int error_icon_content_description = 2131951847;

  /**
   * Jumps 90 above error_icon_content_description (2131951847 to 2131951937). The largest gap so
   * far starts a six-field run ending at facebook_client_token (2131951942).
   */
  public static int expand_button_title = 2131951937;

  public static int exposed_dropdown_menu_content_description = 2131951938;

  public static int fab_transformation_scrim_behavior = 2131951939;

  public static int fab_transformation_sheet_behavior = 2131951940;

  /**
   * Holds the int 2131951941 like every other field, not an id string; the field by itself
   * supplies only this number.
   */
  public static int facebook_app_id = 2131951941;

  /**
   * Also a plain int, 2131951942, one above facebook_app_id. The field carries no token text of
   * its own.
   */
  public static int facebook_client_token = 2131951942;

  /**
   * The three fallback_menu_item_ fields are consecutive, 2131951944 to 2131951946, one past the
   * end of the run ending at facebook_client_token.
   */
  public static int fallback_menu_item_copy_link = 2131951944;

  public static int fallback_menu_item_open_in_browser = 2131951945;

  public static int fallback_menu_item_share_link = 2131951946;

  /**
   * format_page_tracker is 2131951971 and hello_world is 2131952000, a gap of 29. Later values
   * keep rising, but in uneven steps.
   */
  public static int format_page_tracker = 2131951971;

  public static int hello_world = 2131952000;

  public static int hide_bottom_view_on_scroll_behavior = 2131952001;

  public static int icon_content_description = 2131952032;

  public static int inline_ad = 2131952033;

  public static int item_view_role_description = 2131952035;

  /**
   * label_authentication (2131952039) and label_authenticator (2131952040) are adjacent, while
   * label_settings jumps to 2131952062.
   */
  public static int label_authentication = 2131952039;

  public static int label_authenticator = 2131952040;

  public static int label_settings = 2131952062;

  /**
   * Starts a consecutive run of 38 fields from 2131952083 to 2131952120. It spans every m3_ and
   * material_ field and ends at material_timepicker_text_input_mode_description.
   */
  public static int m3_exceed_max_badge_text_suffix = 2131952083;

  public static int m3_ref_typeface_brand_medium = 2131952084;

  public static int m3_ref_typeface_brand_regular = 2131952085;

  public static int m3_ref_typeface_plain_medium = 2131952086;

  public static int m3_ref_typeface_plain_regular = 2131952087;

  public static int m3_sys_motion_easing_emphasized = 2131952088;

  public static int m3_sys_motion_easing_emphasized_accelerate = 2131952089;

  public static int m3_sys_motion_easing_emphasized_decelerate = 2131952090;

  public static int m3_sys_motion_easing_emphasized_path_data = 2131952091;

  public static int m3_sys_motion_easing_legacy = 2131952092;

  public static int m3_sys_motion_easing_legacy_accelerate = 2131952093;

  public static int m3_sys_motion_easing_legacy_decelerate = 2131952094;

  public static int m3_sys_motion_easing_linear = 2131952095;

  public static int m3_sys_motion_easing_standard = 2131952096;

  public static int m3_sys_motion_easing_standard_accelerate = 2131952097;

  public static int m3_sys_motion_easing_standard_decelerate = 2131952098;

  public static int material_clock_display_divider = 2131952099;

  public static int material_clock_toggle_content_description = 2131952100;

  public static int material_hour_24h_suffix = 2131952101;

  public static int material_hour_selection = 2131952102;

  public static int material_hour_suffix = 2131952103;

  public static int material_minute_selection = 2131952104;

  public static int material_minute_suffix = 2131952105;

  public static int material_motion_easing_accelerated = 2131952106;

  public static int material_motion_easing_decelerated = 2131952107;

  public static int material_motion_easing_emphasized = 2131952108;

  public static int material_motion_easing_linear = 2131952109;

  public static int material_motion_easing_standard = 2131952110;

  public static int material_slider_range_end = 2131952111;

  public static int material_slider_range_start = 2131952112;

  public static int material_slider_value = 2131952113;

  public static int material_timepicker_am = 2131952114;

  public static int material_timepicker_clock_mode_description = 2131952115;

  public static int material_timepicker_hour = 2131952116;

  public static int material_timepicker_minute = 2131952117;

  public static int material_timepicker_pm = 2131952118;

  public static int material_timepicker_select_time = 2131952119;

  public static int material_timepicker_text_input_mode_description = 2131952120;

  /**
   * messenger_send_button_text (2131952149) sits 29 above the end of the material_ run. It is the
   * only field between 2131952121 and 2131952155.
   */
  public static int messenger_send_button_text = 2131952149;

  public static int msg_copied = 2131952156;

  public static int msg_existing_account = 2131952161;

  /**
   * The 13 msg_io_ fields are consecutive from 2131952169 to 2131952181, in sorted name order from
   * msg_io_busy to msg_io_vpn.
   */
  public static int msg_io_busy = 2131952169;

  public static int msg_io_connect = 2131952170;

  public static int msg_io_econnaborted = 2131952171;

  public static int msg_io_econnrefused = 2131952172;

  public static int msg_io_econnreset = 2131952173;

  public static int msg_io_ehostunreach = 2131952174;

  public static int msg_io_enetunreach = 2131952175;

  public static int msg_io_etimedout = 2131952176;

  public static int msg_io_invalid = 2131952177;

  public static int msg_io_socket = 2131952178;

  public static int msg_io_timeout = 2131952179;

  public static int msg_io_unreachable = 2131952180;

  public static int msg_io_vpn = 2131952181;

  /**
   * msg_not_copied (2131952190) sorts after the msg_io_ names because n comes after i, so its
   * value comes after theirs, 9 above msg_io_vpn.
   */
  public static int msg_not_copied = 2131952190;

  /**
   * msg_t_ values run 2131952217 to 2131952221, then skip 2131952222: msg_t_session_expired is
   * 2131952223 and msg_t_unexpected is 2131952224.
   */
  public static int msg_t_302_307 = 2131952217;

  public static int msg_t_captcha = 2131952218;

  public static int msg_t_captcha_resolution = 2131952219;

  public static int msg_t_content = 2131952220;

  public static int msg_t_json = 2131952221;

  public static int msg_t_session_expired = 2131952223;

  public static int msg_t_unexpected = 2131952224;

  /**
   * msg_undo_success is 2131952226, two above msg_t_unexpected, and the mtrl_ run begins three
   * further on at 2131952229.
   */
  public static int msg_undo_success = 2131952226;

  /**
   * Starts the longest consecutive run in the class, 62 fields from 2131952229 to 2131952290. It
   * covers every mtrl_ field through mtrl_timepicker_confirm.
   */
  public static int mtrl_badge_numberless_content_description = 2131952229;

  public static int mtrl_checkbox_button_icon_path_checked = 2131952230;

  public static int mtrl_checkbox_button_icon_path_group_name = 2131952231;

  public static int mtrl_checkbox_button_icon_path_indeterminate = 2131952232;

  public static int mtrl_checkbox_button_icon_path_name = 2131952233;

  public static int mtrl_checkbox_button_path_checked = 2131952234;

  public static int mtrl_checkbox_button_path_group_name = 2131952235;

  public static int mtrl_checkbox_button_path_name = 2131952236;

  public static int mtrl_checkbox_button_path_unchecked = 2131952237;

  public static int mtrl_checkbox_state_description_checked = 2131952238;

  public static int mtrl_checkbox_state_description_indeterminate = 2131952239;

  public static int mtrl_checkbox_state_description_unchecked = 2131952240;

  public static int mtrl_chip_close_icon_content_description = 2131952241;

  public static int mtrl_exceed_max_badge_number_content_description = 2131952242;

  public static int mtrl_exceed_max_badge_number_suffix = 2131952243;

  public static int mtrl_picker_a11y_next_month = 2131952244;

  public static int mtrl_picker_a11y_prev_month = 2131952245;

  public static int mtrl_picker_announce_current_range_selection = 2131952246;

  public static int mtrl_picker_announce_current_selection = 2131952247;

  public static int mtrl_picker_announce_current_selection_none = 2131952248;

  public static int mtrl_picker_cancel = 2131952249;

  public static int mtrl_picker_confirm = 2131952250;

  public static int mtrl_picker_date_header_selected = 2131952251;

  public static int mtrl_picker_date_header_title = 2131952252;

  public static int mtrl_picker_date_header_unselected = 2131952253;

  public static int mtrl_picker_day_of_week_column_header = 2131952254;

  public static int mtrl_picker_end_date_description = 2131952255;

  public static int mtrl_picker_invalid_format = 2131952256;

  public static int mtrl_picker_invalid_format_example = 2131952257;

  public static int mtrl_picker_invalid_format_use = 2131952258;

  public static int mtrl_picker_invalid_range = 2131952259;

  public static int mtrl_picker_navigate_to_current_year_description = 2131952260;

  public static int mtrl_picker_navigate_to_year_description = 2131952261;

  public static int mtrl_picker_out_of_range = 2131952262;

  public static int mtrl_picker_range_header_only_end_selected = 2131952263;

  public static int mtrl_picker_range_header_only_start_selected = 2131952264;

  public static int mtrl_picker_range_header_selected = 2131952265;

  public static int mtrl_picker_range_header_title = 2131952266;

  public static int mtrl_picker_range_header_unselected = 2131952267;

  public static int mtrl_picker_save = 2131952268;

  public static int mtrl_picker_start_date_description = 2131952269;

  public static int mtrl_picker_text_input_date_hint = 2131952270;

  public static int mtrl_picker_text_input_date_range_end_hint = 2131952271;

  public static int mtrl_picker_text_input_date_range_start_hint = 2131952272;

  public static int mtrl_picker_text_input_day_abbr = 2131952273;

  public static int mtrl_picker_text_input_month_abbr = 2131952274;

  public static int mtrl_picker_text_input_year_abbr = 2131952275;

  public static int mtrl_picker_today_description = 2131952276;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 2131952277;

  public static int mtrl_picker_toggle_to_day_selection = 2131952278;

  public static int mtrl_picker_toggle_to_text_input_mode = 2131952279;

  public static int mtrl_picker_toggle_to_year_selection = 2131952280;

  public static int mtrl_switch_thumb_group_name = 2131952281;

  public static int mtrl_switch_thumb_path_checked = 2131952282;

  public static int mtrl_switch_thumb_path_morphing = 2131952283;

  public static int mtrl_switch_thumb_path_name = 2131952284;

  public static int mtrl_switch_thumb_path_pressed = 2131952285;

  public static int mtrl_switch_thumb_path_unchecked = 2131952286;

  public static int mtrl_switch_track_decoration_path = 2131952287;

  public static int mtrl_switch_track_path = 2131952288;

  public static int mtrl_timepicker_cancel = 2131952289;

  /**
   * Last field of the 62-field mtrl_ run. The three native_ fields follow at 2131952295 to
   * 2131952297, leaving four values between that no field holds.
   */
  public static int mtrl_timepicker_confirm = 2131952290;

  public static int native_body = 2131952295;

  public static int native_headline = 2131952296;

  public static int native_media_view = 2131952297;

  /**
   * not_set (2131952307) sorts before notifications_ because underscore comes before the letter i,
   * matching its smaller value. The notifications_ values are 2131952309 to 2131952311.
   */
  public static int not_set = 2131952307;

  public static int notifications_permission_confirm = 2131952309;

  public static int notifications_permission_decline = 2131952310;

  public static int notifications_permission_title = 2131952311;

  /**
   * The eight offline_ fields are consecutive from 2131952313 to 2131952320.
   */
  public static int offline_dialog_image_description = 2131952313;

  public static int offline_dialog_text = 2131952314;

  public static int offline_notification_title = 2131952315;

  public static int offline_notification_title_with_advertiser = 2131952316;

  public static int offline_opt_in_confirm = 2131952317;

  public static int offline_opt_in_decline = 2131952318;

  public static int offline_opt_in_message = 2131952319;

  public static int offline_opt_in_title = 2131952320;

  /**
   * override_restricted_default_loc, password_toggle_content_description and
   * patched_scrolling_view_behavior take consecutive values 2131952323 to 2131952325 despite three
   * different prefixes.
   */
  public static int override_restricted_default_loc = 2131952323;

  public static int password_toggle_content_description = 2131952324;

  public static int patched_scrolling_view_behavior = 2131952325;

  /**
   * The four path_ fields run 2131952333 to 2131952336. path_ sorts after patched_ because h
   * follows c, so its values are higher.
   */
  public static int path_password_eye = 2131952333;

  public static int path_password_eye_mask_strike_through = 2131952334;

  public static int path_password_eye_mask_visible = 2131952335;

  public static int path_password_strike_through = 2131952336;

  /**
   * The six pref_title_ fields run 2131952341 to 2131952346. preference_copied follows at
   * 2131952347 because underscore sorts before e.
   */
  public static int pref_title_force_registration = 2131952341;

  public static int pref_title_justification = 2131952342;

  public static int pref_title_keep_filter = 2131952343;

  public static int pref_title_player_logging = 2131952344;

  public static int pref_title_theme = 2131952345;

  public static int pref_title_widget_item_limit = 2131952346;

  public static int preference_copied = 2131952347;

  /**
   * restricted_message is 2131952373, 26 above preference_copied.
   */
  public static int restricted_message = 2131952373;

  /**
   * The seven fields s1 through s7 hold consecutive values 2131952379 to 2131952385.
   */
  public static int s1 = 2131952379;

  public static int s2 = 2131952380;

  public static int s3 = 2131952381;

  public static int s4 = 2131952382;

  public static int s5 = 2131952383;

  public static int s6 = 2131952384;

  public static int s7 = 2131952385;

  /**
   * search_menu_title, searchbar_scrolling_view_behavior and both searchview_ fields are
   * consecutive, 2131952387 to 2131952390. search_ sorts first because underscore precedes
   * letters.
   */
  public static int search_menu_title = 2131952387;

  public static int searchbar_scrolling_view_behavior = 2131952388;

  public static int searchview_clear_text_content_description = 2131952389;

  public static int searchview_navigation_content_description = 2131952390;

  /**
   * shorts_last_item (2131952406) sits 16 above the last searchview_ field. The two side_sheet_
   * fields follow at 2131952408 and 2131952409.
   */
  public static int shorts_last_item = 2131952406;

  public static int side_sheet_accessibility_pane_title = 2131952408;

  public static int side_sheet_behavior = 2131952409;

  public static int status_bar_notification_info_overflow = 2131952415;

  public static int summary_collapsed_preference_list = 2131952423;

  /**
   * The three title_ fields are far apart: title_error 2131952437, title_pp 2131952467,
   * title_terms 2131952478. Sharing a prefix does not make their values close.
   */
  public static int title_error = 2131952437;

  public static int title_pp = 2131952467;

  public static int title_terms = 2131952478;

  /**
   * v7_preference_off (2131952493) and v7_preference_on (2131952494) are adjacent, ordered off
   * before on as their names sort.
   */
  public static int v7_preference_off = 2131952493;

  public static int v7_preference_on = 2131952494;

  /**
   * Largest value in the class, 880 above the smallest. The 881 integers from 2131951616 to
   * 2131952496 hold 310 fields, so 571 values in that span, most of them, belong to no field here.
   */
  public static int watermark_label_prefix = 2131952496;
}
