package com.nordavio.clock.live.wallpaper4dclock.librate;

/**
 * Resource ids of the rate library. Its layout, views, strings and style are the app's own
 * resources; the drawable ids are literals, pinned in res/values/public_rate.xml where used.
 */
public final class R {
    /**
     * Holds the integer ids of drawable resources, one constant per name. Each value must match the
     * resource table packaged with the app. An id that points at no entry throws
     * Resources.NotFoundException when looked up, and an id that points at another entry loads the
     * wrong image without any error.
     */
    public static final class drawable {
        /**
         * Every id here follows the Android layout 0xPPTTEEEE: package 0x7f, type 0x07, then the entry
         * index. For example, 0x7f070006 is entry 6 of type 7. These fields have constant
         * initializers, so Java copies their values into any class compiled against them. Changing a
         * number here has no effect on classes that are not recompiled.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
        public static final int abc_action_bar_item_background_material = 0x7f070007;
        public static final int abc_btn_borderless_material = 0x7f070008;
        public static final int abc_btn_check_material = 0x7f070009;
        public static final int abc_btn_check_material_anim = 0x7f07000a;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
        public static final int abc_btn_colored_material = 0x7f07000d;
        public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
        public static final int abc_btn_radio_material = 0x7f07000f;
        public static final int abc_btn_radio_material_anim = 0x7f070010;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
        public static final int abc_cab_background_internal_bg = 0x7f070015;
        public static final int abc_cab_background_top_material = 0x7f070016;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
        public static final int abc_control_background_material = 0x7f070018;
        public static final int abc_dialog_material_background = 0x7f070019;
        public static final int abc_edit_text_material = 0x7f07001a;
        public static final int abc_ic_ab_back_material = 0x7f07001b;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
        public static final int abc_ic_clear_material = 0x7f07001d;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
        public static final int abc_ic_go_search_api_material = 0x7f07001f;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
        public static final int abc_ic_menu_overflow_material = 0x7f070022;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
        public static final int abc_ic_search_api_material = 0x7f070026;
        public static final int abc_ic_voice_search_api_material = 0x7f070027;
        public static final int abc_item_background_holo_dark = 0x7f070028;
        public static final int abc_item_background_holo_light = 0x7f070029;
        public static final int abc_list_divider_material = 0x7f07002a;
        public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
        public static final int abc_list_focused_holo = 0x7f07002c;
        public static final int abc_list_longpressed_holo = 0x7f07002d;
        public static final int abc_list_pressed_holo_dark = 0x7f07002e;
        public static final int abc_list_pressed_holo_light = 0x7f07002f;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
        public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
        public static final int abc_list_selector_holo_dark = 0x7f070034;
        public static final int abc_list_selector_holo_light = 0x7f070035;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
        public static final int abc_popup_background_mtrl_mult = 0x7f070037;
        public static final int abc_ratingbar_indicator_material = 0x7f070038;
        public static final int abc_ratingbar_material = 0x7f070039;
        public static final int abc_ratingbar_small_material = 0x7f07003a;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
        public static final int abc_seekbar_thumb_material = 0x7f070040;
        public static final int abc_seekbar_tick_mark_material = 0x7f070041;
        public static final int abc_seekbar_track_material = 0x7f070042;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
        public static final int abc_spinner_textfield_background_material = 0x7f070044;
        public static final int abc_star_black_48dp = 0x7f070045;
        public static final int abc_star_half_black_48dp = 0x7f070046;
        public static final int abc_switch_thumb_material = 0x7f070047;
        public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
        public static final int abc_tab_indicator_material = 0x7f070049;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
        public static final int abc_text_cursor_material = 0x7f07004b;
        public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;
        public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;
        public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
        public static final int abc_textfield_search_material = 0x7f070053;
        public static final int abc_vector_test = 0x7f070054;
        public static final int ad_download_light = 0x7f070055;
        public static final int avd_hide_password = 0x7f070056;
        public static final int avd_show_password = 0x7f070057;
        public static final int btn_checkbox_checked_mtrl = 0x7f070058;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070059;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f07005a;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07005b;
        public static final int btn_radio_off_mtrl = 0x7f07005c;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07005d;
        public static final int btn_radio_on_mtrl = 0x7f07005e;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07005f;
        public static final int checkbox_style = 0x7f070060;
        public static final int design_fab_background = 0x7f070061;
        public static final int design_ic_visibility = 0x7f070062;
        public static final int design_ic_visibility_off = 0x7f070063;
        public static final int design_password_eye = 0x7f070064;
        public static final int design_snackbar_background = 0x7f070065;
        public static final int dialog_loading = 0x7f070066;
        /**
         * The entry index jumps from 0x66 to 0x6a here, and the file has further gaps (0x70, 0x75,
         * 0x7a to 0x7b, 0x7e, 0x80 to 0x96, 0x99, 0xc0 to 0xca). Ids are therefore not consecutive.
         * Never derive one id from another by adding an offset.
         */
        public static final int drawable_dialog_bg_center = 0x7f07006a;
        public static final int drawable_dialog_bg_center2 = 0x7f07006b;
        public static final int drawable_dialog_radius_bg = 0x7f07006c;
        public static final int drawable_dialog_rate_line_mask = 0x7f07006d;
        public static final int drawable_gradient_btn_bg = 0x7f07006e;
        public static final int gnt_btn_bg = 0x7f070070;
        public static final int gnt_outline_shape = 0x7f070071;
        public static final int gnt_rounded_corners_shape = 0x7f070072;
        public static final int ic_clock_black_24dp = 0x7f070073;
        public static final int ic_keyboard_black_24dp = 0x7f070074;
        public static final int ic_mtrl_checked_circle = 0x7f070076;
        public static final int ic_mtrl_chip_checked_black = 0x7f070077;
        public static final int ic_mtrl_chip_checked_circle = 0x7f070078;
        public static final int ic_mtrl_chip_close_circle = 0x7f070079;
        public static final int icon_checkbox_checked = 0x7f07007c;
        public static final int icon_checkbox_unchecked = 0x7f07007d;
        public static final int icon_dialog_cancel2 = 0x7f07007f;
        public static final int img_ad_close = 0x7f070097;
        public static final int img_rate_close = 0x7f070098;
        public static final int loading_bg = 0x7f07009a;
        public static final int material_cursor_drawable = 0x7f07009b;
        public static final int material_ic_calendar_black_24dp = 0x7f07009c;
        public static final int material_ic_clear_black_24dp = 0x7f07009d;
        public static final int material_ic_edit_black_24dp = 0x7f07009e;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f07009f;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0700a0;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0700a1;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700a2;
        public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700a3;
        public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700a4;
        public static final int mtrl_dialog_background = 0x7f0700a5;
        public static final int mtrl_dropdown_arrow = 0x7f0700a6;
        public static final int mtrl_ic_arrow_drop_down = 0x7f0700a7;
        public static final int mtrl_ic_arrow_drop_up = 0x7f0700a8;
        public static final int mtrl_ic_cancel = 0x7f0700a9;
        public static final int mtrl_ic_error = 0x7f0700aa;
        public static final int mtrl_navigation_bar_item_background = 0x7f0700ab;
        public static final int mtrl_popupmenu_background = 0x7f0700ac;
        public static final int mtrl_popupmenu_background_dark = 0x7f0700ad;
        public static final int mtrl_tabs_default_indicator = 0x7f0700ae;
        public static final int navigation_empty_icon = 0x7f0700af;
        public static final int notification_action_background = 0x7f0700b0;
        public static final int notification_bg = 0x7f0700b1;
        public static final int notification_bg_low = 0x7f0700b2;
        public static final int notification_bg_low_normal = 0x7f0700b3;
        public static final int notification_bg_low_pressed = 0x7f0700b4;
        public static final int notification_bg_normal = 0x7f0700b5;
        public static final int notification_bg_normal_pressed = 0x7f0700b6;
        public static final int notification_icon_background = 0x7f0700b7;
        public static final int notification_template_icon_bg = 0x7f0700b8;
        public static final int notification_template_icon_low_bg = 0x7f0700b9;
        public static final int notification_tile_bg = 0x7f0700ba;
        public static final int notify_panel_notification_icon_bg = 0x7f0700bb;
        public static final int rate_arrow = 0x7f0700bc;
        public static final int rate_hand = 0x7f0700bd;
        /**
         * Declared without an initializer and assigned only in the static block below. Because of
         * that, this field and rate_star_b are not compile-time constants. Callers read them at run
         * time instead of inlining them, and they cannot be used as switch case labels or annotation
         * values.
         */
        public static final int rate_star_a;
        public static final int rate_star_b;
        public static final int test_custom_background = 0x7f0700cb;
        public static final int tooltip_frame_dark = 0x7f0700cc;
        public static final int tooltip_frame_light = 0x7f0700cd;

