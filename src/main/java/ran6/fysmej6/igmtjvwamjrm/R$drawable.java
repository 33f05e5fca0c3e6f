/*
 * Declares one int ID per resource name, so other code can refer to each resource by a named
 * constant rather than a raw number. Most fields get a literal initializer and are compile-time
 * constants, which javac copies into any class that reads them. Ten fields, all in the qfq group,
 * are blank finals filled in by the static initializer, so they are read from this class at run
 * time and reading one runs class initialization first. Every value has the high half 0x7f07, and
 * the values rise in declaration order, with the static-block values slotting into the gaps among
 * the qfq entries. The class holds no other state and cannot be instantiated.
 */
package ran6.fysmej6.igmtjvwamjrm;

/**
 * Final with a private constructor, so it serves only as a namespace for the static fields. No two
 * fields share a value: the literal values rise strictly from top to bottom, and none of the ten
 * values set in the static block equals any of them. Code that maps an ID back to a name can
 * therefore rely on a one-to-one match.
 */
public final class R$drawable {
  /**
   * The abc_ entries run from 0x7f070100 upward in name order. Because each literal is inlined
   * into callers at their compile time, a caller compiled against an older copy of this class
   * keeps the old number. If these values are regenerated, every class that reads them has to be
   * recompiled as well.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070100;
  
  public static final int abc_action_bar_item_background_material = 0x7f070101;
  
  public static final int abc_btn_borderless_material = 0x7f070102;
  
  public static final int abc_btn_check_material = 0x7f070103;
  
  /**
   * The numeric suffixes in these names are not offsets between IDs. abc_btn_check_to_on_mtrl_000
   * is 0x7f070105 and abc_btn_check_to_on_mtrl_015 is 0x7f070106, only one apart. Code must use
   * the field itself, not compute one ID from the other by adding 15.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070105;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070106;
  
  public static final int abc_btn_colored_material = 0x7f070107;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f070108;
  
  /**
   * The values are not contiguous across the whole class. abc_btn_radio_material is 0x7f070109 and
   * the next field is 0x7f07010b, so 0x7f07010a matches no name here. Stepping through IDs by
   * adding one can land on a value that no field holds.
   */
  public static final int abc_btn_radio_material = 0x7f070109;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07010b;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07010c;
  
  /**
   * The same suffix rule applies here: _00001 and _00012 are 0x7f07010d and 0x7f07010e,
   * consecutive IDs despite the eleven-step gap in the names.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07010d;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07010e;
  
  public static final int abc_cab_background_internal_bg = 0x7f07010f;
  
  public static final int abc_cab_background_top_material = 0x7f070110;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070111;
  
  public static final int abc_control_background_material = 0x7f070112;
  
  public static final int abc_dialog_material_background = 0x7f070113;
  
  public static final int abc_edit_text_material = 0x7f070114;
  
  public static final int abc_ic_ab_back_material = 0x7f070115;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070116;
  
  public static final int abc_ic_clear_material = 0x7f070117;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070118;
  
  public static final int abc_ic_go_search_api_material = 0x7f070119;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07011a;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07011b;
  
  public static final int abc_ic_menu_overflow_material = 0x7f07011c;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07011d;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07011e;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07011f;
  
  public static final int abc_ic_search_api_material = 0x7f070120;
  
  public static final int abc_ic_star_black_16dp = 0x7f070121;
  
  public static final int abc_ic_star_black_36dp = 0x7f070122;
  
  public static final int abc_ic_star_black_48dp = 0x7f070123;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f070124;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f070125;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f070126;
  
  public static final int abc_ic_voice_search_api_material = 0x7f070127;
  
  public static final int abc_item_background_holo_dark = 0x7f070128;
  
  public static final int abc_item_background_holo_light = 0x7f070129;
  
  public static final int abc_list_divider_material = 0x7f07012a;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f07012b;
  
  public static final int abc_list_focused_holo = 0x7f07012c;
  
  public static final int abc_list_longpressed_holo = 0x7f07012d;
  
  public static final int abc_list_pressed_holo_dark = 0x7f07012e;
  
  public static final int abc_list_pressed_holo_light = 0x7f07012f;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070130;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070131;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070132;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f070133;
  
  public static final int abc_list_selector_holo_dark = 0x7f070134;
  
  public static final int abc_list_selector_holo_light = 0x7f070135;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070136;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f070137;
  
  public static final int abc_ratingbar_indicator_material = 0x7f070138;
  
  public static final int abc_ratingbar_material = 0x7f070139;
  
  public static final int abc_ratingbar_small_material = 0x7f07013a;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07013b;
  
  /**
   * abc_scrubber_control_to_pressed_mtrl_000 and _005 are 0x7f07013c and 0x7f07013d. This is one
   * more case where the name suffix differs from the ID difference, which here is 1.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07013c;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07013d;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07013e;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07013f;
  
  public static final int abc_seekbar_thumb_material = 0x7f070140;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f070141;
  
  public static final int abc_seekbar_track_material = 0x7f070142;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070143;
  
  public static final int abc_spinner_textfield_background_material = 0x7f070144;
  
  public static final int abc_switch_thumb_material = 0x7f070145;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f070146;
  
  public static final int abc_tab_indicator_material = 0x7f070147;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070148;
  
  public static final int abc_text_cursor_material = 0x7f070149;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07014a;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f07014b;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07014c;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07014d;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07014e;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f07014f;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070150;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070151;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070152;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070153;
  
  public static final int abc_textfield_search_material = 0x7f070154;
  
  /**
   * After abc_vector_test at 0x7f070155, the next value is 0x7f070158, so two IDs in between match
   * no field. The abc_ block stops there, and the following prefixes continue the rising order.
   */
  public static final int abc_vector_test = 0x7f070155;
  
