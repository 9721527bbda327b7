/*
 * Keeps a flat table of named int identifiers, one public static field per name, with no methods
 * and nothing in the class that reads its own fields. Each field gets its number from an int
 * literal when the class is initialized, and because none is final, any code can read or overwrite
 * it at run time. Names run in character-code order and the values climb strictly with them, from
 * 2131951616 at the top to 2131952496 at the bottom, so no two fields share a number. Neighbouring
 * values often differ by more than one, so the numbers serve only as keys, never as positions in a
 * dense array.
 */
package app.resources4;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance holds nothing because every member is static. The static
 * initializer assigns the fields in listing order the first time the class is initialized, and
 * since each right-hand side is a literal, that order never changes any value.
 */
public final class StringResources {
  /**
   * Lowest number in the table. This is a plain static rather than a static final, so it is not a
   * constant expression. Reads are not folded into calling code at compile time, and every read
   * fetches the current value. The name also cannot appear as a switch case label or an annotation
   * element, because both require constants. The first read of any field here triggers class
   * initialization.
   */
  public static int abc_action_bar_home_description = 2131951616;

  public static int abc_action_bar_up_description = 2131951617;

  public static int abc_action_menu_overflow_description = 2131951618;

  public static int abc_action_mode_done = 2131951619;

  public static int abc_activity_chooser_view_see_all = 2131951620;

  /**
   * Sorts after abc_activity_chooser_view_see_all because the two names first differ at the
   * thirteenth character, where '_' (code 95) comes before 'c' (code 99). That order gives the
   * underscored name 2131951620 and this one 2131951621.
   */
  public static int abc_activitychooserview_choose_application = 2131951621;

  /**
   * The off and on pair stay adjacent, 2131951622 then 2131951623, with off first because 'f'
   * (102) precedes 'n' (110). The same pairing recurs for v7_preference_off and v7_preference_on
   * near the end of the table.
   */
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

  /**
   * Comes ahead of the abc_searchview_ names because "abc_search_" and "abc_searchv" differ at '_'
   * (95) versus 'v' (118). That order is why 2131951634 sits below the five searchview values,
   * 2131951635 through 2131951639.
   */
  public static int abc_search_hint = 2131951634;

  public static int abc_searchview_description_clear = 2131951635;

  public static int abc_searchview_description_query = 2131951636;

  public static int abc_searchview_description_search = 2131951637;

  public static int abc_searchview_description_submit = 2131951638;

  public static int abc_searchview_description_voice = 2131951639;

  public static int abc_shareactionprovider_share_with = 2131951640;

  public static int abc_shareactionprovider_share_with_application = 2131951641;

  /**
   * Closes an unbroken run of 27 abc_ fields that hold every value from 2131951616 to 2131951642,
   * one number per name with no gaps.
   */
  public static int abc_toolbar_collapse_description = 2131951642;

  /**
   * The next field, action_cancel, holds 2131951648, five above this field's 2131951643. No field
   * here holds 2131951644 to 2131951647, so adding 1 to a field's value does not reliably yield
   * its neighbour; go through the name instead.
   */
  public static int account_type = 2131951643;

  public static int action_cancel = 2131951648;

  public static int action_close = 2131951650;

  public static int action_delete_account = 2131951653;

  public static int action_delete_account_my = 2131951654;

  public static int action_forgot_password = 2131951661;

  public static int action_get_password = 2131951662;

  public static int action_go = 2131951663;

  public static int action_got_it = 2131951664;

  public static int action_grant = 2131951665;

  public static int action_log_out = 2131951671;

  public static int action_main = 2131951672;

  public static int action_next = 2131951674;

  public static int action_no = 2131951675;

  public static int action_poll_ended = 2131951679;

  public static int action_poll_not_started = 2131951680;

  public static int action_poll_sign_in = 2131951681;

  public static int action_poll_started = 2131951682;

  public static int action_poll_with_results = 2131951683;

  public static int action_previous = 2131951684;

  public static int action_register = 2131951687;

  public static int action_resend_link = 2131951690;

  public static int action_retry = 2131951692;

  public static int action_saved = 2131951697;

  public static int action_settings = 2131951700;

  public static int action_share = 2131951702;

  public static int action_submit = 2131951709;

  public static int action_undo = 2131951711;

  public static int action_update_account = 2131951713;

  public static int action_update_password = 2131951715;

