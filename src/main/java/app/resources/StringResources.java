/*
 * Maps 885 names to distinct int values, one public static int field per name, so other code can
 * name a number instead of writing it as a literal. The values run from 2131951616 to 2131952500
 * and rise by one from field to field in declaration order, except for the single value
 * 2131951761, which is placed later in the list. As a result each value belongs to exactly one
 * field, and any value in that span maps back to one name. The class has no methods, no declared
 * constructor and no other state, so reading a field is the only thing other code can do with it.
 * Each field is set once by its own initializer when the class is initialized, and nothing inside
 * the class writes to it again.
 */
package app.resources;

/**
 * Marked final, so no subclass can add members or shadow these names. Because no constructor is
 * declared, Java supplies a public no-argument one, so instances can be created, but they hold no
 * instance state. All access therefore goes through the static fields, and
 * StringResources.account_type reads the same storage however it is reached.
 */
public final class StringResources {
  /**
   * The lowest value in the class. The fields after it count up from here in declaration order, so
   * the field at position n, counted from zero, usually holds 2131951616 + n. For example,
   * abc_action_mode_done is the fourth field and holds 2131951616 + 3 = 2131951619.
   */
  public static int abc_action_bar_home_description=2131951616;

  /**
   * None of these fields is final, so a read such as abc_action_bar_up_description is not a
   * constant expression. It cannot serve as a switch case label, and its current value is fetched
   * at run time instead of being copied into the code that reads it. An assignment from outside
   * therefore changes what every later reader sees.
   */
  public static int abc_action_bar_up_description=2131951617;

  public static int abc_action_menu_overflow_description=2131951618;

  public static int abc_action_mode_done=2131951619;

  public static int abc_activity_chooser_view_see_all=2131951620;

  public static int abc_activitychooserview_choose_application=2131951621;

  /**
   * This field and abc_capital_on hold the adjacent values 2131951622 and 2131951623, which differ
   * only in their lowest bit. Code that tells the two apart must compare the full int; masking or
   * rounding the value would merge them.
   */
  public static int abc_capital_off=2131951622;

  public static int abc_capital_on=2131951623;

  /**
   * The ten fields from here through abc_prepend_shortcut_label take 2131951624 to 2131951633,
   * since 2131951633 - 2131951624 + 1 = 10. They stay together because values follow name order
   * and all ten names share the abc_ prefix.
   */
  public static int abc_menu_alt_shortcut_label=2131951624;

  public static int abc_menu_ctrl_shortcut_label=2131951625;

  public static int abc_menu_delete_shortcut_label=2131951626;

  public static int abc_menu_enter_shortcut_label=2131951627;

  public static int abc_menu_function_shortcut_label=2131951628;

  public static int abc_menu_meta_shortcut_label=2131951629;

  public static int abc_menu_shift_shortcut_label=2131951630;

  public static int abc_menu_space_shortcut_label=2131951631;

  public static int abc_menu_sym_shortcut_label=2131951632;

  public static int abc_prepend_shortcut_label=2131951633;

  public static int abc_search_hint=2131951634;

  public static int abc_searchview_description_clear=2131951635;

  public static int abc_searchview_description_query=2131951636;

  public static int abc_searchview_description_search=2131951637;

  public static int abc_searchview_description_submit=2131951638;

  public static int abc_searchview_description_voice=2131951639;

  public static int abc_shareactionprovider_share_with=2131951640;

  public static int abc_shareactionprovider_share_with_application=2131951641;

  public static int abc_toolbar_collapse_description=2131951642;

  /**
   * The first name after the abc_ prefixed run. The 27 fields before it span 2131951616 to
   * 2131951642, and 2131951643 - 2131951616 = 27 shows that none of those values was skipped
   * before this one.
   */
  public static int account_type=2131951643;

  /**
   * The action_ names run from here through action_yes, 75 fields holding 2131951644 to 2131951718
   * (2131951718 - 2131951644 + 1 = 75). Within the run, for example, action_next holds 2131951644
   * + 30 = 2131951674 because it is the thirty-first action_ field.
   */
  public static int action_allow_notifications=2131951644;

  public static int action_apply_filter=2131951645;

  public static int action_biometric=2131951646;

  public static int action_bookmark=2131951647;

  public static int action_cancel=2131951648;

  public static int action_clear_answer=2131951649;

  public static int action_close=2131951650;

  public static int action_continue_watching=2131951651;

  public static int action_create_feed=2131951652;

  public static int action_delete_account=2131951653;

  public static int action_delete_account_my=2131951654;

  public static int action_delete_bookmarks=2131951655;

  public static int action_delete_bookmarks_short=2131951656;

  public static int action_delete_filters=2131951657;

  public static int action_delete_filters_short=2131951658;

  public static int action_feedback=2131951659;

  public static int action_filter=2131951660;

  public static int action_forgot_password=2131951661;

  public static int action_get_password=2131951662;

  public static int action_go=2131951663;

  public static int action_got_it=2131951664;

  public static int action_grant=2131951665;

  public static int action_hide_shows=2131951666;

  public static int action_hide_shows_short=2131951667;

  public static int action_join=2131951668;

  public static int action_less=2131951669;

  public static int action_load_coupon=2131951670;

  public static int action_log_out=2131951671;

  public static int action_main=2131951672;

  public static int action_more=2131951673;

  public static int action_next=2131951674;

  public static int action_no=2131951675;

  public static int action_personalize_feed=2131951676;

  public static int action_pick_topics=2131951677;

  public static int action_play=2131951678;

  public static int action_poll_ended=2131951679;

  public static int action_poll_not_started=2131951680;

  public static int action_poll_sign_in=2131951681;

  public static int action_poll_started=2131951682;

  public static int action_poll_with_results=2131951683;

  public static int action_previous=2131951684;

  public static int action_proceed=2131951685;

  public static int action_refresh=2131951686;

  public static int action_register=2131951687;

  public static int action_remove_letter=2131951688;

  public static int action_replay=2131951689;

  public static int action_resend_link=2131951690;

  public static int action_resize_font=2131951691;

  public static int action_retry=2131951692;

  public static int action_return=2131951693;

  public static int action_reveal_tile=2131951694;

  public static int action_save_coupon=2131951695;

  public static int action_save_filter=2131951696;

  public static int action_saved=2131951697;

  public static int action_see_all_artists=2131951698;

  public static int action_see_next=2131951699;

  public static int action_settings=2131951700;

  public static int action_setup_feed=2131951701;

  public static int action_share=2131951702;

  public static int action_sign_in=2131951703;

  public static int action_sign_out=2131951704;

  public static int action_sign_up=2131951705;

  public static int action_skip=2131951706;

  public static int action_snp=2131951707;

  public static int action_started=2131951708;

  public static int action_submit=2131951709;

  public static int action_toggle_volume=2131951710;

  public static int action_undo=2131951711;

  public static int action_update=2131951712;

  public static int action_update_account=2131951713;

  public static int action_update_feed=2131951714;

  public static int action_update_password=2131951715;

  public static int action_view_results=2131951716;

  public static int action_watch=2131951717;

