/*
 * Holds one public static final int per named drawable, 470 constants in all, so other code can
 * pass a drawable around as a fixed int instead of by its name. The class has no methods and no
 * state that changes, and callers only read its fields. The names run in sorted character order,
 * and the values rise by exactly one from each name to the next, from 0x7f070006 at the first
 * constant to 0x7f0701db at the last. Each field is a compile-time constant, so the Java compiler
 * copies its number into any class that reads it, and that class keeps the copy rather than a link
 * back here.
 */
package com.weltevex.meishan;

/**
 * Final and made only of static fields, so nothing extends it and no instance is needed. A field
 * is read as R$drawable.name, and any constant can serve as a case label in a switch, because the
 * values are all distinct.
 */
public final class R$drawable {

    /**
     * First and lowest value in the table. 0x7f070006 is 0x7f000000 + 0x70000 + 6, which is
     * 2130706432 + 458752 + 6 = 2131165190 in decimal. The top byte 0x7f is below 0x80, so the
     * int's sign bit is clear and every value here is positive.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

    /**
     * One more than the line above (0x7f070007, or 2131165191), and that step of one holds all the
     * way down the table. So a constant's position counted from the top is its value minus
     * 0x7f070006; here that is 1.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070007;

    public static final int abc_btn_borderless_material = 0x7f070008;

    public static final int abc_btn_check_material = 0x7f070009;

    /**
     * The digit suffix on a name plays no part in its value. abc_btn_check_to_on_mtrl_000 is
     * 0x7f07000a and abc_btn_check_to_on_mtrl_015 is the very next value, 0x7f07000b, not 0x0a +
     * 15. The same holds for the _00001 and _00012 pair further down (0x11 and 0x12).
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;

    public static final int abc_btn_colored_material = 0x7f07000c;

    public static final int abc_btn_default_mtrl_shape = 0x7f07000d;

    public static final int abc_btn_radio_material = 0x7f07000e;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;

    /**
     * With the _00012 constant below it, this is a separate int one apart from it. Code that needs
     * both should name both constants rather than work one out from the other.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;

    public static final int abc_cab_background_internal_bg = 0x7f070013;

    public static final int abc_cab_background_top_material = 0x7f070014;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;

    public static final int abc_control_background_material = 0x7f070016;

    public static final int abc_dialog_material_background = 0x7f070017;

    public static final int abc_edit_text_material = 0x7f070018;

    public static final int abc_ic_ab_back_material = 0x7f070019;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;

    public static final int abc_ic_clear_material = 0x7f07001b;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;

    public static final int abc_ic_go_search_api_material = 0x7f07001d;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;

    public static final int abc_ic_menu_overflow_material = 0x7f070020;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;

    public static final int abc_ic_search_api_material = 0x7f070024;

    /**
     * Six star constants take 0x25 to 0x2a in string order. The three abc_ic_star_black sizes
     * (16dp, 36dp, 48dp) come before all three abc_ic_star_half_black sizes, because "black" sorts
     * before "half". So abc_ic_star_black_48dp is 0x27 and abc_ic_star_half_black_16dp is 0x28.
     */
    public static final int abc_ic_star_black_16dp = 0x7f070025;

    public static final int abc_ic_star_black_36dp = 0x7f070026;

    public static final int abc_ic_star_black_48dp = 0x7f070027;

    public static final int abc_ic_star_half_black_16dp = 0x7f070028;

    public static final int abc_ic_star_half_black_36dp = 0x7f070029;

    public static final int abc_ic_star_half_black_48dp = 0x7f07002a;

    public static final int abc_ic_voice_search_api_material = 0x7f07002b;

    public static final int abc_item_background_holo_dark = 0x7f07002c;

    public static final int abc_item_background_holo_light = 0x7f07002d;

    public static final int abc_list_divider_material = 0x7f07002e;

    public static final int abc_list_divider_mtrl_alpha = 0x7f07002f;

    public static final int abc_list_focused_holo = 0x7f070030;

    public static final int abc_list_longpressed_holo = 0x7f070031;

    public static final int abc_list_pressed_holo_dark = 0x7f070032;

    public static final int abc_list_pressed_holo_light = 0x7f070033;