  public static int action_view_results = 2131951716;

  /**
   * Last of 31 action_ fields, which spread over the 71 numbers from 2131951648 to 2131951718. The
   * group is sparse; action_saved at 2131951697 and action_settings at 2131951700, for example,
   * leave two values between them unused.
   */
  public static int action_yes = 2131951718;

  public static int ad_unit = 2131951719;

  /**
   * Precedes the androidx_ name because "android_" and "androidx" differ at '_' (95) versus 'x'
   * (120), so this field takes 2131951727 and the next takes 2131951728. The upper-case part of
   * the name is kept exactly as written. Upper-case letters (65 to 90) rank below '_', but that
   * matters only against another name sharing the prefix android_credentials_.
   */
  public static int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131951727;

  public static int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131951728;

  public static int androidx_startup = 2131951729;

  /**
   * Like every field here, this one is neither final nor volatile. After class initialization each
   * thread reads 2131951730. A later write by one thread is guaranteed visible to another only
   * through a happens-before link, such as both threads using the same lock.
   */
  public static int app_name = 2131951730;

  public static int appbar_scrolling_view_behavior = 2131951732;

  public static int authentication_button = 2131951738;

  public static int authentication_description = 2131951739;

  public static int authentication_title = 2131951740;

  public static int bottom_sheet_behavior = 2131951742;

  public static int bottomsheet_action_collapse = 2131951743;

  public static int bottomsheet_action_expand = 2131951744;

  public static int bottomsheet_action_expand_halfway = 2131951745;

  public static int bottomsheet_drag_handle_clicked = 2131951746;

  public static int bottomsheet_drag_handle_content_description = 2131951747;

  public static int btn_authorize = 2131951748;

  /**
   * Starts seven consecutive call_notification_ values, 2131951749 through 2131951755. The next
   * field, character_counter_content_description, sorts later because 'h' (104) follows 'a' (97),
   * and it holds 2131951757.
   */
  public static int call_notification_answer_action = 2131951749;

  public static int call_notification_answer_video_action = 2131951750;

  public static int call_notification_decline_action = 2131951751;

  public static int call_notification_hang_up_action = 2131951752;

  public static int call_notification_incoming_text = 2131951753;

  public static int call_notification_ongoing_text = 2131951754;

  public static int call_notification_screening_text = 2131951755;

  public static int character_counter_content_description = 2131951757;

  public static int character_counter_overflowed_content_description = 2131951758;

  public static int character_counter_pattern = 2131951759;

  public static int clear_text_end_icon_content_description = 2131951760;

  /**
   * Begins 23 com_facebook_ fields that fill every number from 2131951762 to 2131951784. They all
   * precede the common_ names because "com_" and "comm" differ at '_' (95) versus 'm' (109).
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

  /**
   * First of 15 common_google_play_services_ fields, which hold 2131951785 to 2131951799 without a
   * gap. common_open_on_phone then takes 2131951800, because 'g' (103) sorts before 'o' (111)
   * after the shared "common_" prefix.
   */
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

  public static int common_signin_button_text_long = 2131951802;

  public static int confirm_device_credential_password = 2131951803;

  public static int content_not_found_button = 2131951804;

  public static int content_not_found_message = 2131951805;

  public static int content_not_found_title = 2131951806;

  /**
   * A name that is a whole prefix of another sorts first, so copy takes 2131951807 and
   * copy_toast_msg takes 2131951808. The same rule places hint_password just ahead of
   * hint_password_confirm.
   */
  public static int copy = 2131951807;

  public static int copy_toast_msg = 2131951808;

  public static int default_error_msg = 2131951811;

  public static int desc_account_photo = 2131951815;

  public static int desc_biometrics_authorization = 2131951816;

  public static int desc_from_camera = 2131951820;

  public static int desc_from_gallery = 2131951821;

  public static int desc_link = 2131951822;

  public static int desc_save_photo = 2131951830;

  public static int enable_biometric_login = 2131951840;

  public static int enable_override_geo_restriction = 2131951841;

  /**
   * Opens 18 error_ fields spread over the 42 numbers from 2131951843 to 2131951884. The digits
   * inside this name sort below letters, so it still comes before error_country_invalid, since 'a'
   * (97) is lower than 'c' (99).
   */
  public static int error_a11y_label = 2131951843;

  public static int error_country_invalid = 2131951844;

