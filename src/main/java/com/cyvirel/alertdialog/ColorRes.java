/*
 * Holds int constants that other classes pass wherever Android expects a color resource id.
 * ContextCompat.getColor and Resources.getColor read text_color and success_stroke_color, and
 * Window.setBackgroundDrawableResource reads float_transparent. Each value has to equal the id
 * that the app's compiled resources give that entry. A value with no matching resource makes those
 * lookups throw Resources.NotFoundException, and a value that matches a different entry quietly
 * yields the wrong color.
 */
package com.cyvirel.alertdialog;

/**
 * The class is final and has only static members, so callers read its constants directly, as in
 * ColorRes.text_color, and none of the uses shown needs an instance.
 */
public final class ColorRes {
    /**
     * Every field is static final int and set from a literal, which makes it a compile-time
     * constant. Java copies the number into each class that reads it, so after a value changes,
     * every class that refers to it must be recompiled or it keeps using the old id.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int background_floating_material_dark = 2131099687;
    public static final int background_floating_material_light = 2131099688;
    public static final int background_material_dark = 2131099689;
    public static final int background_material_light = 2131099690;
    public static final int bright_foreground_disabled_material_dark = 2131099697;
    public static final int bright_foreground_disabled_material_light = 2131099698;
    public static final int bright_foreground_inverse_material_dark = 2131099699;
    public static final int bright_foreground_inverse_material_light = 2131099700;
    public static final int bright_foreground_material_dark = 2131099701;
    public static final int bright_foreground_material_light = 2131099702;
    public static final int button_material_dark = 2131099707;
    public static final int button_material_light = 2131099708;
    public static final int button_text_color = 2131099709;
    public static final int dim_foreground_disabled_material_dark = 2131099769;
    public static final int dim_foreground_disabled_material_light = 2131099770;
    public static final int dim_foreground_material_dark = 2131099771;
    public static final int dim_foreground_material_light = 2131099772;
    public static final int error_color_material_dark = 2131099773;
    public static final int error_color_material_light = 2131099774;
    public static final int error_stroke_color = 2131099775;
    /**
     * ProgressHudFragment passes this to setBackgroundDrawableResource on its dialog window.
     * Whatever this id resolves to becomes the window background behind the spinner, so it must
     * name a color or drawable resource for that call to succeed.
     */
    public static final int float_transparent = 2131099776;
    public static final int foreground_material_dark = 2131099777;
    public static final int foreground_material_light = 2131099778;
    public static final int gray_btn_bg_color = 2131099780;
    public static final int gray_btn_bg_pressed_color = 2131099781;
    public static final int green_btn_bg_color = 2131099786;
    public static final int green_btn_bg_pressed_color = 2131099787;
    public static final int highlighted_text_material_dark = 2131099788;
    public static final int highlighted_text_material_light = 2131099789;
    public static final int material_blue_grey_80 = 2131100105;
    public static final int material_blue_grey_800 = 2131100106;
    public static final int material_blue_grey_90 = 2131100107;
    public static final int material_blue_grey_900 = 2131100108;
    public static final int material_blue_grey_95 = 2131100109;
    public static final int material_blue_grey_950 = 2131100110;
    public static final int material_deep_teal_20 = 2131100112;
    public static final int material_deep_teal_200 = 2131100113;
    public static final int material_deep_teal_50 = 2131100114;
    public static final int material_deep_teal_500 = 2131100115;
    public static final int material_grey_100 = 2131100182;
    public static final int material_grey_300 = 2131100183;
    public static final int material_grey_50 = 2131100184;
    public static final int material_grey_600 = 2131100185;
    public static final int material_grey_800 = 2131100186;
    public static final int material_grey_850 = 2131100187;
    public static final int material_grey_900 = 2131100188;
    public static final int notification_action_color_filter = 2131100261;
    public static final int notification_icon_bg_color = 2131100262;
    public static final int notification_material_background_media_default_color = 2131100263;
    public static final int primary_dark_material_dark = 2131100267;
    public static final int primary_dark_material_light = 2131100268;
    public static final int primary_material_dark = 2131100269;
    public static final int primary_material_light = 2131100270;
    public static final int primary_text_default_material_dark = 2131100271;
    public static final int primary_text_default_material_light = 2131100272;
    public static final int primary_text_disabled_material_dark = 2131100273;
    public static final int primary_text_disabled_material_light = 2131100274;
    public static final int red_btn_bg_color = 2131100280;
    public static final int red_btn_bg_pressed_color = 2131100281;
    public static final int ripple_material_dark = 2131100282;
    public static final int ripple_material_light = 2131100283;
    public static final int secondary_text_default_material_dark = 2131100290;
    public static final int secondary_text_default_material_light = 2131100291;
    public static final int secondary_text_disabled_material_dark = 2131100292;
    public static final int secondary_text_disabled_material_light = 2131100293;
    /**
     * ProgressWheelBinder resolves this through Resources.getColor in its constructor and stores
     * it as barColor. The wheel's bar takes this color the first time a wheel is attached and
     * synced.
     */
    public static final int success_stroke_color = 2131100297;
    public static final int sweet_dialog_bg_color = 2131100298;
    public static final int switch_thumb_disabled_material_dark = 2131100299;
    public static final int switch_thumb_disabled_material_light = 2131100300;
    public static final int switch_thumb_material_dark = 2131100301;
    public static final int switch_thumb_material_light = 2131100302;
    public static final int switch_thumb_normal_material_dark = 2131100303;
    public static final int switch_thumb_normal_material_light = 2131100304;
    /**
     * PasswordDialog resolves this with ContextCompat.getColor and uses the result as the hint
     * color of its password field, which shows only while the field is empty.
     */
    public static final int text_color = 2131100308;
    public static final int tooltip_background_dark = 2131100332;
    public static final int tooltip_background_light = 2131100333;
    public static final int tran_error_color = 2131100334;
    public static final int tran_success_color = 2131100335;
    public static final int tran_unknown_color = 2131100336;
    public static final int trans_success_stroke_color = 2131100337;
    public static final int warning_stroke_color = 2131100341;
}