  public static int action_yes=2131951718;

  /**
   * The six ad_unit names take 2131951719 through 2131951724. Each field is only an int, so
   * whatever identifier or text the name suggests is not stored in this class.
   */
  public static int ad_unit=2131951719;

  public static int ad_unit_app_open=2131951720;

  public static int ad_unit_article=2131951721;

  public static int ad_unit_news=2131951722;

  public static int ad_unit_photo=2131951723;

  public static int ad_unit_video=2131951724;

  public static int add_my_watchlist=2131951725;

  public static int added_my_watchlist=2131951726;

  /**
   * Upper-case letters inside this name and the next are part of the identifiers as declared. Java
   * names are case-sensitive, so a reference spelled with different case will not resolve to
   * either field.
   */
  public static int android_credentials_TYPE_PASSWORD_CREDENTIAL=2131951727;

  public static int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL=2131951728;

  public static int androidx_startup=2131951729;

  /**
   * A read from outside, such as of app_name, first initializes the class if that has not happened
   * yet. The initializers then run in textual order and finish before the read returns, so the
   * reader sees 2131951730 and not the default 0, unless something has since assigned to the
   * field.
   */
  public static int app_name=2131951730;

  public static int app_version=2131951731;

  public static int appbar_scrolling_view_behavior=2131951732;

  /**
   * The four artist_list_ names hold 2131951733 to 2131951736, so artist_list_playlist is
   * 2131951733 + 3. The next field continues at 2131951737 with no gap.
   */
  public static int artist_list_altg=2131951733;

  public static int artist_list_distribution=2131951734;

  public static int artist_list_music=2131951735;

  public static int artist_list_playlist=2131951736;

  public static int artist_photo_aspect_ratio=2131951737;

  public static int authentication_button=2131951738;

  public static int authentication_description=2131951739;

  public static int authentication_title=2131951740;

  public static int back_button_text=2131951741;

  public static int bottom_sheet_behavior=2131951742;

  /**
   * The five bottomsheet_ names take 2131951743 to 2131951747. They sit directly after
   * bottom_sheet_behavior (2131951742) because the underscore in bottom_sheet sorts before the
   * letter s that follows bottom in bottomsheet.
   */
  public static int bottomsheet_action_collapse=2131951743;

  public static int bottomsheet_action_expand=2131951744;

  public static int bottomsheet_action_expand_halfway=2131951745;

  public static int bottomsheet_drag_handle_clicked=2131951746;

  public static int bottomsheet_drag_handle_content_description=2131951747;

  public static int btn_authorize=2131951748;

  /**
   * The seven call_notification_ names hold 2131951749 through 2131951755, and
   * call_notification_screening_text is 2131951749 + 6. Comparing one of these to a stored number
   * must use the exact int, since neighbouring names differ by only one.
   */
  public static int call_notification_answer_action=2131951749;

  public static int call_notification_answer_video_action=2131951750;

  public static int call_notification_decline_action=2131951751;

  public static int call_notification_hang_up_action=2131951752;

  public static int call_notification_incoming_text=2131951753;

  public static int call_notification_ongoing_text=2131951754;

  public static int call_notification_screening_text=2131951755;

  public static int cast_thumb_aspect_ratio=2131951756;

  public static int character_counter_content_description=2131951757;

  public static int character_counter_overflowed_content_description=2131951758;

  public static int character_counter_pattern=2131951759;

  /**
   * Holds 2131951760. The next field holds 2131951762, so 2131951761 is missing at this point in
   * the list. That value is not unused: it belongs to a field placed further down, after the run
   * that starts on the next line.
   */
  public static int clear_text_end_icon_content_description=2131951760;

  /**
   * The 23 fields from here through the one holding 2131951784 run without a break, since
   * 2131951784 - 2131951762 + 1 = 23. A scan that expects each field to be one above the one
   * before it will meet an exception only at the two ends of this run.
   */
  public static int com_facebook_device_auth_instructions=2131951762;

  public static int com_facebook_image_download_unknown_error=2131951763;

  public static int com_facebook_internet_permission_error_message=2131951764;

  public static int com_facebook_internet_permission_error_title=2131951765;

  public static int com_facebook_like_button_liked=2131951766;

  public static int com_facebook_like_button_not_liked=2131951767;

  public static int com_facebook_loading=2131951768;

  public static int com_facebook_loginview_cancel_action=2131951769;

  public static int com_facebook_loginview_log_in_button=2131951770;

  public static int com_facebook_loginview_log_in_button_continue=2131951771;

  public static int com_facebook_loginview_log_in_button_long=2131951772;

  public static int com_facebook_loginview_log_out_action=2131951773;

  public static int com_facebook_loginview_log_out_button=2131951774;

  public static int com_facebook_loginview_logged_in_as=2131951775;

  public static int com_facebook_loginview_logged_in_using_facebook=2131951776;

  public static int com_facebook_send_button_text=2131951777;

  public static int com_facebook_share_button_text=2131951778;

  public static int com_facebook_smart_device_instructions=2131951779;

  public static int com_facebook_smart_device_instructions_or=2131951780;

  public static int com_facebook_smart_login_confirmation_cancel=2131951781;

  public static int com_facebook_smart_login_confirmation_continue_as=2131951782;

  public static int com_facebook_smart_login_confirmation_title=2131951783;

  public static int com_facebook_tooltip_default=2131951784;

  /**
   * Holds 2131951761, which is lower than both of its neighbours (2131951784 above it and
   * 2131951785 below it). This is the one place where declaration order and numeric order
   * disagree. Code that assumes the values are sorted in field order does not hold at this field.
   */
  public static int com_google_firebase_crashlytics_mapping_file_id=2131951761;

  /**
   * Numbering resumes at 2131951785, one past the highest value of the run above. From here to the
   * end of the class, each field is again exactly one above the field before it.
   */
  public static int common_google_play_services_enable_button=2131951785;

  public static int common_google_play_services_enable_text=2131951786;

  public static int common_google_play_services_enable_title=2131951787;

  public static int common_google_play_services_install_button=2131951788;

  public static int common_google_play_services_install_text=2131951789;

  public static int common_google_play_services_install_title=2131951790;

  public static int common_google_play_services_notification_channel_name=2131951791;

  public static int common_google_play_services_notification_ticker=2131951792;

  public static int common_google_play_services_unknown_issue=2131951793;

  public static int common_google_play_services_unsupported_text=2131951794;

  public static int common_google_play_services_update_button=2131951795;

  public static int common_google_play_services_update_text=2131951796;

  public static int common_google_play_services_update_title=2131951797;

  public static int common_google_play_services_updating_text=2131951798;

  public static int common_google_play_services_wear_update_text=2131951799;

  /**
   * The fifteen fields just above took 2131951785 to 2131951799, so this one continues at
   * 2131951800. That keeps the count at 2131951800 - 2131951616 = 184 fields declared before it.
   */
  public static int common_open_on_phone=2131951800;

  public static int common_signin_button_text=2131951801;

  public static int common_signin_button_text_long=2131951802;

  public static int confirm_device_credential_password=2131951803;

  public static int content_not_found_button=2131951804;

