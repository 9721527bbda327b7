/*
 * Holds a flat table of named int IDs as public static fields, with no methods and no logic.
 * Callers read a field by name and pass the int on to whatever lookup takes such IDs. The values
 * rise strictly in step with the alphabetical order of the field names, from 2131951616 for
 * abc_action_bar_home_description to 2131952496 for watermark_label_prefix, so no two fields share
 * a value. The sequence has gaps: account_type is 2131951643 and the next field, action_cancel, is
 * 2131951648, so an ID cannot be derived by adding one to its neighbour. Any new entry keeps the
 * table ordered only if its value fits between the values of the names around it.
 */
package app.resources7;

/**
 * Declared final, so it cannot be subclassed, and every member is a static field reached through
 * the class name. No constructor is declared, so the compiler supplies a public no-argument one,
 * but an instance adds nothing because no field belongs to an instance. The fields are static but
 * not final, so under Java rules they are not compile-time constants. Their values are not inlined
 * into calling classes and cannot serve as switch case labels, so callers must compare them with
 * if/else. Because they can be reassigned, each read returns the field's value at that moment
 * rather than one fixed when the caller was compiled.
 */
public final class StringResourceIds{
    /**
     * String resource: `2131951616`.
     */
    public static int abc_action_bar_home_description = 2131951616;

    /**
     * String resource: `2131951617`.
     */
    public static int abc_action_bar_up_description = 2131951617;

    /**
     * String resource: `2131951618`.
     */
    public static int abc_action_menu_overflow_description = 2131951618;

    /**
     * String resource: `2131951619`.
     */
    public static int abc_action_mode_done = 2131951619;

    /**
     * String resource: `2131951620`.
     */
    public static int abc_activity_chooser_view_see_all = 2131951620;

    /**
     * String resource: `2131951621`.
     */
    public static int abc_activitychooserview_choose_application = 2131951621;

    /**
     * String resource: `2131951622`.
     */
    public static int abc_capital_off = 2131951622;

    /**
     * String resource: `2131951623`.
     */
    public static int abc_capital_on = 2131951623;

    /**
     * String resource: `2131951624`.
     */
    public static int abc_menu_alt_shortcut_label = 2131951624;

    /**
     * String resource: `2131951625`.
     */
    public static int abc_menu_ctrl_shortcut_label = 2131951625;

    /**
     * String resource: `2131951626`.
     */
    public static int abc_menu_delete_shortcut_label = 2131951626;

    /**
     * String resource: `2131951627`.
     */
    public static int abc_menu_enter_shortcut_label = 2131951627;

    /**
     * String resource: `2131951628`.
     */
    public static int abc_menu_function_shortcut_label = 2131951628;

    /**
     * String resource: `2131951629`.
     */
    public static int abc_menu_meta_shortcut_label = 2131951629;

    /**
     * String resource: `2131951630`.
     */
    public static int abc_menu_shift_shortcut_label = 2131951630;

    /**
     * String resource: `2131951631`.
     */
    public static int abc_menu_space_shortcut_label = 2131951631;

    /**
     * String resource: `2131951632`.
     */
    public static int abc_menu_sym_shortcut_label = 2131951632;

    /**
     * String resource: `2131951633`.
     */
    public static int abc_prepend_shortcut_label = 2131951633;

    /**
     * String resource: `2131951634`.
     */
    public static int abc_search_hint = 2131951634;

    /**
     * String resource: `2131951635`.
     */
    public static int abc_searchview_description_clear = 2131951635;

    /**
     * String resource: `2131951636`.
     */
    public static int abc_searchview_description_query = 2131951636;

    /**
     * String resource: `2131951637`.
     */
    public static int abc_searchview_description_search = 2131951637;

    /**
     * String resource: `2131951638`.
     */
    public static int abc_searchview_description_submit = 2131951638;

    /**
     * String resource: `2131951639`.
     */
    public static int abc_searchview_description_voice = 2131951639;

    /**
     * String resource: `2131951640`.
     */
    public static int abc_shareactionprovider_share_with = 2131951640;

    /**
     * String resource: `2131951641`.
     */
    public static int abc_shareactionprovider_share_with_application = 2131951641;

    /**
     * String resource: `2131951642`.
     */
    public static int abc_toolbar_collapse_description = 2131951642;

    /**
     * String resource: `2131951643`.
     */
    public static int account_type = 2131951643;

    /**
     * String resource: `2131951648`.
     */
    public static int action_cancel = 2131951648;

    /**
     * String resource: `2131951650`.
     */
    public static int action_close = 2131951650;

    /**
     * String resource: `2131951653`.
     */
    public static int action_delete_account = 2131951653;

    /**
     * String resource: `2131951654`.
     */
    public static int action_delete_account_my = 2131951654;

    /**
     * String resource: `2131951661`.
     */
    public static int action_forgot_password = 2131951661;

    /**
     * String resource: `2131951662`.
     */
    public static int action_get_password = 2131951662;

    /**
     * String resource: `2131951663`.
     */
    public static int action_go = 2131951663;

    /**
     * String resource: `2131951664`.
     */
    public static int action_got_it = 2131951664;

    /**
     * String resource: `2131951665`.
     */
    public static int action_grant = 2131951665;

    /**
     * String resource: `2131951668`.
     */
    public static int action_join = 2131951668;

    /**
     * String resource: `2131951670`.
     */
    public static int action_load_coupon = 2131951670;

    /**
     * String resource: `2131951671`.
     */
    public static int action_log_out = 2131951671;

    /**
     * String resource: `2131951672`.
     */
    public static int action_main = 2131951672;

    /**
     * String resource: `2131951674`.
     */
    public static int action_next = 2131951674;

    /**
     * String resource: `2131951675`.
     */
    public static int action_no = 2131951675;

    /**
     * String resource: `2131951687`.
     */
    public static int action_register = 2131951687;

    /**
     * String resource: `2131951690`.
     */
    public static int action_resend_link = 2131951690;

    /**
     * String resource: `2131951692`.
     */
    public static int action_retry = 2131951692;

    /**
     * String resource: `2131951695`.
     */
    public static int action_save_coupon = 2131951695;

    /**
     * String resource: `2131951697`.
     */
    public static int action_saved = 2131951697;

    /**
     * String resource: `2131951700`.
     */
    public static int action_settings = 2131951700;

    /**
     * String resource: `2131951702`.
     */
    public static int action_share = 2131951702;

    /**
     * String resource: `2131951709`.
     */
    public static int action_submit = 2131951709;

    /**
     * String resource: `2131951711`.
     */
    public static int action_undo = 2131951711;

