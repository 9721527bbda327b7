/*
 * Holds a flat table of named int values, one public static field per name, with nothing computed
 * at run time. Each field receives its literal when the class is initialized, which happens on the
 * first read of any field, so a read of an unchanged field returns the number written here. Names
 * run in ascending character order from top to bottom and the values rise strictly in the same
 * order, so no two fields share a number, though some integers between groups are skipped. The
 * fields are not final, so a write anywhere replaces a value for later readers, and none of them
 * can serve as a switch case label.
 */
package app.colors;

/**
 * Every member is static, so callers read fields through the class name and never need an
 * instance; final only stops subclassing, and with no constructor declared the compiler supplies a
 * public no-argument one.
 */
public final class DrawableIds {
 /**
  * Opens a gapless run: this field and the next 82 take every integer from 2131230789 through
  * 2131230871. Within the run, the difference between two values equals the distance between their
  * declarations; for example, the field ten lines below holds 2131230799, which is 2131230789 plus
  * 10.
  */
 public static int abc_ab_share_pack_mtrl_alpha=2131230789;
 public static int abc_action_bar_item_background_material=2131230790;
 public static int abc_btn_borderless_material=2131230791;
 public static int abc_btn_check_material=2131230792;
 public static int abc_btn_check_material_anim=2131230793;
 /**
  * Digits such as 000 and 015 are only part of the identifier and do not affect the assigned
  * value. This value is one above the field before it because of its position in the run, not
  * because of the suffix.
  */
 public static int abc_btn_check_to_on_mtrl_000=2131230794;
 public static int abc_btn_check_to_on_mtrl_015=2131230795;
 public static int abc_btn_colored_material=2131230796;
 public static int abc_btn_default_mtrl_shape=2131230797;
 public static int abc_btn_radio_material=2131230798;
 public static int abc_btn_radio_material_anim=2131230799;
 public static int abc_btn_radio_to_on_mtrl_000=2131230800;
 public static int abc_btn_radio_to_on_mtrl_015=2131230801;
 public static int abc_btn_switch_to_on_mtrl_00001=2131230802;
 public static int abc_btn_switch_to_on_mtrl_00012=2131230803;
 public static int abc_cab_background_internal_bg=2131230804;
 public static int abc_cab_background_top_material=2131230805;
 public static int abc_cab_background_top_mtrl_alpha=2131230806;
 public static int abc_control_background_material=2131230807;
 public static int abc_dialog_material_background=2131230808;
 public static int abc_edit_text_material=2131230809;
 public static int abc_ic_ab_back_material=2131230810;
 public static int abc_ic_arrow_drop_right_black_24dp=2131230811;
 public static int abc_ic_clear_material=2131230812;
 public static int abc_ic_commit_search_api_mtrl_alpha=2131230813;
 public static int abc_ic_go_search_api_material=2131230814;
 public static int abc_ic_menu_copy_mtrl_am_alpha=2131230815;
 public static int abc_ic_menu_cut_mtrl_alpha=2131230816;
 public static int abc_ic_menu_overflow_material=2131230817;
 public static int abc_ic_menu_paste_mtrl_am_alpha=2131230818;
 public static int abc_ic_menu_selectall_mtrl_alpha=2131230819;
 public static int abc_ic_menu_share_mtrl_alpha=2131230820;
 public static int abc_ic_search_api_material=2131230821;
 public static int abc_ic_voice_search_api_material=2131230822;
 public static int abc_item_background_holo_dark=2131230823;
 public static int abc_item_background_holo_light=2131230824;
 public static int abc_list_divider_material=2131230825;
 public static int abc_list_divider_mtrl_alpha=2131230826;
 public static int abc_list_focused_holo=2131230827;
 public static int abc_list_longpressed_holo=2131230828;
 public static int abc_list_pressed_holo_dark=2131230829;
 public static int abc_list_pressed_holo_light=2131230830;
 public static int abc_list_selector_background_transition_holo_dark=2131230831;
 public static int abc_list_selector_background_transition_holo_light=2131230832;
 public static int abc_list_selector_disabled_holo_dark=2131230833;
 public static int abc_list_selector_disabled_holo_light=2131230834;
 public static int abc_list_selector_holo_dark=2131230835;
 public static int abc_list_selector_holo_light=2131230836;
 public static int abc_menu_hardkey_panel_mtrl_mult=2131230837;
 public static int abc_popup_background_mtrl_mult=2131230838;
 public static int abc_ratingbar_indicator_material=2131230839;
 public static int abc_ratingbar_material=2131230840;
 public static int abc_ratingbar_small_material=2131230841;
 public static int abc_scrubber_control_off_mtrl_alpha=2131230842;
 public static int abc_scrubber_control_to_pressed_mtrl_000=2131230843;
 public static int abc_scrubber_control_to_pressed_mtrl_005=2131230844;
 public static int abc_scrubber_primary_mtrl_alpha=2131230845;
 public static int abc_scrubber_track_mtrl_alpha=2131230846;
 public static int abc_seekbar_thumb_material=2131230847;
 public static int abc_seekbar_tick_mark_material=2131230848;
 public static int abc_seekbar_track_material=2131230849;
 public static int abc_spinner_mtrl_am_alpha=2131230850;
 public static int abc_spinner_textfield_background_material=2131230851;
 public static int abc_star_black_48dp=2131230852;
 public static int abc_star_half_black_48dp=2131230853;
 public static int abc_switch_thumb_material=2131230854;
 public static int abc_switch_track_mtrl_alpha=2131230855;
 public static int abc_tab_indicator_material=2131230856;
 public static int abc_tab_indicator_mtrl_alpha=2131230857;
 public static int abc_text_cursor_material=2131230858;
 public static int abc_text_select_handle_left_mtrl=2131230859;
 public static int abc_text_select_handle_middle_mtrl=2131230860;
 public static int abc_text_select_handle_right_mtrl=2131230861;
 public static int abc_textfield_activated_mtrl_alpha=2131230862;
 public static int abc_textfield_default_mtrl_alpha=2131230863;
 public static int abc_textfield_search_activated_mtrl_alpha=2131230864;
 public static int abc_textfield_search_default_mtrl_alpha=2131230865;
 public static int abc_textfield_search_material=2131230866;
 /**
  * Because this is a plain static int rather than a constant variable, code in other classes reads
  * 2131230867 from this class at run time instead of having the number fixed into the calling code
  * when it is compiled. A rebuilt class with a new number is therefore seen without recompiling
  * the callers.
  */
 public static int abc_vector_test=2131230867;
 /**
  * The run continues without a break through 2131230868 to 2131230870 in these three fields. The
  * field below then takes 2131230871, the last value before the first skipped integer in the
  * table.
  */
 public static int admob_close_button_black_circle_white_cross=2131230868;
 public static int admob_close_button_white_circle_black_cross=2131230869;
 public static int admob_close_button_white_cross=2131230870;
 /**
  * Like every field here, this is a public static int that any class can assign. A new value
  * replaces 2131230871 for later reads in the same class loader, and a write made on one thread is
  * not promised to be visible to reads on another without synchronization.
  */
 public static int avd_bookmark=2131230871;
 /**
  * First gap in the table: 2131230872 belongs to no field, so this field holds 2131230873, two
  * above the one before it. A number computed as the previous field plus 1 matches no name at this
  * point.
  */
 public static int avd_hide_password=2131230873;
 public static int avd_link=2131230874;
 public static int avd_pause_to_play=2131230875;
 public static int avd_play_to_pause=2131230876;
 public static int avd_show_password=2131230877;
 public static int avd_unlink=2131230878;
 public static int avd_unmark=2131230879;
 /**
  * Skips 2131230880, and the next line skips 2131230882, so neighbours here differ by 2 rather
  * than 1. Only the ordering, not the spacing, holds across the whole class.
  */
 public static int bg_add_photo=2131230881;
 public static int bg_bookmark=2131230883;
 /**
  * The widest step in this block runs from 2131230883 above to 2131230890 here, so the six
  * integers 2131230884 through 2131230889 are held by no field.
  */
 public static int bg_featured_button_2=2131230890;
 public static int bg_feed_setup=2131230891;
 public static int bg_message_item=2131230895;
 public static int bg_poll_results_window=2131230899;
 public static int bg_rule=2131230906;
 public static int bg_topic=2131230912;
 public static int bg_widget=2131230914;
 /**
  * Steps of 2, 3 and 1 mix through this stretch: 2131230914 above, 2131230916 here and 2131230919
  * below. One field's value cannot be derived from its neighbour's by a fixed offset.
  */
 public static int biometric_success_image=2131230916;
 public static int btn_bookmark=2131230919;
 public static int btn_checkbox_checked_mtrl=2131230921;
 public static int btn_checkbox_checked_to_unchecked_mtrl_animation=2131230922;
 public static int btn_checkbox_unchecked_mtrl=2131230923;
 public static int btn_checkbox_unchecked_to_checked_mtrl_animation=2131230924;
 public static int btn_link=2131230927;
 public static int btn_play_pause=2131230928;
 public static int btn_radio_off_mtrl=2131230929;
 public static int btn_radio_off_to_on_mtrl_animation=2131230930;
 public static int btn_radio_on_mtrl=2131230931;
 public static int btn_radio_on_to_off_mtrl_animation=2131230932;
 /**
  * Starts a gapless run of 42 fields, 2131230939 through 2131230980. The value above, 2131230932,
  * leaves 2131230933 through 2131230938 unused.
  */
 public static int com_facebook_auth_dialog_background=2131230939;
 public static int com_facebook_auth_dialog_cancel_background=2131230940;
 public static int com_facebook_auth_dialog_header_background=2131230941;
 public static int com_facebook_button_background=2131230942;
 public static int com_facebook_button_icon=2131230943;
 public static int com_facebook_button_like_background=2131230944;
 public static int com_facebook_button_like_icon_selected=2131230945;
 public static int com_facebook_button_send_background=2131230946;
 public static int com_facebook_button_send_icon_blue=2131230947;
 public static int com_facebook_button_send_icon_white=2131230948;
 public static int com_facebook_close=2131230949;
 public static int com_facebook_favicon_blue=2131230950;
 public static int com_facebook_profile_picture_blank_portrait=2131230951;
 public static int com_facebook_profile_picture_blank_square=2131230952;
 public static int com_facebook_send_button_icon=2131230953;
 public static int com_facebook_tooltip_black_background=2131230954;
 public static int com_facebook_tooltip_black_bottomnub=2131230955;
 public static int com_facebook_tooltip_black_topnub=2131230956;
 public static int com_facebook_tooltip_black_xout=2131230957;
 public static int com_facebook_tooltip_blue_background=2131230958;
 public static int com_facebook_tooltip_blue_bottomnub=2131230959;
 public static int com_facebook_tooltip_blue_topnub=2131230960;
 public static int com_facebook_tooltip_blue_xout=2131230961;
 /**
  * Still inside that run, 2131230962 is exactly 23 above the run's first value, matching the 23
  * declarations between them. Like the rest, it cannot be a case label, since a label needs a
  * constant expression and a non-final field is not one; code branching on these values has to
  * compare with if statements or a map.
  */
 public static int common_full_open_on_phone=2131230962;
 public static int common_google_signin_btn_icon_dark=2131230963;
 public static int common_google_signin_btn_icon_dark_focused=2131230964;
 public static int common_google_signin_btn_icon_dark_normal=2131230965;
 public static int common_google_signin_btn_icon_dark_normal_background=2131230966;
 public static int common_google_signin_btn_icon_disabled=2131230967;
 public static int common_google_signin_btn_icon_light=2131230968;
 public static int common_google_signin_btn_icon_light_focused=2131230969;
 public static int common_google_signin_btn_icon_light_normal=2131230970;
 public static int common_google_signin_btn_icon_light_normal_background=2131230971;
 public static int common_google_signin_btn_text_dark=2131230972;
 public static int common_google_signin_btn_text_dark_focused=2131230973;
 public static int common_google_signin_btn_text_dark_normal=2131230974;
 public static int common_google_signin_btn_text_dark_normal_background=2131230975;
 public static int common_google_signin_btn_text_disabled=2131230976;
 public static int common_google_signin_btn_text_light=2131230977;
 public static int common_google_signin_btn_text_light_focused=2131230978;
 public static int common_google_signin_btn_text_light_normal=2131230979;
 public static int common_google_signin_btn_text_light_normal_background=2131230980;
 /**
  * 2131230984 follows 2131230980, skipping three integers. The field below jumps a further seven,
  * to 2131230991.
  */
 public static int cross_sell_background=2131230984;
 public static int design_fab_background=2131230991;
 public static int design_ic_visibility=2131230992;
 public static int design_ic_visibility_off=2131230993;
 public static int design_password_eye=2131230994;
 public static int design_snackbar_background=2131230995;
 /**
  * Eight fields from here run from 2131231002 to 2131231009 in steps of 1. The gap before them
  * covers the six values 2131230996 through 2131231001.
  */
 public static int dm_sdk_ads_background_controls_gradient=2131231002;
 public static int dm_sdk_ads_background_progress_bar=2131231003;
 public static int dm_sdk_ads_ic_fullscreen_enter=2131231004;
 public static int dm_sdk_ads_ic_fullscreen_exit=2131231005;
 public static int dm_sdk_ads_ic_pause=2131231006;
 public static int dm_sdk_ads_ic_play=2131231007;
 public static int dm_sdk_ads_ic_volume=2131231008;
 public static int dm_sdk_ads_ic_volume_muted=2131231009;
 /**
  * Begins a gapless run of 83 fields, 2131231012 through 2131231094, matching the table's first
  * run in length. It continues past the names sharing this prefix into the two fields that follow
  * them.
  */
 public static int exo_edit_mode_logo=2131231012;
 public static int exo_ic_audiotrack=2131231013;
 public static int exo_ic_check=2131231014;
 public static int exo_ic_chevron_left=2131231015;
 public static int exo_ic_chevron_right=2131231016;
 public static int exo_ic_default_album_image=2131231017;
 public static int exo_ic_forward=2131231018;
 public static int exo_ic_fullscreen_enter=2131231019;
 public static int exo_ic_fullscreen_exit=2131231020;
 public static int exo_ic_pause_circle_filled=2131231021;
 public static int exo_ic_play_circle_filled=2131231022;
 public static int exo_ic_rewind=2131231023;
 public static int exo_ic_settings=2131231024;
 public static int exo_ic_skip_next=2131231025;
 public static int exo_ic_skip_previous=2131231026;
 public static int exo_ic_speed=2131231027;
 public static int exo_ic_subtitle_off=2131231028;
 public static int exo_ic_subtitle_on=2131231029;
 public static int exo_icon_circular_play=2131231030;
 public static int exo_icon_fastforward=2131231031;
 public static int exo_icon_fullscreen_enter=2131231032;
 public static int exo_icon_fullscreen_exit=2131231033;
 public static int exo_icon_next=2131231034;
 public static int exo_icon_pause=2131231035;
 public static int exo_icon_play=2131231036;
 public static int exo_icon_previous=2131231037;
 public static int exo_icon_repeat_all=2131231038;
 public static int exo_icon_repeat_off=2131231039;
 public static int exo_icon_repeat_one=2131231040;
 public static int exo_icon_rewind=2131231041;
 public static int exo_icon_shuffle_off=2131231042;
 public static int exo_icon_shuffle_on=2131231043;
 public static int exo_icon_stop=2131231044;
 public static int exo_icon_vr=2131231045;
 /**
  * Names that differ only in a middle word still get separate numbers: 2131231046 here, against
  * 2131231071 for the matching fastforward name in the styled_controls group. No two fields in the
  * class share a value.
  */
 public static int exo_legacy_controls_fastforward=2131231046;
 public static int exo_legacy_controls_fullscreen_enter=2131231047;
 public static int exo_legacy_controls_fullscreen_exit=2131231048;
 public static int exo_legacy_controls_next=2131231049;
 public static int exo_legacy_controls_pause=2131231050;
 public static int exo_legacy_controls_play=2131231051;
 public static int exo_legacy_controls_previous=2131231052;
 public static int exo_legacy_controls_repeat_all=2131231053;
 public static int exo_legacy_controls_repeat_off=2131231054;
 public static int exo_legacy_controls_repeat_one=2131231055;
 public static int exo_legacy_controls_rewind=2131231056;
 public static int exo_legacy_controls_shuffle_off=2131231057;
 public static int exo_legacy_controls_shuffle_on=2131231058;
 public static int exo_legacy_controls_vr=2131231059;
 public static int exo_notification_fastforward=2131231060;
 public static int exo_notification_next=2131231061;
 public static int exo_notification_pause=2131231062;
 public static int exo_notification_play=2131231063;
 public static int exo_notification_previous=2131231064;
 public static int exo_notification_rewind=2131231065;
 public static int exo_notification_small_icon=2131231066;
 public static int exo_notification_stop=2131231067;
 public static int exo_rounded_rectangle=2131231068;
 public static int exo_styled_controls_audiotrack=2131231069;
 public static int exo_styled_controls_check=2131231070;
 public static int exo_styled_controls_fastforward=2131231071;
 public static int exo_styled_controls_fullscreen_enter=2131231072;
 public static int exo_styled_controls_fullscreen_exit=2131231073;
 public static int exo_styled_controls_next=2131231074;
 public static int exo_styled_controls_overflow_hide=2131231075;
 public static int exo_styled_controls_overflow_show=2131231076;
 public static int exo_styled_controls_pause=2131231077;
 public static int exo_styled_controls_play=2131231078;
 public static int exo_styled_controls_previous=2131231079;
 public static int exo_styled_controls_repeat_all=2131231080;
 public static int exo_styled_controls_repeat_off=2131231081;
 public static int exo_styled_controls_repeat_one=2131231082;
 public static int exo_styled_controls_rewind=2131231083;
 public static int exo_styled_controls_settings=2131231084;
 public static int exo_styled_controls_shuffle_off=2131231085;
 public static int exo_styled_controls_shuffle_on=2131231086;
 public static int exo_styled_controls_simple_fastforward=2131231087;
 public static int exo_styled_controls_simple_rewind=2131231088;
 public static int exo_styled_controls_speed=2131231089;
 public static int exo_styled_controls_subtitle_off=2131231090;
 public static int exo_styled_controls_subtitle_on=2131231091;
 public static int exo_styled_controls_vr=2131231092;
 /**
  * This field and the one below close the 83-field run at 2131231094. The field after them takes
  * 2131231097, skipping two integers.
  */
 public static int face_party=2131231093;
 public static int face_sad=2131231094;
 public static int fade_image_bg=2131231097;
 public static int fg_add_photo=2131231099;
 public static int fg_album=2131231100;
 public static int fg_artist=2131231101;
 public static int fg_featured_button_2=2131231105;
 public static int fingerprint_dialog_error=2131231111;
 public static int fingerprint_dialog_fp_icon=2131231112;
 /**
  * After the skipped values 2131231113 through 2131231118, a 19-field run covers 2131231119 to
  * 2131231137. The field after that run skips 2131231138.
  */
 public static int gma_play_logo=2131231119;
 public static int gma_play_splash_logo=2131231120;
 public static int googleg_disabled_color_18=2131231121;
 public static int googleg_standard_color_18=2131231122;
 public static int ic_arrow_back_black_24=2131231123;
 public static int ic_arrow_down_24dp=2131231124;
 public static int ic_back=2131231125;
 public static int ic_call_answer=2131231126;
 public static int ic_call_answer_low=2131231127;
 public static int ic_call_answer_video=2131231128;
 public static int ic_call_answer_video_low=2131231129;
 public static int ic_call_decline=2131231130;
 public static int ic_call_decline_low=2131231131;
 public static int ic_camera=2131231132;
 public static int ic_chevron_left=2131231133;
 public static int ic_chevron_right=2131231134;
 public static int ic_clear_black_24=2131231135;
 public static int ic_clock_black_24dp=2131231136;
 public static int ic_copy=2131231137;
 /**
  * ic_copy above holds 2131231137 and this field 2131231139, so 2131231138 is unused even though
  * the two names are declared next to each other.
  */
 public static int ic_delete=2131231139;
 public static int ic_error_48=2131231140;
 public static int ic_filter=2131231141;
 public static int ic_fingerprint_white=2131231142;
 public static int ic_gallery=2131231143;
 public static int ic_info=2131231145;
 public static int ic_keyboard_black_24dp=2131231146;
 public static int ic_launcher_small=2131231148;
 public static int ic_logout=2131231149;
 /**
  * The ic_m3_ names follow the same character order as every other name: a digit sorts before a
  * letter, so ic_m3_chip_check precedes ic_maximize, and its value 2131231150 is likewise the
  * smaller.
  */
 public static int ic_m3_chip_check=2131231150;
 public static int ic_m3_chip_checked_circle=2131231151;
 public static int ic_m3_chip_close=2131231152;
 public static int ic_maximize=2131231153;
 public static int ic_minimize=2131231154;
 public static int ic_mtrl_checked_circle=2131231155;
 public static int ic_mtrl_chip_checked_black=2131231156;
 public static int ic_mtrl_chip_checked_circle=2131231157;
 public static int ic_mtrl_chip_close_circle=2131231158;
 public static int ic_other_sign_in=2131231160;
 public static int ic_passkey=2131231161;
 public static int ic_password=2131231162;
 public static int ic_play_48=2131231163;
 public static int ic_resize_font=2131231165;
 public static int ic_save=2131231166;
 public static int ic_saved=2131231167;
 public static int ic_search_black_24=2131231169;
 public static int ic_settings=2131231170;
 public static int ic_share=2131231171;
 /**
  * Largest step up to this point: the field above holds 2131231171 and this one 2131231190,
  * leaving the 18 integers 2131231172 through 2131231189 without a field.
  */
 public static int indeterminate_static=2131231190;
 public static int inside_placeholder=2131231192;
 public static int logo_facebook_small=2131231198;
 public static int logo_gma=2131231199;
 public static int logo_google=2131231200;
 public static int logo_heart=2131231201;
 public static int logo_instagram_small=2131231202;
 public static int logo_snp=2131231206;
 public static int logo_tiktok_small=2131231208;
 public static int logo_toolbar=2131231209;
 public static int logo_twitter_small=2131231210;
 public static int logo_youtube_small=2131231211;
 /**
  * Opens the longest gapless run in the class: 97 fields from 2131231214 to 2131231310. The two
  * values before it, 2131231212 and 2131231213, are unused.
  */
 public static int m3_avd_hide_password=2131231214;
 public static int m3_avd_show_password=2131231215;
 public static int m3_bottom_sheet_drag_handle=2131231216;
 public static int m3_password_eye=2131231217;
 public static int m3_popupmenu_background_overlay=2131231218;
 public static int m3_radiobutton_ripple=2131231219;
 public static int m3_selection_control_ripple=2131231220;
 public static int m3_tabs_background=2131231221;
 public static int m3_tabs_line_indicator=2131231222;
 public static int m3_tabs_rounded_line_indicator=2131231223;
 public static int m3_tabs_transparent_background=2131231224;
 public static int material_cursor_drawable=2131231225;
 public static int material_ic_calendar_black_24dp=2131231226;
 public static int material_ic_clear_black_24dp=2131231227;
 public static int material_ic_edit_black_24dp=2131231228;
 public static int material_ic_keyboard_arrow_left_black_24dp=2131231229;
 public static int material_ic_keyboard_arrow_next_black_24dp=2131231230;
 public static int material_ic_keyboard_arrow_previous_black_24dp=2131231231;
 public static int material_ic_keyboard_arrow_right_black_24dp=2131231232;
 public static int material_ic_menu_arrow_down_black_24dp=2131231233;
 public static int material_ic_menu_arrow_up_black_24dp=2131231234;
 /**
  * Midway through that run, 2131231235 sits 21 above its start, matching the 21 declarations since
  * the m3_avd_hide_password line.
  */
 public static int media3_icon_album=2131231235;
 public static int media3_icon_artist=2131231236;
 public static int media3_icon_block=2131231237;
 public static int media3_icon_bookmark_filled=2131231238;
 public static int media3_icon_bookmark_unfilled=2131231239;
 public static int media3_icon_check_circle_filled=2131231240;
 public static int media3_icon_check_circle_unfilled=2131231241;
 public static int media3_icon_circular_play=2131231242;
 public static int media3_icon_closed_captions=2131231243;
 public static int media3_icon_closed_captions_off=2131231244;
 public static int media3_icon_fast_forward=2131231245;
 public static int media3_icon_feed=2131231246;
 public static int media3_icon_flag_filled=2131231247;
 public static int media3_icon_flag_unfilled=2131231248;
 public static int media3_icon_heart_filled=2131231249;
 public static int media3_icon_heart_unfilled=2131231250;
 public static int media3_icon_minus=2131231251;
 public static int media3_icon_minus_circle_filled=2131231252;
 public static int media3_icon_minus_circle_unfilled=2131231253;
 public static int media3_icon_next=2131231254;
 public static int media3_icon_pause=2131231255;
 public static int media3_icon_play=2131231256;
 public static int media3_icon_playback_speed=2131231257;
 /**
  * The 0_5 group is part of the identifier only. The value 2131231258 follows from position alone,
  * one above the field just before it.
  */
 public static int media3_icon_playback_speed_0_5=2131231258;
 public static int media3_icon_playback_speed_0_8=2131231259;
 public static int media3_icon_playback_speed_1_0=2131231260;
 public static int media3_icon_playback_speed_1_2=2131231261;
 public static int media3_icon_playback_speed_1_5=2131231262;
 public static int media3_icon_playback_speed_1_8=2131231263;
 public static int media3_icon_playback_speed_2_0=2131231264;
 public static int media3_icon_playlist_add=2131231265;
 public static int media3_icon_playlist_remove=2131231266;
 public static int media3_icon_plus=2131231267;
 public static int media3_icon_plus_circle_filled=2131231268;
 public static int media3_icon_plus_circle_unfilled=2131231269;
 public static int media3_icon_previous=2131231270;
 public static int media3_icon_quality=2131231271;
 public static int media3_icon_queue_add=2131231272;
 public static int media3_icon_queue_next=2131231273;
 public static int media3_icon_queue_remove=2131231274;
 public static int media3_icon_radio=2131231275;
 public static int media3_icon_repeat_all=2131231276;
 public static int media3_icon_repeat_off=2131231277;
 public static int media3_icon_repeat_one=2131231278;
 public static int media3_icon_rewind=2131231279;
 public static int media3_icon_settings=2131231280;
 public static int media3_icon_share=2131231281;
 public static int media3_icon_shuffle_off=2131231282;
 public static int media3_icon_shuffle_on=2131231283;
 public static int media3_icon_shuffle_star=2131231284;
 public static int media3_icon_signal=2131231285;
 public static int media3_icon_skip_back=2131231286;
 /**
  * Declaration order follows the characters of the name, not the number it contains. The 10, 15
  * and 30 variants come before the 5 variant because '1' and '3' sort before '5', and their values
  * 2131231287 through 2131231290 rise in that same order.
  */
 public static int media3_icon_skip_back_10=2131231287;
 public static int media3_icon_skip_back_15=2131231288;
 public static int media3_icon_skip_back_30=2131231289;
 public static int media3_icon_skip_back_5=2131231290;
 public static int media3_icon_skip_forward=2131231291;
 public static int media3_icon_skip_forward_10=2131231292;
 public static int media3_icon_skip_forward_15=2131231293;
 public static int media3_icon_skip_forward_30=2131231294;
 public static int media3_icon_skip_forward_5=2131231295;
 public static int media3_icon_star_filled=2131231296;
 public static int media3_icon_star_unfilled=2131231297;
 public static int media3_icon_stop=2131231298;
 public static int media3_icon_subtitles=2131231299;
 public static int media3_icon_subtitles_off=2131231300;
 public static int media3_icon_sync=2131231301;
 public static int media3_icon_thumb_down_filled=2131231302;
 public static int media3_icon_thumb_down_unfilled=2131231303;
 public static int media3_icon_thumb_up_filled=2131231304;
 public static int media3_icon_thumb_up_unfilled=2131231305;
 public static int media3_icon_volume_down=2131231306;
 public static int media3_icon_volume_off=2131231307;
 public static int media3_icon_volume_up=2131231308;
 public static int media3_notification_small_icon=2131231309;
 public static int media_session_service_notification_ic_music_note=2131231310;
 /**
  * Second large gap: 2131231310 above and 2131231328 here, so the 17 integers 2131231311 through
  * 2131231327 belong to no field. A gapless run of 57 fields starts here and ends at 2131231384.
  */
 public static int messenger_bubble_large_blue=2131231328;
 public static int messenger_bubble_large_white=2131231329;
 public static int messenger_bubble_small_blue=2131231330;
 public static int messenger_bubble_small_white=2131231331;
 public static int messenger_button_blue_bg_round=2131231332;
 public static int messenger_button_blue_bg_selector=2131231333;
 public static int messenger_button_send_round_shadow=2131231334;
 public static int messenger_button_white_bg_round=2131231335;
 public static int messenger_button_white_bg_selector=2131231336;
 /**
  * Sits inside the 57-field run nine declarations after its start, so its value is 2131231328 + 9
  * = 2131231337.
  */
 public static int mtrl_bottomsheet_drag_handle=2131231337;
 public static int mtrl_checkbox_button=2131231338;
 public static int mtrl_checkbox_button_checked_unchecked=2131231339;
 public static int mtrl_checkbox_button_icon=2131231340;
 public static int mtrl_checkbox_button_icon_checked_indeterminate=2131231341;
 public static int mtrl_checkbox_button_icon_checked_unchecked=2131231342;
 public static int mtrl_checkbox_button_icon_indeterminate_checked=2131231343;
 public static int mtrl_checkbox_button_icon_indeterminate_unchecked=2131231344;
 public static int mtrl_checkbox_button_icon_unchecked_checked=2131231345;
 public static int mtrl_checkbox_button_icon_unchecked_indeterminate=2131231346;
 public static int mtrl_checkbox_button_unchecked_checked=2131231347;
 public static int mtrl_dialog_background=2131231348;
 public static int mtrl_dropdown_arrow=2131231349;
 public static int mtrl_ic_arrow_drop_down=2131231350;
 public static int mtrl_ic_arrow_drop_up=2131231351;
 public static int mtrl_ic_cancel=2131231352;
 public static int mtrl_ic_check_mark=2131231353;
 public static int mtrl_ic_checkbox_checked=2131231354;
 public static int mtrl_ic_checkbox_unchecked=2131231355;
 public static int mtrl_ic_error=2131231356;
 public static int mtrl_ic_indeterminate=2131231357;
 public static int mtrl_navigation_bar_item_background=2131231358;
 public static int mtrl_popupmenu_background=2131231359;
 public static int mtrl_popupmenu_background_overlay=2131231360;
 public static int mtrl_switch_thumb=2131231361;
 public static int mtrl_switch_thumb_checked=2131231362;
 public static int mtrl_switch_thumb_checked_pressed=2131231363;
 public static int mtrl_switch_thumb_checked_unchecked=2131231364;
 public static int mtrl_switch_thumb_pressed=2131231365;
 public static int mtrl_switch_thumb_pressed_checked=2131231366;
 public static int mtrl_switch_thumb_pressed_unchecked=2131231367;
 public static int mtrl_switch_thumb_unchecked=2131231368;
 public static int mtrl_switch_thumb_unchecked_checked=2131231369;
 public static int mtrl_switch_thumb_unchecked_pressed=2131231370;
 public static int mtrl_switch_track=2131231371;
 public static int mtrl_switch_track_decoration=2131231372;
 public static int mtrl_tabs_default_indicator=2131231373;
 /**
  * The eleven fields from here through the new_nav_home line take 2131231374 to 2131231384 in
  * steps of 1, closing the run before the table's widest gap.
  */
 public static int nav_entertainment=2131231374;
 public static int nav_full_eps=2131231375;
 public static int nav_home=2131231376;
 public static int nav_kapuso_short=2131231377;
 public static int nav_lifestyle=2131231378;
 public static int nav_more=2131231379;
 public static int nav_my_account=2131231380;
 public static int nav_news=2131231381;
 public static int nav_updates=2131231382;
 public static int navigation_empty_icon=2131231383;
 public static int new_nav_home=2131231384;
 /**
  * Widest gap in the class: the 24 integers 2131231385 through 2131231408 lie between new_nav_home
  * above and this field. This field holds 2131231409 and opens a 13-field run ending at
  * 2131231421.
  */
 public static int notification_action_background=2131231409;
 public static int notification_bg=2131231410;
 public static int notification_bg_low=2131231411;
 public static int notification_bg_low_normal=2131231412;
 public static int notification_bg_low_pressed=2131231413;
 public static int notification_bg_normal=2131231414;
 public static int notification_bg_normal_pressed=2131231415;
 public static int notification_icon_background=2131231416;
 public static int notification_oversize_large_icon_bg=2131231417;
 public static int notification_template_icon_bg=2131231418;
 public static int notification_template_icon_low_bg=2131231419;
 public static int notification_tile_bg=2131231420;
 public static int notify_panel_notification_icon_bg=2131231421;
 public static int offline_dialog_background=2131231423;
 public static int offline_dialog_default_icon_42dp=2131231424;
 /**
  * Holds 2131231428 after 2131231424 above, skipping three values. The field below skips three
  * more to reach 2131231432.
  */
 public static int pause_img=2131231428;
 public static int play_logo_splash=2131231432;
 public static int playbtn=2131231433;
 public static int preference_list_divider_material=2131231434;
 public static int rounded_background=2131231435;
 public static int rounded_corners=2131231436;
 public static int selection_band_overlay=2131231439;
 /**
  * Starts the last long run, 16 fields from 2131231441 to 2131231456, after the single skipped
  * value 2131231440.
  */
 public static int shorts_mute=2131231441;
 public static int shorts_share=2131231442;
 public static int shorts_unmute=2131231443;
 public static int splash_gradients=2131231444;
 public static int switch_thumb=2131231445;
 public static int switch_track=2131231446;
 /**
  * Each value is a separate literal rather than an offset from a neighbour. Changing or removing
  * this line leaves every other field's number as written; only the strict rise from top to bottom
  * would need checking after an edit.
  */
 public static int test_level_drawable=2131231447;
 public static int throbber=2131231448;
 public static int tooltip_frame_dark=2131231449;
 public static int tooltip_frame_light=2131231450;
 public static int topic_celebrity_life=2131231451;
 public static int topic_kapuso_profiles=2131231452;
 public static int topic_lifestyle=2131231453;
 public static int topic_music=2131231454;
 public static int topic_showbiz_news=2131231455;
 public static int topic_tv_shows=2131231456;
 /**
  * Five integers, 2131231457 through 2131231461, separate the field above from this one, which
  * opens the final six-field run.
  */
 public static int vd_bookmark=2131231462;
 public static int vd_bookmarked=2131231463;
 public static int vd_linked=2131231464;
 public static int vd_pause=2131231465;
 public static int vd_play=2131231466;
 /**
  * Last and largest value in the class. The range 2131230789 to 2131231467 spans 679 integers; the
  * 514 fields use 514 of them, and the other 165 are skipped across the gaps noted above.
  */
 public static int vd_unlinked=2131231467;

}