  public static int content_not_found_message=2131951805;

  public static int content_not_found_title=2131951806;

  /**
   * One of the shortest names in the class, yet it is numbered like every other field, at
   * 2131951807. Name length has no bearing on value; only the position in the list does.
   */
  public static int copy=2131951807;

  public static int copy_toast_msg=2131951808;

  public static int day_new=2131951809;

  public static int day_played=2131951810;

  public static int default_error_msg=2131951811;

  public static int default_notification_channel_name=2131951812;

  public static int default_web_client_id=2131951813;

  /**
   * Holds 2131951814 and nothing else. The identifier is used exactly as declared, without the
   * separators the library name might normally carry.
   */
  public static int define_zxingandroidembedded=2131951814;

  /**
   * The desc_ names run from here through desc_watch_widget, twenty fields holding 2131951815 to
   * 2131951834. For example, desc_open_drawer is the twelfth of them: 2131951815 + 11 =
   * 2131951826.
   */
  public static int desc_account_photo=2131951815;

  public static int desc_biometrics_authorization=2131951816;

  public static int desc_capture_photo=2131951817;

  public static int desc_close_drawer=2131951818;

  public static int desc_continue_watching_widget=2131951819;

  public static int desc_from_camera=2131951820;

  public static int desc_from_gallery=2131951821;

  public static int desc_link=2131951822;

  public static int desc_maximize=2131951823;

  public static int desc_minimize=2131951824;

  public static int desc_next_photo=2131951825;

  public static int desc_open_drawer=2131951826;

  public static int desc_open_gallery=2131951827;

  public static int desc_play_video=2131951828;

  public static int desc_previous_photo=2131951829;

  public static int desc_save_photo=2131951830;

  public static int desc_switch_camera=2131951831;

  public static int desc_trending_widget=2131951832;

  public static int desc_view_account_info=2131951833;

  public static int desc_watch_widget=2131951834;

  /**
   * The five dm_sdk_ads_ names hold 2131951835 to 2131951839. Names that share a prefix stay
   * contiguous because values are assigned in name order.
   */
  public static int dm_sdk_ads_countdown_text_format=2131951835;

  public static int dm_sdk_ads_pod_text_format=2131951836;

  public static int dm_sdk_ads_toggle_fullscreen_enter_exit_button=2131951837;

  public static int dm_sdk_ads_toggle_mute_unmute_button=2131951838;

  public static int dm_sdk_ads_toggle_play_pause_button=2131951839;

  public static int enable_biometric_login=2131951840;

  public static int enable_override_geo_restriction=2131951841;

  public static int episode_summary=2131951842;

  /**
   * The error_ names run from here through error_username_length, 42 fields covering 2131951843 to
   * 2131951884. The nested error_message_ group inside them takes 2131951848 to 2131951866, 19
   * values.
   */
  public static int error_a11y_label=2131951843;

  public static int error_country_invalid=2131951844;

  public static int error_email_invalid=2131951845;

  public static int error_field_required=2131951846;

  public static int error_icon_content_description=2131951847;

  public static int error_message_authentication_expired=2131951848;

  public static int error_message_bad_value=2131951849;

  public static int error_message_concurrent_stream_limit=2131951850;

  public static int error_message_content_already_playing=2131951851;

  public static int error_message_description_text=2131951852;

  public static int error_message_disconnected=2131951853;

  public static int error_message_end_of_playlist=2131951854;

  public static int error_message_fallback=2131951855;

  public static int error_message_info_cancelled=2131951856;

  public static int error_message_invalid_state=2131951857;

  public static int error_message_io=2131951858;

  public static int error_message_not_available_in_region=2131951859;

  public static int error_message_not_supported=2131951860;

  public static int error_message_parental_control_restricted=2131951861;

  public static int error_message_permission_denied=2131951862;

  public static int error_message_premium_account_required=2131951863;

  public static int error_message_setup_required=2131951864;

  public static int error_message_skip_limit_reached=2131951865;

  public static int error_message_text=2131951866;

  public static int error_mobile_invalid=2131951867;

  public static int error_name_artist=2131951868;

  public static int error_name_length=2131951869;

  public static int error_name_show=2131951870;

  public static int error_no_back_camera=2131951871;

  public static int error_no_camera=2131951872;

  public static int error_no_email=2131951873;

  public static int error_no_email_client=2131951874;

  public static int error_no_front_camera=2131951875;

  public static int error_no_reason=2131951876;

  public static int error_password_case=2131951877;

  public static int error_password_length=2131951878;

  public static int error_password_mismatch=2131951879;

  public static int error_pick_photo=2131951880;

  public static int error_postal_code_length=2131951881;

  public static int error_save_edit=2131951882;

  public static int error_take_photo=2131951883;

  public static int error_username_length=2131951884;

  /**
   * The exo_ names span 52 fields, from 2131951885 to 2131951936. The exo_controls_ part of them
   * takes the first 26 values, ending at exo_controls_vr_description = 2131951910.
   */
  public static int exo_controls_cc_disabled_description=2131951885;

  public static int exo_controls_cc_enabled_description=2131951886;

  public static int exo_controls_custom_playback_speed=2131951887;

  public static int exo_controls_fastforward_description=2131951888;

  public static int exo_controls_fullscreen_enter_description=2131951889;

  public static int exo_controls_fullscreen_exit_description=2131951890;

  public static int exo_controls_hide=2131951891;

  public static int exo_controls_next_description=2131951892;

  public static int exo_controls_overflow_hide_description=2131951893;

  public static int exo_controls_overflow_show_description=2131951894;

  public static int exo_controls_pause_description=2131951895;

  public static int exo_controls_play_description=2131951896;

  public static int exo_controls_playback_speed=2131951897;

  public static int exo_controls_previous_description=2131951898;

  public static int exo_controls_repeat_all_description=2131951899;

  public static int exo_controls_repeat_off_description=2131951900;

  public static int exo_controls_repeat_one_description=2131951901;

  public static int exo_controls_rewind_description=2131951902;

  public static int exo_controls_seek_bar_description=2131951903;

  public static int exo_controls_settings_description=2131951904;

  public static int exo_controls_show=2131951905;

  public static int exo_controls_shuffle_off_description=2131951906;

  public static int exo_controls_shuffle_on_description=2131951907;

  public static int exo_controls_stop_description=2131951908;

  public static int exo_controls_time_placeholder=2131951909;

  public static int exo_controls_vr_description=2131951910;

  /**
   * The nine exo_download_ names take 2131951911 to 2131951919, picking up directly after the last
   * exo_controls_ value, 2131951910.
   */
  public static int exo_download_completed=2131951911;

  public static int exo_download_description=2131951912;

  public static int exo_download_downloading=2131951913;

  public static int exo_download_failed=2131951914;

  public static int exo_download_notification_channel_name=2131951915;

  public static int exo_download_paused=2131951916;

  public static int exo_download_paused_for_network=2131951917;

  public static int exo_download_paused_for_wifi=2131951918;

  public static int exo_download_removing=2131951919;

  public static int exo_item_list=2131951920;