    /**
     * String resource: `2131951713`.
     */
    public static int action_update_account = 2131951713;

    /**
     * String resource: `2131951715`.
     */
    public static int action_update_password = 2131951715;

    /**
     * String resource: `2131951718`.
     */
    public static int action_yes = 2131951718;

    /**
     * String resource: `2131951719`.
     */
    public static int ad_unit = 2131951719;

    /**
     * String resource: `2131951727`.
     */
    public static int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131951727;

    /**
     * String resource: `2131951728`.
     */
    public static int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131951728;

    /**
     * String resource: `2131951729`.
     */
    public static int androidx_startup = 2131951729;

    /**
     * String resource: `2131951730`.
     */
    public static int app_name = 2131951730;

    /**
     * String resource: `2131951732`.
     */
    public static int appbar_scrolling_view_behavior = 2131951732;

    /**
     * String resource: `2131951738`.
     */
    public static int authentication_button = 2131951738;

    /**
     * String resource: `2131951739`.
     */
    public static int authentication_description = 2131951739;

    /**
     * String resource: `2131951740`.
     */
    public static int authentication_title = 2131951740;

    /**
     * String resource: `2131951742`.
     */
    public static int bottom_sheet_behavior = 2131951742;

    /**
     * String resource: `2131951743`.
     */
    public static int bottomsheet_action_collapse = 2131951743;

    /**
     * String resource: `2131951744`.
     */
    public static int bottomsheet_action_expand = 2131951744;

    /**
     * String resource: `2131951745`.
     */
    public static int bottomsheet_action_expand_halfway = 2131951745;

    /**
     * String resource: `2131951746`.
     */
    public static int bottomsheet_drag_handle_clicked = 2131951746;

    /**
     * String resource: `2131951747`.
     */
    public static int bottomsheet_drag_handle_content_description = 2131951747;

    /**
     * String resource: `2131951748`.
     */
    public static int btn_authorize = 2131951748;

    /**
     * String resource: `2131951749`.
     */
    public static int call_notification_answer_action = 2131951749;

    /**
     * String resource: `2131951750`.
     */
    public static int call_notification_answer_video_action = 2131951750;

    /**
     * String resource: `2131951751`.
     */
    public static int call_notification_decline_action = 2131951751;

    /**
     * String resource: `2131951752`.
     */
    public static int call_notification_hang_up_action = 2131951752;

    /**
     * String resource: `2131951753`.
     */
    public static int call_notification_incoming_text = 2131951753;

    /**
     * String resource: `2131951754`.
     */
    public static int call_notification_ongoing_text = 2131951754;

    /**
     * String resource: `2131951755`.
     */
    public static int call_notification_screening_text = 2131951755;

    /**
     * String resource: `2131951757`.
     */
    public static int character_counter_content_description = 2131951757;

    /**
     * String resource: `2131951758`.
     */
    public static int character_counter_overflowed_content_description = 2131951758;

    /**
     * String resource: `2131951759`.
     */
    public static int character_counter_pattern = 2131951759;

    /**
     * String resource: `2131951760`.
     */
    public static int clear_text_end_icon_content_description = 2131951760;

    /**
     * String resource: `2131951762`.
     */
    public static int com_facebook_device_auth_instructions = 2131951762;

    /**
     * String resource: `2131951763`.
     */
    public static int com_facebook_image_download_unknown_error = 2131951763;

    /**
     * String resource: `2131951764`.
     */
    public static int com_facebook_internet_permission_error_message = 2131951764;

    /**
     * String resource: `2131951765`.
     */
    public static int com_facebook_internet_permission_error_title = 2131951765;

    /**
     * String resource: `2131951766`.
     */
    public static int com_facebook_like_button_liked = 2131951766;

    /**
     * String resource: `2131951767`.
     */
    public static int com_facebook_like_button_not_liked = 2131951767;

    /**
     * String resource: `2131951768`.
     */
    public static int com_facebook_loading = 2131951768;

    /**
     * String resource: `2131951769`.
     */
    public static int com_facebook_loginview_cancel_action = 2131951769;

    /**
     * String resource: `2131951770`.
     */
    public static int com_facebook_loginview_log_in_button = 2131951770;

    /**
     * String resource: `2131951771`.
     */
    public static int com_facebook_loginview_log_in_button_continue = 2131951771;

    /**
     * String resource: `2131951772`.
     */
    public static int com_facebook_loginview_log_in_button_long = 2131951772;

    /**
     * String resource: `2131951773`.
     */
    public static int com_facebook_loginview_log_out_action = 2131951773;

    /**
     * String resource: `2131951774`.
     */
    public static int com_facebook_loginview_log_out_button = 2131951774;

    /**
     * String resource: `2131951775`.
     */
    public static int com_facebook_loginview_logged_in_as = 2131951775;

    /**
     * String resource: `2131951776`.
     */
    public static int com_facebook_loginview_logged_in_using_facebook = 2131951776;

    /**
     * String resource: `2131951777`.
     */
    public static int com_facebook_send_button_text = 2131951777;

    /**
     * String resource: `2131951778`.
     */
    public static int com_facebook_share_button_text = 2131951778;

    /**
     * String resource: `2131951779`.
     */
    public static int com_facebook_smart_device_instructions = 2131951779;

    /**
     * String resource: `2131951780`.
     */
    public static int com_facebook_smart_device_instructions_or = 2131951780;

    /**
     * String resource: `2131951781`.
     */
    public static int com_facebook_smart_login_confirmation_cancel = 2131951781;

    /**
     * String resource: `2131951782`.
     */
    public static int com_facebook_smart_login_confirmation_continue_as = 2131951782;

    /**
     * String resource: `2131951783`.
     */
    public static int com_facebook_smart_login_confirmation_title = 2131951783;

    /**
     * String resource: `2131951784`.
     */
    public static int com_facebook_tooltip_default = 2131951784;

    /**
     * String resource: `2131951785`.
     */
    public static int common_google_play_services_enable_button = 2131951785;

    /**
     * String resource: `2131951786`.
     */
    public static int common_google_play_services_enable_text = 2131951786;

    /**
     * String resource: `2131951787`.
     */
    public static int common_google_play_services_enable_title = 2131951787;

    /**
     * String resource: `2131951788`.
     */
    public static int common_google_play_services_install_button = 2131951788;

    /**
     * String resource: `2131951789`.
     */
    public static int common_google_play_services_install_text = 2131951789;

    /**
     * String resource: `2131951790`.
     */
    public static int common_google_play_services_install_title = 2131951790;

