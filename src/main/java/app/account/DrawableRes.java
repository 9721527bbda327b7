/*
 * Maps 302 lowercase names to int values through public static fields and declares no methods, so
 * callers read a value as DrawableRes.name. Each value is above the one before it, and the names
 * run in alphabetical order, so the table is sorted both ways. Values still skip numbers at many
 * points. No field is final, so each read goes to the field at run time, a reassignment anywhere
 * is seen by every later reader, and no field can serve as a switch case label.
 */
package app.account;

/**
 * Declared final and given no constructor, so the compiler supplies a public no-argument one; all
 * data sits in static fields, and an instance holds none of it.
 */
public final class DrawableRes {

  /**
   * The 79 fields from here down to abc_vector_test take every value from 2131230789 to 2131230867
   * with no gap, since 2131230867 minus 2131230789 plus one is 79.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230789;

  public static int abc_action_bar_item_background_material = 2131230790;

  public static int abc_btn_borderless_material = 2131230791;

  public static int abc_btn_check_material = 2131230792;

  public static int abc_btn_check_material_anim = 2131230793;

  /**
   * The _000 and _015 pairs for check and radio each take adjacent values: 2131230794 and
   * 2131230795 here, and 2131230800 and 2131230801 further down.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 2131230794;

  public static int abc_btn_check_to_on_mtrl_015 = 2131230795;

  public static int abc_btn_colored_material = 2131230796;

  public static int abc_btn_default_mtrl_shape = 2131230797;

  public static int abc_btn_radio_material = 2131230798;

  public static int abc_btn_radio_material_anim = 2131230799;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131230800;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131230801;

  /**
   * These two names end in _00001 and _00012 yet sit one apart, at 2131230802 and 2131230803;
   * values follow the sorted name order, not the digits in a suffix.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230802;

  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230803;

  public static int abc_cab_background_internal_bg = 2131230804;

  public static int abc_cab_background_top_material = 2131230805;

  public static int abc_cab_background_top_mtrl_alpha = 2131230806;

  public static int abc_control_background_material = 2131230807;

  public static int abc_dialog_material_background = 2131230808;

  public static int abc_edit_text_material = 2131230809;

  public static int abc_ic_ab_back_material = 2131230810;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131230811;

  public static int abc_ic_clear_material = 2131230812;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230813;

  public static int abc_ic_go_search_api_material = 2131230814;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230815;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131230816;

  public static int abc_ic_menu_overflow_material = 2131230817;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230818;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230819;

  public static int abc_ic_menu_share_mtrl_alpha = 2131230820;

  public static int abc_ic_search_api_material = 2131230821;

  public static int abc_ic_voice_search_api_material = 2131230822;

  public static int abc_item_background_holo_dark = 2131230823;

  public static int abc_item_background_holo_light = 2131230824;

  public static int abc_list_divider_material = 2131230825;

  public static int abc_list_divider_mtrl_alpha = 2131230826;

  public static int abc_list_focused_holo = 2131230827;

  public static int abc_list_longpressed_holo = 2131230828;

  /**
   * From here to abc_list_selector_holo_light, each name ending in _dark is followed by its _light
   * partner one higher, for example 2131230829 then 2131230830, because d sorts before l.
   */
  public static int abc_list_pressed_holo_dark = 2131230829;

  public static int abc_list_pressed_holo_light = 2131230830;

  public static int abc_list_selector_background_transition_holo_dark = 2131230831;

  public static int abc_list_selector_background_transition_holo_light = 2131230832;

  public static int abc_list_selector_disabled_holo_dark = 2131230833;

  public static int abc_list_selector_disabled_holo_light = 2131230834;

  public static int abc_list_selector_holo_dark = 2131230835;

  public static int abc_list_selector_holo_light = 2131230836;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230837;

  public static int abc_popup_background_mtrl_mult = 2131230838;

  public static int abc_ratingbar_indicator_material = 2131230839;

  public static int abc_ratingbar_material = 2131230840;

  public static int abc_ratingbar_small_material = 2131230841;

  public static int abc_scrubber_control_off_mtrl_alpha = 2131230842;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230843;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230844;

  public static int abc_scrubber_primary_mtrl_alpha = 2131230845;

  public static int abc_scrubber_track_mtrl_alpha = 2131230846;

  public static int abc_seekbar_thumb_material = 2131230847;

  public static int abc_seekbar_tick_mark_material = 2131230848;

  public static int abc_seekbar_track_material = 2131230849;

  public static int abc_spinner_mtrl_am_alpha = 2131230850;

