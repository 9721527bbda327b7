/*
 * Maps each layout resource name to the packed int ID the platform uses for it, so other code can
 * hand a plain int to layout inflation instead of looking the layout up by string. The class has
 * no methods and no instances, only public static int fields that share the 0x7F0D prefix. Any
 * class can read them at any time with no setup call. Because each field is mutable, the value
 * read is whatever the field holds at that moment.
 */
package app.colors;

//It denotes a type of resource (like R.layout). Each layout resource in the project has an entry here
public final class LayoutIds {

    /**
     * Each value follows the platform's 0xPPTTEEEE resource ID layout: a package byte, a type
     * byte, then a 16-bit entry index. This first one is 2131558400 = 0x7F0D0000, so package 0x7F,
     * type 0x0D and entry 0. Every field below shares the 0x7F0D prefix and differs only in the
     * entry index.
     */
    public static int abc_action_bar_title_item = 2131558400;

    /**
     * These fields are static but not final, so they are not compile-time constants. A switch
     * cannot use them as case labels, and callers get whatever value a field holds when it is
     * read. Assigning to one at run time therefore changes every later lookup that goes through
     * it.
     */
    public static int abc_action_bar_up_container = 2131558401;

    /**
     * Values rise in the same order as the names sort alphabetically, one entry per layout. Each
     * number has to equal the ID packed in the app's resource table. A hand-edited value makes
     * inflation load a different layout or fail with Resources.NotFoundException.
     */
    public static int abc_action_menu_item_layout = 2131558402;

    /**
     * No two fields here share a value, so these IDs can serve as distinct keys in a map or a
     * view-type lookup.
     */
    public static int abc_action_menu_layout = 2131558403;

    /**
     * The entry index is the value minus 2131558400. Here 2131558404 - 2131558400 = 4, giving
     * 0x7F0D0004, and the same subtraction recovers the index of any field below.
     */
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

    /**
     * The four abc_list_menu_item_ fields take consecutive entries 14 through 17. Each names its
     * own layout file, so using a neighbour's ID, one off, inflates a different layout with no
     * compile-time error.
     */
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

    /**
     * Entries 0 through 27 run without a gap, one per field, and end here at 2131558427 =
     * 0x7F0D001B. The first break in the numbering follows this field.
     */
    public static int abc_tooltip = 2131558427;

    /**
     * The numbering is not contiguous. After 2131558427 it jumps to 2131558430, so 2131558428 and
     * 2131558429 name nothing in this class. Never build an ID by adding an offset to a neighbour,
     * and don't walk the range expecting every number to be a layout listed here.
     */
    public static int action_menu_item = 2131558430;

    /**
     * 2131558431 falls between action_menu_item and this field and is not assigned to any field in
     * this class.
     */
    public static int ad_view = 2131558432;

    public static int admob_empty_layout = 2131558433;

    public static int album_item = 2131558434;

    /**
     * 2131558435 and 2131558436 are skipped before this field, so album_item and article are three
     * apart, not one.
     */
    public static int article = 2131558437;

    public static int artist = 2131558438;

    public static int artist_item = 2131558439;

    public static int artist_list = 2131558440;

    /**
     * Larger jumps occur too. Here the value goes from 2131558440 to 2131558452, leaving the
     * eleven values 2131558441 through 2131558451 unnamed in this class.
     */
    public static int biometric_success = 2131558452;

    public static int bookmark_item = 2131558453;

    public static int bookmarks = 2131558454;

    public static int bookmarks_activity = 2131558455;

    /**
     * 2131558456 is skipped between bookmarks_activity and this field.
     */
    public static int browser_actions_context_menu_page = 2131558457;

    public static int browser_actions_context_menu_row = 2131558458;

    /**
     * 2131558459 and 2131558460 are skipped. This field starts a run of five consecutive entries,
     * 2131558461 through 2131558465.
     */
    public static int com_facebook_activity_layout = 2131558461;

    public static int com_facebook_device_auth_dialog_fragment = 2131558462;

    public static int com_facebook_login_fragment = 2131558463;

    public static int com_facebook_smart_device_dialog_fragment = 2131558464;

    public static int com_facebook_tooltip_bubble = 2131558465;

    /**
     * Four values, 2131558466 through 2131558469, are unassigned here. From this field the
     * numbering then runs gap-free up to 2131558490, twenty-one entries in a row.
     */
    public static int custom_dialog = 2131558470;

    public static int delete_account = 2131558471;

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

    public static int discography_row = 2131558487;

    public static int dm_sdk_ads_container_view = 2131558488;

    public static int dm_sdk_ads_controls_view = 2131558489;

    public static int dm_sdk_fragment_dialog_fullscreen_player_webview = 2131558490;

    /**
     * 2131558491 is skipped, which ends the gap-free run that began at custom_dialog.
     */
    public static int embedded_player = 2131558492;

