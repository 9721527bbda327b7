/*
 * Maps resource names to integer string resource ids kept in public static int fields that other
 * classes read directly. HowToPlayDialog passes title_how_to_play and action_got_it to the dialog
 * builder, which turns each id into localized text. The fields are not final, so they are not
 * compile-time constants: every read gets the current value, any code may reassign one, and none
 * can serve as a switch case label. Names run in ascending character order and values rise
 * strictly with them, so no two fields share an id.
 */
package app.games.base;

/**
 * The class is final and declares only static members, so it works as a namespace; no constructor
 * is written, so Java's default public one still allows an empty instance.
 */
public final class StringResources
{
    /**
     * The sequence starts at 0x7f130000 and rises by one per field for the first 28 entries,
     * through account_type at 0x7f13001b. Every value keeps the same upper half, 0x7f13, and
     * differs only in the low 16 bits.
     */
    public static int abc_action_bar_home_description=
                        0x7f130000;
    public static int abc_action_bar_up_description=
                        0x7f130001;
    public static int abc_action_menu_overflow_description=
                        0x7f130002;
    public static int abc_action_mode_done=
                        0x7f130003;
    public static int abc_activity_chooser_view_see_all=
                        0x7f130004;
    public static int abc_activitychooserview_choose_application=
                        0x7f130005;
    public static int abc_capital_off=
                        0x7f130006;
    public static int abc_capital_on=
                        0x7f130007;
    public static int abc_menu_alt_shortcut_label=
                        0x7f130008;
    public static int abc_menu_ctrl_shortcut_label=
                        0x7f130009;
    public static int abc_menu_delete_shortcut_label=
                        0x7f13000a;
    public static int abc_menu_enter_shortcut_label=
                        0x7f13000b;
    public static int abc_menu_function_shortcut_label=
                        0x7f13000c;
    public static int abc_menu_meta_shortcut_label=
                        0x7f13000d;
    public static int abc_menu_shift_shortcut_label=
                        0x7f13000e;
    public static int abc_menu_space_shortcut_label=
                        0x7f13000f;
    public static int abc_menu_sym_shortcut_label=
                        0x7f130010;
    public static int abc_prepend_shortcut_label=
                        0x7f130011;
    public static int abc_search_hint=
                        0x7f130012;
    public static int abc_searchview_description_clear=
                        0x7f130013;
    public static int abc_searchview_description_query=
                        0x7f130014;
    public static int abc_searchview_description_search=
                        0x7f130015;
    public static int abc_searchview_description_submit=
                        0x7f130016;
    public static int abc_searchview_description_voice=
                        0x7f130017;
    public static int abc_shareactionprovider_share_with=
                        0x7f130018;
    public static int abc_shareactionprovider_share_with_application=
                        0x7f130019;
    public static int abc_toolbar_collapse_description=
                        0x7f13001a;
    public static int account_type=
                        0x7f13001b;
    /**
     * After account_type at 0x7f13001b the values jump to 0x7f130020, skipping four ids, so
     * adjacent fields are not always adjacent numbers and code must not step from one id to the
     * next by adding one.
     */
    public static int action_cancel=
                        0x7f130020;
    public static int action_clear_answer=
                        0x7f130021;
    public static int action_close=
                        0x7f130022;
    /**
     * Read by HowToPlayDialog.onCreateDialog as the positive button label; the builder reads the
     * field at call time, so reassigning it before a dialog is built changes that dialog's label.
     */
    public static int action_got_it=
                        0x7f130030;
    public static int action_grant=
                        0x7f130031;
    /**
     * action_grant at 0x7f130031 is followed by action_next at 0x7f13003a, a step of 9, so the
     * eight ids between them belong to no field of this class.
     */
    public static int action_next=
                        0x7f13003a;
    public static int action_no=
                        0x7f13003b;
    public static int action_play=
                        0x7f13003e;
    /**
     * action_refresh at 0x7f130046 is 8 above action_play at 0x7f13003e; action_remove_letter and
     * action_replay then sit together at 0x7f130048 and 0x7f130049.
     */
    public static int action_refresh=
                        0x7f130046;
    public static int action_remove_letter=
                        0x7f130048;
    public static int action_replay=
                        0x7f130049;
    public static int action_retry=
                        0x7f13004c;
    public static int action_return=
                        0x7f13004d;
    public static int action_reveal_tile=
                        0x7f13004e;
    public static int action_saved=
                        0x7f130051;
    public static int action_settings=
                        0x7f130054;
    public static int action_share=
                        0x7f130056;
    public static int action_submit=
                        0x7f13005d;
    public static int action_toggle_volume=
                        0x7f13005e;
    public static int action_undo=
                        0x7f13005f;
    public static int action_yes=
                        0x7f130066;
    /**
     * ad_unit at 0x7f130067 directly follows action_yes at 0x7f130066; the next field,
     * androidx_startup, is 10 higher at 0x7f130071.
     */
    public static int ad_unit=
                        0x7f130067;
    public static int androidx_startup=
                        0x7f130071;
    public static int app_name=
                        0x7f130072;
    public static int appbar_scrolling_view_behavior=
                        0x7f130074;
    public static int bottom_sheet_behavior=
                        0x7f13007e;
    public static int bottomsheet_action_collapse=
                        0x7f13007f;
    public static int bottomsheet_action_expand=
                        0x7f130080;
    public static int bottomsheet_action_expand_halfway=
                        0x7f130081;
    public static int bottomsheet_drag_handle_clicked=
                        0x7f130082;
    public static int bottomsheet_drag_handle_content_description=
                        0x7f130083;
    /**
     * The seven call_notification_ fields are consecutive, 0x7f130085 to 0x7f13008b.
     */
    public static int call_notification_answer_action=
                        0x7f130085;
    public static int call_notification_answer_video_action=
                        0x7f130086;
    public static int call_notification_decline_action=
                        0x7f130087;
    public static int call_notification_hang_up_action=
                        0x7f130088;
    public static int call_notification_incoming_text=
                        0x7f130089;
    public static int call_notification_ongoing_text=
                        0x7f13008a;
    public static int call_notification_screening_text=
                        0x7f13008b;
    public static int character_counter_content_description=
                        0x7f13008d;
    public static int character_counter_overflowed_content_description=
                        0x7f13008e;
    public static int character_counter_pattern=
                        0x7f13008f;
    public static int clear_text_end_icon_content_description=
                        0x7f130090;
    /**
     * From here 41 fields run without a gap, 0x7f130092 to 0x7f1300ba. The com_ names sort before
     * the common_ names because the underscore, code 95, orders below the letter m, code 109.
     */
    public static int com_facebook_device_auth_instructions=
                        0x7f130092;
    public static int com_facebook_image_download_unknown_error=
                        0x7f130093;
    public static int com_facebook_internet_permission_error_message=
                        0x7f130094;
    public static int com_facebook_internet_permission_error_title=
                        0x7f130095;
    public static int com_facebook_like_button_liked=
                        0x7f130096;
    public static int com_facebook_like_button_not_liked=
                        0x7f130097;
    public static int com_facebook_loading=
                        0x7f130098;
    public static int com_facebook_loginview_cancel_action=
                        0x7f130099;
    public static int com_facebook_loginview_log_in_button=
                        0x7f13009a;
    public static int com_facebook_loginview_log_in_button_continue=
                        0x7f13009b;
    public static int com_facebook_loginview_log_in_button_long=
                        0x7f13009c;
    public static int com_facebook_loginview_log_out_action=
                        0x7f13009d;
    public static int com_facebook_loginview_log_out_button=
                        0x7f13009e;
    public static int com_facebook_loginview_logged_in_as=
                        0x7f13009f;
    public static int com_facebook_loginview_logged_in_using_facebook=
                        0x7f1300a0;
    public static int com_facebook_send_button_text=
                        0x7f1300a1;
    public static int com_facebook_share_button_text=
                        0x7f1300a2;
    public static int com_facebook_smart_device_instructions=
                        0x7f1300a3;
    public static int com_facebook_smart_device_instructions_or=
                        0x7f1300a4;
    public static int com_facebook_smart_login_confirmation_cancel=
                        0x7f1300a5;
    public static int com_facebook_smart_login_confirmation_continue_as=
                        0x7f1300a6;
    public static int com_facebook_smart_login_confirmation_title=
                        0x7f1300a7;
    public static int com_facebook_tooltip_default=
                        0x7f1300a8;
    public static int common_google_play_services_enable_button=
                        0x7f1300a9;
    public static int common_google_play_services_enable_text=
                        0x7f1300aa;
    public static int common_google_play_services_enable_title=
                        0x7f1300ab;
    public static int common_google_play_services_install_button=
                        0x7f1300ac;
    public static int common_google_play_services_install_text=
                        0x7f1300ad;
    public static int common_google_play_services_install_title=
                        0x7f1300ae;
    public static int common_google_play_services_notification_channel_name=
                        0x7f1300af;
    public static int common_google_play_services_notification_ticker=
                        0x7f1300b0;
    public static int common_google_play_services_unknown_issue=
                        0x7f1300b1;
    public static int common_google_play_services_unsupported_text=
                        0x7f1300b2;
    public static int common_google_play_services_update_button=
                        0x7f1300b3;
    public static int common_google_play_services_update_text=
                        0x7f1300b4;
    public static int common_google_play_services_update_title=
                        0x7f1300b5;
    public static int common_google_play_services_updating_text=
                        0x7f1300b6;
    public static int common_google_play_services_wear_update_text=
                        0x7f1300b7;
    public static int common_open_on_phone=
                        0x7f1300b8;
    public static int common_signin_button_text=
                        0x7f1300b9;
    public static int common_signin_button_text_long=
                        0x7f1300ba;
    /**
     * content_not_found_button starts at 0x7f1300bc after one skipped id, and the run continues
     * through copy, copy_toast_msg and the two day_ fields to 0x7f1300c2.
     */
    public static int content_not_found_button=
                        0x7f1300bc;
    public static int content_not_found_message=
                        0x7f1300bd;
    public static int content_not_found_title=
                        0x7f1300be;
    public static int copy=
                        0x7f1300bf;
    public static int copy_toast_msg=
                        0x7f1300c0;
    public static int day_new=
                        0x7f1300c1;
    public static int day_played=
                        0x7f1300c2;
    /**
     * day_played ends at 0x7f1300c2 and this field is at 0x7f1300e3, a step of 33. A new field
     * whose name falls between them keeps the table's ordering only if its value also lies between
     * these two.
     */
    public static int error_a11y_label=
                        0x7f1300e3;
    public static int error_icon_content_description=
                        0x7f1300e7;
    /**
     * The widest step in the table is here: 0x7f130141 minus 0x7f1300e7 is 90, so 89 ids lie
     * between error_icon_content_description and this field.
     */
    public static int expand_button_title=
                        0x7f130141;
    public static int exposed_dropdown_menu_content_description=
                        0x7f130142;
    public static int fab_transformation_scrim_behavior=
                        0x7f130143;
    public static int fab_transformation_sheet_behavior=
                        0x7f130144;
    public static int facebook_app_id=
                        0x7f130145;
    public static int facebook_client_token=
                        0x7f130146;
    /**
     * The three fallback_menu_item_ fields take 0x7f130148 to 0x7f13014a, with 0x7f130147 before
     * them skipped.
     */
    public static int fallback_menu_item_copy_link=
                        0x7f130148;
    public static int fallback_menu_item_open_in_browser=
                        0x7f130149;
    public static int fallback_menu_item_share_link=
                        0x7f13014a;
    /**
     * The format_ fields step unevenly, 0x7f13015e, 0x7f130163, 0x7f130167, 0x7f130169 and
     * 0x7f13016b, differences of 5, 4, 2 and 2. The three game_ fields after them run from
     * 0x7f13016e to 0x7f130170 without gaps.
     */
    public static int format_day=
                        0x7f13015e;
    public static int format_page_tracker=
                        0x7f130163;
    public static int format_rank_user=
                        0x7f130167;
    public static int format_share_game_text=
                        0x7f130169;
    public static int format_tries=
                        0x7f13016b;
    public static int game_hula_who=
                        0x7f13016e;
    public static int game_memory=
                        0x7f13016f;
    public static int game_puzzle=
                        0x7f130170;
    /**
     * header_score begins a run of four consecutive ids, 0x7f13017e to 0x7f130181, which ends at
     * hide_bottom_view_on_scroll_behavior.
     */
    public static int header_score=
                        0x7f13017e;
    public static int header_username=
                        0x7f13017f;
    public static int hello_world=
                        0x7f130180;
    public static int hide_bottom_view_on_scroll_behavior=
                        0x7f130181;
    /**
     * icon_content_description at 0x7f1301a0 is 31 above the previous field at 0x7f130181.
     */
    public static int icon_content_description=
                        0x7f1301a0;
    public static int inline_ad=
                        0x7f1301a1;
    public static int item_view_role_description=
                        0x7f1301a3;
    /**
     * The label_ fields sit at 0x7f1301a7, 0x7f1301a8, 0x7f1301b2 and 0x7f1301be, and only the
     * first two are adjacent.
     */
    public static int label_authentication=
                        0x7f1301a7;
    public static int label_authenticator=
                        0x7f1301a8;
    public static int label_leaderboard=
                        0x7f1301b2;
    public static int label_settings=
                        0x7f1301be;
    /**
     * From here 38 fields hold the unbroken run 0x7f1301d3 to 0x7f1301f8, ending at
     * material_timepicker_text_input_mode_description: 0x1f8 minus 0x1d3 is 37, plus one for the
     * inclusive start.
     */
    public static int m3_exceed_max_badge_text_suffix=
                        0x7f1301d3;
    public static int m3_ref_typeface_brand_medium=
                        0x7f1301d4;
    public static int m3_ref_typeface_brand_regular=
                        0x7f1301d5;
    public static int m3_ref_typeface_plain_medium=
                        0x7f1301d6;
    public static int m3_ref_typeface_plain_regular=
                        0x7f1301d7;
    public static int m3_sys_motion_easing_emphasized=
                        0x7f1301d8;
    public static int m3_sys_motion_easing_emphasized_accelerate=
                        0x7f1301d9;
    public static int m3_sys_motion_easing_emphasized_decelerate=
                        0x7f1301da;
    public static int m3_sys_motion_easing_emphasized_path_data=
                        0x7f1301db;
    public static int m3_sys_motion_easing_legacy=
                        0x7f1301dc;
    public static int m3_sys_motion_easing_legacy_accelerate=
                        0x7f1301dd;
    public static int m3_sys_motion_easing_legacy_decelerate=
                        0x7f1301de;
    public static int m3_sys_motion_easing_linear=
                        0x7f1301df;
    public static int m3_sys_motion_easing_standard=
                        0x7f1301e0;
    public static int m3_sys_motion_easing_standard_accelerate=
                        0x7f1301e1;
    public static int m3_sys_motion_easing_standard_decelerate=
                        0x7f1301e2;
    public static int material_clock_display_divider=
                        0x7f1301e3;
    public static int material_clock_toggle_content_description=
                        0x7f1301e4;
    public static int material_hour_24h_suffix=
                        0x7f1301e5;
    public static int material_hour_selection=
                        0x7f1301e6;
    public static int material_hour_suffix=
                        0x7f1301e7;
    public static int material_minute_selection=
                        0x7f1301e8;
    public static int material_minute_suffix=
                        0x7f1301e9;
    public static int material_motion_easing_accelerated=
                        0x7f1301ea;
    public static int material_motion_easing_decelerated=
                        0x7f1301eb;
    public static int material_motion_easing_emphasized=
                        0x7f1301ec;
    public static int material_motion_easing_linear=
                        0x7f1301ed;
    public static int material_motion_easing_standard=
                        0x7f1301ee;
    public static int material_slider_range_end=
                        0x7f1301ef;
    public static int material_slider_range_start=
                        0x7f1301f0;
    public static int material_slider_value=
                        0x7f1301f1;
    public static int material_timepicker_am=
                        0x7f1301f2;
    public static int material_timepicker_clock_mode_description=
                        0x7f1301f3;
    public static int material_timepicker_hour=
                        0x7f1301f4;
    public static int material_timepicker_minute=
                        0x7f1301f5;
    public static int material_timepicker_pm=
                        0x7f1301f6;
    public static int material_timepicker_select_time=
                        0x7f1301f7;
    public static int material_timepicker_text_input_mode_description=
                        0x7f1301f8;
    /**
     * messenger_send_button_text at 0x7f130215 stands alone, 29 above the previous value and 12
     * below msg_existing_account.
     */
    public static int messenger_send_button_text=
                        0x7f130215;
    public static int msg_existing_account=
                        0x7f130221;
    public static int msg_game_completed=
                        0x7f130223;
    /**
     * The msg_io_ fields fill 13 consecutive ids, 0x7f130229 through 0x7f130235, in the same order
     * as their names.
     */
    public static int msg_io_busy=
                        0x7f130229;
    public static int msg_io_connect=
                        0x7f13022a;
    public static int msg_io_econnaborted=
                        0x7f13022b;
    public static int msg_io_econnrefused=
                        0x7f13022c;
    public static int msg_io_econnreset=
                        0x7f13022d;
    public static int msg_io_ehostunreach=
                        0x7f13022e;
    public static int msg_io_enetunreach=
                        0x7f13022f;
    public static int msg_io_etimedout=
                        0x7f130230;
    public static int msg_io_invalid=
                        0x7f130231;
    public static int msg_io_socket=
                        0x7f130232;
    public static int msg_io_timeout=
                        0x7f130233;
    public static int msg_io_unreachable=
                        0x7f130234;
    public static int msg_io_vpn=
                        0x7f130235;
    /**
     * msg_leaderboard_guest at 0x7f130237 is two above msg_io_vpn, and the next field,
     * msg_quit_game, is 17 higher at 0x7f130248.
     */
    public static int msg_leaderboard_guest=
                        0x7f130237;
    public static int msg_quit_game=
                        0x7f130248;
    /**
     * msg_quit_game through msg_reveal_played take six adjacent ids, 0x7f130248 to 0x7f13024d;
     * msg_remove comes before msg_remove_played because a prefix sorts before its longer forms.
     */
    public static int msg_remove=
                        0x7f130249;
    public static int msg_remove_played=
                        0x7f13024a;
    public static int msg_resume_game=
                        0x7f13024b;
    public static int msg_reveal=
                        0x7f13024c;
    public static int msg_reveal_played=
                        0x7f13024d;
    /**
     * msg_score_game and msg_score_share sit at 0x7f13024f and 0x7f130250, and msg_share_game
     * follows at 0x7f130252; each step skips at most one id.
     */
    public static int msg_score_game=
                        0x7f13024f;
    public static int msg_score_share=
                        0x7f130250;
    public static int msg_share_game=
                        0x7f130252;
    /**
     * The msg_t_ fields sort before msg_times_up because the underscore, code 95, orders below i,
     * code 105. To match, their values 0x7f130259 to 0x7f130260 stay below msg_times_up at
     * 0x7f130261.
     */
    public static int msg_t_302_307=
                        0x7f130259;
    public static int msg_t_captcha=
                        0x7f13025a;
    public static int msg_t_captcha_resolution=
                        0x7f13025b;
    public static int msg_t_content=
                        0x7f13025c;
    public static int msg_t_json=
                        0x7f13025d;
    /**
     * msg_t_session_expired at 0x7f13025f through msg_undo_success at 0x7f130262 is an unbroken
     * run of four.
     */
    public static int msg_t_session_expired=
                        0x7f13025f;
    public static int msg_t_unexpected=
                        0x7f130260;
    public static int msg_times_up=
                        0x7f130261;
    public static int msg_undo_success=
                        0x7f130262;
    /**
     * The largest unbroken stretch begins here: 62 fields from 0x7f130265 to 0x7f1302a2, ending at
     * mtrl_timepicker_confirm.
     */
    public static int mtrl_badge_numberless_content_description=
                        0x7f130265;
    public static int mtrl_checkbox_button_icon_path_checked=
                        0x7f130266;
    public static int mtrl_checkbox_button_icon_path_group_name=
                        0x7f130267;
    public static int mtrl_checkbox_button_icon_path_indeterminate=
                        0x7f130268;
    public static int mtrl_checkbox_button_icon_path_name=
                        0x7f130269;
    public static int mtrl_checkbox_button_path_checked=
                        0x7f13026a;
    public static int mtrl_checkbox_button_path_group_name=
                        0x7f13026b;
    public static int mtrl_checkbox_button_path_name=
                        0x7f13026c;
    public static int mtrl_checkbox_button_path_unchecked=
                        0x7f13026d;
    public static int mtrl_checkbox_state_description_checked=
                        0x7f13026e;
    public static int mtrl_checkbox_state_description_indeterminate=
                        0x7f13026f;
    public static int mtrl_checkbox_state_description_unchecked=
                        0x7f130270;
    public static int mtrl_chip_close_icon_content_description=
                        0x7f130271;
    public static int mtrl_exceed_max_badge_number_content_description=
                        0x7f130272;
    public static int mtrl_exceed_max_badge_number_suffix=
                        0x7f130273;
    public static int mtrl_picker_a11y_next_month=
                        0x7f130274;
    public static int mtrl_picker_a11y_prev_month=
                        0x7f130275;
    public static int mtrl_picker_announce_current_range_selection=
                        0x7f130276;
    public static int mtrl_picker_announce_current_selection=
                        0x7f130277;
    public static int mtrl_picker_announce_current_selection_none=
                        0x7f130278;
    public static int mtrl_picker_cancel=
                        0x7f130279;
    public static int mtrl_picker_confirm=
                        0x7f13027a;
    public static int mtrl_picker_date_header_selected=
                        0x7f13027b;
    public static int mtrl_picker_date_header_title=
                        0x7f13027c;
    public static int mtrl_picker_date_header_unselected=
                        0x7f13027d;
    public static int mtrl_picker_day_of_week_column_header=
                        0x7f13027e;
    public static int mtrl_picker_end_date_description=
                        0x7f13027f;
    public static int mtrl_picker_invalid_format=
                        0x7f130280;
    public static int mtrl_picker_invalid_format_example=
                        0x7f130281;
    public static int mtrl_picker_invalid_format_use=
                        0x7f130282;
    public static int mtrl_picker_invalid_range=
                        0x7f130283;
    public static int mtrl_picker_navigate_to_current_year_description=
                        0x7f130284;
    public static int mtrl_picker_navigate_to_year_description=
                        0x7f130285;
    public static int mtrl_picker_out_of_range=
                        0x7f130286;
    public static int mtrl_picker_range_header_only_end_selected=
                        0x7f130287;
    public static int mtrl_picker_range_header_only_start_selected=
                        0x7f130288;
    public static int mtrl_picker_range_header_selected=
                        0x7f130289;
    public static int mtrl_picker_range_header_title=
                        0x7f13028a;
    public static int mtrl_picker_range_header_unselected=
                        0x7f13028b;
    public static int mtrl_picker_save=
                        0x7f13028c;
    public static int mtrl_picker_start_date_description=
                        0x7f13028d;
    public static int mtrl_picker_text_input_date_hint=
                        0x7f13028e;
    public static int mtrl_picker_text_input_date_range_end_hint=
                        0x7f13028f;
    public static int mtrl_picker_text_input_date_range_start_hint=
                        0x7f130290;
    public static int mtrl_picker_text_input_day_abbr=
                        0x7f130291;
    public static int mtrl_picker_text_input_month_abbr=
                        0x7f130292;
    public static int mtrl_picker_text_input_year_abbr=
                        0x7f130293;
    public static int mtrl_picker_today_description=
                        0x7f130294;
    public static int mtrl_picker_toggle_to_calendar_input_mode=
                        0x7f130295;
    public static int mtrl_picker_toggle_to_day_selection=
                        0x7f130296;
    public static int mtrl_picker_toggle_to_text_input_mode=
                        0x7f130297;
    public static int mtrl_picker_toggle_to_year_selection=
                        0x7f130298;
    public static int mtrl_switch_thumb_group_name=
                        0x7f130299;
    public static int mtrl_switch_thumb_path_checked=
                        0x7f13029a;
    public static int mtrl_switch_thumb_path_morphing=
                        0x7f13029b;
    public static int mtrl_switch_thumb_path_name=
                        0x7f13029c;
    public static int mtrl_switch_thumb_path_pressed=
                        0x7f13029d;
    public static int mtrl_switch_thumb_path_unchecked=
                        0x7f13029e;
    public static int mtrl_switch_track_decoration_path=
                        0x7f13029f;
    public static int mtrl_switch_track_path=
                        0x7f1302a0;
    public static int mtrl_timepicker_cancel=
                        0x7f1302a1;
    public static int mtrl_timepicker_confirm=
                        0x7f1302a2;
    /**
     * native_body at 0x7f1302a7 is 5 above 0x7f1302a2, and the three native_ fields are then
     * consecutive through 0x7f1302a9.
     */
    public static int native_body=
                        0x7f1302a7;
    public static int native_headline=
                        0x7f1302a8;
    public static int native_media_view=
                        0x7f1302a9;
    /**
     * not_set sorts before notifications_permission_confirm because the underscore orders below i.
     * Its value, 0x7f1302b3, is two below that field's 0x7f1302b5.
     */
    public static int not_set=
                        0x7f1302b3;
    public static int notifications_permission_confirm=
                        0x7f1302b5;
    public static int notifications_permission_decline=
                        0x7f1302b6;
    public static int notifications_permission_title=
                        0x7f1302b7;
    /**
     * The eight offline_ fields run without gaps from 0x7f1302b9 to 0x7f1302c0.
     */
    public static int offline_dialog_image_description=
                        0x7f1302b9;
    public static int offline_dialog_text=
                        0x7f1302ba;
    public static int offline_notification_title=
                        0x7f1302bb;
    public static int offline_notification_title_with_advertiser=
                        0x7f1302bc;
    public static int offline_opt_in_confirm=
                        0x7f1302bd;
    public static int offline_opt_in_decline=
                        0x7f1302be;
    public static int offline_opt_in_message=
                        0x7f1302bf;
    public static int offline_opt_in_title=
                        0x7f1302c0;
    public static int override_restricted_default_loc=
                        0x7f1302c3;
    public static int password_toggle_content_description=
                        0x7f1302c4;
    public static int patched_scrolling_view_behavior=
                        0x7f1302c5;
    /**
     * The four path_password_ fields occupy 0x7f1302cd to 0x7f1302d0, 8 above
     * patched_scrolling_view_behavior at 0x7f1302c5.
     */
    public static int path_password_eye=
                        0x7f1302cd;
    public static int path_password_eye_mask_strike_through=
                        0x7f1302ce;
    public static int path_password_eye_mask_visible=
                        0x7f1302cf;
    public static int path_password_strike_through=
                        0x7f1302d0;
    public static int pref_title_force_registration=
                        0x7f1302d5;
    public static int pref_title_justification=
                        0x7f1302d6;
    public static int pref_title_keep_filter=
                        0x7f1302d7;
    public static int pref_title_player_logging=
                        0x7f1302d8;
    public static int pref_title_theme=
                        0x7f1302d9;
    public static int pref_title_widget_item_limit=
                        0x7f1302da;
    /**
     * preference_copied at 0x7f1302db follows pref_title_widget_item_limit at 0x7f1302da because
     * the underscore in pref_ orders below the e in prefe. The seven fields from
     * pref_title_force_registration onward occupy 0x7f1302d5 through 0x7f1302db.
     */
    public static int preference_copied=
                        0x7f1302db;
    /**
     * restricted_message at 0x7f1302f5 is 26 above preference_copied.
     */
    public static int restricted_message=
                        0x7f1302f5;
    /**
     * s1 to s7 take the seven consecutive values 0x7f1302fb through 0x7f130301, in the order of
     * their digit suffixes.
     */
    public static int s1=
                        0x7f1302fb;
    public static int s2=
                        0x7f1302fc;
    public static int s3=
                        0x7f1302fd;
    public static int s4=
                        0x7f1302fe;
    public static int s5=
                        0x7f1302ff;
    public static int s6=
                        0x7f130300;
    public static int s7=
                        0x7f130301;
    /**
     * search_menu_title sorts before the searchbar_ and searchview_ fields because the underscore
     * orders below b and v. Its value, 0x7f130303, comes first, and the next three follow it one
     * by one up to 0x7f130306.
     */
    public static int search_menu_title=
                        0x7f130303;
    public static int searchbar_scrolling_view_behavior=
                        0x7f130304;
    public static int searchview_clear_text_content_description=
                        0x7f130305;
    public static int searchview_navigation_content_description=
                        0x7f130306;
    /**
     * The side_sheet_ fields start at 0x7f130318, 18 above 0x7f130306. The status_bar and summary
     * fields that follow sit at 0x7f13031f and 0x7f130327, steps of 6 and 8.
     */
    public static int side_sheet_accessibility_pane_title=
                        0x7f130318;
    public static int side_sheet_behavior=
                        0x7f130319;
    public static int status_bar_notification_info_overflow=
                        0x7f13031f;
    public static int summary_collapsed_preference_list=
                        0x7f130327;
    /**
     * The title_ fields range from 0x7f130335 to 0x7f13035f with uneven steps. title_games at
     * 0x7f13033c follows title_game_completed at 0x7f13033b because the underscore orders below s.
     */
    public static int title_error=
                        0x7f130335;
    public static int title_game_completed=
                        0x7f13033b;
    public static int title_games=
                        0x7f13033c;
    /**
     * Passed to setTitle in HowToPlayDialog.onCreateDialog; the builder resolves it against the
     * dialog's context, so the text follows that context's locale.
     */
    public static int title_how_to_play=
                        0x7f13033f;
    public static int title_leaderboard=
                        0x7f130341;
    public static int title_leaderboard_guest=
                        0x7f130342;
    /**
     * title_pp at 0x7f130353 is 17 above title_leaderboard_guest at 0x7f130342, the largest step
     * within the title_ group.
     */
    public static int title_pp=
                        0x7f130353;
    public static int title_score=
                        0x7f130357;
    public static int title_terms=
                        0x7f13035e;
    public static int title_times_up=
                        0x7f13035f;
    /**
     * v7_preference_off and v7_preference_on take 0x7f13036d and 0x7f13036e; off comes first
     * because f orders below n.
     */
    public static int v7_preference_off=
                        0x7f13036d;
    public static int v7_preference_on=
                        0x7f13036e;
    /**
     * The last and highest value is 0x7f130370. The table spans 881 ids from 0x7f130000, and its
     * 341 fields take one each, leaving 540 ids between them with no name here.
     */
    public static int watermark_label_prefix=
                        0x7f130370;
}