    /**
     * String resource: `2131951791`.
     */
    public static int common_google_play_services_notification_channel_name = 2131951791;

    /**
     * String resource: `2131951792`.
     */
    public static int common_google_play_services_notification_ticker = 2131951792;

    /**
     * String resource: `2131951793`.
     */
    public static int common_google_play_services_unknown_issue = 2131951793;

    /**
     * String resource: `2131951794`.
     */
    public static int common_google_play_services_unsupported_text = 2131951794;

    /**
     * String resource: `2131951795`.
     */
    public static int common_google_play_services_update_button = 2131951795;

    /**
     * String resource: `2131951796`.
     */
    public static int common_google_play_services_update_text = 2131951796;

    /**
     * String resource: `2131951797`.
     */
    public static int common_google_play_services_update_title = 2131951797;

    /**
     * String resource: `2131951798`.
     */
    public static int common_google_play_services_updating_text = 2131951798;

    /**
     * String resource: `2131951799`.
     */
    public static int common_google_play_services_wear_update_text = 2131951799;

    /**
     * String resource: `2131951800`.
     */
    public static int common_open_on_phone = 2131951800;

    /**
     * String resource: `2131951801`.
     */
    public static int common_signin_button_text = 2131951801;

    /**
     * String resource: `2131951802`.
     */
    public static int common_signin_button_text_long = 2131951802;

    /**
     * String resource: `2131951803`.
     */
    public static int confirm_device_credential_password = 2131951803;

    /**
     * String resource: `2131951804`.
     */
    public static int content_not_found_button = 2131951804;

    /**
     * String resource: `2131951805`.
     */
    public static int content_not_found_message = 2131951805;

    /**
     * String resource: `2131951806`.
     */
    public static int content_not_found_title = 2131951806;

    /**
     * String resource: `2131951807`.
     */
    public static int copy = 2131951807;

    /**
     * String resource: `2131951808`.
     */
    public static int copy_toast_msg = 2131951808;

    /**
     * String resource: `2131951811`.
     */
    public static int default_error_msg = 2131951811;

    /**
     * String resource: `2131951815`.
     */
    public static int desc_account_photo = 2131951815;

    /**
     * String resource: `2131951816`.
     */
    public static int desc_biometrics_authorization = 2131951816;

    /**
     * String resource: `2131951817`.
     */
    public static int desc_capture_photo = 2131951817;

    /**
     * String resource: `2131951820`.
     */
    public static int desc_from_camera = 2131951820;

    /**
     * String resource: `2131951821`.
     */
    public static int desc_from_gallery = 2131951821;

    /**
     * String resource: `2131951822`.
     */
    public static int desc_link = 2131951822;

    /**
     * String resource: `2131951830`.
     */
    public static int desc_save_photo = 2131951830;

    /**
     * String resource: `2131951831`.
     */
    public static int desc_switch_camera = 2131951831;

    /**
     * String resource: `2131951840`.
     */
    public static int enable_biometric_login = 2131951840;

    /**
     * String resource: `2131951841`.
     */
    public static int enable_override_geo_restriction = 2131951841;

    /**
     * String resource: `2131951843`.
     */
    public static int error_a11y_label = 2131951843;

    /**
     * String resource: `2131951844`.
     */
    public static int error_country_invalid = 2131951844;

    /**
     * String resource: `2131951845`.
     */
    public static int error_email_invalid = 2131951845;

    /**
     * String resource: `2131951846`.
     */
    public static int error_field_required = 2131951846;

    /**
     * String resource: `2131951847`.
     */
    public static int error_icon_content_description = 2131951847;

    /**
     * String resource: `2131951867`.
     */
    public static int error_mobile_invalid = 2131951867;

    /**
     * String resource: `2131951869`.
     */
    public static int error_name_length = 2131951869;

    /**
     * String resource: `2131951871`.
     */
    public static int error_no_back_camera = 2131951871;

    /**
     * String resource: `2131951872`.
     */
    public static int error_no_camera = 2131951872;

    /**
     * String resource: `2131951873`.
     */
    public static int error_no_email = 2131951873;

    /**
     * String resource: `2131951875`.
     */
    public static int error_no_front_camera = 2131951875;

    /**
     * String resource: `2131951876`.
     */
    public static int error_no_reason = 2131951876;

    /**
     * String resource: `2131951877`.
     */
    public static int error_password_case = 2131951877;

    /**
     * String resource: `2131951878`.
     */
    public static int error_password_length = 2131951878;

    /**
     * String resource: `2131951879`.
     */
    public static int error_password_mismatch = 2131951879;

    /**
     * String resource: `2131951880`.
     */
    public static int error_pick_photo = 2131951880;

    /**
     * String resource: `2131951881`.
     */
    public static int error_postal_code_length = 2131951881;

    /**
     * String resource: `2131951882`.
     */
    public static int error_save_edit = 2131951882;

    /**
     * String resource: `2131951883`.
     */
    public static int error_take_photo = 2131951883;

    /**
     * String resource: `2131951884`.
     */
    public static int error_username_length = 2131951884;

    /**
     * String resource: `2131951937`.
     */
    public static int expand_button_title = 2131951937;

    /**
     * String resource: `2131951938`.
     */
    public static int exposed_dropdown_menu_content_description = 2131951938;

    /**
     * String resource: `2131951939`.
     */
    public static int fab_transformation_scrim_behavior = 2131951939;

    /**
     * String resource: `2131951940`.
     */
    public static int fab_transformation_sheet_behavior = 2131951940;

    /**
     * String resource: `2131951941`.
     */
    public static int facebook_app_id = 2131951941;

    /**
     * String resource: `2131951942`.
     */
    public static int facebook_client_token = 2131951942;

    /**
     * String resource: `2131951944`.
     */
    public static int fallback_menu_item_copy_link = 2131951944;

    /**
     * String resource: `2131951945`.
     */
    public static int fallback_menu_item_open_in_browser = 2131951945;

    /**
     * String resource: `2131951946`.
     */
    public static int fallback_menu_item_share_link = 2131951946;

    /**
     * String resource: `2131951953`.
     */
    public static int fingerprint_dialog_touch_sensor = 2131951953;

    /**
     * String resource: `2131951954`.
     */
    public static int fingerprint_error_hw_not_available = 2131951954;

    /**
     * String resource: `2131951955`.
     */
    public static int fingerprint_error_hw_not_present = 2131951955;

    /**
     * String resource: `2131951956`.
     */
    public static int fingerprint_error_lockout = 2131951956;

    /**
     * String resource: `2131951957`.
     */
    public static int fingerprint_error_no_fingerprints = 2131951957;