  public static final int avd_hide_password = 0x7f070158;
  
  public static final int avd_show_password = 0x7f070159;
  
  /**
   * The two bd_ entries sit at 0x7f07015a and 0x7f07015b. The design_ entries that follow start at
   * 0x7f070179, another jump in the numbering.
   */
  public static final int bd_bg_square_round_corner_blue = 0x7f07015a;
  
  public static final int bd_progress_bar_horizontal_blue = 0x7f07015b;
  
  /**
   * design_ IDs run without a break from 0x7f070179 to 0x7f07017e.
   */
  public static final int design_bottom_navigation_item_background = 0x7f070179;
  
  public static final int design_fab_background = 0x7f07017a;
  
  public static final int design_ic_visibility = 0x7f07017b;
  
  public static final int design_ic_visibility_off = 0x7f07017c;
  
  public static final int design_password_eye = 0x7f07017d;
  
  public static final int design_snackbar_background = 0x7f07017e;
  
  /**
   * The gdt_ entries run without a break from 0x7f070181 (gdt_ic_back) to 0x7f07019c
   * (gdt_ic_volume_on), which is 28 values for 28 fields. Even so, code should name each field
   * directly rather than derive one gdt_ ID from another, because that only holds while
   * regeneration keeps the block unbroken.
   */
  public static final int gdt_ic_back = 0x7f070181;
  
  public static final int gdt_ic_browse = 0x7f070182;
  
  public static final int gdt_ic_download = 0x7f070183;
  
  public static final int gdt_ic_enter_fullscreen = 0x7f070184;
  
  public static final int gdt_ic_exit_fullscreen = 0x7f070185;
  
  public static final int gdt_ic_express_back_to_port = 0x7f070186;
  
  public static final int gdt_ic_express_close = 0x7f070187;
  
  public static final int gdt_ic_express_enter_fullscreen = 0x7f070188;
  
  public static final int gdt_ic_express_pause = 0x7f070189;
  
  public static final int gdt_ic_express_play = 0x7f07018a;
  
  public static final int gdt_ic_express_volume_off = 0x7f07018b;
  
  public static final int gdt_ic_express_volume_on = 0x7f07018c;
  
  public static final int gdt_ic_gesture_arrow_down = 0x7f07018d;
  
  public static final int gdt_ic_gesture_arrow_right = 0x7f07018e;
  
  public static final int gdt_ic_gesture_hand = 0x7f07018f;
  
  public static final int gdt_ic_native_back = 0x7f070190;
  
  public static final int gdt_ic_native_download = 0x7f070191;
  
  public static final int gdt_ic_native_volume_off = 0x7f070192;
  
  public static final int gdt_ic_native_volume_on = 0x7f070193;
  
  public static final int gdt_ic_pause = 0x7f070194;
  
  public static final int gdt_ic_play = 0x7f070195;
  
  public static final int gdt_ic_progress_thumb_normal = 0x7f070196;
  
  public static final int gdt_ic_replay = 0x7f070197;
  
  public static final int gdt_ic_seekbar_background = 0x7f070198;
  
  public static final int gdt_ic_seekbar_progress = 0x7f070199;
  
  public static final int gdt_ic_video_detail_close = 0x7f07019a;
  
  public static final int gdt_ic_volume_off = 0x7f07019b;
  
  public static final int gdt_ic_volume_on = 0x7f07019c;
  
  /**
   * The ic_ entries run from 0x7f0701a1 to 0x7f0701a4. The ksad_ block that follows begins at
   * 0x7f0702a1, so the values jump by 0xfd here.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f0701a1;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f0701a2;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f0701a3;
  
  public static final int ic_stat_bd_notif_download = 0x7f0701a4;
  
  /**
   * The ksad_ group is the largest contiguous stretch in the class. It runs from 0x7f0702a1 to
   * 0x7f0703e0 with no value skipped, and it keeps the names in sorted order.
   */
  public static final int ksad_ad_dislike_bottom = 0x7f0702a1;
  
  public static final int ksad_ad_dislike_gray = 0x7f0702a2;
  
  public static final int ksad_ad_dislike_white = 0x7f0702a3;
  
  public static final int ksad_app_score_gray = 0x7f0702a4;
  
  public static final int ksad_app_score_half = 0x7f0702a5;
  
  public static final int ksad_app_score_yellow = 0x7f0702a6;
  
  public static final int ksad_arrow_left = 0x7f0702a7;
  
  public static final int ksad_author_icon_bg = 0x7f0702a8;
  
  public static final int ksad_compliance_view_bg = 0x7f0702a9;
  
  public static final int ksad_content_logo_bg = 0x7f0702aa;
  
  public static final int ksad_default_app_icon = 0x7f0702ab;
  
  public static final int ksad_download_progress_mask_bg = 0x7f0702ac;
  
  public static final int ksad_draw_bottom_bg = 0x7f0702ad;
  
  public static final int ksad_draw_card_close = 0x7f0702ae;
  
  public static final int ksad_draw_card_white_bg = 0x7f0702af;
  
  public static final int ksad_draw_concert_light_bg = 0x7f0702b0;
  
  public static final int ksad_draw_convert_light_press = 0x7f0702b1;
  
  public static final int ksad_draw_convert_light_unpress = 0x7f0702b2;
  
  public static final int ksad_draw_convert_normal_bg = 0x7f0702b3;
  
  public static final int ksad_draw_download_progress = 0x7f0702b4;
  
  public static final int ksad_draw_float_white_bg = 0x7f0702b5;
  
  public static final int ksad_draw_force_look_bg = 0x7f0702b6;
  
  public static final int ksad_ec_new_good_left_icon = 0x7f0702b7;
  
  public static final int ksad_ec_new_good_right_icon = 0x7f0702b8;
  
