/*
 * Maps drawable names to fixed int identifiers: each field is a public static final int set from a
 * hex literal, and all share the prefix 0x7f08. The values rise by exactly one per field in
 * ascending character-code order of the names, from 0x7f080007 to 0x7f0800e9. The class has no
 * state and no methods, so callers only read its fields. Each value is a compile-time constant, so
 * Java copies it into every class that reads it when that class is compiled; a changed value here
 * reaches a caller only after the caller is recompiled too.
 */
package com.telvolia.ylmc;

/**
 * Declared final so it cannot be subclassed. With no declared constructor it still gets Java's
 * default one, but an instance adds nothing because every member is static. As compile-time
 * constants, these fields can serve as case labels in a switch.
 */
public final class R$drawable {
  /**
   * The numbering is positional: this first field takes 0x7f080007 and each later field adds one,
   * so abc_action_bar_item_background_material below is 0x7f080007 + 1 = 0x7f080008. A value
   * therefore tells where a name sits in this sorted list, not anything about the drawable it
   * names. Inserting a name earlier in the order would shift every value after it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  public static final int abc_btn_check_material = 0x7f08000a;
  
  /**
   * Names that differ only in a numeric suffix sort by that suffix as text, so _000 (0x7f08000b)
   * comes before _015 (0x7f08000c); the _00001 and _00012 pair further down follows the same rule.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
  
  public static final int abc_btn_colored_material = 0x7f08000d;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
  
  public static final int abc_btn_radio_material = 0x7f08000f;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080010;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080011;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080012;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080013;
  
  public static final int abc_cab_background_internal_bg = 0x7f080014;
  
  public static final int abc_cab_background_top_material = 0x7f080015;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080016;
  
  public static final int abc_control_background_material = 0x7f080017;
  
  public static final int abc_dialog_material_background = 0x7f080018;
  
  public static final int abc_edit_text_material = 0x7f080019;
  
  public static final int abc_ic_ab_back_material = 0x7f08001a;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001b;
  
  public static final int abc_ic_clear_material = 0x7f08001c;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001d;
  
  public static final int abc_ic_go_search_api_material = 0x7f08001e;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001f;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080020;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080021;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080023;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080024;
  
  public static final int abc_ic_search_api_material = 0x7f080025;
  
  public static final int abc_ic_star_black_16dp = 0x7f080026;
  
  public static final int abc_ic_star_black_36dp = 0x7f080027;
  
  public static final int abc_ic_star_black_48dp = 0x7f080028;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f080029;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f08002a;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f08002b;
  
  public static final int abc_ic_voice_search_api_material = 0x7f08002c;
  
  public static final int abc_item_background_holo_dark = 0x7f08002d;
  
  public static final int abc_item_background_holo_light = 0x7f08002e;
  
  public static final int abc_list_divider_material = 0x7f08002f;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f080030;
  
  public static final int abc_list_focused_holo = 0x7f080031;
  
  public static final int abc_list_longpressed_holo = 0x7f080032;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080033;
  
  public static final int abc_list_pressed_holo_light = 0x7f080034;
  
  /**
   * The _dark and _light variants of each name sort next to each other, so each such pair here
   * holds consecutive values, for example 0x7f080035 and 0x7f080036.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080038;
  
  public static final int abc_list_selector_holo_dark = 0x7f080039;
  
  public static final int abc_list_selector_holo_light = 0x7f08003a;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f08003c;
  
  public static final int abc_ratingbar_indicator_material = 0x7f08003d;
  
  public static final int abc_ratingbar_material = 0x7f08003e;
  
  public static final int abc_ratingbar_small_material = 0x7f08003f;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;
  
  public static final int abc_seekbar_thumb_material = 0x7f080045;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080046;
  
  public static final int abc_seekbar_track_material = 0x7f080047;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080049;
  
  public static final int abc_switch_thumb_material = 0x7f08004a;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_tab_indicator_material = 0x7f08004c;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;
  
  /**
   * Character codes decide ties: '_' sorts before any lowercase letter, so
   * abc_text_cursor_material (0x7f08004e) precedes the abc_textfield_ names that start at
   * 0x7f080055.
   */
  public static final int abc_text_cursor_material = 0x7f08004e;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004f;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080050;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080051;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080052;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080053;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080054;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080055;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080056;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080057;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080058;
  