  /**
   * The exo_track_ names fill 2131951921 to 2131951936. The two surround_ names with digits take
   * 2131951933 and 2131951934; the digits are part of the identifiers only and do not affect the
   * values.
   */
  public static int exo_track_bitrate=2131951921;

  public static int exo_track_mono=2131951922;

  public static int exo_track_resolution=2131951923;

  public static int exo_track_role_alternate=2131951924;

  public static int exo_track_role_closed_captions=2131951925;

  public static int exo_track_role_commentary=2131951926;

  public static int exo_track_role_supplementary=2131951927;

  public static int exo_track_selection_auto=2131951928;

  public static int exo_track_selection_none=2131951929;

  public static int exo_track_selection_title_audio=2131951930;

  public static int exo_track_stereo=2131951931;

  public static int exo_track_surround=2131951932;

  public static int exo_track_surround_5_point_1=2131951933;

  public static int exo_track_surround_7_point_1=2131951934;

  public static int exo_track_unknown=2131951935;

  public static int exo_track_unknown_name=2131951936;

  /**
   * Numbering continues at 2131951937 right after the exo_ block. The shared prefix gave that
   * block no reserved space beyond the 52 values it uses.
   */
  public static int expand_button_title=2131951937;

  public static int exposed_dropdown_menu_content_description=2131951938;

  public static int fab_transformation_scrim_behavior=2131951939;

  public static int fab_transformation_sheet_behavior=2131951940;

  public static int facebook_app_id=2131951941;

  public static int facebook_client_token=2131951942;

  public static int fallback_image_content_descriptor=2131951943;

  public static int fallback_menu_item_copy_link=2131951944;

  public static int fallback_menu_item_open_in_browser=2131951945;

  public static int fallback_menu_item_share_link=2131951946;

  public static int faq_home_widget=2131951947;

  public static int faq_widgets=2131951948;

  public static int fcm_fallback_notification_channel_label=2131951949;

  public static int feature_live_tv=2131951950;

  public static int feature_onboarding=2131951951;

  public static int feature_welcome=2131951952;

  /**
   * The seven fingerprint_ names hold 2131951953 to 2131951959. Each holds a single int, so a
   * check such as whether an error matches fingerprint_error_lockout compares against 2131951956.
   */
  public static int fingerprint_dialog_touch_sensor=2131951953;

  public static int fingerprint_error_hw_not_available=2131951954;

  public static int fingerprint_error_hw_not_present=2131951955;

  public static int fingerprint_error_lockout=2131951956;

  public static int fingerprint_error_no_fingerprints=2131951957;

  public static int fingerprint_error_user_canceled=2131951958;

  public static int fingerprint_not_recognized=2131951959;

  /**
   * Despite the _url ending, the field holds the int 2131951960 and no address text. A String
   * cannot be stored in an int field, so any address must be kept as some other value.
   */
  public static int firebase_database_url=2131951960;

  /**
   * The twenty format_ names take 2131951961 to 2131951980. Only the number is kept here, so the
   * placeholders and argument counts of any pattern tied to these names cannot be checked from
   * this class.
   */
  public static int format_author=2131951961;

  public static int format_date_bookmarked=2131951962;

  public static int format_date_published=2131951963;

  public static int format_date_updated=2131951964;

  public static int format_date_watched=2131951965;

  public static int format_day=2131951966;

  public static int format_episode_title=2131951967;

  public static int format_greeting=2131951968;

  public static int format_hearts=2131951969;

  public static int format_hearts_timestamp=2131951970;

  public static int format_page_tracker=2131951971;

  public static int format_photographer=2131951972;

  public static int format_promo_legal=2131951973;

  public static int format_promo_mechanics=2131951974;

  public static int format_rank_user=2131951975;

  public static int format_score=2131951976;

  public static int format_share_game_text=2131951977;

  public static int format_share_poll_text=2131951978;

  public static int format_tries=2131951979;

  public static int format_watch_widget=2131951980;

  public static int full_summary=2131951981;

  public static int game_hula_who=2131951982;

  public static int game_memory=2131951983;

  public static int game_puzzle=2131951984;

  /**
   * The mixed-case tail defaultSenderId is part of the identifier. It sorts after game_puzzle
   * because the letter c comes after a, which places it at 2131951985.
   */
  public static int gcm_defaultSenderId=2131951985;

  public static int generic_error_no_device_credential=2131951986;

  public static int generic_error_no_keyguard=2131951987;

  public static int generic_error_user_canceled=2131951988;

  /**
   * The four names from here to google_storage_bucket hold 2131951989 to 2131951992. Each is a
   * plain int and carries none of the text its name suggests.
   */
  public static int google_api_key=2131951989;

  public static int google_app_id=2131951990;

  public static int google_crash_reporting_api_key=2131951991;

  public static int google_storage_bucket=2131951992;

  /**
   * The five group_ names take 2131951993 to 2131951997, and group_watch sits at 2131951993 + 4.
   */
  public static int group_engage=2131951993;

  public static int group_listen=2131951994;

  public static int group_play=2131951995;

  public static int group_read=2131951996;

  public static int group_watch=2131951997;

  public static int header_score=2131951998;

  public static int header_username=2131951999;

  public static int hello_world=2131952000;

  public static int hide_bottom_view_on_scroll_behavior=2131952001;

  public static int highest_vote_results=2131952002;

  /**
   * The hint_ names run from here through hint_username, 29 fields holding 2131952003 to
   * 2131952031. For example, hint_password is the nineteenth of them: 2131952003 + 18 =
   * 2131952021.
   */
  public static int hint_address=2131952003;

  public static int hint_birthdate=2131952004;

  public static int hint_city=2131952005;

  public static int hint_country=2131952006;

  public static int hint_email=2131952007;

  public static int hint_facebook=2131952008;

  public static int hint_filtered=2131952009;

  public static int hint_filters=2131952010;

  public static int hint_first_name=2131952011;

  public static int hint_gender=2131952012;

  public static int hint_google=2131952013;

  public static int hint_last_name=2131952014;

  public static int hint_mobile=2131952015;

  public static int hint_name=2131952016;

  public static int hint_new_password=2131952017;

  public static int hint_new_password_confirm=2131952018;

  public static int hint_old_password=2131952019;

  public static int hint_others=2131952020;

  public static int hint_password=2131952021;

  public static int hint_password_confirm=2131952022;

  public static int hint_password_delete=2131952023;

  public static int hint_password_forgot=2131952024;

  public static int hint_postal_code=2131952025;

  public static int hint_region=2131952026;

  public static int hint_search=2131952027;

  public static int hint_section=2131952028;

  public static int hint_tag=2131952029;

  public static int hint_type=2131952030;

  public static int hint_username=2131952031;

  public static int icon_content_description=2131952032;

  public static int inline_ad=2131952033;

  public static int inline_continue_with=2131952034;

  public static int item_view_role_description=2131952035;

  /**
   * The label_ names cover 36 fields, from 2131952036 to 2131952071 (2131952071 - 2131952036 + 1 =
   * 36). label_sign_in, for instance, is the thirtieth and holds 2131952036 + 29 = 2131952065.
   */
  public static int label_about=2131952036;