    /**
     * Names that differ only in their last word sit next to each other. This _dark constant is
     * 0x7f070034 and the _light one after it is 0x7f070035, because "dark" sorts before "light".
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070034;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f070035;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f070036;

    public static final int abc_list_selector_disabled_holo_light = 0x7f070037;

    public static final int abc_list_selector_holo_dark = 0x7f070038;

    public static final int abc_list_selector_holo_light = 0x7f070039;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003a;

    public static final int abc_popup_background_mtrl_mult = 0x7f07003b;

    public static final int abc_ratingbar_indicator_material = 0x7f07003c;

    public static final int abc_ratingbar_material = 0x7f07003d;

    public static final int abc_ratingbar_small_material = 0x7f07003e;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003f;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070040;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070041;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070042;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070043;

    public static final int abc_seekbar_thumb_material = 0x7f070044;

    public static final int abc_seekbar_tick_mark_material = 0x7f070045;

    public static final int abc_seekbar_track_material = 0x7f070046;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f070047;

    public static final int abc_spinner_textfield_background_material = 0x7f070048;

    public static final int abc_switch_thumb_material = 0x7f070049;

    public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;

    public static final int abc_tab_indicator_material = 0x7f07004b;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;

    public static final int abc_text_cursor_material = 0x7f07004d;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004e;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004f;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070050;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070051;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070052;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070053;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070054;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f070055;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070056;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070057;

    public static final int abc_textfield_search_material = 0x7f070058;

    /**
     * Last of the names that start with "abc_". That run covers 0x06 through 0x59, which is 0x59 -
     * 0x06 + 1 = 84 constants.
     */
    public static final int abc_vector_test = 0x7f070059;

    /**
     * Four name groups (bottom, middle, single, top) each have a _normal, _pressed and _selector
     * entry, making 12 constants from 0x5a to 0x65. Inside each group the order is normal,
     * pressed, selector, so the _selector value is the _normal value plus 2; for bottom that is
     * 0x5a and 0x5c.
     */
    public static final int actionsheet_bottom_normal = 0x7f07005a;

    public static final int actionsheet_bottom_pressed = 0x7f07005b;

    public static final int actionsheet_bottom_selector = 0x7f07005c;

    public static final int actionsheet_middle_normal = 0x7f07005d;

    public static final int actionsheet_middle_pressed = 0x7f07005e;

    public static final int actionsheet_middle_selector = 0x7f07005f;

    public static final int actionsheet_single_normal = 0x7f070060;

    public static final int actionsheet_single_pressed = 0x7f070061;

    public static final int actionsheet_single_selector = 0x7f070062;

    public static final int actionsheet_top_normal = 0x7f070063;

    public static final int actionsheet_top_pressed = 0x7f070064;

    public static final int actionsheet_top_selector = 0x7f070065;

    public static final int alert_bg = 0x7f070066;

    public static final int alert_btn_left_pressed = 0x7f070067;

    public static final int alert_btn_right_pressed = 0x7f070068;

    public static final int alert_btn_single_pressed = 0x7f070069;

    public static final int alertdialog_left_selector = 0x7f07006a;

    public static final int alertdialog_right_selector = 0x7f07006b;

    public static final int alertdialog_single_selector = 0x7f07006c;

    public static final int avd_hide_password = 0x7f07006d;

    public static final int avd_show_password = 0x7f07006e;

    /**
     * A name sorts before any longer name that begins with it, so back (0x6f) comes directly
     * before back_pop (0x70).
     */
    public static final int back = 0x7f07006f;

    public static final int back_pop = 0x7f070070;

    public static final int bankuang_blue_circle = 0x7f070071;

    public static final int bankuang_circle = 0x7f070072;

    public static final int bankuang_circle_bottom = 0x7f070073;

    public static final int bankuang_circle_right = 0x7f070074;

    public static final int bankuang_circle_two = 0x7f070075;

    /**
     * The four banner constants take the adjacent values 0x76 to 0x79. A loop could compute
     * banner_01 + i for i from 0 to 3 only while they stay adjacent; listing the four names avoids
     * depending on that spacing.
     */
    public static final int banner_01 = 0x7f070076;

    public static final int banner_02 = 0x7f070077;

    public static final int banner_03 = 0x7f070078;

    public static final int banner_04 = 0x7f070079;

    public static final int beimian1 = 0x7f07007a;

    public static final int blue_stroke_shape = 0x7f07007b;

    public static final int bluebtnselector = 0x7f07007c;

    public static final int bound = 0x7f07007d;

    public static final int btn_add_patient_seletor = 0x7f07007e;