  public static final int abc_textfield_search_material = 0x7f080059;
  
  /**
   * Last of the abc_ fields, at 0x7f08005a. arrow follows at 0x7f08005b because the comparison
   * runs character by character and 'b' sorts before 'r', so a prefixed group ends where its
   * prefix stops matching.
   */
  public static final int abc_vector_test = 0x7f08005a;
  
  public static final int arrow = 0x7f08005b;
  
  public static final int avd_hide_password = 0x7f08005c;
  
  public static final int avd_show_password = 0x7f08005d;
  
  public static final int back_btn = 0x7f08005e;
  
  public static final int bg_appupdate_corner = 0x7f08005f;
  
  public static final int bg_appupdate_title = 0x7f080060;
  
  /**
   * Three names built on bg_defaultbutton run from 0x7f080061 to 0x7f080063. The bare name comes
   * first because a string that is a prefix of a longer one sorts ahead of it.
   */
  public static final int bg_defaultbutton = 0x7f080061;
  
  public static final int bg_defaultbutton_press = 0x7f080062;
  
  public static final int bg_defaultbutton_selector = 0x7f080063;
  
  public static final int bg_dropdown_dark = 0x7f080064;
  
  public static final int bg_dropdown_light = 0x7f080065;
  
  public static final int bg_dropdown_light_left = 0x7f080066;
  
  public static final int bg_dropdown_right = 0x7f080067;
  
  public static final int bg_ll = 0x7f080068;
  
  public static final int bg_ll_frame = 0x7f080069;
  
  public static final int bg_loading = 0x7f08006a;
  
  public static final int bg_shutter_selector = 0x7f08006b;
  
  public static final int bg_transparent_ll = 0x7f08006c;
  
  public static final int bg_transparent_ll_grey = 0x7f08006d;
  
  public static final int bg_white_corner = 0x7f08006e;
  
  /**
   * box_check at 0x7f08006f sorts ahead of box_uncheck at 0x7f080070 since 'c' precedes 'u'. They
   * are separate constants, so code choosing between them must pick a field rather than do
   * arithmetic on one of them.
   */
  public static final int box_check = 0x7f08006f;
  
  public static final int box_uncheck = 0x7f080070;
  
  public static final int btn_dropdown_disabled_focused = 0x7f080071;
  
  public static final int btn_dropdown_normal = 0x7f080072;
  
  public static final int btn_dropdown_pressed = 0x7f080073;
  
  public static final int check = 0x7f080074;
  
  public static final int checkbox = 0x7f080075;
  
  public static final int choice_item_btn_selector = 0x7f080076;
  
  public static final int custom_info_bubble = 0x7f080077;
  
  public static final int default_bg = 0x7f080078;
  
  public static final int defaultbt_bg = 0x7f080079;
  
  /**
   * The design_ fields fall between defaultbt_bg and dialog_close by spelling alone: 'def' sorts
   * before 'des', and 'de' before 'di'.
   */
  public static final int design_bottom_navigation_item_background = 0x7f08007a;
  
  public static final int design_fab_background = 0x7f08007b;
  
  public static final int design_ic_visibility = 0x7f08007c;
  
  public static final int design_ic_visibility_off = 0x7f08007d;
  
  public static final int design_password_eye = 0x7f08007e;
  
  public static final int design_snackbar_background = 0x7f08007f;
  
  public static final int dialog_close = 0x7f080080;
  
  public static final int divider_listview = 0x7f080081;
  
  public static final int divider_listviewlarge = 0x7f080082;
  
  public static final int forgetpsd_true_h = 0x7f080083;
  
  public static final int forgetpsd_true_n = 0x7f080084;
  
  public static final int gallery_ico = 0x7f080085;
  
  public static final int gray_button_bg = 0x7f080086;
  
  public static final int ic_back = 0x7f080087;
  
  public static final int ic_close = 0x7f080088;
  
  public static final int ic_delete = 0x7f080089;
  
  public static final int ic_dialog_close = 0x7f08008a;
  
  public static final int ic_flash_auto = 0x7f08008b;
  
  public static final int ic_flash_off = 0x7f08008c;
  