  public static int label_answer_to_win=2131952037;

  public static int label_artist_list=2131952038;

  public static int label_authentication=2131952039;

  public static int label_authenticator=2131952040;

  public static int label_continue_watching=2131952041;

  public static int label_continue_watching_widget=2131952042;

  public static int label_delete_account=2131952043;

  public static int label_episode_list=2131952044;

  public static int label_episode_player=2131952045;

  public static int label_faq=2131952046;

  public static int label_filter=2131952047;

  public static int label_forgot_password=2131952048;

  public static int label_kapuso_account=2131952049;

  public static int label_leaderboard=2131952050;

  public static int label_license=2131952051;

  public static int label_licenses=2131952052;

  public static int label_pic_to_win=2131952053;

  public static int label_poll=2131952054;

  public static int label_poll_completed=2131952055;

  public static int label_poll_results=2131952056;

  public static int label_promo_coupon=2131952057;

  public static int label_promo_hearts=2131952058;

  public static int label_promo_mechanics=2131952059;

  public static int label_promo_winners=2131952060;

  public static int label_scan_to_win=2131952061;

  public static int label_settings=2131952062;

  public static int label_setup_feed=2131952063;

  public static int label_shake_to_win=2131952064;

  public static int label_sign_in=2131952065;

  public static int label_sign_up=2131952066;

  public static int label_take_photo=2131952067;

  public static int label_trending_widget=2131952068;

  public static int label_update_password=2131952069;

  public static int label_video_player=2131952070;

  public static int label_watch_widget=2131952071;

  /**
   * The nine library_zxingandroidembedded_ names hold 2131952072 to 2131952080. The _isOpenSource
   * one among them is also an int, and Java has no implicit int-to-boolean conversion, so it
   * cannot be used directly as a condition.
   */
  public static int library_zxingandroidembedded_author=2131952072;

  public static int library_zxingandroidembedded_authorWebsite=2131952073;

  public static int library_zxingandroidembedded_isOpenSource=2131952074;

  public static int library_zxingandroidembedded_libraryDescription=2131952075;

  public static int library_zxingandroidembedded_libraryName=2131952076;

  public static int library_zxingandroidembedded_libraryVersion=2131952077;

  public static int library_zxingandroidembedded_libraryWebsite=2131952078;

  public static int library_zxingandroidembedded_licenseId=2131952079;

  public static int library_zxingandroidembedded_repositoryLink=2131952080;

  public static int lockout_biometrics_message=2131952081;

  public static int login_with_touchid=2131952082;

  /**
   * The sixteen m3_ names take 2131952083 to 2131952098. The eleven m3_sys_motion_easing_ names
   * among them run from 2131952088 to 2131952098.
   */
  public static int m3_exceed_max_badge_text_suffix=2131952083;

  public static int m3_ref_typeface_brand_medium=2131952084;

  public static int m3_ref_typeface_brand_regular=2131952085;

  public static int m3_ref_typeface_plain_medium=2131952086;

  public static int m3_ref_typeface_plain_regular=2131952087;

  public static int m3_sys_motion_easing_emphasized=2131952088;

  public static int m3_sys_motion_easing_emphasized_accelerate=2131952089;

  public static int m3_sys_motion_easing_emphasized_decelerate=2131952090;

  public static int m3_sys_motion_easing_emphasized_path_data=2131952091;

  public static int m3_sys_motion_easing_legacy=2131952092;

  public static int m3_sys_motion_easing_legacy_accelerate=2131952093;

  public static int m3_sys_motion_easing_legacy_decelerate=2131952094;

  public static int m3_sys_motion_easing_linear=2131952095;

  public static int m3_sys_motion_easing_standard=2131952096;

  public static int m3_sys_motion_easing_standard_accelerate=2131952097;

  public static int m3_sys_motion_easing_standard_decelerate=2131952098;

  /**
   * The material_ names run from here through material_timepicker_text_input_mode_description, 22
   * fields holding 2131952099 to 2131952120.
   */
  public static int material_clock_display_divider=2131952099;

  public static int material_clock_toggle_content_description=2131952100;

  public static int material_hour_24h_suffix=2131952101;

  public static int material_hour_selection=2131952102;

  public static int material_hour_suffix=2131952103;

  public static int material_minute_selection=2131952104;

  public static int material_minute_suffix=2131952105;

  public static int material_motion_easing_accelerated=2131952106;

  public static int material_motion_easing_decelerated=2131952107;

  public static int material_motion_easing_emphasized=2131952108;

  public static int material_motion_easing_linear=2131952109;

  public static int material_motion_easing_standard=2131952110;

  public static int material_slider_range_end=2131952111;

  public static int material_slider_range_start=2131952112;

  public static int material_slider_value=2131952113;

  public static int material_timepicker_am=2131952114;

  public static int material_timepicker_clock_mode_description=2131952115;

  public static int material_timepicker_hour=2131952116;

  public static int material_timepicker_minute=2131952117;

  public static int material_timepicker_pm=2131952118;

  public static int material_timepicker_select_time=2131952119;

  public static int material_timepicker_text_input_mode_description=2131952120;

  /**
   * The six media3_ names hold 2131952121 to 2131952126. The digit in the prefix is legal because
   * Java identifiers may contain digits after their first character.
   */
  public static int media3_controls_pause_description=2131952121;

  public static int media3_controls_play_description=2131952122;

  public static int media3_controls_seek_back_description=2131952123;

  public static int media3_controls_seek_forward_description=2131952124;

  public static int media3_controls_seek_to_next_description=2131952125;

  public static int media3_controls_seek_to_previous_description=2131952126;

  /**
   * The menu_ names span 22 fields, from 2131952127 to 2131952148. For example, menu_settings is
   * the twentieth of them: 2131952127 + 19 = 2131952146.
   */
  public static int menu_about=2131952127;

  public static int menu_bookmarks=2131952128;

  public static int menu_entertainment=2131952129;

  public static int menu_full_eps=2131952130;

  public static int menu_home=2131952131;

  public static int menu_hula_who=2131952132;

  public static int menu_kapuso_shorts=2131952133;

  public static int menu_leaderboard=2131952134;

  public static int menu_lifestyle=2131952135;

  public static int menu_memory_game=2131952136;

  public static int menu_more=2131952137;

  public static int menu_music=2131952138;

  public static int menu_my_account=2131952139;

  public static int menu_my_feed=2131952140;

  public static int menu_news=2131952141;

  public static int menu_pair=2131952142;

  public static int menu_polls=2131952143;

  public static int menu_promos=2131952144;

  public static int menu_puzzle_game=2131952145;

  public static int menu_settings=2131952146;

  public static int menu_tv=2131952147;

  public static int menu_updates=2131952148;

  public static int messenger_send_button_text=2131952149;

  /**
   * The msg_ names form the largest prefix group here, 79 fields covering 2131952150 to 2131952228
   * (2131952228 - 2131952150 + 1 = 79).
   */
  public static int msg_about=2131952150;

  public static int msg_already_setup_feed=2131952151;

  public static int msg_continue_watching_empty=2131952152;