  public static int abc_spinner_textfield_background_material = 2131230851;

  public static int abc_star_black_48dp = 2131230852;

  public static int abc_star_half_black_48dp = 2131230853;

  public static int abc_switch_thumb_material = 2131230854;

  public static int abc_switch_track_mtrl_alpha = 2131230855;

  public static int abc_tab_indicator_material = 2131230856;

  public static int abc_tab_indicator_mtrl_alpha = 2131230857;

  public static int abc_text_cursor_material = 2131230858;

  /**
   * The left, middle and right handle names take 2131230859, 2131230860 and 2131230861, which is
   * the alphabetical order of those suffixes.
   */
  public static int abc_text_select_handle_left_mtrl = 2131230859;

  public static int abc_text_select_handle_middle_mtrl = 2131230860;

  public static int abc_text_select_handle_right_mtrl = 2131230861;

  public static int abc_textfield_activated_mtrl_alpha = 2131230862;

  public static int abc_textfield_default_mtrl_alpha = 2131230863;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131230864;

  public static int abc_textfield_search_default_mtrl_alpha = 2131230865;

  public static int abc_textfield_search_material = 2131230866;

  public static int abc_vector_test = 2131230867;

  /**
   * These three continue straight on from 2131230867, so the unbroken stretch from the first field
   * ends at 2131230870, 82 values in all.
   */
  public static int admob_close_button_black_circle_white_cross = 2131230868;

  public static int admob_close_button_white_circle_black_cross = 2131230869;

  public static int admob_close_button_white_cross = 2131230870;

  /**
   * The first gap: 2131230873 follows 2131230870, skipping two numbers, and this run of four skips
   * again between 2131230874 and 2131230877. Code must not assume a field equals its neighbour
   * plus one.
   */
  public static int avd_hide_password = 2131230873;

  public static int avd_link = 2131230874;

  public static int avd_show_password = 2131230877;

  public static int avd_unlink = 2131230878;

  /**
   * Gaps widen in this run of four: 2131230881, 2131230890, 2131230906 and 2131230914 step by 9,
   * 16 and 8.
   */
  public static int bg_add_photo = 2131230881;

  public static int bg_featured_button_2 = 2131230890;

  public static int bg_rule = 2131230906;

  public static int bg_widget = 2131230914;

  public static int biometric_success_image = 2131230916;

  /**
   * The four checkbox names take 2131230921 to 2131230924 in a row; btn_link then jumps to
   * 2131230927, and the radio names resume at 2131230929.
   */
  public static int btn_checkbox_checked_mtrl = 2131230921;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230922;

  public static int btn_checkbox_unchecked_mtrl = 2131230923;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230924;

  public static int btn_link = 2131230927;

  public static int btn_radio_off_mtrl = 2131230929;

  public static int btn_radio_off_to_on_mtrl_animation = 2131230930;

  public static int btn_radio_on_mtrl = 2131230931;

  public static int btn_radio_on_to_off_mtrl_animation = 2131230932;

  /**
   * The 23 fields from here to the _blue_xout name fill 2131230939 to 2131230961 with no gap. The
   * 19 after them carry on unbroken to 2131230980, so 42 consecutive values span both prefixes.
   */
  public static int com_facebook_auth_dialog_background = 2131230939;

  public static int com_facebook_auth_dialog_cancel_background = 2131230940;

  public static int com_facebook_auth_dialog_header_background = 2131230941;

  public static int com_facebook_button_background = 2131230942;

  public static int com_facebook_button_icon = 2131230943;

  public static int com_facebook_button_like_background = 2131230944;

  public static int com_facebook_button_like_icon_selected = 2131230945;

  public static int com_facebook_button_send_background = 2131230946;

  public static int com_facebook_button_send_icon_blue = 2131230947;

  public static int com_facebook_button_send_icon_white = 2131230948;

  public static int com_facebook_close = 2131230949;

  public static int com_facebook_favicon_blue = 2131230950;

  public static int com_facebook_profile_picture_blank_portrait = 2131230951;

  public static int com_facebook_profile_picture_blank_square = 2131230952;

  public static int com_facebook_send_button_icon = 2131230953;

  public static int com_facebook_tooltip_black_background = 2131230954;

  public static int com_facebook_tooltip_black_bottomnub = 2131230955;

  public static int com_facebook_tooltip_black_topnub = 2131230956;

  public static int com_facebook_tooltip_black_xout = 2131230957;

  public static int com_facebook_tooltip_blue_background = 2131230958;