  public static final int ic_flash_on = 0x7f08008d;
  
  public static final int ic_image_downloadfailed = 0x7f08008e;
  
  public static final int ic_image_downloading = 0x7f08008f;
  
  public static final int ic_launcher_background = 0x7f080090;
  
  public static final int ic_launcher_foreground = 0x7f080091;
  
  /**
   * The twelve ic_loading_ fields run without a gap from 0x7f080092 to 0x7f08009d, because their
   * two-digit suffixes sort in numeric order. In this class as written, ic_loading_01 + (n - 1)
   * equals the field for suffix n; for n = 5 that is 0x7f080092 + 4 = 0x7f080096, which is
   * ic_loading_05. The run stays contiguous only while no other name sorts between ic_loading_01
   * and ic_loading_12.
   */
  public static final int ic_loading_01 = 0x7f080092;
  
  public static final int ic_loading_02 = 0x7f080093;
  
  public static final int ic_loading_03 = 0x7f080094;
  
  public static final int ic_loading_04 = 0x7f080095;
  
  public static final int ic_loading_05 = 0x7f080096;
  
  public static final int ic_loading_06 = 0x7f080097;
  
  public static final int ic_loading_07 = 0x7f080098;
  
  public static final int ic_loading_08 = 0x7f080099;
  
  public static final int ic_loading_09 = 0x7f08009a;
  
  public static final int ic_loading_10 = 0x7f08009b;
  
  public static final int ic_loading_11 = 0x7f08009c;
  
  public static final int ic_loading_12 = 0x7f08009d;
  
  /**
   * The ic_mtrl_ names follow the loading fields because 'm' sorts after 'l'. ic_switch_camera
   * then closes the ic_ group at 0x7f0800a1.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f08009e;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f08009f;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f0800a0;
  
  public static final int ic_switch_camera = 0x7f0800a1;
  
  public static final int ll_item_click = 0x7f0800a2;
  
  public static final int ll_shadow = 0x7f0800a3;
  
  public static final int login_land_icon_h = 0x7f0800a4;
  
  public static final int login_land_icon_n = 0x7f0800a5;
  
  public static final int login_register = 0x7f0800a6;
  
  public static final int mtrl_snackbar_background = 0x7f0800a7;
  
  public static final int mtrl_tabs_default_indicator = 0x7f0800a8;
  
  public static final int navigation_empty_icon = 0x7f0800a9;
  
  /**
   * The eleven notification_ fields span 0x7f0800aa to 0x7f0800b4 (0xb4 - 0xaa + 1 = 11).
   * notify_panel_notification_icon_bg follows at 0x7f0800b5 because, after the shared 'notif', 'i'
   * sorts before 'y'.
   */
  public static final int notification_action_background = 0x7f0800aa;
  
  public static final int notification_bg = 0x7f0800ab;
  
  public static final int notification_bg_low = 0x7f0800ac;
  
  public static final int notification_bg_low_normal = 0x7f0800ad;
  
  public static final int notification_bg_low_pressed = 0x7f0800ae;
  
  public static final int notification_bg_normal = 0x7f0800af;
  
  public static final int notification_bg_normal_pressed = 0x7f0800b0;
  
  public static final int notification_icon_background = 0x7f0800b1;
  
  public static final int notification_template_icon_bg = 0x7f0800b2;
  
  public static final int notification_template_icon_low_bg = 0x7f0800b3;
  
  public static final int notification_tile_bg = 0x7f0800b4;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0800b5;
  
  public static final int num_input_bg = 0x7f0800b6;
  
  public static final int password_eye = 0x7f0800b7;
  
  public static final int progress_loading = 0x7f0800b8;
  
  public static final int progressbar_mini = 0x7f0800b9;
  
  public static final int radiobutton = 0x7f0800ba;
  
  public static final int register_verification_icon = 0x7f0800bb;
  
  public static final int register_verification_icon_n = 0x7f0800bc;
  
  public static final int selector_checkbox_golden = 0x7f0800bd;
  
  public static final int selector_forgetpsd_true = 0x7f0800be;
  
  public static final int selector_keeppwd = 0x7f0800bf;
  
  public static final int selector_login_loginaction = 0x7f0800c0;
  