  public static int msg_continue_watching_empty_with_featured=2131952153;

  public static int msg_continue_watching_empty_with_featured_long=2131952154;

  public static int msg_continue_watching_single_show=2131952155;

  public static int msg_copied=2131952156;

  public static int msg_countdown=2131952157;

  public static int msg_creating_feed=2131952158;

  public static int msg_delete_reason=2131952159;

  public static int msg_delete_success=2131952160;

  public static int msg_existing_account=2131952161;

  public static int msg_forced_update=2131952162;

  public static int msg_game_completed=2131952163;

  public static int msg_go=2131952164;

  public static int msg_hearts_earned=2131952165;

  public static int msg_hearts_raffle=2131952166;

  public static int msg_hearts_ty=2131952167;

  public static int msg_how_to_shake=2131952168;

  /**
   * The thirteen msg_io_ names take 2131952169 to 2131952181. Code that maps some other condition
   * onto one of them must hand over the int held here; the lower-case letters in the names have no
   * numeric meaning.
   */
  public static int msg_io_busy=2131952169;

  public static int msg_io_connect=2131952170;

  public static int msg_io_econnaborted=2131952171;

  public static int msg_io_econnrefused=2131952172;

  public static int msg_io_econnreset=2131952173;

  public static int msg_io_ehostunreach=2131952174;

  public static int msg_io_enetunreach=2131952175;

  public static int msg_io_etimedout=2131952176;

  public static int msg_io_invalid=2131952177;

  public static int msg_io_socket=2131952178;

  public static int msg_io_timeout=2131952179;

  public static int msg_io_unreachable=2131952180;

  public static int msg_io_vpn=2131952181;

  public static int msg_join=2131952182;

  public static int msg_leaderboard_guest=2131952183;

  public static int msg_login_error_default=2131952184;

  public static int msg_no_bookmarks=2131952185;

  public static int msg_no_polls=2131952186;

  public static int msg_no_promos=2131952187;

  public static int msg_no_results=2131952188;

  public static int msg_no_songs=2131952189;

  public static int msg_not_copied=2131952190;

  public static int msg_poll_completed=2131952191;

  public static int msg_poll_limit_reached=2131952192;

  public static int msg_polls_profile=2131952193;

  public static int msg_promo_cancel=2131952194;

  public static int msg_promo_ended=2131952195;

  public static int msg_promo_hardware=2131952196;

  public static int msg_promos_guest=2131952197;

  public static int msg_promos_profile=2131952198;

  public static int msg_qr_code=2131952199;

  public static int msg_quit_game=2131952200;

  public static int msg_remove=2131952201;

  public static int msg_remove_played=2131952202;

  public static int msg_resume_game=2131952203;

  public static int msg_reveal=2131952204;

  public static int msg_reveal_played=2131952205;

  public static int msg_scan=2131952206;

  public static int msg_score_game=2131952207;

  public static int msg_score_share=2131952208;

  public static int msg_setup_feed=2131952209;

  public static int msg_share_game=2131952210;

  public static int msg_sign_in_features=2131952211;

  public static int msg_sign_out=2131952212;

  public static int msg_sign_up=2131952213;

  public static int msg_sign_up_features=2131952214;

  public static int msg_snp=2131952215;

  public static int msg_soon=2131952216;

  /**
   * The digits in msg_t_302_307 are part of its name only. The field holds 2131952217, not 302 or
   * 307. The eight msg_t_ names together run from 2131952217 to 2131952224.
   */
  public static int msg_t_302_307=2131952217;

  public static int msg_t_captcha=2131952218;

  public static int msg_t_captcha_resolution=2131952219;

  public static int msg_t_content=2131952220;

  public static int msg_t_json=2131952221;

  public static int msg_t_save_coupon=2131952222;

  public static int msg_t_session_expired=2131952223;

  public static int msg_t_unexpected=2131952224;

  public static int msg_times_up=2131952225;

  public static int msg_undo_success=2131952226;

  public static int msg_verification=2131952227;

  public static int msg_winners=2131952228;

  /**
   * The mtrl_ names span 62 fields, from 2131952229 to 2131952290. The mtrl_picker_ subgroup holds
   * 37 of them, 2131952244 to 2131952280.
   */
  public static int mtrl_badge_numberless_content_description=2131952229;

  public static int mtrl_checkbox_button_icon_path_checked=2131952230;

  public static int mtrl_checkbox_button_icon_path_group_name=2131952231;

  public static int mtrl_checkbox_button_icon_path_indeterminate=2131952232;

  public static int mtrl_checkbox_button_icon_path_name=2131952233;

  public static int mtrl_checkbox_button_path_checked=2131952234;

  public static int mtrl_checkbox_button_path_group_name=2131952235;

  public static int mtrl_checkbox_button_path_name=2131952236;

  public static int mtrl_checkbox_button_path_unchecked=2131952237;

  public static int mtrl_checkbox_state_description_checked=2131952238;

  public static int mtrl_checkbox_state_description_indeterminate=2131952239;

  public static int mtrl_checkbox_state_description_unchecked=2131952240;

  public static int mtrl_chip_close_icon_content_description=2131952241;

  public static int mtrl_exceed_max_badge_number_content_description=2131952242;

  public static int mtrl_exceed_max_badge_number_suffix=2131952243;

  public static int mtrl_picker_a11y_next_month=2131952244;

  public static int mtrl_picker_a11y_prev_month=2131952245;

  public static int mtrl_picker_announce_current_range_selection=2131952246;

  public static int mtrl_picker_announce_current_selection=2131952247;

  public static int mtrl_picker_announce_current_selection_none=2131952248;

  public static int mtrl_picker_cancel=2131952249;

  public static int mtrl_picker_confirm=2131952250;

  public static int mtrl_picker_date_header_selected=2131952251;

  public static int mtrl_picker_date_header_title=2131952252;

  public static int mtrl_picker_date_header_unselected=2131952253;

  public static int mtrl_picker_day_of_week_column_header=2131952254;

  public static int mtrl_picker_end_date_description=2131952255;

  public static int mtrl_picker_invalid_format=2131952256;

  public static int mtrl_picker_invalid_format_example=2131952257;

  public static int mtrl_picker_invalid_format_use=2131952258;

  public static int mtrl_picker_invalid_range=2131952259;

  public static int mtrl_picker_navigate_to_current_year_description=2131952260;

  public static int mtrl_picker_navigate_to_year_description=2131952261;

  public static int mtrl_picker_out_of_range=2131952262;

  public static int mtrl_picker_range_header_only_end_selected=2131952263;

  public static int mtrl_picker_range_header_only_start_selected=2131952264;

  public static int mtrl_picker_range_header_selected=2131952265;

  public static int mtrl_picker_range_header_title=2131952266;

  public static int mtrl_picker_range_header_unselected=2131952267;

  public static int mtrl_picker_save=2131952268;

  public static int mtrl_picker_start_date_description=2131952269;

  public static int mtrl_picker_text_input_date_hint=2131952270;

  public static int mtrl_picker_text_input_date_range_end_hint=2131952271;