  public static final int ksad_entry_video_countdown_bg = 0x7f0702b9;
  
  public static final int ksad_feed_app_download_before_bg = 0x7f0702ba;
  
  public static final int ksad_feed_download_progress = 0x7f0702bb;
  
  public static final int ksad_feed_immerse_image_bg = 0x7f0702bc;
  
  public static final int ksad_ic_arrow_right = 0x7f0702bd;
  
  public static final int ksad_ic_fire = 0x7f0702be;
  
  public static final int ksad_ic_reflux_recommend = 0x7f0702bf;
  
  public static final int ksad_icon_auto_close = 0x7f0702c0;
  
  public static final int ksad_install_tips_bg = 0x7f0702c1;
  
  public static final int ksad_install_tips_btn_install_bg = 0x7f0702c2;
  
  public static final int ksad_install_tips_ic_close = 0x7f0702c3;
  
  public static final int ksad_interstitial_actionbar_app_progress = 0x7f0702c4;
  
  public static final int ksad_interstitial_btn_bg = 0x7f0702c5;
  
  public static final int ksad_interstitial_btn_voice = 0x7f0702c6;
  
  public static final int ksad_interstitial_close = 0x7f0702c7;
  
  public static final int ksad_interstitial_mute = 0x7f0702c8;
  
  public static final int ksad_interstitial_playable_timer_bg = 0x7f0702c9;
  
  public static final int ksad_interstitial_toast_bg = 0x7f0702ca;
  
  public static final int ksad_interstitial_toast_logo = 0x7f0702cb;
  
  public static final int ksad_interstitial_unmute = 0x7f0702cc;
  
  public static final int ksad_interstitial_video_play = 0x7f0702cd;
  
  /**
   * The doubled ksad_ksad_ prefix is part of the field name as declared. Callers must use it
   * exactly, because a field spelled with a single prefix does not exist and would fail to
   * compile.
   */
  public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0702ce;
  
  public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f0702cf;
  
  public static final int ksad_kwai_loading_view_gradient = 0x7f0702d0;
  
  public static final int ksad_kwai_loading_view_gray = 0x7f0702d1;
  
  public static final int ksad_kwai_loading_view_live = 0x7f0702d2;
  
  public static final int ksad_kwai_loading_view_white = 0x7f0702d3;
  
  public static final int ksad_live_current_introduce_goods_left_icon = 0x7f0702d4;
  
  public static final int ksad_live_goods_cover_bg = 0x7f0702d5;
  
  public static final int ksad_live_kwai_logo = 0x7f0702d6;
  
  public static final int ksad_live_new_goods_discount_bg = 0x7f0702d7;
  
  public static final int ksad_live_shop_yellow_car = 0x7f0702d8;
  
  public static final int ksad_live_top_back = 0x7f0702d9;
  
  public static final int ksad_loading_entry = 0x7f0702da;
  
  public static final int ksad_logo_gray = 0x7f0702db;
  
  public static final int ksad_logo_white = 0x7f0702dc;
  
  public static final int ksad_message_toast_2_bg = 0x7f0702dd;
  
  public static final int ksad_message_toast_bg = 0x7f0702de;
  
  public static final int ksad_native_video_duration_bg = 0x7f0702df;
  
  /**
   * ksad_navi_back_selector and ksad_navi_close_selector are separate IDs from
   * ksad_navigation_back, ksad_navigation_back_pressed and their close counterparts. Each name has
   * its own value, so swapping one for another in code changes which resource is looked up.
   */
  public static final int ksad_navi_back_selector = 0x7f0702e0;
  
  public static final int ksad_navi_close_selector = 0x7f0702e1;
  
  public static final int ksad_navigation_back = 0x7f0702e2;
  
  public static final int ksad_navigation_back_pressed = 0x7f0702e3;
  
  public static final int ksad_navigation_close = 0x7f0702e4;
  
  public static final int ksad_navigation_close_pressed = 0x7f0702e5;
  
  public static final int ksad_new_goods_up_buy__icon = 0x7f0702e6;
  
  public static final int ksad_notification_control_btn_bg_checked = 0x7f0702e7;
  
  public static final int ksad_notification_control_btn_bg_unchecked = 0x7f0702e8;
  
  public static final int ksad_notification_default_icon = 0x7f0702e9;
  
  public static final int ksad_notification_install_bg = 0x7f0702ea;
  
  public static final int ksad_notification_progress = 0x7f0702eb;
  
  public static final int ksad_notification_small_icon = 0x7f0702ec;
  
  public static final int ksad_page_close = 0x7f0702ed;
  
  public static final int ksad_photo_default_author_icon = 0x7f0702ee;
  
  public static final int ksad_realted_video_cover_bg = 0x7f0702ef;
  
  public static final int ksad_reflux_actionbar_bg = 0x7f0702f0;
  
  public static final int ksad_reflux_card_cover = 0x7f0702f1;
  
  public static final int ksad_reflux_card_divider = 0x7f0702f2;
  
  public static final int ksad_reflux_left_app_download_before_bg = 0x7f0702f3;
  
  public static final int ksad_reflux_left_download_progress = 0x7f0702f4;
  
  public static final int ksad_reflux_title_bg = 0x7f0702f5;
  
  public static final int ksad_reflux_top_app_download_before_bg = 0x7f0702f6;
  
  public static final int ksad_reflux_top_download_progress = 0x7f0702f7;
  
  /**
   * The forty ksad_refresh_gradient_ entries are contiguous. _000 is 0x7f0702f8 and _039 is
   * 0x7f07031f, and 0x7f0702f8 plus 39 gives 0x7f07031f, so here the suffix equals the offset. A
   * loop over frames could add the index to _000, but that only holds while the block stays
   * unbroken and sorted after regeneration. Listing the fields explicitly does not depend on that.
   */
  public static final int ksad_refresh_gradient_000 = 0x7f0702f8;
  