        static {
            // Java allows exactly one assignment to each blank final field, and it must happen here
            // during class initialization. Removing either line stops the class from compiling. The
            // values continue the sequence after rate_hand (0xbd): 0xbe is entry 190 and 0xbf is entry
            // 191.
            rate_star_a = 0x7f0700be;
            rate_star_b = 0x7f0700bf;
        }

        /**
         * Private so the class is never instantiated; it is used only through its static fields.
         */
        private drawable() {
        }
    }

    public static final class id {
        public static final int iv_rate_close = com.nordavio.clock.live.wallpaper4dclock.R.id.iv_rate_close;
        public static final int iv_star_1 = com.nordavio.clock.live.wallpaper4dclock.R.id.iv_star_1;
        public static final int iv_star_2 = com.nordavio.clock.live.wallpaper4dclock.R.id.iv_star_2;
        public static final int iv_star_3 = com.nordavio.clock.live.wallpaper4dclock.R.id.iv_star_3;
        public static final int iv_star_4 = com.nordavio.clock.live.wallpaper4dclock.R.id.iv_star_4;
        public static final int iv_star_5 = com.nordavio.clock.live.wallpaper4dclock.R.id.iv_star_5;
        public static final int txt_rate = com.nordavio.clock.live.wallpaper4dclock.R.id.txt_rate;
        public static final int rate_hand = com.nordavio.clock.live.wallpaper4dclock.R.id.rate_hand;
        public static final int rate_arrow_head = com.nordavio.clock.live.wallpaper4dclock.R.id.rate_arrow_head;
        public static final int desc_fivestars = com.nordavio.clock.live.wallpaper4dclock.R.id.desc_fivestars;
        public static final int rate_title = com.nordavio.clock.live.wallpaper4dclock.R.id.rate_title;
    }

    public static final class layout {
        public static final int dialog_rate_feedback = com.nordavio.clock.live.wallpaper4dclock.R.layout.dialog_rate_feedback;
    }

    public static final class string {
        public static final int cn_hs_xjy_kjjigfhp = com.nordavio.clock.live.wallpaper4dclock.R.string.cn_hs_xjy_kjjigfhp;
        public static final int cn_hs_xjy_wfyj = com.nordavio.clock.live.wallpaper4dclock.R.string.cn_hs_xjy_wfyj;
    }

    public static final class style {
        public static final int cn_hs_infqtl = com.nordavio.clock.live.wallpaper4dclock.R.style.cn_hs_infqtl;
    }
}