    public static int enable_biometric_login = 2131558493;

    public static int entertainment = 2131558494;

    public static int entertainment_filter = 2131558495;

    public static int entertainment_header = 2131558496;

    /**
     * Three values, 2131558497 through 2131558499, are skipped. The exo_ layouts then fill ten
     * consecutive entries, 2131558500 through 2131558509.
     */
    public static int exo_legacy_player_control_view = 2131558500;

    public static int exo_list_divider = 2131558501;

    public static int exo_player_control_ffwd_button = 2131558502;

    public static int exo_player_control_rewind_button = 2131558503;

    public static int exo_player_control_view = 2131558504;

    public static int exo_player_view = 2131558505;

    public static int exo_styled_settings_list = 2131558506;

    public static int exo_styled_settings_list_item = 2131558507;

    public static int exo_styled_sub_settings_list_item = 2131558508;

    public static int exo_track_selection_dialog = 2131558509;

    public static int expand_button = 2131558510;

    /**
     * 2131558511 lies between expand_button and this field and is unassigned here.
     */
    public static int featured_artist_item = 2131558512;

    public static int featured_ent_item = 2131558513;

    public static int filter_item = 2131558514;

    public static int fingerprint_dialog_layout = 2131558515;

    public static int forgot_password = 2131558516;

    /**
     * Seven values, 2131558517 through 2131558523, are skipped before the gallery layouts.
     */
    public static int gallery_full_ad = 2131558524;

    public static int gallery_full_item = 2131558525;

    /**
     * Each gallery size keeps its _ad and _item layouts on adjacent entries, 524/525 for full and
     * 526/527 for mini. Mixing them up is an off-by-one that still compiles and inflates the wrong
     * layout.
     */
    public static int gallery_mini_ad = 2131558526;

    public static int gallery_mini_item = 2131558527;

    /**
     * Ten values, 2131558528 through 2131558537, are skipped before this field.
     */
    public static int image_frame = 2131558538;

    public static int ime_base_split_test_activity = 2131558539;

    public static int ime_secondary_split_test_activity = 2131558540;

    /**
     * 2131558541 is skipped between ime_secondary_split_test_activity and this field.
     */
    public static int kapuso_account = 2131558542;

    public static int kapuso_profile = 2131558543;

    /**
     * Ten values, 2131558544 through 2131558553, are skipped here. Two more, 2131558555 and
     * 2131558556, follow before lifestyle.
     */
    public static int legal = 2131558554;

    public static int lifestyle = 2131558557;

    public static int lifestyle_featured = 2131558558;

    public static int lifestyle_filter = 2131558559;

    public static int lifestyle_header = 2131558560;

    /**
     * The m3_ and mtrl_ dialog layouts are separate entries with their own IDs. Swapping one for
     * the other picks a different layout file, even where the names differ only by that prefix.
     */
    public static int m3_alert_dialog = 2131558562;

    public static int m3_alert_dialog_actions = 2131558563;

    public static int m3_alert_dialog_title = 2131558564;

    public static int m3_auto_complete_simple_item = 2131558565;

    public static int m3_side_sheet_dialog = 2131558566;

    /**
     * Three values, 2131558567 through 2131558569, are skipped after m3_side_sheet_dialog.
     */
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
     * The nine media3_notification_ fields have notification_ counterparts below with the same
     * suffixes but different values. For example, media3_notification_media_action is 2131558584
     * while notification_media_action is 2131558653, 69 apart, so the two prefixes cannot be
     * swapped.
     */
    public static int media3_notification_media_action = 2131558584;

    public static int media3_notification_media_cancel_action = 2131558585;

    public static int media3_notification_template_big_media = 2131558586;

    public static int media3_notification_template_big_media_custom = 2131558587;

    public static int media3_notification_template_big_media_narrow = 2131558588;

    public static int media3_notification_template_big_media_narrow_custom = 2131558589;

    public static int media3_notification_template_lines_media = 2131558590;

    public static int media3_notification_template_media = 2131558591;

    public static int media3_notification_template_media_custom = 2131558592;

    public static int media_item = 2131558593;

    /**
     * 2131558594 and 2131558595 are skipped after media_item.
     */
    public static int message_item = 2131558596;

    /**
     * The six messenger_button_ variants take consecutive entries 2131558597 through 2131558602,
     * so colour and size pick between adjacent IDs.
     */
    public static int messenger_button_send_blue_large = 2131558597;

    public static int messenger_button_send_blue_round = 2131558598;

    public static int messenger_button_send_blue_small = 2131558599;

    public static int messenger_button_send_white_large = 2131558600;

    public static int messenger_button_send_white_round = 2131558601;

    public static int messenger_button_send_white_small = 2131558602;