    /**
     * String resource: `2131951958`.
     */
    public static int fingerprint_error_user_canceled = 2131951958;

    /**
     * String resource: `2131951959`.
     */
    public static int fingerprint_not_recognized = 2131951959;

    /**
     * String resource: `2131951969`.
     */
    public static int format_hearts = 2131951969;

    /**
     * String resource: `2131951970`.
     */
    public static int format_hearts_timestamp = 2131951970;

    /**
     * String resource: `2131951971`.
     */
    public static int format_page_tracker = 2131951971;

    /**
     * String resource: `2131951973`.
     */
    public static int format_promo_legal = 2131951973;

    /**
     * String resource: `2131951974`.
     */
    public static int format_promo_mechanics = 2131951974;

    /**
     * String resource: `2131951976`.
     */
    public static int format_score = 2131951976;

    /**
     * String resource: `2131951986`.
     */
    public static int generic_error_no_device_credential = 2131951986;

    /**
     * String resource: `2131951987`.
     */
    public static int generic_error_no_keyguard = 2131951987;

    /**
     * String resource: `2131951988`.
     */
    public static int generic_error_user_canceled = 2131951988;

    /**
     * String resource: `2131952000`.
     */
    public static int hello_world = 2131952000;

    /**
     * String resource: `2131952001`.
     */
    public static int hide_bottom_view_on_scroll_behavior = 2131952001;

    /**
     * String resource: `2131952003`.
     */
    public static int hint_address = 2131952003;

    /**
     * String resource: `2131952004`.
     */
    public static int hint_birthdate = 2131952004;

    /**
     * String resource: `2131952005`.
     */
    public static int hint_city = 2131952005;

    /**
     * String resource: `2131952006`.
     */
    public static int hint_country = 2131952006;

    /**
     * String resource: `2131952007`.
     */
    public static int hint_email = 2131952007;

    /**
     * String resource: `2131952008`.
     */
    public static int hint_facebook = 2131952008;

    /**
     * String resource: `2131952011`.
     */
    public static int hint_first_name = 2131952011;

    /**
     * String resource: `2131952012`.
     */
    public static int hint_gender = 2131952012;

    /**
     * String resource: `2131952013`.
     */
    public static int hint_google = 2131952013;

    /**
     * String resource: `2131952014`.
     */
    public static int hint_last_name = 2131952014;

    /**
     * String resource: `2131952015`.
     */
    public static int hint_mobile = 2131952015;

    /**
     * String resource: `2131952017`.
     */
    public static int hint_new_password = 2131952017;

    /**
     * String resource: `2131952018`.
     */
    public static int hint_new_password_confirm = 2131952018;

    /**
     * String resource: `2131952019`.
     */
    public static int hint_old_password = 2131952019;

    /**
     * String resource: `2131952020`.
     */
    public static int hint_others = 2131952020;

    /**
     * String resource: `2131952021`.
     */
    public static int hint_password = 2131952021;

    /**
     * String resource: `2131952022`.
     */
    public static int hint_password_confirm = 2131952022;

    /**
     * String resource: `2131952023`.
     */
    public static int hint_password_delete = 2131952023;

    /**
     * String resource: `2131952024`.
     */
    public static int hint_password_forgot = 2131952024;

    /**
     * String resource: `2131952025`.
     */
    public static int hint_postal_code = 2131952025;

    /**
     * String resource: `2131952026`.
     */
    public static int hint_region = 2131952026;

    /**
     * String resource: `2131952031`.
     */
    public static int hint_username = 2131952031;

    /**
     * String resource: `2131952032`.
     */
    public static int icon_content_description = 2131952032;

    /**
     * String resource: `2131952033`.
     */
    public static int inline_ad = 2131952033;

    /**
     * String resource: `2131952034`.
     */
    public static int inline_continue_with = 2131952034;

    /**
     * String resource: `2131952035`.
     */
    public static int item_view_role_description = 2131952035;

    /**
     * String resource: `2131952037`.
     */
    public static int label_answer_to_win = 2131952037;

    /**
     * String resource: `2131952039`.
     */
    public static int label_authentication = 2131952039;

    /**
     * String resource: `2131952040`.
     */
    public static int label_authenticator = 2131952040;

    /**
     * String resource: `2131952043`.
     */
    public static int label_delete_account = 2131952043;

    /**
     * String resource: `2131952048`.
     */
    public static int label_forgot_password = 2131952048;

    /**
     * String resource: `2131952049`.
     */
    public static int label_kapuso_account = 2131952049;

    /**
     * String resource: `2131952053`.
     */
    public static int label_pic_to_win = 2131952053;

    /**
     * String resource: `2131952057`.
     */
    public static int label_promo_coupon = 2131952057;

    /**
     * String resource: `2131952058`.
     */
    public static int label_promo_hearts = 2131952058;

    /**
     * String resource: `2131952059`.
     */
    public static int label_promo_mechanics = 2131952059;

    /**
     * String resource: `2131952060`.
     */
    public static int label_promo_winners = 2131952060;

    /**
     * String resource: `2131952061`.
     */
    public static int label_scan_to_win = 2131952061;

    /**
     * String resource: `2131952062`.
     */
    public static int label_settings = 2131952062;

    /**
     * String resource: `2131952064`.
     */
    public static int label_shake_to_win = 2131952064;

    /**
     * String resource: `2131952065`.
     */
    public static int label_sign_in = 2131952065;

    /**
     * String resource: `2131952066`.
     */
    public static int label_sign_up = 2131952066;

    /**
     * String resource: `2131952067`.
     */
    public static int label_take_photo = 2131952067;

    /**
     * String resource: `2131952069`.
     */
    public static int label_update_password = 2131952069;

    /**
     * String resource: `2131952081`.
     */
    public static int lockout_biometrics_message = 2131952081;

    /**
     * String resource: `2131952082`.
     */
    public static int login_with_touchid = 2131952082;

    /**
     * String resource: `2131952083`.
     */
    public static int m3_exceed_max_badge_text_suffix = 2131952083;

    /**
     * String resource: `2131952084`.
     */
    public static int m3_ref_typeface_brand_medium = 2131952084;

    /**
     * String resource: `2131952085`.
     */
    public static int m3_ref_typeface_brand_regular = 2131952085;

    /**
     * String resource: `2131952086`.
     */
    public static int m3_ref_typeface_plain_medium = 2131952086;

    /**
     * String resource: `2131952087`.
     */
    public static int m3_ref_typeface_plain_regular = 2131952087;

    /**
     * String resource: `2131952088`.
     */
    public static int m3_sys_motion_easing_emphasized = 2131952088;