  public static int error_email_invalid = 2131951845;

  public static int error_field_required = 2131951846;

  public static int error_icon_content_description = 2131951847;

  /**
   * Holds 2131951867, twenty above error_icon_content_description at 2131951847. Code that scans a
   * numeric range to find every error_ field would meet nineteen numbers that belong to no field
   * in this class.
   */
  public static int error_mobile_invalid = 2131951867;

  public static int error_name_length = 2131951869;

  public static int error_no_email = 2131951873;

  public static int error_no_front_camera = 2131951875;

  public static int error_no_reason = 2131951876;

  public static int error_password_case = 2131951877;

  public static int error_password_length = 2131951878;

  public static int error_password_mismatch = 2131951879;

  public static int error_pick_photo = 2131951880;

  public static int error_postal_code_length = 2131951881;

  public static int error_save_edit = 2131951882;

  public static int error_take_photo = 2131951883;

  public static int error_username_length = 2131951884;

  /**
   * At 2131951937, this value sits 53 above error_username_length at 2131951884. That is the
   * widest step between neighbours anywhere in the table; every other neighbouring pair differs by
   * 29 or less.
   */
  public static int expand_button_title = 2131951937;

  public static int exposed_dropdown_menu_content_description = 2131951938;

  public static int fab_transformation_scrim_behavior = 2131951939;

  public static int fab_transformation_sheet_behavior = 2131951940;

  public static int facebook_app_id = 2131951941;

  public static int facebook_client_token = 2131951942;

  public static int fallback_menu_item_copy_link = 2131951944;

  public static int fallback_menu_item_open_in_browser = 2131951945;

  public static int fallback_menu_item_share_link = 2131951946;

  /**
   * Starts seven fingerprint_ fields holding consecutive values 2131951953 through 2131951959. The
   * next field, format_page_tracker, jumps twelve to 2131951971.
   */
  public static int fingerprint_dialog_touch_sensor = 2131951953;

  public static int fingerprint_error_hw_not_available = 2131951954;

  public static int fingerprint_error_hw_not_present = 2131951955;

  public static int fingerprint_error_lockout = 2131951956;

  public static int fingerprint_error_no_fingerprints = 2131951957;

  public static int fingerprint_error_user_canceled = 2131951958;

  public static int fingerprint_not_recognized = 2131951959;

  public static int format_page_tracker = 2131951971;

  public static int format_share_poll_text = 2131951978;

  public static int generic_error_no_device_credential = 2131951986;

  public static int generic_error_no_keyguard = 2131951987;

  public static int generic_error_user_canceled = 2131951988;

  /**
   * At 2131952000, this value is twelve above generic_error_user_canceled at 2131951988. The
   * figure gets no special handling here; it is simply the next value in ascending order.
   */
  public static int hello_world = 2131952000;

  public static int hide_bottom_view_on_scroll_behavior = 2131952001;

  public static int highest_vote_results = 2131952002;

  /**
   * First of 22 hint_ fields spread over the 29 numbers from 2131952003 to 2131952031.
   */
  public static int hint_address = 2131952003;

  public static int hint_birthdate = 2131952004;

  public static int hint_city = 2131952005;

  public static int hint_country = 2131952006;

  public static int hint_email = 2131952007;

  public static int hint_facebook = 2131952008;

  public static int hint_first_name = 2131952011;

  public static int hint_gender = 2131952012;

  public static int hint_google = 2131952013;

  public static int hint_last_name = 2131952014;

  public static int hint_mobile = 2131952015;

  public static int hint_new_password = 2131952017;

  public static int hint_new_password_confirm = 2131952018;

  public static int hint_old_password = 2131952019;

  public static int hint_others = 2131952020;

  /**
   * The bare name comes first, then its suffixed forms in letter order: _confirm, _delete and
   * _forgot take 2131952022, 2131952023 and 2131952024, following 'c', 'd' and 'f'.
   */
  public static int hint_password = 2131952021;

  public static int hint_password_confirm = 2131952022;

  public static int hint_password_delete = 2131952023;

  public static int hint_password_forgot = 2131952024;

  public static int hint_postal_code = 2131952025;

  public static int hint_region = 2131952026;

  public static int hint_username = 2131952031;

  public static int icon_content_description = 2131952032;

  public static int inline_ad = 2131952033;

  public static int inline_continue_with = 2131952034;