    public static final int btn_again_pay_shap = 0x7f07007f;

    public static final int btn_authorized_login_seletor = 0x7f070080;

    public static final int btn_switch = 0x7f070081;

    /**
     * This constant and btn_yzm_shap_ on the next line differ only by a trailing underscore, yet
     * they are different ints (0x82 and 0x83). Writing one in place of the other still compiles
     * and quietly selects the other drawable.
     */
    public static final int btn_yzm_shap = 0x7f070082;

    /**
     * A lookup by reflection, such as Class.getField, must carry the trailing underscore exactly.
     * Without it, the lookup returns the 0x82 field above instead of this one.
     */
    public static final int btn_yzm_shap_ = 0x7f070083;

    public static final int bunengxiugai = 0x7f070084;

    public static final int button_blue = 0x7f070085;

    public static final int button_huise = 0x7f070086;

    public static final int car_weixuanzhong = 0x7f070087;

    public static final int car_xuanzhong = 0x7f070088;

    public static final int check_bg = 0x7f070089;

    public static final int circle_red_bian_shape = 0x7f07008a;

    /**
     * The circle_shap family sorts by character: the digits 0 to 9 come before '_', and '_' comes
     * before 'e'. So the order is circle_shap (0x8b), then each of 01 to 05 followed by its
     * _rectangle form, then circle_shap_rectangle (0x96) and circle_shape (0x97).
     */
    public static final int circle_shap = 0x7f07008b;

    public static final int circle_shap01 = 0x7f07008c;

    public static final int circle_shap01_rectangle = 0x7f07008d;

    public static final int circle_shap02 = 0x7f07008e;

    public static final int circle_shap02_rectangle = 0x7f07008f;

    /**
     * circle_shap03 is 0x90 and its _rectangle form is 0x91. Each numbered entry and its rectangle
     * form are always one apart, as the numbered pairs from 01 to 05 show.
     */
    public static final int circle_shap03 = 0x7f070090;

    public static final int circle_shap03_rectangle = 0x7f070091;

    public static final int circle_shap04 = 0x7f070092;

    public static final int circle_shap04_rectangle = 0x7f070093;

    public static final int circle_shap05 = 0x7f070094;

    public static final int circle_shap05_rectangle = 0x7f070095;

    public static final int circle_shap_rectangle = 0x7f070096;

    public static final int circle_shape = 0x7f070097;

    public static final int clear_bg = 0x7f070098;

    /**
     * Seventeen constants that start with "cloudwalk_" run without a break from 0x99 to 0xa9,
     * since 0xa9 - 0x99 + 1 = 17.
     */
    public static final int cloudwalk_actionbar_btn_selector = 0x7f070099;

    public static final int cloudwalk_down_anim = 0x7f07009a;

    public static final int cloudwalk_eye_anim = 0x7f07009b;

    public static final int cloudwalk_face_main_camera_mask = 0x7f07009c;

    public static final int cloudwalk_face_main_camera_mask_hor = 0x7f07009d;

    public static final int cloudwalk_face_main_circle = 0x7f07009e;

    public static final int cloudwalk_face_result_failded = 0x7f07009f;

    public static final int cloudwalk_face_result_success = 0x7f0700a0;

    public static final int cloudwalk_fail = 0x7f0700a1;

    public static final int cloudwalk_gou = 0x7f0700a2;

    public static final int cloudwalk_guide = 0x7f0700a3;

    public static final int cloudwalk_left_anim = 0x7f0700a4;

    public static final int cloudwalk_mouth_anim = 0x7f0700a5;

    public static final int cloudwalk_progresshud_spinner = 0x7f0700a6;

    public static final int cloudwalk_red_btn_selector = 0x7f0700a7;

    public static final int cloudwalk_right_anim = 0x7f0700a8;

    public static final int cloudwalk_up_anim = 0x7f0700a9;

    public static final int corner = 0x7f0700aa;

    public static final int corner_white = 0x7f0700ab;

    public static final int decorate_bottom_shap = 0x7f0700ac;

    public static final int decorate_top_shap = 0x7f0700ad;

    /**
     * The four default_scroll_handle constants run in alphabetical order (bottom, left, right,
     * top) from 0xaf to 0xb2, not in any order of direction. Code must pick each one by name.
     */
    public static final int default_ptr_flip = 0x7f0700ae;