    /**
     * String resource: `2131952089`.
     */
    public static int m3_sys_motion_easing_emphasized_accelerate = 2131952089;

    /**
     * String resource: `2131952090`.
     */
    public static int m3_sys_motion_easing_emphasized_decelerate = 2131952090;

    /**
     * String resource: `2131952091`.
     */
    public static int m3_sys_motion_easing_emphasized_path_data = 2131952091;

    /**
     * String resource: `2131952092`.
     */
    public static int m3_sys_motion_easing_legacy = 2131952092;

    /**
     * String resource: `2131952093`.
     */
    public static int m3_sys_motion_easing_legacy_accelerate = 2131952093;

    /**
     * String resource: `2131952094`.
     */
    public static int m3_sys_motion_easing_legacy_decelerate = 2131952094;

    /**
     * String resource: `2131952095`.
     */
    public static int m3_sys_motion_easing_linear = 2131952095;

    /**
     * String resource: `2131952096`.
     */
    public static int m3_sys_motion_easing_standard = 2131952096;

    /**
     * String resource: `2131952097`.
     */
    public static int m3_sys_motion_easing_standard_accelerate = 2131952097;

    /**
     * String resource: `2131952098`.
     */
    public static int m3_sys_motion_easing_standard_decelerate = 2131952098;

    /**
     * String resource: `2131952099`.
     */
    public static int material_clock_display_divider = 2131952099;

    /**
     * String resource: `2131952100`.
     */
    public static int material_clock_toggle_content_description = 2131952100;

    /**
     * String resource: `2131952101`.
     */
    public static int material_hour_24h_suffix = 2131952101;

    /**
     * String resource: `2131952102`.
     */
    public static int material_hour_selection = 2131952102;

    /**
     * String resource: `2131952103`.
     */
    public static int material_hour_suffix = 2131952103;

    /**
     * String resource: `2131952104`.
     */
    public static int material_minute_selection = 2131952104;

    /**
     * String resource: `2131952105`.
     */
    public static int material_minute_suffix = 2131952105;

    /**
     * String resource: `2131952106`.
     */
    public static int material_motion_easing_accelerated = 2131952106;

    /**
     * String resource: `2131952107`.
     */
    public static int material_motion_easing_decelerated = 2131952107;

    /**
     * String resource: `2131952108`.
     */
    public static int material_motion_easing_emphasized = 2131952108;

    /**
     * String resource: `2131952109`.
     */
    public static int material_motion_easing_linear = 2131952109;

    /**
     * String resource: `2131952110`.
     */
    public static int material_motion_easing_standard = 2131952110;

    /**
     * String resource: `2131952111`.
     */
    public static int material_slider_range_end = 2131952111;

    /**
     * String resource: `2131952112`.
     */
    public static int material_slider_range_start = 2131952112;

    /**
     * String resource: `2131952113`.
     */
    public static int material_slider_value = 2131952113;

    /**
     * String resource: `2131952114`.
     */
    public static int material_timepicker_am = 2131952114;

    /**
     * String resource: `2131952115`.
     */
    public static int material_timepicker_clock_mode_description = 2131952115;

    /**
     * String resource: `2131952116`.
     */
    public static int material_timepicker_hour = 2131952116;

    /**
     * String resource: `2131952117`.
     */
    public static int material_timepicker_minute = 2131952117;

    /**
     * String resource: `2131952118`.
     */
    public static int material_timepicker_pm = 2131952118;

    /**
     * String resource: `2131952119`.
     */
    public static int material_timepicker_select_time = 2131952119;

    /**
     * String resource: `2131952120`.
     */
    public static int material_timepicker_text_input_mode_description = 2131952120;

    /**
     * String resource: `2131952149`.
     */
    public static int messenger_send_button_text = 2131952149;

    /**
     * String resource: `2131952157`.
     */
    public static int msg_countdown = 2131952157;

    /**
     * String resource: `2131952159`.
     */
    public static int msg_delete_reason = 2131952159;

    /**
     * String resource: `2131952160`.
     */
    public static int msg_delete_success = 2131952160;

    /**
     * String resource: `2131952161`.
     */
    public static int msg_existing_account = 2131952161;

    /**
     * String resource: `2131952164`.
     */
    public static int msg_go = 2131952164;

    /**
     * String resource: `2131952165`.
     */
    public static int msg_hearts_earned = 2131952165;

    /**
     * String resource: `2131952166`.
     */
    public static int msg_hearts_raffle = 2131952166;

    /**
     * String resource: `2131952167`.
     */
    public static int msg_hearts_ty = 2131952167;

    /**
     * String resource: `2131952168`.
     */
    public static int msg_how_to_shake = 2131952168;

    /**
     * String resource: `2131952169`.
     */
    public static int msg_io_busy = 2131952169;

    /**
     * String resource: `2131952170`.
     */
    public static int msg_io_connect = 2131952170;

    /**
     * String resource: `2131952171`.
     */
    public static int msg_io_econnaborted = 2131952171;

    /**
     * String resource: `2131952172`.
     */
    public static int msg_io_econnrefused = 2131952172;

    /**
     * String resource: `2131952173`.
     */
    public static int msg_io_econnreset = 2131952173;

    /**
     * String resource: `2131952174`.
     */
    public static int msg_io_ehostunreach = 2131952174;

    /**
     * String resource: `2131952175`.
     */
    public static int msg_io_enetunreach = 2131952175;

    /**
     * String resource: `2131952176`.
     */
    public static int msg_io_etimedout = 2131952176;

    /**
     * String resource: `2131952177`.
     */
    public static int msg_io_invalid = 2131952177;

    /**
     * String resource: `2131952178`.
     */
    public static int msg_io_socket = 2131952178;

    /**
     * String resource: `2131952179`.
     */
    public static int msg_io_timeout = 2131952179;

    /**
     * String resource: `2131952180`.
     */
    public static int msg_io_unreachable = 2131952180;

    /**
     * String resource: `2131952181`.
     */
    public static int msg_io_vpn = 2131952181;

    /**
     * String resource: `2131952182`.
     */
    public static int msg_join = 2131952182;

    /**
     * String resource: `2131952184`.
     */
    public static int msg_login_error_default = 2131952184;

    /**
     * String resource: `2131952187`.
     */
    public static int msg_no_promos = 2131952187;

    /**
     * String resource: `2131952194`.
     */
    public static int msg_promo_cancel = 2131952194;

    /**
     * String resource: `2131952195`.
     */
    public static int msg_promo_ended = 2131952195;