  public static int item_view_role_description = 2131952035;

  public static int label_authentication = 2131952039;

  public static int label_authenticator = 2131952040;

  public static int label_delete_account = 2131952043;

  public static int label_forgot_password = 2131952048;

  public static int label_kapuso_account = 2131952049;

  public static int label_poll = 2131952054;

  public static int label_poll_completed = 2131952055;

  public static int label_poll_results = 2131952056;

  public static int label_settings = 2131952062;

  public static int label_sign_in = 2131952065;

  public static int label_sign_up = 2131952066;

  public static int label_take_photo = 2131952067;

  public static int label_update_password = 2131952069;

  public static int lockout_biometrics_message = 2131952081;

  public static int login_with_touchid = 2131952082;

  /**
   * Sorts before every material_ name because '3' (51) ranks below 'a' (97). The 16 m3_ fields
   * take 2131952083 to 2131952098, and the 22 material_ fields continue without a break to
   * 2131952120.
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
   * Holds 2131952149, which is 29 above material_timepicker_text_input_mode_description at
   * 2131952120. That is the second-widest step in the table.
   */
  public static int messenger_send_button_text = 2131952149;

  public static int msg_delete_reason = 2131952159;

  public static int msg_delete_success = 2131952160;

  public static int msg_existing_account = 2131952161;

  /**
   * Begins 13 msg_io_ fields that hold every value from 2131952169 to 2131952181.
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

  public static int msg_login_error_default = 2131952184;

  public static int msg_no_polls = 2131952186;

  public static int msg_poll_completed = 2131952191;

  public static int msg_poll_limit_reached = 2131952192;

  public static int msg_polls_profile = 2131952193;

  public static int msg_sign_in_features = 2131952211;

  public static int msg_sign_out = 2131952212;

  public static int msg_sign_up = 2131952213;

  public static int msg_sign_up_features = 2131952214;

  /**
   * Digits rank below letters, so '3' (51) against 'c' (99) places this name before msg_t_captcha.
   * It takes 2131952217 and msg_t_captcha takes 2131952218.
   */
  public static int msg_t_302_307 = 2131952217;

  public static int msg_t_captcha = 2131952218;

  public static int msg_t_captcha_resolution = 2131952219;

  public static int msg_t_content = 2131952220;

  public static int msg_t_json = 2131952221;

  public static int msg_t_session_expired = 2131952223;

  public static int msg_t_unexpected = 2131952224;

  public static int msg_undo_success = 2131952226;

  public static int msg_verification = 2131952227;

  /**
   * Opens the largest gap-free run in the table: 62 mtrl_ fields covering 2131952229 through
   * 2131952290. They follow the msg_ names because 's' (115) precedes 't' (116).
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

  public static int mtrl_timepicker_confirm = 2131952290;

  public static int name_account_photo = 2131952291;

  public static int name_poll_thumbnail = 2131952293;

  public static int native_body = 2131952295;

  public static int native_headline = 2131952296;

  public static int native_media_view = 2131952297;

  public static int not_set = 2131952307;

  public static int notifications_permission_confirm = 2131952309;

  public static int notifications_permission_decline = 2131952310;

  public static int notifications_permission_title = 2131952311;

  public static int offline_dialog_image_description = 2131952313;

  public static int offline_dialog_text = 2131952314;

  public static int offline_notification_title = 2131952315;

  public static int offline_notification_title_with_advertiser = 2131952316;

  public static int offline_opt_in_confirm = 2131952317;

  public static int offline_opt_in_decline = 2131952318;

  public static int offline_opt_in_message = 2131952319;

  public static int offline_opt_in_title = 2131952320;

  public static int override_restricted_default_loc = 2131952323;

  public static int password_toggle_content_description = 2131952324;

  public static int patched_scrolling_view_behavior = 2131952325;

  /**
   * Starts eight path_ fields with consecutive values 2131952329 to 2131952336. Within the run,
   * path_link and its suffixed names come before path_password because "path_l" sorts ahead of
   * "path_p".
   */
  public static int path_link = 2131952329;

  public static int path_link_mask_strike_through = 2131952330;

  public static int path_link_mask_visible = 2131952331;

  public static int path_link_strike_through = 2131952332;

  public static int path_password_eye = 2131952333;

  public static int path_password_eye_mask_strike_through = 2131952334;

  public static int path_password_eye_mask_visible = 2131952335;