  public static final int ksad_refresh_gradient_001 = 0x7f0702f9;
  
  public static final int ksad_refresh_gradient_002 = 0x7f0702fa;
  
  public static final int ksad_refresh_gradient_003 = 0x7f0702fb;
  
  public static final int ksad_refresh_gradient_004 = 0x7f0702fc;
  
  public static final int ksad_refresh_gradient_005 = 0x7f0702fd;
  
  public static final int ksad_refresh_gradient_006 = 0x7f0702fe;
  
  public static final int ksad_refresh_gradient_007 = 0x7f0702ff;
  
  public static final int ksad_refresh_gradient_008 = 0x7f070300;
  
  public static final int ksad_refresh_gradient_009 = 0x7f070301;
  
  public static final int ksad_refresh_gradient_010 = 0x7f070302;
  
  public static final int ksad_refresh_gradient_011 = 0x7f070303;
  
  public static final int ksad_refresh_gradient_012 = 0x7f070304;
  
  public static final int ksad_refresh_gradient_013 = 0x7f070305;
  
  public static final int ksad_refresh_gradient_014 = 0x7f070306;
  
  public static final int ksad_refresh_gradient_015 = 0x7f070307;
  
  public static final int ksad_refresh_gradient_016 = 0x7f070308;
  
  public static final int ksad_refresh_gradient_017 = 0x7f070309;
  
  public static final int ksad_refresh_gradient_018 = 0x7f07030a;
  
  public static final int ksad_refresh_gradient_019 = 0x7f07030b;
  
  public static final int ksad_refresh_gradient_020 = 0x7f07030c;
  
  public static final int ksad_refresh_gradient_021 = 0x7f07030d;
  
  public static final int ksad_refresh_gradient_022 = 0x7f07030e;
  
  public static final int ksad_refresh_gradient_023 = 0x7f07030f;
  
  public static final int ksad_refresh_gradient_024 = 0x7f070310;
  
  public static final int ksad_refresh_gradient_025 = 0x7f070311;
  
  public static final int ksad_refresh_gradient_026 = 0x7f070312;
  
  public static final int ksad_refresh_gradient_027 = 0x7f070313;
  
  public static final int ksad_refresh_gradient_028 = 0x7f070314;
  
  public static final int ksad_refresh_gradient_029 = 0x7f070315;
  
  public static final int ksad_refresh_gradient_030 = 0x7f070316;
  
  public static final int ksad_refresh_gradient_031 = 0x7f070317;
  
  public static final int ksad_refresh_gradient_032 = 0x7f070318;
  
  public static final int ksad_refresh_gradient_033 = 0x7f070319;
  
  public static final int ksad_refresh_gradient_034 = 0x7f07031a;
  
  public static final int ksad_refresh_gradient_035 = 0x7f07031b;
  
  public static final int ksad_refresh_gradient_036 = 0x7f07031c;
  
  public static final int ksad_refresh_gradient_037 = 0x7f07031d;
  
  public static final int ksad_refresh_gradient_038 = 0x7f07031e;
  
  public static final int ksad_refresh_gradient_039 = 0x7f07031f;
  
  /**
   * The grey frames follow straight on from the gradient frames. _000 is 0x7f070320, one past
   * gradient _039, and _039 is 0x7f070347, which also spans 40 values with suffix equal to offset.
   */
  public static final int ksad_refresh_grey_000 = 0x7f070320;
  
  public static final int ksad_refresh_grey_001 = 0x7f070321;
  
  public static final int ksad_refresh_grey_002 = 0x7f070322;
  
  public static final int ksad_refresh_grey_003 = 0x7f070323;
  
  public static final int ksad_refresh_grey_004 = 0x7f070324;
  
  public static final int ksad_refresh_grey_005 = 0x7f070325;
  
  public static final int ksad_refresh_grey_006 = 0x7f070326;
  
  public static final int ksad_refresh_grey_007 = 0x7f070327;
  
  public static final int ksad_refresh_grey_008 = 0x7f070328;
  
  public static final int ksad_refresh_grey_009 = 0x7f070329;
  
  public static final int ksad_refresh_grey_010 = 0x7f07032a;
  
  public static final int ksad_refresh_grey_011 = 0x7f07032b;
  
  public static final int ksad_refresh_grey_012 = 0x7f07032c;
  
  public static final int ksad_refresh_grey_013 = 0x7f07032d;
  
  public static final int ksad_refresh_grey_014 = 0x7f07032e;
  
  public static final int ksad_refresh_grey_015 = 0x7f07032f;
  
  public static final int ksad_refresh_grey_016 = 0x7f070330;
  
  public static final int ksad_refresh_grey_017 = 0x7f070331;
  
  public static final int ksad_refresh_grey_018 = 0x7f070332;
  
  public static final int ksad_refresh_grey_019 = 0x7f070333;
  
  public static final int ksad_refresh_grey_020 = 0x7f070334;
  
  public static final int ksad_refresh_grey_021 = 0x7f070335;
  
  public static final int ksad_refresh_grey_022 = 0x7f070336;
  
  public static final int ksad_refresh_grey_023 = 0x7f070337;
  
  public static final int ksad_refresh_grey_024 = 0x7f070338;
  
  public static final int ksad_refresh_grey_025 = 0x7f070339;
  
  public static final int ksad_refresh_grey_026 = 0x7f07033a;
  
  public static final int ksad_refresh_grey_027 = 0x7f07033b;
  
  public static final int ksad_refresh_grey_028 = 0x7f07033c;
  
  public static final int ksad_refresh_grey_029 = 0x7f07033d;
  
  public static final int ksad_refresh_grey_030 = 0x7f07033e;
  
  public static final int ksad_refresh_grey_031 = 0x7f07033f;
  