    public static final int default_scroll_handle_bottom = 0x7f0700af;

    public static final int default_scroll_handle_left = 0x7f0700b0;

    public static final int default_scroll_handle_right = 0x7f0700b1;

    public static final int default_scroll_handle_top = 0x7f0700b2;

    public static final int design_bottom_navigation_item_background = 0x7f0700b3;

    public static final int design_fab_background = 0x7f0700b4;

    public static final int design_ic_visibility = 0x7f0700b5;

    public static final int design_ic_visibility_off = 0x7f0700b6;

    public static final int design_password_eye = 0x7f0700b7;

    public static final int design_snackbar_background = 0x7f0700b8;

    public static final int dots_default = 0x7f0700b9;

    public static final int dots_selecte = 0x7f0700ba;

    public static final int essc_common_main_btn = 0x7f0700bb;

    public static final int essc_common_self_define_progress = 0x7f0700bc;

    public static final int essc_common_shape_mbtn_default = 0x7f0700bd;

    public static final int essc_common_shape_mbtn_pressed = 0x7f0700be;

    public static final int essc_corner_scanhelp = 0x7f0700bf;

    public static final int essc_scan_light = 0x7f0700c0;

    public static final int fanhui = 0x7f0700c1;

    public static final int focus = 0x7f0700c2;

    public static final int focused = 0x7f0700c3;

    public static final int foot_view_jianli_selector = 0x7f0700c4;

    public static final int formalreport_loss = 0x7f0700c5;

    public static final int gray_transparency_shape = 0x7f0700c6;

    /**
     * head and the six head_ constants below it take 0xc7 to 0xcd, with the bare name first
     * because it is the shortest.
     */
    public static final int head = 0x7f0700c7;

    public static final int head_down = 0x7f0700c8;

    public static final int head_eye = 0x7f0700c9;

    public static final int head_left = 0x7f0700ca;

    public static final int head_mouth = 0x7f0700cb;

    public static final int head_right = 0x7f0700cc;

    public static final int head_up = 0x7f0700cd;

    public static final int health_insurance_changes = 0x7f0700ce;

    public static final int health_insurance_inquiry = 0x7f0700cf;

    public static final int home_page_selector = 0x7f0700d0;

    public static final int ic_close = 0x7f0700d1;

    public static final int ic_launcher = 0x7f0700d2;

    public static final int ic_launcher_background = 0x7f0700d3;

    public static final int ic_logo = 0x7f0700d4;

    public static final int ic_mtrl_chip_checked_black = 0x7f0700d5;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0700d6;

    public static final int ic_mtrl_chip_close_circle = 0x7f0700d7;

    public static final int ic_open = 0x7f0700d8;

    public static final int ic_photo = 0x7f0700d9;

    public static final int ico_error = 0x7f0700da;

    public static final int ico_tick = 0x7f0700db;

    /**
     * Start of the names that begin with "icon_", the largest run in the table. It goes from
     * icon_add at 0xdc to icon_zkjd at 0x196, which is 0x196 - 0xdc + 1 = 187 constants.
     */
    public static final int icon_add = 0x7f0700dc;

    public static final int icon_add_patient = 0x7f0700dd;

    public static final int icon_adreess = 0x7f0700de;

    public static final int icon_agreement = 0x7f0700df;

    public static final int icon_authorized_exit = 0x7f0700e0;

    public static final int icon_bj = 0x7f0700e1;

    public static final int icon_canbaoxianzhong = 0x7f0700e2;

    public static final int icon_canbaoxianzhongchaxun = 0x7f0700e3;

    public static final int icon_checked = 0x7f0700e4;

    public static final int icon_chengduyinhang = 0x7f0700e5;

    public static final int icon_cjwt = 0x7f0700e6;

    public static final int icon_close = 0x7f0700e7;

    public static final int icon_cxgrqy = 0x7f0700e8;

    public static final int icon_cxjmbgmxcx = 0x7f0700e9;

    public static final int icon_cxjmdyffxxcx = 0x7f0700ea;

    public static final int icon_cxjmgrzhcx = 0x7f0700eb;

    public static final int icon_cxjmylbxcx = 0x7f0700ec;

    public static final int icon_cxjmylbxjfmxcx = 0x7f0700ed;

    public static final int icon_cxyanglaobxcx = 0x7f0700ee;

    public static final int icon_cxyanglaojf = 0x7f0700ef;