    /**
     * String resource: `2131952196`.
     */
    public static int msg_promo_hardware = 2131952196;

    /**
     * String resource: `2131952197`.
     */
    public static int msg_promos_guest = 2131952197;

    /**
     * String resource: `2131952198`.
     */
    public static int msg_promos_profile = 2131952198;

    /**
     * String resource: `2131952199`.
     */
    public static int msg_qr_code = 2131952199;

    /**
     * String resource: `2131952206`.
     */
    public static int msg_scan = 2131952206;

    /**
     * String resource: `2131952211`.
     */
    public static int msg_sign_in_features = 2131952211;

    /**
     * String resource: `2131952212`.
     */
    public static int msg_sign_out = 2131952212;

    /**
     * String resource: `2131952213`.
     */
    public static int msg_sign_up = 2131952213;

    /**
     * String resource: `2131952214`.
     */
    public static int msg_sign_up_features = 2131952214;

    /**
     * String resource: `2131952216`.
     */
    public static int msg_soon = 2131952216;

    /**
     * String resource: `2131952217`.
     */
    public static int msg_t_302_307 = 2131952217;

    /**
     * String resource: `2131952218`.
     */
    public static int msg_t_captcha = 2131952218;

    /**
     * String resource: `2131952219`.
     */
    public static int msg_t_captcha_resolution = 2131952219;

    /**
     * String resource: `2131952220`.
     */
    public static int msg_t_content = 2131952220;

    /**
     * String resource: `2131952221`.
     */
    public static int msg_t_json = 2131952221;

    /**
     * String resource: `2131952222`.
     */
    public static int msg_t_save_coupon = 2131952222;

    /**
     * String resource: `2131952223`.
     */
    public static int msg_t_session_expired = 2131952223;

    /**
     * String resource: `2131952224`.
     */
    public static int msg_t_unexpected = 2131952224;

    /**
     * String resource: `2131952226`.
     */
    public static int msg_undo_success = 2131952226;

    /**
     * String resource: `2131952227`.
     */
    public static int msg_verification = 2131952227;

    /**
     * String resource: `2131952228`.
     */
    public static int msg_winners = 2131952228;

    /**
     * String resource: `2131952229`.
     */
    public static int mtrl_badge_numberless_content_description = 2131952229;

    /**
     * String resource: `2131952230`.
     */
    public static int mtrl_checkbox_button_icon_path_checked = 2131952230;

    /**
     * String resource: `2131952231`.
     */
    public static int mtrl_checkbox_button_icon_path_group_name = 2131952231;

    /**
     * String resource: `2131952232`.
     */
    public static int mtrl_checkbox_button_icon_path_indeterminate = 2131952232;

    /**
     * String resource: `2131952233`.
     */
    public static int mtrl_checkbox_button_icon_path_name = 2131952233;

    /**
     * String resource: `2131952234`.
     */
    public static int mtrl_checkbox_button_path_checked = 2131952234;

    /**
     * String resource: `2131952235`.
     */
    public static int mtrl_checkbox_button_path_group_name = 2131952235;

    /**
     * String resource: `2131952236`.
     */
    public static int mtrl_checkbox_button_path_name = 2131952236;

    /**
     * String resource: `2131952237`.
     */
    public static int mtrl_checkbox_button_path_unchecked = 2131952237;

    /**
     * String resource: `2131952238`.
     */
    public static int mtrl_checkbox_state_description_checked = 2131952238;

    /**
     * String resource: `2131952239`.
     */
    public static int mtrl_checkbox_state_description_indeterminate = 2131952239;

    /**
     * String resource: `2131952240`.
     */
    public static int mtrl_checkbox_state_description_unchecked = 2131952240;

    /**
     * String resource: `2131952241`.
     */
    public static int mtrl_chip_close_icon_content_description = 2131952241;

    /**
     * String resource: `2131952242`.
     */
    public static int mtrl_exceed_max_badge_number_content_description = 2131952242;

    /**
     * String resource: `2131952243`.
     */
    public static int mtrl_exceed_max_badge_number_suffix = 2131952243;

    /**
     * String resource: `2131952244`.
     */
    public static int mtrl_picker_a11y_next_month = 2131952244;

    /**
     * String resource: `2131952245`.
     */
    public static int mtrl_picker_a11y_prev_month = 2131952245;

    /**
     * String resource: `2131952246`.
     */
    public static int mtrl_picker_announce_current_range_selection = 2131952246;

    /**
     * String resource: `2131952247`.
     */
    public static int mtrl_picker_announce_current_selection = 2131952247;

    /**
     * String resource: `2131952248`.
     */
    public static int mtrl_picker_announce_current_selection_none = 2131952248;

    /**
     * String resource: `2131952249`.
     */
    public static int mtrl_picker_cancel = 2131952249;

    /**
     * String resource: `2131952250`.
     */
    public static int mtrl_picker_confirm = 2131952250;

    /**
     * String resource: `2131952251`.
     */
    public static int mtrl_picker_date_header_selected = 2131952251;

    /**
     * String resource: `2131952252`.
     */
    public static int mtrl_picker_date_header_title = 2131952252;

    /**
     * String resource: `2131952253`.
     */
    public static int mtrl_picker_date_header_unselected = 2131952253;

    /**
     * String resource: `2131952254`.
     */
    public static int mtrl_picker_day_of_week_column_header = 2131952254;

    /**
     * String resource: `2131952255`.
     */
    public static int mtrl_picker_end_date_description = 2131952255;

    /**
     * String resource: `2131952256`.
     */
    public static int mtrl_picker_invalid_format = 2131952256;

    /**
     * String resource: `2131952257`.
     */
    public static int mtrl_picker_invalid_format_example = 2131952257;

    /**
     * String resource: `2131952258`.
     */
    public static int mtrl_picker_invalid_format_use = 2131952258;

    /**
     * String resource: `2131952259`.
     */
    public static int mtrl_picker_invalid_range = 2131952259;

    /**
     * String resource: `2131952260`.
     */
    public static int mtrl_picker_navigate_to_current_year_description = 2131952260;

    /**
     * String resource: `2131952261`.
     */
    public static int mtrl_picker_navigate_to_year_description = 2131952261;

    /**
     * String resource: `2131952262`.
     */
    public static int mtrl_picker_out_of_range = 2131952262;

    /**
     * String resource: `2131952263`.
     */
    public static int mtrl_picker_range_header_only_end_selected = 2131952263;

    /**
     * String resource: `2131952264`.
     */
    public static int mtrl_picker_range_header_only_start_selected = 2131952264;

    /**
     * String resource: `2131952265`.
     */
    public static int mtrl_picker_range_header_selected = 2131952265;