  public static final int selector_textcolor_black_white = 0x7f0800c1;
  
  public static final int selector_tv_of_list_switch = 0x7f0800c2;
  
  public static final int selector_verifycode = 0x7f0800c3;
  
  /**
   * The shape_ group is the largest block after abc_: 27 fields from 0x7f0800c4 to 0x7f0800de,
   * since 0xde - 0xc4 + 1 = 27. Within it, shape_fillet_solid_ names sort by the word after
   * solid_. shape_fillet_solid_primary_blue lands after shape_fillet_solid_pink because 'pr' sorts
   * after 'pi'.
   */
  public static final int shape_border = 0x7f0800c4;
  
  public static final int shape_exechage_product_item = 0x7f0800c5;
  
  public static final int shape_fillet_gradual_golden = 0x7f0800c6;
  
  public static final int shape_fillet_solid_blue = 0x7f0800c7;
  
  public static final int shape_fillet_solid_dark_orange = 0x7f0800c8;
  
  public static final int shape_fillet_solid_golden = 0x7f0800c9;
  
  public static final int shape_fillet_solid_green = 0x7f0800ca;
  
  public static final int shape_fillet_solid_grey = 0x7f0800cb;
  
  public static final int shape_fillet_solid_khaki = 0x7f0800cc;
  
  public static final int shape_fillet_solid_linear_red = 0x7f0800cd;
  
  public static final int shape_fillet_solid_orange = 0x7f0800ce;
  
  public static final int shape_fillet_solid_pink = 0x7f0800cf;
  
  public static final int shape_fillet_solid_primary_blue = 0x7f0800d0;
  
  public static final int shape_fillet_solid_primary_turquoise = 0x7f0800d1;
  
  public static final int shape_fillet_solid_red = 0x7f0800d2;
  
  public static final int shape_fillet_solid_white = 0x7f0800d3;
  
  public static final int shape_fillet_stroke_green = 0x7f0800d4;
  
  public static final int shape_fillet_stroke_red = 0x7f0800d5;
  
  public static final int shape_gradual_golden = 0x7f0800d6;
  
  public static final int shape_ll_bg = 0x7f0800d7;
  
  public static final int shape_ll_bg_gray = 0x7f0800d8;
  
  public static final int shape_ll_bg_red_radius5 = 0x7f0800d9;
  
  /**
   * shape_ll_radius8 precedes shape_ll_radius_bottom because the digit '8' has a lower character
   * code than '_'.
   */
  public static final int shape_ll_radius8 = 0x7f0800da;
  
  public static final int shape_ll_radius_bottom = 0x7f0800db;
  
  public static final int shape_ll_radius_top = 0x7f0800dc;
  
  public static final int shape_more_title1 = 0x7f0800dd;
  
  public static final int shape_stroke_table_line_grey_ltr = 0x7f0800de;
  
  /**
   * shopcard_minus_selector precedes shopcard_plus_selector ('m' before 'p'). Both sort after
   * every shape_ name because, after the shared 'sh', 'o' follows 'a'.
   */
  public static final int shopcard_minus_selector = 0x7f0800df;
  
  public static final int shopcard_plus_selector = 0x7f0800e0;
  
  public static final int switch_thumb = 0x7f0800e1;
  
  public static final int switch_track = 0x7f0800e2;
  
  public static final int tab_text_selector = 0x7f0800e3;
  
  /**
   * tooltip_frame_dark and tooltip_frame_light form another consecutive pair, 0x7f0800e4 and
   * 0x7f0800e5, by the same dark-before-light ordering seen among the abc_ selectors.
   */
  public static final int tooltip_frame_dark = 0x7f0800e4;
  
  public static final int tooltip_frame_light = 0x7f0800e5;
  
  public static final int wheel_bg = 0x7f0800e6;
  
  public static final int wheel_bg_holo = 0x7f0800e7;
  
  public static final int wheel_val = 0x7f0800e8;
  
  /**
   * Final field, at 0x7f0800e9. Counting from 0x7f080007 gives 0xe9 - 0x07 + 1 = 227 fields in
   * this class, one distinct value per declared name with none repeated.
   */
  public static final int wheel_val_holo = 0x7f0800e9;
}