    public static final int icon_cxyiliaobxcx = 0x7f0700f0;

    public static final int icon_cxyiliaojf = 0x7f0700f1;

    public static final int icon_czgrqy = 0x7f0700f2;

    public static final int icon_czqyzgylbxcx = 0x7f0700f3;

    public static final int icon_czyanglaobxcx = 0x7f0700f4;

    public static final int icon_czyanglaojf = 0x7f0700f5;

    public static final int icon_czyiliaobxcx = 0x7f0700f6;

    public static final int icon_czyiliaojf = 0x7f0700f7;

    public static final int icon_ddydcx = 0x7f0700f8;

    public static final int icon_ddyycx = 0x7f0700f9;

    public static final int icon_default = 0x7f0700fa;

    public static final int icon_dh = 0x7f0700fb;

    public static final int icon_equipment_login = 0x7f0700fc;

    public static final int icon_equipment_symbol = 0x7f0700fd;

    public static final int icon_essc_pay_fail = 0x7f0700fe;

    public static final int icon_essc_pay_fail2 = 0x7f0700ff;

    public static final int icon_essc_pay_suc = 0x7f070100;

    public static final int icon_etc = 0x7f070101;

    public static final int icon_face_swip = 0x7f070102;

    public static final int icon_ffmxcx = 0x7f070103;

    public static final int icon_gongshang = 0x7f070104;

    public static final int icon_gongshanga = 0x7f070105;

    public static final int icon_gongshangchaxun = 0x7f070106;

    public static final int icon_gs = 0x7f070107;

    public static final int icon_gsbxdyxxcx = 0x7f070108;

    public static final int icon_gsbxjfxxcx = 0x7f070109;

    /**
     * Only the underscored form of this name exists, so a reference to icon_gscx without the
     * underscore does not compile. The '_' also sorts before 'y', which puts this entry (0x10a)
     * ahead of icon_gsylbxcx (0x10b).
     */
    public static final int icon_gscx_ = 0x7f07010a;

    public static final int icon_gsylbxcx = 0x7f07010b;

    public static final int icon_guide01 = 0x7f07010c;

    public static final int icon_guide02 = 0x7f07010d;

    public static final int icon_guide03 = 0x7f07010e;

    public static final int icon_guide_def = 0x7f07010f;

    public static final int icon_guide_sel = 0x7f070110;

    public static final int icon_hdjl = 0x7f070111;

    public static final int icon_home_scroon_essc = 0x7f070112;

    public static final int icon_jfjl = 0x7f070113;

    public static final int icon_jfmxcx = 0x7f070114;

    public static final int icon_jgjj = 0x7f070115;

    public static final int icon_jgsydwylbxcx = 0x7f070116;

    public static final int icon_jianhang = 0x7f070117;

    public static final int icon_jianhanga = 0x7f070118;

    public static final int icon_jjsx = 0x7f070119;

    public static final int icon_jsyh = 0x7f07011a;

    public static final int icon_jycy = 0x7f07011b;

    public static final int icon_loc_bg = 0x7f07011c;

    /**
     * icon_location (0x11d) and icon_location_ (0x11e) are two separate constants, and the
     * trailing underscore alone decides which one a caller gets.
     */
    public static final int icon_location = 0x7f07011d;

    public static final int icon_location_ = 0x7f07011e;

    public static final int icon_login_bg = 0x7f07011f;

    public static final int icon_login_card = 0x7f070120;

    public static final int icon_login_mm = 0x7f070121;

    public static final int icon_logout = 0x7f070122;

    public static final int icon_lxbxjdcx = 0x7f070123;

    public static final int icon_main_essc_card = 0x7f070124;

    public static final int icon_main_essc_jiantou = 0x7f070125;

    public static final int icon_mg_sl = 0x7f070126;

    public static final int icon_mime_essc = 0x7f070127;

    public static final int icon_mm1 = 0x7f070128;

    public static final int icon_mm2 = 0x7f070129;

    public static final int icon_mybusiness_fail = 0x7f07012a;

    public static final int icon_mybusiness_shz = 0x7f07012b;

    public static final int icon_mybusiness_success = 0x7f07012c;

    public static final int icon_name = 0x7f07012d;

    public static final int icon_net_pro = 0x7f07012e;

    public static final int icon_nongshangyinhang = 0x7f07012f;

    public static final int icon_nongyeyinhang = 0x7f070130;