    /**
     * String resource: `2131952266`.
     */
    public static int mtrl_picker_range_header_title = 2131952266;

    /**
     * String resource: `2131952267`.
     */
    public static int mtrl_picker_range_header_unselected = 2131952267;

    /**
     * String resource: `2131952268`.
     */
    public static int mtrl_picker_save = 2131952268;

    /**
     * String resource: `2131952269`.
     */
    public static int mtrl_picker_start_date_description = 2131952269;

    /**
     * String resource: `2131952270`.
     */
    public static int mtrl_picker_text_input_date_hint = 2131952270;

    /**
     * String resource: `2131952271`.
     */
    public static int mtrl_picker_text_input_date_range_end_hint = 2131952271;

    /**
     * String resource: `2131952272`.
     */
    public static int mtrl_picker_text_input_date_range_start_hint = 2131952272;

    /**
     * String resource: `2131952273`.
     */
    public static int mtrl_picker_text_input_day_abbr = 2131952273;

    /**
     * String resource: `2131952274`.
     */
    public static int mtrl_picker_text_input_month_abbr = 2131952274;

    /**
     * String resource: `2131952275`.
     */
    public static int mtrl_picker_text_input_year_abbr = 2131952275;

    /**
     * String resource: `2131952276`.
     */
    public static int mtrl_picker_today_description = 2131952276;

    /**
     * String resource: `2131952277`.
     */
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131952277;

    /**
     * String resource: `2131952278`.
     */
    public static int mtrl_picker_toggle_to_day_selection = 2131952278;

    /**
     * String resource: `2131952279`.
     */
    public static int mtrl_picker_toggle_to_text_input_mode = 2131952279;

    /**
     * String resource: `2131952280`.
     */
    public static int mtrl_picker_toggle_to_year_selection = 2131952280;

    /**
     * String resource: `2131952281`.
     */
    public static int mtrl_switch_thumb_group_name = 2131952281;

    /**
     * String resource: `2131952282`.
     */
    public static int mtrl_switch_thumb_path_checked = 2131952282;

    /**
     * String resource: `2131952283`.
     */
    public static int mtrl_switch_thumb_path_morphing = 2131952283;

    /**
     * String resource: `2131952284`.
     */
    public static int mtrl_switch_thumb_path_name = 2131952284;

    /**
     * String resource: `2131952285`.
     */
    public static int mtrl_switch_thumb_path_pressed = 2131952285;

    /**
     * String resource: `2131952286`.
     */
    public static int mtrl_switch_thumb_path_unchecked = 2131952286;

    /**
     * String resource: `2131952287`.
     */
    public static int mtrl_switch_track_decoration_path = 2131952287;

    /**
     * String resource: `2131952288`.
     */
    public static int mtrl_switch_track_path = 2131952288;

    /**
     * String resource: `2131952289`.
     */
    public static int mtrl_timepicker_cancel = 2131952289;

    /**
     * String resource: `2131952290`.
     */
    public static int mtrl_timepicker_confirm = 2131952290;

    /**
     * String resource: `2131952291`.
     */
    public static int name_account_photo = 2131952291;

    /**
     * String resource: `2131952295`.
     */
    public static int native_body = 2131952295;

    /**
     * String resource: `2131952296`.
     */
    public static int native_headline = 2131952296;

    /**
     * String resource: `2131952297`.
     */
    public static int native_media_view = 2131952297;

    /**
     * String resource: `2131952307`.
     */
    public static int not_set = 2131952307;

    /**
     * String resource: `2131952309`.
     */
    public static int notifications_permission_confirm = 2131952309;

    /**
     * String resource: `2131952310`.
     */
    public static int notifications_permission_decline = 2131952310;

    /**
     * String resource: `2131952311`.
     */
    public static int notifications_permission_title = 2131952311;

    /**
     * String resource: `2131952312`.
     */
    public static int null_ = 2131952312;

    /**
     * String resource: `2131952313`.
     */
    public static int offline_dialog_image_description = 2131952313;

    /**
     * String resource: `2131952314`.
     */
    public static int offline_dialog_text = 2131952314;

    /**
     * String resource: `2131952315`.
     */
    public static int offline_notification_title = 2131952315;

    /**
     * String resource: `2131952316`.
     */
    public static int offline_notification_title_with_advertiser = 2131952316;

    /**
     * String resource: `2131952317`.
     */
    public static int offline_opt_in_confirm = 2131952317;

    /**
     * String resource: `2131952318`.
     */
    public static int offline_opt_in_decline = 2131952318;

    /**
     * String resource: `2131952319`.
     */
    public static int offline_opt_in_message = 2131952319;

    /**
     * String resource: `2131952320`.
     */
    public static int offline_opt_in_title = 2131952320;

    /**
     * String resource: `2131952323`.
     */
    public static int override_restricted_default_loc = 2131952323;

    /**
     * String resource: `2131952324`.
     */
    public static int password_toggle_content_description = 2131952324;

    /**
     * String resource: `2131952325`.
     */
    public static int patched_scrolling_view_behavior = 2131952325;

    /**
     * String resource: `2131952329`.
     */
    public static int path_link = 2131952329;

    /**
     * String resource: `2131952330`.
     */
    public static int path_link_mask_strike_through = 2131952330;

    /**
     * String resource: `2131952331`.
     */
    public static int path_link_mask_visible = 2131952331;

    /**
     * String resource: `2131952332`.
     */
    public static int path_link_strike_through = 2131952332;

    /**
     * String resource: `2131952333`.
     */
    public static int path_password_eye = 2131952333;

    /**
     * String resource: `2131952334`.
     */
    public static int path_password_eye_mask_strike_through = 2131952334;

    /**
     * String resource: `2131952335`.
     */
    public static int path_password_eye_mask_visible = 2131952335;

    /**
     * String resource: `2131952336`.
     */
    public static int path_password_strike_through = 2131952336;

    /**
     * String resource: `2131952341`.
     */
    public static int pref_title_force_registration = 2131952341;

    /**
     * String resource: `2131952342`.
     */
    public static int pref_title_justification = 2131952342;

    /**
     * String resource: `2131952343`.
     */
    public static int pref_title_keep_filter = 2131952343;

    /**
     * String resource: `2131952344`.
     */
    public static int pref_title_player_logging = 2131952344;

    /**
     * String resource: `2131952345`.
     */
    public static int pref_title_theme = 2131952345;

    /**
     * String resource: `2131952346`.
     */
    public static int pref_title_widget_item_limit = 2131952346;