  public static int path_password_strike_through = 2131952336;

  /**
   * Six pref_title_ fields hold 2131952341 to 2131952346. preference_copied follows at 2131952347
   * because "pref_" and "prefe" differ at '_' (95) versus 'e' (101).
   */
  public static int pref_title_force_registration = 2131952341;

  public static int pref_title_justification = 2131952342;

  public static int pref_title_keep_filter = 2131952343;

  public static int pref_title_player_logging = 2131952344;

  public static int pref_title_theme = 2131952345;

  public static int pref_title_widget_item_limit = 2131952346;

  public static int preference_copied = 2131952347;

  public static int prompt_info_description = 2131952355;

  public static int prompt_info_description_enable_biometric = 2131952356;

  public static int prompt_info_subtitle = 2131952357;

  public static int prompt_info_title = 2131952358;

  public static int prompt_info_use_app_password = 2131952359;

  public static int rationale_account_photo = 2131952360;

  /**
   * Opens six reason_ fields with consecutive values 2131952367 through 2131952372.
   */
  public static int reason_another_account = 2131952367;

  public static int reason_not_interested = 2131952368;

  public static int reason_not_useful = 2131952369;

  public static int reason_others = 2131952370;

  public static int reason_privacy = 2131952371;

  public static int reason_spam = 2131952372;

  public static int restricted_message = 2131952373;

  /**
   * Digits rank below every letter, so s1 through s7 precede search_menu_title. They hold seven
   * consecutive values, 2131952379 to 2131952385, in the same order as their final digits.
   */
  public static int s1 = 2131952379;

  public static int s2 = 2131952380;

  public static int s3 = 2131952381;

  public static int s4 = 2131952382;

  public static int s5 = 2131952383;

  public static int s6 = 2131952384;

  public static int s7 = 2131952385;

  /**
   * Takes 2131952387, ahead of searchbar_scrolling_view_behavior at 2131952388, because '_' (95)
   * sorts before 'b' (98).
   */
  public static int search_menu_title = 2131952387;

  public static int searchbar_scrolling_view_behavior = 2131952388;

  public static int searchview_clear_text_content_description = 2131952389;

  public static int searchview_navigation_content_description = 2131952390;

  public static int server_client_id = 2131952400;

  public static int settings_disable_biometric_message = 2131952401;

  public static int settings_disable_biometric_title = 2131952402;

  public static int settings_title = 2131952403;

  /**
   * If these values are ever boxed as Integer, compare them with equals rather than ==.
   * Integer.valueOf caches by default only -128 to 127, and 2131952404 lies far outside that
   * range, so two boxes of the same value can be distinct objects.
   */
  public static int sha256_certificate_fingerprint = 2131952404;

  public static int side_sheet_accessibility_pane_title = 2131952408;

  public static int side_sheet_behavior = 2131952409;

  public static int status_bar_notification_info_overflow = 2131952415;

  public static int subtitle_linked_accounts = 2131952418;

  public static int subtitle_login_info = 2131952419;

  public static int subtitle_personal_info = 2131952420;

  public static int summary_collapsed_preference_list = 2131952423;

  /**
   * First of 13 title_ fields spread across the 49 numbers from 2131952433 to 2131952481.
   */
  public static int title_delete_account = 2131952433;

  public static int title_delete_success = 2131952434;

  public static int title_error = 2131952437;

  public static int title_forgot_password = 2131952441;

  public static int title_login_error = 2131952455;

  public static int title_poll_completed = 2131952464;

  public static int title_poll_limit_reached = 2131952465;

  public static int title_polls = 2131952466;

  public static int title_pp = 2131952467;

  public static int title_sign_in = 2131952475;

  public static int title_sign_up = 2131952476;

  public static int title_terms = 2131952478;

  public static int title_update_password = 2131952481;

  /**
   * Holds 2131952493, twelve above title_update_password. Its on counterpart follows at
   * 2131952494.
   */
  public static int v7_preference_off = 2131952493;

  public static int v7_preference_on = 2131952494;

  /**
   * Highest value in the table. The full span is 2131952496 minus 2131951616, which is 880, so the
   * difference of any two fields fits easily in an int. The top value also sits 15531151 below
   * Integer.MAX_VALUE. A new field must take a number no other field holds, or two names would
   * become indistinguishable.
   */
  public static int watermark_label_prefix = 2131952496;
}