    public static final int icon_not_agreement = 0x7f070131;

    public static final int icon_number_del = 0x7f070132;

    public static final int icon_pay_fail = 0x7f070133;

    public static final int icon_pay_success = 0x7f070134;

    /**
     * Three adjacent constants: icon_phone is 0x135, icon_phone_ is 0x136 and icon_phone_l is
     * 0x137. Each longer name extends the one before it, so each sorts one place later.
     */
    public static final int icon_phone = 0x7f070135;

    public static final int icon_phone_ = 0x7f070136;

    public static final int icon_phone_l = 0x7f070137;

    public static final int icon_pop = 0x7f070138;

    public static final int icon_qianfei = 0x7f070139;

    public static final int icon_real_name_bank_card = 0x7f07013a;

    public static final int icon_real_name_phone = 0x7f07013b;

    public static final int icon_renzhengchaxun = 0x7f07013c;

    public static final int icon_reseted_loc = 0x7f07013d;

    public static final int icon_resetmm = 0x7f07013e;

    public static final int icon_right_jt_lan = 0x7f07013f;

    public static final int icon_right_jt_white = 0x7f070140;

    public static final int icon_rsfwwdcx = 0x7f070141;

    public static final int icon_rsrc = 0x7f070142;

    public static final int icon_sbcbxzcx = 0x7f070143;

    public static final int icon_sbcx = 0x7f070144;

    public static final int icon_sbjf = 0x7f070145;

    public static final int icon_sbjjh = 0x7f070146;

    /**
     * icon_sbk_flag (0x147) comes before icon_sbkgs (0x148) because '_' sorts before 'g'.
     * icon_sbkgs_ then follows at 0x149.
     */
    public static final int icon_sbk_flag = 0x7f070147;

    public static final int icon_sbkgs = 0x7f070148;

    public static final int icon_sbkgs_ = 0x7f070149;

    public static final int icon_sbkyw = 0x7f07014a;

    public static final int icon_sbkzt = 0x7f07014b;

    public static final int icon_sbyw = 0x7f07014c;

    public static final int icon_sc_sfzback_sl = 0x7f07014d;

    public static final int icon_sc_sfzfront_sl = 0x7f07014e;

    public static final int icon_server_essc = 0x7f07014f;

    public static final int icon_sfzback_sl = 0x7f070150;

    public static final int icon_sfzfront_sl = 0x7f070151;

    public static final int icon_sfzyz = 0x7f070152;

    /**
     * icon_sh (0x153) and icon_sh_done (0x154) come before icon_shangla (0x155), because '_' sorts
     * before 'a'.
     */
    public static final int icon_sh = 0x7f070153;

    public static final int icon_sh_done = 0x7f070154;

    public static final int icon_shangla = 0x7f070155;

    public static final int icon_shengyuchaxun = 0x7f070156;

    public static final int icon_shezhi = 0x7f070157;

    public static final int icon_shiiyechaxun = 0x7f070158;

    public static final int icon_shouhui = 0x7f070159;

    public static final int icon_shzing = 0x7f07015a;

    public static final int icon_splash = 0x7f07015b;

    public static final int icon_ss_dh = 0x7f07015c;

    public static final int icon_sybxdyxxcx = 0x7f07015d;

    public static final int icon_sybxjfxxcx = 0x7f07015e;

    /**
     * icon_sycx is 0x15f and icon_sycx_ is 0x160. Both come before icon_syebxdyxxcx at 0x161,
     * because 'c' sorts before 'e'.
     */
    public static final int icon_sycx = 0x7f07015f;

    public static final int icon_sycx_ = 0x7f070160;

    public static final int icon_syebxdyxxcx = 0x7f070161;

    public static final int icon_syebxjfxxcx = 0x7f070162;

    public static final int icon_sys = 0x7f070163;

    public static final int icon_taren = 0x7f070164;

    public static final int icon_tixing_jzr = 0x7f070165;

    public static final int icon_tjcl = 0x7f070166;

    public static final int icon_tjcl_done = 0x7f070167;

    public static final int icon_topname = 0x7f070168;

    public static final int icon_topsfzh = 0x7f070169;

    public static final int icon_tuixiudaiyufafang = 0x7f07016a;

    public static final int icon_tuixiudaiyutiaozheng = 0x7f07016b;

    public static final int icon_tuixiuyanglaozhanghu = 0x7f07016c;