  public static int com_facebook_tooltip_blue_bottomnub = 2131230959;

  public static int com_facebook_tooltip_blue_topnub = 2131230960;

  public static int com_facebook_tooltip_blue_xout = 2131230961;

  /**
   * common_full_open_on_phone sorts ahead of the longer common_ names because f comes before g,
   * and it takes 2131230962, one past the previous run.
   */
  public static int common_full_open_on_phone = 2131230962;

  public static int common_google_signin_btn_icon_dark = 2131230963;

  public static int common_google_signin_btn_icon_dark_focused = 2131230964;

  public static int common_google_signin_btn_icon_dark_normal = 2131230965;

  public static int common_google_signin_btn_icon_dark_normal_background = 2131230966;

  public static int common_google_signin_btn_icon_disabled = 2131230967;

  public static int common_google_signin_btn_icon_light = 2131230968;

  public static int common_google_signin_btn_icon_light_focused = 2131230969;

  public static int common_google_signin_btn_icon_light_normal = 2131230970;

  public static int common_google_signin_btn_icon_light_normal_background = 2131230971;

  public static int common_google_signin_btn_text_dark = 2131230972;

  public static int common_google_signin_btn_text_dark_focused = 2131230973;

  public static int common_google_signin_btn_text_dark_normal = 2131230974;

  public static int common_google_signin_btn_text_dark_normal_background = 2131230975;

  public static int common_google_signin_btn_text_disabled = 2131230976;

  public static int common_google_signin_btn_text_light = 2131230977;

  public static int common_google_signin_btn_text_light_focused = 2131230978;

  public static int common_google_signin_btn_text_light_normal = 2131230979;

  public static int common_google_signin_btn_text_light_normal_background = 2131230980;

  /**
   * Five fields take 2131230991 to 2131230995; the jump from 2131230980 just before them skips ten
   * numbers.
   */
  public static int design_fab_background = 2131230991;

  public static int design_ic_visibility = 2131230992;

  public static int design_ic_visibility_off = 2131230993;

  public static int design_password_eye = 2131230994;

  public static int design_snackbar_background = 2131230995;

  /**
   * The largest gap so far: 2131231093 follows 2131230995, a step of 98, so 97 values between them
   * belong to no field here.
   */
  public static int face_party = 2131231093;

  public static int face_sad = 2131231094;

  /**
   * The fg_ names share suffixes with bg_add_photo and bg_featured_button_2, but their values are
   * unrelated. 2131231099 minus 2131230881 is 218, while 2131231105 minus 2131230890 is 215, so no
   * single offset maps one pair onto the other.
   */
  public static int fg_add_photo = 2131231099;

  public static int fg_featured_button_2 = 2131231105;

  public static int fingerprint_dialog_error = 2131231111;

  public static int fingerprint_dialog_fp_icon = 2131231112;

  /**
   * The four names from here take 2131231119 to 2131231122, and the ic_ run continues at
   * 2131231123 without a break.
   */
  public static int gma_play_logo = 2131231119;

  public static int gma_play_splash_logo = 2131231120;

  public static int googleg_disabled_color_18 = 2131231121;

  public static int googleg_standard_color_18 = 2131231122;

  /**
   * The 34 ic_ fields span 2131231123 to 2131231171, which is 49 values, so 15 numbers inside the
   * span are skipped; for example 2131231133 and 2131231134 fall between ic_camera and
   * ic_clear_black_24.
   */
  public static int ic_arrow_back_black_24 = 2131231123;

  public static int ic_arrow_down_24dp = 2131231124;

  public static int ic_back = 2131231125;

  public static int ic_call_answer = 2131231126;

  /**
   * ic_call_answer_low sorts before ic_call_answer_video because l precedes v, which is why the
   * _video pair takes 2131231128 and 2131231129 after it.
   */
  public static int ic_call_answer_low = 2131231127;

  public static int ic_call_answer_video = 2131231128;

  public static int ic_call_answer_video_low = 2131231129;

  public static int ic_call_decline = 2131231130;

  public static int ic_call_decline_low = 2131231131;

  public static int ic_camera = 2131231132;

  public static int ic_clear_black_24 = 2131231135;

  public static int ic_clock_black_24dp = 2131231136;

  public static int ic_delete = 2131231139;

  public static int ic_error_48 = 2131231140;

  public static int ic_fingerprint_white = 2131231142;

  public static int ic_gallery = 2131231143;

  public static int ic_info = 2131231145;

  public static int ic_keyboard_black_24dp = 2131231146;