  public static final int ksad_refresh_grey_032 = 0x7f070340;
  
  public static final int ksad_refresh_grey_033 = 0x7f070341;
  
  public static final int ksad_refresh_grey_034 = 0x7f070342;
  
  public static final int ksad_refresh_grey_035 = 0x7f070343;
  
  public static final int ksad_refresh_grey_036 = 0x7f070344;
  
  public static final int ksad_refresh_grey_037 = 0x7f070345;
  
  public static final int ksad_refresh_grey_038 = 0x7f070346;
  
  public static final int ksad_refresh_grey_039 = 0x7f070347;
  
  /**
   * The live frames span 0x7f070348 to 0x7f07036f, again forty consecutive values. The first
   * follows directly after grey _039, so an index past 39 added to a base would step into the next
   * set instead of failing.
   */
  public static final int ksad_refresh_live_000 = 0x7f070348;
  
  public static final int ksad_refresh_live_001 = 0x7f070349;
  
  public static final int ksad_refresh_live_002 = 0x7f07034a;
  
  public static final int ksad_refresh_live_003 = 0x7f07034b;
  
  public static final int ksad_refresh_live_004 = 0x7f07034c;
  
  public static final int ksad_refresh_live_005 = 0x7f07034d;
  
  public static final int ksad_refresh_live_006 = 0x7f07034e;
  
  public static final int ksad_refresh_live_007 = 0x7f07034f;
  
  public static final int ksad_refresh_live_008 = 0x7f070350;
  
  public static final int ksad_refresh_live_009 = 0x7f070351;
  
  public static final int ksad_refresh_live_010 = 0x7f070352;
  
  public static final int ksad_refresh_live_011 = 0x7f070353;
  
  public static final int ksad_refresh_live_012 = 0x7f070354;
  
  public static final int ksad_refresh_live_013 = 0x7f070355;
  
  public static final int ksad_refresh_live_014 = 0x7f070356;
  
  public static final int ksad_refresh_live_015 = 0x7f070357;
  
  public static final int ksad_refresh_live_016 = 0x7f070358;
  
  public static final int ksad_refresh_live_017 = 0x7f070359;
  
  public static final int ksad_refresh_live_018 = 0x7f07035a;
  
  public static final int ksad_refresh_live_019 = 0x7f07035b;
  
  public static final int ksad_refresh_live_020 = 0x7f07035c;
  
  public static final int ksad_refresh_live_021 = 0x7f07035d;
  
  public static final int ksad_refresh_live_022 = 0x7f07035e;
  
  public static final int ksad_refresh_live_023 = 0x7f07035f;
  
  public static final int ksad_refresh_live_024 = 0x7f070360;
  
  public static final int ksad_refresh_live_025 = 0x7f070361;
  
  public static final int ksad_refresh_live_026 = 0x7f070362;
  
  public static final int ksad_refresh_live_027 = 0x7f070363;
  
  public static final int ksad_refresh_live_028 = 0x7f070364;
  
  public static final int ksad_refresh_live_029 = 0x7f070365;
  
  public static final int ksad_refresh_live_030 = 0x7f070366;
  
  public static final int ksad_refresh_live_031 = 0x7f070367;
  
  public static final int ksad_refresh_live_032 = 0x7f070368;
  
  public static final int ksad_refresh_live_033 = 0x7f070369;
  
  public static final int ksad_refresh_live_034 = 0x7f07036a;
  
  public static final int ksad_refresh_live_035 = 0x7f07036b;
  
  public static final int ksad_refresh_live_036 = 0x7f07036c;
  
  public static final int ksad_refresh_live_037 = 0x7f07036d;
  
  public static final int ksad_refresh_live_038 = 0x7f07036e;
  
  public static final int ksad_refresh_live_039 = 0x7f07036f;
  
  /**
   * The white frames span 0x7f070370 to 0x7f070397. That ends the four sets of 40, 160 IDs in a
   * row from 0x7f0702f8.
   */
  public static final int ksad_refresh_white_000 = 0x7f070370;
  
  public static final int ksad_refresh_white_001 = 0x7f070371;
  
  public static final int ksad_refresh_white_002 = 0x7f070372;
  
  public static final int ksad_refresh_white_003 = 0x7f070373;
  
  public static final int ksad_refresh_white_004 = 0x7f070374;
  
  public static final int ksad_refresh_white_005 = 0x7f070375;
  
  public static final int ksad_refresh_white_006 = 0x7f070376;
  
  public static final int ksad_refresh_white_007 = 0x7f070377;
  
  public static final int ksad_refresh_white_008 = 0x7f070378;
  
  public static final int ksad_refresh_white_009 = 0x7f070379;
  
  public static final int ksad_refresh_white_010 = 0x7f07037a;
  
  public static final int ksad_refresh_white_011 = 0x7f07037b;
  
  public static final int ksad_refresh_white_012 = 0x7f07037c;
  
  public static final int ksad_refresh_white_013 = 0x7f07037d;
  
  public static final int ksad_refresh_white_014 = 0x7f07037e;
  
  public static final int ksad_refresh_white_015 = 0x7f07037f;
  
  public static final int ksad_refresh_white_016 = 0x7f070380;
  
  public static final int ksad_refresh_white_017 = 0x7f070381;
  
  public static final int ksad_refresh_white_018 = 0x7f070382;
  
  public static final int ksad_refresh_white_019 = 0x7f070383;
  
  public static final int ksad_refresh_white_020 = 0x7f070384;
  
  public static final int ksad_refresh_white_021 = 0x7f070385;
  
  public static final int ksad_refresh_white_022 = 0x7f070386;
  
  public static final int ksad_refresh_white_023 = 0x7f070387;
  
  public static final int ksad_refresh_white_024 = 0x7f070388;
  