    public static final int icon_tx_default = 0x7f07016d;

    public static final int icon_txxx_done = 0x7f07016e;

    public static final int icon_uncheck = 0x7f07016f;

    public static final int icon_unreset_loc = 0x7f070170;

    public static final int icon_updata = 0x7f070171;

    public static final int icon_wdyw = 0x7f070172;

    public static final int icon_wjl = 0x7f070173;

    public static final int icon_wl = 0x7f070174;

    public static final int icon_wsj = 0x7f070175;

    public static final int icon_wx_pay = 0x7f070176;

    public static final int icon_xiala = 0x7f070177;

    public static final int icon_xqxg = 0x7f070178;

    public static final int icon_yanglaozhuanruxinxi = 0x7f070179;

    public static final int icon_ybcbxzcx = 0x7f07017a;

    public static final int icon_ybgrzyjlcx = 0x7f07017b;

    public static final int icon_yhwd = 0x7f07017c;

    public static final int icon_yibeianxinxi = 0x7f07017d;

    public static final int icon_yiliaobaoxianjiaofei = 0x7f07017e;

    public static final int icon_yiliaojiesuan = 0x7f07017f;

    public static final int icon_yl_pay = 0x7f070180;

    /**
     * Two bare-and-underscored pairs in a row: icon_ylbx 0x181, icon_ylbx_ 0x182, icon_ylcx 0x183,
     * icon_ylcx_ 0x184.
     */
    public static final int icon_ylbx = 0x7f070181;

    public static final int icon_ylbx_ = 0x7f070182;

    public static final int icon_ylcx = 0x7f070183;

    public static final int icon_ylcx_ = 0x7f070184;

    public static final int icon_yldyzgrz = 0x7f070185;

    public static final int icon_ylzhyue = 0x7f070186;

    public static final int icon_youchuyinhang = 0x7f070187;

    public static final int icon_yzm = 0x7f070188;

    public static final int icon_zaixianjihuo = 0x7f070189;

    public static final int icon_zaixianshenling = 0x7f07018a;

    public static final int icon_zaizhiyanglao = 0x7f07018b;

    public static final int icon_zcfg_checked = 0x7f07018c;

    public static final int icon_zcfg_unckeck = 0x7f07018d;

    public static final int icon_zfb_pay = 0x7f07018e;

    public static final int icon_zglnzhmxcx = 0x7f07018f;

    public static final int icon_zhankai = 0x7f070190;

    public static final int icon_zhifuzhangdan = 0x7f070191;

    public static final int icon_zhigongyanglaojiaofei = 0x7f070192;

    public static final int icon_zhmxcx = 0x7f070193;

    public static final int icon_zhongguoyinhang = 0x7f070194;

    public static final int icon_zizhu = 0x7f070195;

    /**
     * Last of the "icon_" run, at 0x196. The next name to start with "i" and "o" sorts after
     * information_selector, so it lands at 0x198, outside this run.
     */
    public static final int icon_zkjd = 0x7f070196;

    public static final int information_selector = 0x7f070197;

    /**
     * Sits at 0x198, after information_selector (0x197), because "io" sorts after "in". A search
     * through the icon_ block from 0xdc to 0x196 does not reach it.
     */
    public static final int iocn_cxjmdyxxcx = 0x7f070198;

    public static final int item_list_circle_shap = 0x7f070199;

    public static final int item_list_circle_shap_rectangle = 0x7f07019a;

    public static final int layout_content_shap = 0x7f07019b;

    public static final int layout_content_shap_no_pressed_effect = 0x7f07019c;

    public static final int layout_content_shap_no_pressed_effect_top = 0x7f07019d;

    public static final int live_start = 0x7f07019e;

    public static final int loading = 0x7f07019f;

    public static final int loading_dialog_bg_shape = 0x7f0701a0;

    public static final int loading_dialog_progress_bar_anim = 0x7f0701a1;

    public static final int logoicon = 0x7f0701a2;

    public static final int mtrl_snackbar_background = 0x7f0701a3;

    public static final int mtrl_tabs_default_indicator = 0x7f0701a4;

    /**
     * my_service, my_service_selected and my_service_selector take 0x1a5 to 0x1a7. "selected"
     * comes before "selector" because 'e' sorts before 'o'. personal_center and its two forms
     * further down follow the same order.
     */
    public static final int my_service = 0x7f0701a5;