  public static int ic_launcher_small = 2131231148;

  public static int ic_logout = 2131231149;

  /**
   * ic_m3_ names come before ic_mtrl_ names because the digit 3 sorts ahead of the letter t. The
   * same rule places the m3_ run below the material_ and mtrl_ runs further down.
   */
  public static int ic_m3_chip_check = 2131231150;

  public static int ic_m3_chip_checked_circle = 2131231151;

  public static int ic_m3_chip_close = 2131231152;

  public static int ic_mtrl_checked_circle = 2131231155;

  public static int ic_mtrl_chip_checked_black = 2131231156;

  public static int ic_mtrl_chip_checked_circle = 2131231157;

  public static int ic_mtrl_chip_close_circle = 2131231158;

  public static int ic_other_sign_in = 2131231160;

  public static int ic_passkey = 2131231161;

  public static int ic_password = 2131231162;

  /**
   * ic_save and ic_saved are one apart, at 2131231166 and 2131231167; a name sorts before any
   * longer name it is a prefix of.
   */
  public static int ic_save = 2131231166;

  public static int ic_saved = 2131231167;

  public static int ic_search_black_24 = 2131231169;

  public static int ic_share = 2131231171;

  /**
   * 2131231190 follows 2131231171, a step of 19. The logo_ run below steps 1, 1, 5 and 3 from
   * 2131231199 to 2131231209.
   */
  public static int indeterminate_static = 2131231190;

  public static int inside_placeholder = 2131231192;

  public static int logo_gma = 2131231199;

  public static int logo_google = 2131231200;

  public static int logo_heart = 2131231201;

  public static int logo_snp = 2131231206;

  public static int logo_toolbar = 2131231209;

  /**
   * The 11 m3_ fields and the 10 material_ fields fill 2131231214 to 2131231234 with no gap, 21
   * values for 21 names.
   */
  public static int m3_avd_hide_password = 2131231214;

  public static int m3_avd_show_password = 2131231215;

  public static int m3_bottom_sheet_drag_handle = 2131231216;

  public static int m3_password_eye = 2131231217;

  public static int m3_popupmenu_background_overlay = 2131231218;

  public static int m3_radiobutton_ripple = 2131231219;

  public static int m3_selection_control_ripple = 2131231220;

  public static int m3_tabs_background = 2131231221;

  public static int m3_tabs_line_indicator = 2131231222;

  public static int m3_tabs_rounded_line_indicator = 2131231223;

  public static int m3_tabs_transparent_background = 2131231224;

  public static int material_cursor_drawable = 2131231225;

  public static int material_ic_calendar_black_24dp = 2131231226;

  public static int material_ic_clear_black_24dp = 2131231227;

  public static int material_ic_edit_black_24dp = 2131231228;

  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231229;

  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231230;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231231;

  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231232;

  public static int material_ic_menu_arrow_down_black_24dp = 2131231233;

  public static int material_ic_menu_arrow_up_black_24dp = 2131231234;

  /**
   * After a step of 94 from 2131231234, the 57 fields from here to new_nav_home take every value
   * from 2131231328 to 2131231384, crossing four prefixes without a break.
   */
  public static int messenger_bubble_large_blue = 2131231328;

  public static int messenger_bubble_large_white = 2131231329;

  public static int messenger_bubble_small_blue = 2131231330;

  public static int messenger_bubble_small_white = 2131231331;

  public static int messenger_button_blue_bg_round = 2131231332;

  public static int messenger_button_blue_bg_selector = 2131231333;

  public static int messenger_button_send_round_shadow = 2131231334;

  public static int messenger_button_white_bg_round = 2131231335;

  public static int messenger_button_white_bg_selector = 2131231336;

  public static int mtrl_bottomsheet_drag_handle = 2131231337;

  public static int mtrl_checkbox_button = 2131231338;

  public static int mtrl_checkbox_button_checked_unchecked = 2131231339;

  public static int mtrl_checkbox_button_icon = 2131231340;

  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231341;

  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231342;

  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231343;

  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231344;

  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231345;

  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231346;

  public static int mtrl_checkbox_button_unchecked_checked = 2131231347;

  public static int mtrl_dialog_background = 2131231348;

  public static int mtrl_dropdown_arrow = 2131231349;

  public static int mtrl_ic_arrow_drop_down = 2131231350;

  public static int mtrl_ic_arrow_drop_up = 2131231351;

  public static int mtrl_ic_cancel = 2131231352;

  public static int mtrl_ic_check_mark = 2131231353;