    /**
     * String resource: `2131952347`.
     */
    public static int preference_copied = 2131952347;

    /**
     * String resource: `2131952349`.
     */
    public static int promo_active = 2131952349;

    /**
     * String resource: `2131952350`.
     */
    public static int promo_canceled = 2131952350;

    /**
     * String resource: `2131952351`.
     */
    public static int promo_inactive = 2131952351;

    /**
     * String resource: `2131952352`.
     */
    public static int promo_joined = 2131952352;

    /**
     * String resource: `2131952353`.
     */
    public static int promo_soon = 2131952353;

    /**
     * String resource: `2131952354`.
     */
    public static int promo_with_results = 2131952354;

    /**
     * String resource: `2131952355`.
     */
    public static int prompt_info_description = 2131952355;

    /**
     * String resource: `2131952356`.
     */
    public static int prompt_info_description_enable_biometric = 2131952356;

    /**
     * String resource: `2131952357`.
     */
    public static int prompt_info_subtitle = 2131952357;

    /**
     * String resource: `2131952358`.
     */
    public static int prompt_info_title = 2131952358;

    /**
     * String resource: `2131952359`.
     */
    public static int prompt_info_use_app_password = 2131952359;

    /**
     * String resource: `2131952360`.
     */
    public static int rationale_account_photo = 2131952360;

    /**
     * String resource: `2131952361`.
     */
    public static int rationale_coupon = 2131952361;

    /**
     * String resource: `2131952363`.
     */
    public static int rationale_pic_to_win = 2131952363;

    /**
     * String resource: `2131952364`.
     */
    public static int rationale_scan_to_win = 2131952364;

    /**
     * String resource: `2131952367`.
     */
    public static int reason_another_account = 2131952367;

    /**
     * String resource: `2131952368`.
     */
    public static int reason_not_interested = 2131952368;

    /**
     * String resource: `2131952369`.
     */
    public static int reason_not_useful = 2131952369;

    /**
     * String resource: `2131952370`.
     */
    public static int reason_others = 2131952370;

    /**
     * String resource: `2131952371`.
     */
    public static int reason_privacy = 2131952371;

    /**
     * String resource: `2131952372`.
     */
    public static int reason_spam = 2131952372;

    /**
     * String resource: `2131952373`.
     */
    public static int restricted_message = 2131952373;

    /**
     * String resource: `2131952379`.
     */
    public static int s1 = 2131952379;

    /**
     * String resource: `2131952380`.
     */
    public static int s2 = 2131952380;

    /**
     * String resource: `2131952381`.
     */
    public static int s3 = 2131952381;

    /**
     * String resource: `2131952382`.
     */
    public static int s4 = 2131952382;

    /**
     * String resource: `2131952383`.
     */
    public static int s5 = 2131952383;

    /**
     * String resource: `2131952384`.
     */
    public static int s6 = 2131952384;

    /**
     * String resource: `2131952385`.
     */
    public static int s7 = 2131952385;

    /**
     * String resource: `2131952387`.
     */
    public static int search_menu_title = 2131952387;

    /**
     * String resource: `2131952388`.
     */
    public static int searchbar_scrolling_view_behavior = 2131952388;

    /**
     * String resource: `2131952389`.
     */
    public static int searchview_clear_text_content_description = 2131952389;

    /**
     * String resource: `2131952390`.
     */
    public static int searchview_navigation_content_description = 2131952390;

    /**
     * String resource: `2131952400`.
     */
    public static int server_client_id = 2131952400;

    /**
     * String resource: `2131952401`.
     */
    public static int settings_disable_biometric_message = 2131952401;

    /**
     * String resource: `2131952402`.
     */
    public static int settings_disable_biometric_title = 2131952402;

    /**
     * String resource: `2131952403`.
     */
    public static int settings_title = 2131952403;

    /**
     * String resource: `2131952404`.
     */
    public static int sha256_certificate_fingerprint = 2131952404;

    /**
     * String resource: `2131952408`.
     */
    public static int side_sheet_accessibility_pane_title = 2131952408;

    /**
     * String resource: `2131952409`.
     */
    public static int side_sheet_behavior = 2131952409;

    /**
     * String resource: `2131952415`.
     */
    public static int status_bar_notification_info_overflow = 2131952415;

    /**
     * String resource: `2131952417`.
     */
    public static int subtitle_hearts = 2131952417;

    /**
     * String resource: `2131952418`.
     */
    public static int subtitle_linked_accounts = 2131952418;

    /**
     * String resource: `2131952419`.
     */
    public static int subtitle_login_info = 2131952419;

    /**
     * String resource: `2131952420`.
     */
    public static int subtitle_personal_info = 2131952420;

    /**
     * String resource: `2131952421`.
     */
    public static int subtitle_score = 2131952421;

    /**
     * String resource: `2131952423`.
     */
    public static int summary_collapsed_preference_list = 2131952423;

    /**
     * String resource: `2131952433`.
     */
    public static int title_delete_account = 2131952433;

    /**
     * String resource: `2131952434`.
     */
    public static int title_delete_success = 2131952434;

    /**
     * String resource: `2131952437`.
     */
    public static int title_error = 2131952437;

    /**
     * String resource: `2131952441`.
     */
    public static int title_forgot_password = 2131952441;

    /**
     * String resource: `2131952445`.
     */
    public static int title_hearts = 2131952445;

    /**
     * String resource: `2131952446`.
     */
    public static int title_how_to_join = 2131952446;

    /**
     * String resource: `2131952455`.
     */
    public static int title_login_error = 2131952455;

    /**
     * String resource: `2131952467`.
     */
    public static int title_pp = 2131952467;

    /**
     * String resource: `2131952468`.
     */
    public static int title_promo_error = 2131952468;

    /**
     * String resource: `2131952469`.
     */
    public static int title_promo_terms = 2131952469;

    /**
     * String resource: `2131952470`.
     */
    public static int title_promos = 2131952470;

    /**
     * String resource: `2131952475`.
     */
    public static int title_sign_in = 2131952475;

    /**
     * String resource: `2131952476`.
     */
    public static int title_sign_up = 2131952476;

    /**
     * String resource: `2131952478`.
     */
    public static int title_terms = 2131952478;

    /**
     * String resource: `2131952481`.
     */
    public static int title_update_password = 2131952481;

    /**
     * String resource: `2131952493`.
     */
    public static int v7_preference_off = 2131952493;

    /**
     * String resource: `2131952494`.
     */
    public static int v7_preference_on = 2131952494;

    /**
     * String resource: `2131952496`.
     */
    public static int watermark_label_prefix = 2131952496;

}