  public static final int ksad_refresh_white_025 = 0x7f070389;
  
  public static final int ksad_refresh_white_026 = 0x7f07038a;
  
  public static final int ksad_refresh_white_027 = 0x7f07038b;
  
  public static final int ksad_refresh_white_028 = 0x7f07038c;
  
  public static final int ksad_refresh_white_029 = 0x7f07038d;
  
  public static final int ksad_refresh_white_030 = 0x7f07038e;
  
  public static final int ksad_refresh_white_031 = 0x7f07038f;
  
  public static final int ksad_refresh_white_032 = 0x7f070390;
  
  public static final int ksad_refresh_white_033 = 0x7f070391;
  
  public static final int ksad_refresh_white_034 = 0x7f070392;
  
  public static final int ksad_refresh_white_035 = 0x7f070393;
  
  public static final int ksad_refresh_white_036 = 0x7f070394;
  
  public static final int ksad_refresh_white_037 = 0x7f070395;
  
  public static final int ksad_refresh_white_038 = 0x7f070396;
  
  public static final int ksad_refresh_white_039 = 0x7f070397;
  
  /**
   * The ksad_reward_ entries continue the unbroken run from 0x7f070398 to 0x7f0703b0 region and
   * beyond, alongside the other ksad_ names, in sorted order.
   */
  public static final int ksad_reward_apk_rating_bar = 0x7f070398;
  
  public static final int ksad_reward_apk_stars_divider = 0x7f070399;
  
  public static final int ksad_reward_apk_tags_divider = 0x7f07039a;
  
  public static final int ksad_reward_call_bg = 0x7f07039b;
  
  public static final int ksad_reward_card_bg = 0x7f07039c;
  
  public static final int ksad_reward_card_close = 0x7f07039d;
  
  public static final int ksad_reward_card_coupon_bg = 0x7f07039e;
  
  public static final int ksad_reward_card_coupon_bg_orange = 0x7f07039f;
  
  public static final int ksad_reward_card_tag_bg = 0x7f0703a0;
  
  public static final int ksad_reward_end_replay = 0x7f0703a1;
  
  public static final int ksad_reward_follow_add = 0x7f0703a2;
  
  public static final int ksad_reward_follow_arrow_down = 0x7f0703a3;
  
  public static final int ksad_reward_follow_arrow_down_orange = 0x7f0703a4;
  
  public static final int ksad_reward_icon_detail = 0x7f0703a5;
  
  public static final int ksad_reward_icon_end = 0x7f0703a6;
  
  public static final int ksad_reward_install_btn_bg = 0x7f0703a7;
  
  public static final int ksad_reward_open_land_page_time_bg = 0x7f0703a8;
  
  public static final int ksad_reward_reflux_recommand = 0x7f0703a9;
  
  public static final int ksad_reward_reflux_title_close = 0x7f0703aa;
  
  public static final int ksad_reward_step_big_icon_forground = 0x7f0703ab;
  
  public static final int ksad_reward_step_icon_bg_unchecked = 0x7f0703ac;
  
  public static final int ksad_reward_step_icon_checked = 0x7f0703ad;
  
  public static final int ksad_reward_task_dialog_bg = 0x7f0703ae;
  
  public static final int ksad_sdk_logo = 0x7f0703af;
  
  public static final int ksad_seekbar_btn_slider = 0x7f0703b0;
  
  public static final int ksad_seekbar_btn_slider_gray = 0x7f0703b1;
  
  public static final int ksad_skip_view_bg = 0x7f0703b2;
  
  public static final int ksad_splash_actionbar_bg = 0x7f0703b3;
  
  public static final int ksad_splash_logo = 0x7f0703b4;
  
  public static final int ksad_splash_logo_bg = 0x7f0703b5;
  
  public static final int ksad_splash_mute = 0x7f0703b6;
  
  public static final int ksad_splash_mute_pressed = 0x7f0703b7;
  
  public static final int ksad_splash_preload = 0x7f0703b8;
  
  public static final int ksad_splash_sound_selector = 0x7f0703b9;
  
  public static final int ksad_splash_unmute = 0x7f0703ba;
  
  public static final int ksad_splash_unmute_pressed = 0x7f0703bb;
  
  public static final int ksad_splash_vplus_close = 0x7f0703bc;
  
  public static final int ksad_star_checked = 0x7f0703bd;
  
  public static final int ksad_star_unchecked = 0x7f0703be;
  
  public static final int ksad_toast_text = 0x7f0703bf;
  
  public static final int ksad_trend_panel_item_cover_bg = 0x7f0703c0;
  
  public static final int ksad_tube_episode_cover_bg = 0x7f0703c1;
  
  public static final int ksad_video_actionbar_app_progress = 0x7f0703c2;
  
  public static final int ksad_video_actionbar_cover_bg = 0x7f0703c3;
  
  public static final int ksad_video_actionbar_cover_normal = 0x7f0703c4;
  
  public static final int ksad_video_actionbar_cover_pressed = 0x7f0703c5;
  
  public static final int ksad_video_actionbar_h5_bg = 0x7f0703c6;
  
  /**
   * The numbers inside ksad_video_app_12_bg, _16_bg and _20_bg are part of the names. Their IDs
   * are simply 0x7f0703c7, 0x7f0703c8 and 0x7f0703c9, consecutive and unrelated to those numbers.
   */
  public static final int ksad_video_app_12_bg = 0x7f0703c7;
  
  public static final int ksad_video_app_16_bg = 0x7f0703c8;
  
  public static final int ksad_video_app_20_bg = 0x7f0703c9;
  
  public static final int ksad_video_btn_bg = 0x7f0703ca;
  
  public static final int ksad_video_closedialog_bg = 0x7f0703cb;
  
  public static final int ksad_video_install_bg = 0x7f0703cc;
  