  public static int mtrl_picker_text_input_date_range_start_hint=2131952272;

  public static int mtrl_picker_text_input_day_abbr=2131952273;

  public static int mtrl_picker_text_input_month_abbr=2131952274;

  public static int mtrl_picker_text_input_year_abbr=2131952275;

  public static int mtrl_picker_today_description=2131952276;

  public static int mtrl_picker_toggle_to_calendar_input_mode=2131952277;

  public static int mtrl_picker_toggle_to_day_selection=2131952278;

  public static int mtrl_picker_toggle_to_text_input_mode=2131952279;

  public static int mtrl_picker_toggle_to_year_selection=2131952280;

  /**
   * The eight mtrl_switch_ names take 2131952281 to 2131952288. The following two mtrl_timepicker_
   * names end the mtrl_ run at 2131952290.
   */
  public static int mtrl_switch_thumb_group_name=2131952281;

  public static int mtrl_switch_thumb_path_checked=2131952282;

  public static int mtrl_switch_thumb_path_morphing=2131952283;

  public static int mtrl_switch_thumb_path_name=2131952284;

  public static int mtrl_switch_thumb_path_pressed=2131952285;

  public static int mtrl_switch_thumb_path_unchecked=2131952286;

  public static int mtrl_switch_track_decoration_path=2131952287;

  public static int mtrl_switch_track_path=2131952288;

  public static int mtrl_timepicker_cancel=2131952289;

  public static int mtrl_timepicker_confirm=2131952290;

  /**
   * The four name_ fields hold 2131952291 to 2131952294. The prefix is an ordinary word in these
   * identifiers and gives them no special meaning in Java.
   */
  public static int name_account_photo=2131952291;

  public static int name_episode_thumbnail=2131952292;

  public static int name_poll_thumbnail=2131952293;

  public static int name_web_thumbnail=2131952294;

  public static int native_body=2131952295;

  public static int native_headline=2131952296;

  public static int native_media_view=2131952297;

  /**
   * The nine nc_ names take 2131952298 to 2131952306, and nc_shorts sits at 2131952298 + 8.
   */
  public static int nc_entertainment=2131952298;

  public static int nc_full_eps=2131952299;

  public static int nc_games=2131952300;

  public static int nc_lifestyle=2131952301;

  public static int nc_misc=2131952302;

  public static int nc_music=2131952303;

  public static int nc_polls=2131952304;

  public static int nc_promos=2131952305;

  public static int nc_shorts=2131952306;

  public static int not_set=2131952307;

  /**
   * Java places no limit on how long an identifier may be, so this long name is legal. Its value,
   * 2131952308, lies between not_set (2131952307) and notifications_permission_confirm
   * (2131952309), matching its place in name order.
   */
  public static int note_the_gma_network_smart_tv_app_nis_only_available_in_the_philippines_and_non_google_tvs_at_the_moment=2131952308;

  public static int notifications_permission_confirm=2131952309;

  public static int notifications_permission_decline=2131952310;

  public static int notifications_permission_title=2131952311;

  /**
   * The trailing underscore is needed because null is a literal and cannot serve as an identifier.
   * The field holds the non-zero int 2131952312 and is not a null reference.
   */
  public static int null_=2131952312;

  /**
   * The eight offline_ names hold 2131952313 to 2131952320.
   * offline_notification_title_with_advertiser follows offline_notification_title because it
   * extends that name, which puts it one higher, at 2131952316.
   */
  public static int offline_dialog_image_description=2131952313;

  public static int offline_dialog_text=2131952314;

  public static int offline_notification_title=2131952315;

  public static int offline_notification_title_with_advertiser=2131952316;

  public static int offline_opt_in_confirm=2131952317;

  public static int offline_opt_in_decline=2131952318;

  public static int offline_opt_in_message=2131952319;

  public static int offline_opt_in_title=2131952320;

  public static int option_latest=2131952321;

  public static int option_oldest=2131952322;

  public static int override_restricted_default_loc=2131952323;

  public static int password_toggle_content_description=2131952324;

  public static int patched_scrolling_view_behavior=2131952325;

  /**
   * The thirteen path_ names take 2131952326 to 2131952338. Each is a plain int, so no drawing
   * data for these names is kept here.
   */
  public static int path_arrow_down=2131952326;

  public static int path_arrow_up=2131952327;

  public static int path_bookmark=2131952328;

  public static int path_link=2131952329;

  public static int path_link_mask_strike_through=2131952330;

  public static int path_link_mask_visible=2131952331;

  public static int path_link_strike_through=2131952332;

  public static int path_password_eye=2131952333;

  public static int path_password_eye_mask_strike_through=2131952334;

  public static int path_password_eye_mask_visible=2131952335;

  public static int path_password_strike_through=2131952336;

  public static int path_pause=2131952337;

  public static int path_play=2131952338;

  public static int photo_thumb_aspect_ratio=2131952339;

  public static int pop_up_checkbox=2131952340;

  /**
   * The six pref_title_ names hold 2131952341 to 2131952346, and pref_title_widget_item_limit is
   * 2131952341 + 5.
   */
  public static int pref_title_force_registration=2131952341;

  public static int pref_title_justification=2131952342;

  public static int pref_title_keep_filter=2131952343;

  public static int pref_title_player_logging=2131952344;

  public static int pref_title_theme=2131952345;

  public static int pref_title_widget_item_limit=2131952346;

  public static int preference_copied=2131952347;

  public static int project_id=2131952348;

  /**
   * The six promo_ names take 2131952349 to 2131952354. They are ints and not an enum, so the
   * compiler does not check that a value passed around is one of these six.
   */
  public static int promo_active=2131952349;

  public static int promo_canceled=2131952350;

  public static int promo_inactive=2131952351;

  public static int promo_joined=2131952352;

  public static int promo_soon=2131952353;

  public static int promo_with_results=2131952354;

  public static int prompt_info_description=2131952355;

  public static int prompt_info_description_enable_biometric=2131952356;

  public static int prompt_info_subtitle=2131952357;

  public static int prompt_info_title=2131952358;

  public static int prompt_info_use_app_password=2131952359;

  public static int rationale_account_photo=2131952360;

  public static int rationale_coupon=2131952361;

  public static int rationale_notifications=2131952362;

  public static int rationale_pic_to_win=2131952363;

  public static int rationale_scan_to_win=2131952364;

  public static int read_full_summary=2131952365;

  public static int read_summary=2131952366;

  /**
   * The six reason_ names hold 2131952367 to 2131952372. Code that keeps these choices in a list
   * has to supply the order itself; numeric order here is just name order.
   */
  public static int reason_another_account=2131952367;

  public static int reason_not_interested=2131952368;

  public static int reason_not_useful=2131952369;

  public static int reason_others=2131952370;

  public static int reason_privacy=2131952371;

  public static int reason_spam=2131952372;

  public static int restricted_message=2131952373;

  public static int result_articles=2131952374;

  public static int result_header=2131952375;

  public static int result_photos=2131952376;

  public static int result_shows=2131952377;

  public static int result_videos=2131952378;

  public static int s1=2131952379;

  public static int s2=2131952380;