    /**
     * 2131558603 is skipped between the last messenger_button_ field and this one.
     */
    public static int mrec_ads = 2131558604;

    public static int mrec_ads_with_bg = 2131558605;

    /**
     * This entry is 2131558606 and m3_alert_dialog is 2131558562, 44 entries apart. The alert
     * dialog, actions and title fields keep that same spacing across the two prefixes.
     */
    public static int mtrl_alert_dialog = 2131558606;

    public static int mtrl_alert_dialog_actions = 2131558607;

    public static int mtrl_alert_dialog_title = 2131558608;

    public static int mtrl_alert_select_dialog_item = 2131558609;

    public static int mtrl_alert_select_dialog_multichoice = 2131558610;

    public static int mtrl_alert_select_dialog_singlechoice = 2131558611;

    public static int mtrl_auto_complete_simple_item = 2131558612;

    /**
     * The mtrl_calendar_ layouts fill ten consecutive entries, 2131558613 through 2131558622.
     */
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

    /**
     * The mtrl_picker_ layouts fill ten consecutive entries, 2131558626 through 2131558635.
     */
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
     * From mtrl_search_view through notification_template_part_time the values continue without a
     * gap, 2131558637 through 2131558665.
     */
    public static int music = 2131558638;

    public static int music_featured = 2131558639;

    public static int music_header = 2131558640;

    public static int my_feed = 2131558641;

    public static int my_feed_activity = 2131558642;

    public static int my_feed_header = 2131558643;

    public static int my_feed_setup = 2131558644;

    public static int native_player = 2131558645;

    public static int news_gallery = 2131558646;

    public static int news_gallery_item = 2131558647;

    public static int news_header = 2131558648;

    public static int news_list = 2131558649;

    public static int news_story = 2131558650;

    /**
     * The notification_ group runs from 2131558651 to 2131558665, fifteen entries, and the
     * 69-entry offset from the media3_ group holds only for the suffixes both groups share.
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

    /**
     * Three values, 2131558667 through 2131558669, are skipped after this field.
     */
    public static int offline_ads_dialog = 2131558666;

    public static int photo_story = 2131558670;

    /**
     * 2131558671 is skipped between photo_story and this field.
     */
    public static int poll = 2131558672;

    public static int poll_choice_item = 2131558673;

    public static int poll_completed = 2131558674;

    public static int poll_item = 2131558675;

    public static int poll_mechanics = 2131558676;

    public static int poll_question_item = 2131558677;

    public static int poll_questionnaire = 2131558678;

    public static int polls = 2131558679;

    public static int polls_activity = 2131558680;

    public static int polls_ad = 2131558681;

    public static int polls_header = 2131558682;

    /**
     * The preference_ layouts fill sixteen consecutive entries, 2131558683 through 2131558698.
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
     * Seven values, 2131558699 through 2131558705, are skipped before this field.
     */
    public static int resend_verification = 2131558706;

    public static int restricted_content = 2131558707;

    public static int restricted_content_image = 2131558708;

    public static int result_item = 2131558709;

    public static int result_item_display_highest = 2131558710;

    public static int results = 2131558711;

    /**
     * Ten values, 2131558712 through 2131558721, are skipped after results.
     */
    public static int see_all_artists_item = 2131558722;

    public static int select_dialog_item_material = 2131558723;

    public static int select_dialog_multichoice_material = 2131558724;

    public static int select_dialog_singlechoice_material = 2131558725;

    public static int settings = 2131558726;

    /**
     * Eleven values, 2131558727 through 2131558737, are skipped after settings.
     */
    public static int sign_in = 2131558738;

    public static int sign_up = 2131558739;

    /**
     * 2131558740 is skipped between sign_up and this field.
     */
    public static int support_simple_spinner_dropdown_item = 2131558741;

    public static int tag_item = 2131558742;

    public static int take_photo = 2131558743;

    /**
     * 2131558744 is skipped before this field, and five more values, 2131558746 through
     * 2131558750, follow it before update_password.
     */
    public static int third_party_integration = 2131558745;

    public static int update_password = 2131558751;

    /**
     * 2131558752 is skipped after update_password. From this field the values run gap-free to
     * 2131558763.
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
     * This name sorts before the no_bg and no_logo names, yet its value is the highest in the
     * view_toolbar group: 2131558763 = 0x7F0D016B, entry 363. Look IDs up by field name, not by
     * where a name would fall alphabetically. Four values, 2131558764 through 2131558767, are
     * skipped after it.
     */
    public static int view_toolbar_brilanex = 2131558763;

    /**
     * The highest entry here is 2131558768 = 0x7F0D0170, entry index 368. The package byte 0x7F is
     * below 0x80, so every value in this class is a positive int, and comparing or sorting these
     * IDs behaves like comparing plain positive numbers.
     */
    public static int web_item = 2131558768;
}