  public static final int ksad_video_play = 0x7f0703cd;
  
  public static final int ksad_video_player_back_btn = 0x7f0703ce;
  
  public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0703cf;
  
  public static final int ksad_video_player_fullscreen_btn = 0x7f0703d0;
  
  public static final int ksad_video_player_pause_btn = 0x7f0703d1;
  
  public static final int ksad_video_player_pause_center = 0x7f0703d2;
  
  public static final int ksad_video_player_play_btn = 0x7f0703d3;
  
  public static final int ksad_video_player_play_center = 0x7f0703d4;
  
  public static final int ksad_video_progress = 0x7f0703d5;
  
  public static final int ksad_video_progress_normal = 0x7f0703d6;
  
  public static final int ksad_video_reward_icon = 0x7f0703d7;
  
  public static final int ksad_video_skip_icon = 0x7f0703d8;
  
  public static final int ksad_video_sound_close = 0x7f0703d9;
  
  public static final int ksad_video_sound_open = 0x7f0703da;
  
  public static final int ksad_video_sound_selector = 0x7f0703db;
  
  public static final int ksad_wallpaper_icon = 0x7f0703dc;
  
  public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0703dd;
  
  public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0703de;
  
  public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0703df;
  
  /**
   * This is the last ksad_ entry at 0x7f0703e0. The next field, mtrl_tabs_default_indicator, is
   * 0x7f0703f0, so the fifteen values between match no name.
   */
  public static final int ksad_web_tip_bar_close_button = 0x7f0703e0;
  
  public static final int mtrl_tabs_default_indicator = 0x7f0703f0;
  
  /**
   * navigation_empty_icon is 0x7f0703f1, and the notification_ entries begin at 0x7f0703f3,
   * skipping one value.
   */
  public static final int navigation_empty_icon = 0x7f0703f1;
  
  /**
   * The notification_ and notify_ entries run from 0x7f0703f3 to 0x7f0703fe. qfq_ad_arrow then
   * starts at 0x7f070401.
   */
  public static final int notification_action_background = 0x7f0703f3;
  
  public static final int notification_bg = 0x7f0703f4;
  
  public static final int notification_bg_low = 0x7f0703f5;
  
  public static final int notification_bg_low_normal = 0x7f0703f6;
  
  public static final int notification_bg_low_pressed = 0x7f0703f7;
  
  public static final int notification_bg_normal = 0x7f0703f8;
  
  public static final int notification_bg_normal_pressed = 0x7f0703f9;
  
  public static final int notification_icon_background = 0x7f0703fa;
  
  public static final int notification_template_icon_bg = 0x7f0703fb;
  
  public static final int notification_template_icon_low_bg = 0x7f0703fc;
  
  public static final int notification_tile_bg = 0x7f0703fd;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0703fe;
  
  /**
   * In the qfq_ group, some fields have literal values and some are blank finals set in the static
   * block. A caller cannot tell which is which from its own code, but it matters: only the literal
   * ones are constant expressions.
   */
  public static final int qfq_ad_arrow = 0x7f070401;
  
  public static final int qfq_ad_arrow_wh = 0x7f070402;
  
  public static final int qfq_corner_dialog = 0x7f070406;
  
  public static final int qfq_dl_reward_btn_shape = 0x7f070407;
  
  /**
   * Blank final, set to 0x7f070408 in the static initializer. That sits between
   * qfq_dl_reward_btn_shape at 0x7f070407 and qfq_normal_battery at 0x7f07040b. Because it is not
   * a constant variable, it cannot serve as a switch case label or an annotation element value;
   * use an if-else comparison instead.
   */
  public static final int qfq_dw_reward_btn_shape;
  
  /**
   * Blank final, set to 0x7f07040a, so 0x7f070409 between it and the field above matches no name.
   * Each read is a run-time field access, so the caller always sees this class's value, with no
   * copy made at compile time.
   */
  public static final int qfq_loading;
  
  public static final int qfq_normal_battery = 0x7f07040b;
  
  public static final int qfq_normal_bg = 0x7f07040c;
  
  public static final int qfq_normal_exit = 0x7f07040d;
  
  public static final int qfq_normal_menu_bg = 0x7f07040e;
  
  public static final int qfq_normal_open = 0x7f07040f;
  
  public static final int qfq_normal_phone = 0x7f070410;
  
  public static final int qfq_normal_pic = 0x7f070411;
  
  public static final int qfq_normal_set = 0x7f070412;
  
  public static final int qfq_normal_set_bg = 0x7f070413;
  
  public static final int qfq_normal_setting = 0x7f070414;
  
  public static final int qfq_normal_stop = 0x7f070415;
  
  public static final int qfq_noti_white = 0x7f070416;
  
  /**
   * Blank final, set to 0x7f070417, directly after qfq_noti_white at 0x7f070416.
   */
  public static final int qfq_pack_video_icon;
  
  /**
   * Blank final, set to 0x7f070418. This closes the run up to qfq_page_ad_get_01 at 0x7f070419.
   */
  public static final int qfq_pack_video_white_icon;
  
  /**
   * The twelve qfq_page_ad_get_ entries are contiguous. _01 is 0x7f070419 and _12 is 0x7f070424,
   * and 0x7f070419 plus 11 gives 0x7f070424. Note that the suffix starts at 01, so the offset from
   * _01 is the suffix minus one, not the suffix.
   */
  public static final int qfq_page_ad_get_01 = 0x7f070419;
  
  public static final int qfq_page_ad_get_02 = 0x7f07041a;
  
  public static final int qfq_page_ad_get_03 = 0x7f07041b;
  
  public static final int qfq_page_ad_get_04 = 0x7f07041c;
  
  public static final int qfq_page_ad_get_05 = 0x7f07041d;
  