  public static int mtrl_ic_checkbox_checked = 2131231354;

  public static int mtrl_ic_checkbox_unchecked = 2131231355;

  public static int mtrl_ic_error = 2131231356;

  public static int mtrl_ic_indeterminate = 2131231357;

  public static int mtrl_navigation_bar_item_background = 2131231358;

  public static int mtrl_popupmenu_background = 2131231359;

  public static int mtrl_popupmenu_background_overlay = 2131231360;

  /**
   * The ten mtrl_switch_thumb names run from 2131231361 to 2131231370, then the two
   * mtrl_switch_track names take 2131231371 and 2131231372.
   */
  public static int mtrl_switch_thumb = 2131231361;

  public static int mtrl_switch_thumb_checked = 2131231362;

  public static int mtrl_switch_thumb_checked_pressed = 2131231363;

  public static int mtrl_switch_thumb_checked_unchecked = 2131231364;

  public static int mtrl_switch_thumb_pressed = 2131231365;

  public static int mtrl_switch_thumb_pressed_checked = 2131231366;

  public static int mtrl_switch_thumb_pressed_unchecked = 2131231367;

  public static int mtrl_switch_thumb_unchecked = 2131231368;

  public static int mtrl_switch_thumb_unchecked_checked = 2131231369;

  public static int mtrl_switch_thumb_unchecked_pressed = 2131231370;

  public static int mtrl_switch_track = 2131231371;

  public static int mtrl_switch_track_decoration = 2131231372;

  public static int mtrl_tabs_default_indicator = 2131231373;

  public static int nav_entertainment = 2131231374;

  public static int nav_full_eps = 2131231375;

  public static int nav_home = 2131231376;

  public static int nav_kapuso_short = 2131231377;

  public static int nav_lifestyle = 2131231378;

  /**
   * nav_more precedes nav_my_account because o precedes y, and nav_my_account precedes nav_news
   * because m precedes n; the values 2131231379, 2131231380 and 2131231381 keep that order.
   */
  public static int nav_more = 2131231379;

  public static int nav_my_account = 2131231380;

  public static int nav_news = 2131231381;

  public static int nav_updates = 2131231382;

  /**
   * navigation_empty_icon follows every nav_ name because the underscore sorts before the letter
   * i, and it takes 2131231383 straight after nav_updates at 2131231382.
   */
  public static int navigation_empty_icon = 2131231383;

  public static int new_nav_home = 2131231384;

  /**
   * A step of 25 from 2131231384 opens a run of 13 names that fills 2131231409 to 2131231421
   * without a gap.
   */
  public static int notification_action_background = 2131231409;

  public static int notification_bg = 2131231410;

  public static int notification_bg_low = 2131231411;

  public static int notification_bg_low_normal = 2131231412;

  public static int notification_bg_low_pressed = 2131231413;

  public static int notification_bg_normal = 2131231414;

  public static int notification_bg_normal_pressed = 2131231415;

  public static int notification_icon_background = 2131231416;

  public static int notification_oversize_large_icon_bg = 2131231417;

  public static int notification_template_icon_bg = 2131231418;

  public static int notification_template_icon_low_bg = 2131231419;

  public static int notification_tile_bg = 2131231420;

  public static int notify_panel_notification_icon_bg = 2131231421;

  /**
   * The two offline_dialog names take 2131231423 and 2131231424, after skipping one number past
   * 2131231421.
   */
  public static int offline_dialog_background = 2131231423;

  public static int offline_dialog_default_icon_42dp = 2131231424;

  /**
   * Steps widen again: 2131231432, 2131231434 and 2131231444 follow 2131231424 by 8, 2 and 10.
   */
  public static int play_logo_splash = 2131231432;

  public static int preference_list_divider_material = 2131231434;

  /**
   * The seven fields from here through tooltip_frame_light take 2131231444 to 2131231450 with no
   * gap.
   */
  public static int splash_gradients = 2131231444;

  public static int switch_thumb = 2131231445;

  public static int switch_track = 2131231446;

  public static int test_level_drawable = 2131231447;

  public static int throbber = 2131231448;

  public static int tooltip_frame_dark = 2131231449;

  public static int tooltip_frame_light = 2131231450;

  /**
   * The last two values, 2131231464 and 2131231467, are the largest in the class. They stay below
   * the int maximum of 2147483647, so every value fits with room to spare, and the whole table
   * spans 2131231467 minus 2131230789, or 678.
   */
  public static int vd_linked = 2131231464;

  public static int vd_unlinked = 2131231467;
}