    public static final int my_service_selected = 0x7f0701a6;

    public static final int my_service_selector = 0x7f0701a7;

    public static final int navigation_empty_icon = 0x7f0701a8;

    /**
     * Eleven constants that start with "notification_" run from 0x1a9 to 0x1b3.
     * notify_panel_notification_icon_bg follows at 0x1b4, because "notification" sorts before
     * "notify".
     */
    public static final int notification_action_background = 0x7f0701a9;

    public static final int notification_bg = 0x7f0701aa;

    public static final int notification_bg_low = 0x7f0701ab;

    public static final int notification_bg_low_normal = 0x7f0701ac;

    public static final int notification_bg_low_pressed = 0x7f0701ad;

    public static final int notification_bg_normal = 0x7f0701ae;

    public static final int notification_bg_normal_pressed = 0x7f0701af;

    public static final int notification_icon_background = 0x7f0701b0;

    public static final int notification_template_icon_bg = 0x7f0701b1;

    public static final int notification_template_icon_low_bg = 0x7f0701b2;

    public static final int notification_tile_bg = 0x7f0701b3;

    public static final int notify_panel_notification_icon_bg = 0x7f0701b4;

    public static final int pay_alert_select = 0x7f0701b5;

    public static final int personal_center = 0x7f0701b6;

    public static final int personal_center_selected = 0x7f0701b7;

    public static final int personal_center_selector = 0x7f0701b8;

    public static final int progress = 0x7f0701b9;

    public static final int progressdrawable = 0x7f0701ba;

    public static final int ptr_rotate_arrow = 0x7f0701bb;

    public static final int query_job_detail_selector = 0x7f0701bc;

    public static final int radio_bg = 0x7f0701bd;

    /**
     * Eight constants that start with "recycler_" take 0x1be to 0x1c5. Each _red name comes right
     * after its plain form, for example recycler_but_bg at 0x1c0 and recycler_but_bg_red at 0x1c1.
     */
    public static final int recycler_bg = 0x7f0701be;

    public static final int recycler_btn_login = 0x7f0701bf;

    public static final int recycler_but_bg = 0x7f0701c0;

    public static final int recycler_but_bg_red = 0x7f0701c1;

    public static final int recycler_rectangle = 0x7f0701c2;

    public static final int recycler_rectangle_btn_login = 0x7f0701c3;

    public static final int recycler_rectangle_but = 0x7f0701c4;

    public static final int recycler_rectangle_but_red = 0x7f0701c5;

    public static final int red_transparency_shape = 0x7f0701c6;

    public static final int right_jiantou = 0x7f0701c7;

    public static final int saoyisao_login = 0x7f0701c8;

    public static final int scan_light = 0x7f0701c9;

    public static final int sel_pay_person = 0x7f0701ca;

    public static final int select_agreement_checkstyle = 0x7f0701cb;

    public static final int select_payother_checkstyle = 0x7f0701cc;

    public static final int select_paytype_checkstyle = 0x7f0701cd;

    public static final int selector_pickerview_btn = 0x7f0701ce;

    public static final int selector_pickerview_btn_red = 0x7f0701cf;

    public static final int seletor_main_essc_bg = 0x7f0701d0;

    /**
     * shouye_default (0x1d1) and shouye_selected (0x1d2) are adjacent only because of sort order.
     * Nothing in this table ties them together beyond that.
     */
    public static final int shouye_default = 0x7f0701d1;

    public static final int shouye_selected = 0x7f0701d2;

    public static final int shurukuang_shap = 0x7f0701d3;

    public static final int sousuo = 0x7f0701d4;

    public static final int tooltip_frame_dark = 0x7f0701d5;

    public static final int tooltip_frame_light = 0x7f0701d6;

    public static final int trans_bg = 0x7f0701d7;

    public static final int tv_selector = 0x7f0701d8;

    public static final int unsel_pay_person = 0x7f0701d9;

    public static final int whitebtnselector = 0x7f0701da;

    /**
     * Last and highest value: 0x7f0701db is 2131165184 + 475 = 2131165659. It is 469 above the
     * first constant, so the table holds 470 ints. A check such as id >=
     * abc_ab_share_pack_mtrl_alpha && id <= zhengmian1 accepts exactly those 470 values and
     * nothing else from this class.
     */
    public static final int zhengmian1 = 0x7f0701db;
}