  public static final int qfq_page_ad_get_06 = 0x7f07041e;
  
  public static final int qfq_page_ad_get_07 = 0x7f07041f;
  
  public static final int qfq_page_ad_get_08 = 0x7f070420;
  
  public static final int qfq_page_ad_get_09 = 0x7f070421;
  
  public static final int qfq_page_ad_get_10 = 0x7f070422;
  
  public static final int qfq_page_ad_get_11 = 0x7f070423;
  
  public static final int qfq_page_ad_get_12 = 0x7f070424;
  
  /**
   * Blank final, set to 0x7f070425, the value right after qfq_page_ad_get_12. Code that needs this
   * value as a constant, for example in a switch, has to compare with equals in an if chain
   * instead.
   */
  public static final int qfq_page_ad_get_anim;
  
  public static final int qfq_popwindow_btn_v2 = 0x7f070426;
  
  public static final int qfq_popwindow_reward_btn_shape = 0x7f070427;
  
  /**
   * Blank final, set to 0x7f070428, between qfq_popwindow_reward_btn_shape at 0x7f070427 and
   * qfq_popwindow_topbg_btn_shape at 0x7f070429.
   */
  public static final int qfq_popwindow_timer_btn_shape;
  
  public static final int qfq_popwindow_topbg_btn_shape = 0x7f070429;
  
  public static final int qfq_red_pack_bg = 0x7f07042a;
  
  public static final int qfq_red_pack_bg_2 = 0x7f07042b;
  
  /**
   * Blank final, set to 0x7f07042c, right after qfq_red_pack_bg_2 at 0x7f07042b.
   */
  public static final int qfq_red_pack_click_bg;
  
  public static final int qfq_red_pack_close = 0x7f07042d;
  
  public static final int qfq_red_pack_open = 0x7f07042e;
  
  /**
   * Blank final, set to 0x7f07042f, filling the slot before qfq_red_take_bg at 0x7f070430.
   */
  public static final int qfq_red_pack_unclick_bg;
  
  public static final int qfq_red_take_bg = 0x7f070430;
  
  public static final int qfq_red_take_tip_bg = 0x7f070431;
  
  /**
   * qfq_ripple_bg is 0x7f070433, and 0x7f070432 before it matches no field. The two blank finals
   * below take 0x7f070436 and 0x7f070437.
   */
  public static final int qfq_ripple_bg = 0x7f070433;
  
  /**
   * Blank final, set to 0x7f070436.
   */
  public static final int qfq_web_404;
  
  /**
   * Blank final, set to 0x7f070437, directly before qfq_web_one_back at 0x7f070438.
   */
  public static final int qfq_web_error;
  
  public static final int qfq_web_one_back = 0x7f070438;
  
  public static final int qfq_web_one_close = 0x7f070439;
  
  public static final int qfq_web_one_refresh = 0x7f07043a;
  
  public static final int qfq_web_refresh_btn_bg = 0x7f07043b;
  
  public static final int qfq_web_three_back = 0x7f07043c;
  
  public static final int qfq_web_three_close = 0x7f07043d;
  
  public static final int qfq_web_three_refresh = 0x7f07043e;
  
  /**
   * The tooltip_ entries resume at 0x7f070469 after qfq_web_three_refresh at 0x7f07043e, a gap of
   * 42 values.
   */
  public static final int tooltip_frame_dark = 0x7f070469;
  
  public static final int tooltip_frame_light = 0x7f07046a;
  
  /**
   * The tt_appdownloader_ entries run from 0x7f07046b to 0x7f070471.
   */
  public static final int tt_appdownloader_action_bg = 0x7f07046b;
  
  public static final int tt_appdownloader_action_new_bg = 0x7f07046c;
  
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f07046d;
  
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f07046e;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f07046f;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f070470;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f070471;
  
  /**
   * The ttdownloader_ entries run from 0x7f070472 to 0x7f07047c, ending the class's highest value
   * at the last field.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f070472;
  
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f070473;
  
  public static final int ttdownloader_bg_button_blue_corner = 0x7f070474;
  
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f070475;
  
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f070476;
  
  public static final int ttdownloader_bg_transparent = 0x7f070477;
  
  public static final int ttdownloader_bg_white_corner = 0x7f070478;
  
  public static final int ttdownloader_dash_line = 0x7f070479;
  
  public static final int ttdownloader_icon_back_arrow = 0x7f07047a;
  
  public static final int ttdownloader_icon_download = 0x7f07047b;
  
  public static final int ttdownloader_icon_yes = 0x7f07047c;
  
  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Java's definite-assignment rule requires each blank final to be assigned exactly once here.
    // Dropping a line, or assigning a field twice, fails to compile. The assignments run when the
    // class is first initialized, so any code that reads these fields before that point cannot see
    // them unset, because the read itself triggers initialization.
    qfq_dw_reward_btn_shape = 0x7f070408;
    qfq_loading = 0x7f07040a;
    qfq_pack_video_icon = 0x7f070417;
    qfq_pack_video_white_icon = 0x7f070418;
    qfq_page_ad_get_anim = 0x7f070425;
    qfq_popwindow_timer_btn_shape = 0x7f070428;
    qfq_red_pack_click_bg = 0x7f07042c;
    qfq_red_pack_unclick_bg = 0x7f07042f;
    // Like every assignment in this block, these values fall in gaps left by the literal fields,
    // 0x7f070436 and 0x7f070437 after qfq_ripple_bg. Changing one to a value already used by
    // another field would break the one-name-per-value property that lookups by ID depend on.
    qfq_web_404 = 0x7f070436;
    qfq_web_error = 0x7f070437;
  }
  
  /**
   * Private and empty: all members are static, and the constructor only keeps callers outside the
   * class from creating an instance.
   */
  private R$drawable() {}
}