  public static int s3=2131952381;

  public static int s4=2131952382;

  public static int s5=2131952383;

  public static int s6=2131952384;

  public static int s7=2131952385;

  /**
   * Long as it is, this identifier follows the same numbering as every other field: 2131952386 =
   * 2131951616 + 770, so it is the 771st field in the class.
   */
  public static int scan_the_qr_code_displayed_in_your_gma_network_smart_tv_app_to_link_your_kapuso_account=2131952386;

  public static int search_menu_title=2131952387;

  public static int searchbar_scrolling_view_behavior=2131952388;

  public static int searchview_clear_text_content_description=2131952389;

  public static int searchview_navigation_content_description=2131952390;

  /**
   * The nine section_ names take 2131952391 to 2131952399. section_any comes first because it
   * sorts first by name, not because of any other rule.
   */
  public static int section_any=2131952391;

  public static int section_events=2131952392;

  public static int section_fashion=2131952393;

  public static int section_food=2131952394;

  public static int section_health=2131952395;

  public static int section_home=2131952396;

  public static int section_relationships=2131952397;

  public static int section_shopping=2131952398;

  public static int section_travel=2131952399;

  public static int server_client_id=2131952400;

  public static int settings_disable_biometric_message=2131952401;

  public static int settings_disable_biometric_title=2131952402;

  public static int settings_title=2131952403;

  /**
   * Holds 2131952404 and no digest. A SHA-256 fingerprint is 32 bytes, while an int holds only 4,
   * so the fingerprint itself cannot be stored in this field.
   */
  public static int sha256_certificate_fingerprint=2131952404;

  public static int shared_key=2131952405;

  public static int shorts_last_item=2131952406;

  public static int show_thumb_aspect_ratio=2131952407;

  public static int side_sheet_accessibility_pane_title=2131952408;

  public static int side_sheet_behavior=2131952409;

  /**
   * The five site_ names hold 2131952410 to 2131952414. The seven subtitle_ names further on
   * continue the count from 2131952416 to 2131952422.
   */
  public static int site_all=2131952410;

  public static int site_entertainment=2131952411;

  public static int site_lifestyle=2131952412;

  public static int site_music=2131952413;

  public static int site_news=2131952414;

  public static int status_bar_notification_info_overflow=2131952415;

  public static int subtitle_discography=2131952416;

  public static int subtitle_hearts=2131952417;

  public static int subtitle_linked_accounts=2131952418;

  public static int subtitle_login_info=2131952419;

  public static int subtitle_personal_info=2131952420;

  public static int subtitle_score=2131952421;

  public static int subtitle_social_media=2131952422;

  public static int summary_collapsed_preference_list=2131952423;

  public static int tag_any=2131952424;

  public static int tag_artist=2131952425;

  public static int tag_show=2131952426;

  public static int text_welcome=2131952427;

  public static int text_welcome_desc=2131952428;

  /**
   * The title_ names span 54 fields, from 2131952429 to 2131952482 (2131952482 - 2131952429 + 1 =
   * 54). For example, title_settings is the forty-fourth of them: 2131952429 + 43 = 2131952472.
   */
  public static int title_about=2131952429;

  public static int title_bookmark=2131952430;

  public static int title_bookmarks=2131952431;

  public static int title_collections=2131952432;

  public static int title_delete_account=2131952433;

  public static int title_delete_success=2131952434;

  public static int title_engage=2131952435;

  public static int title_entertainment=2131952436;

  public static int title_error=2131952437;

  public static int title_faq=2131952438;

  public static int title_filter=2131952439;

  public static int title_forced_update=2131952440;

  public static int title_forgot_password=2131952441;

  public static int title_full_eps=2131952442;

  public static int title_game_completed=2131952443;

  public static int title_games=2131952444;

  public static int title_hearts=2131952445;

  public static int title_how_to_join=2131952446;

  public static int title_how_to_play=2131952447;

  public static int title_kapuso_shorts=2131952448;

  public static int title_leaderboard=2131952449;

  public static int title_leaderboard_guest=2131952450;

  public static int title_licenses=2131952451;

  public static int title_lifestyle=2131952452;

  public static int title_live_tv=2131952453;

  public static int title_live_tv_lower=2131952454;

  public static int title_login_error=2131952455;

  public static int title_more=2131952456;

  public static int title_more_about=2131952457;

  public static int title_music=2131952458;

  public static int title_my_account=2131952459;

  public static int title_my_feed=2131952460;

  public static int title_news=2131952461;

  public static int title_others=2131952462;

  public static int title_play=2131952463;

  public static int title_poll_completed=2131952464;

  public static int title_poll_limit_reached=2131952465;

  public static int title_polls=2131952466;

  public static int title_pp=2131952467;

  public static int title_promo_error=2131952468;

  public static int title_promo_terms=2131952469;

  public static int title_promos=2131952470;

  public static int title_score=2131952471;

  public static int title_settings=2131952472;

  public static int title_setup_feed=2131952473;

  public static int title_show_list=2131952474;

  public static int title_sign_in=2131952475;

  public static int title_sign_up=2131952476;

  public static int title_snp=2131952477;

  public static int title_terms=2131952478;

  public static int title_times_up=2131952479;

  public static int title_trending=2131952480;

  public static int title_update_password=2131952481;

  public static int title_updates=2131952482;

  public static int topic_celebrity_life=2131952483;

  public static int topic_kapuso_profiles=2131952484;

  /**
   * References must use this exact spelling, topic_lifestlye, because Java matches identifiers
   * character by character. Its value is 2131952485, the third of the six topic_ names, which run
   * from 2131952483 to 2131952488.
   */
  public static int topic_lifestlye=2131952485;

  public static int topic_music=2131952486;

  public static int topic_showbiz_news=2131952487;

  public static int topic_tv_shows=2131952488;

  /**
   * The four type_ names take 2131952489 to 2131952492, so type_videos is 2131952489 + 3.
   */
  public static int type_any=2131952489;

  public static int type_articles=2131952490;

  public static int type_photos=2131952491;

  public static int type_videos=2131952492;

  /**
   * This field and v7_preference_on hold the consecutive values 2131952493 and 2131952494. The
   * digit in v7 is allowed because it is not the first character of the name.
   */
  public static int v7_preference_off=2131952493;

  public static int v7_preference_on=2131952494;

  public static int view_cast=2131952495;

  public static int watermark_label_prefix=2131952496;

  /**
   * The four zxing_ names end the class at 2131952497 to 2131952500. They sort last because z is
   * the highest leading letter used here.
   */
  public static int zxing_app_name=2131952497;

  public static int zxing_button_ok=2131952498;

  public static int zxing_msg_camera_framework_bug=2131952499;

  /**
   * The highest value in the class. 2131952500 - 2131951616 + 1 = 885, the number of fields, and
   * with the values one apart apart from the single moved value, the whole span is filled with no
   * gap. It is also 2147483647 - 2131952500 = 15531147 below Integer.MAX_VALUE, so adding offsets
   * smaller than that to any value here cannot overflow an int.
   */
  public static int zxing_msg_default_status=2131952500;
}
