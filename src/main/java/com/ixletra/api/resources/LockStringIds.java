/*
 * Named int ids held as public static final constants in a final class. Being compile-time
 * constants, their values are copied into every class that reads them. Changing a value therefore
 * takes effect only after those classes are recompiled.
 */
package com.ixletra.api.resources;

public final class LockStringIds {
    /**
     * The values here run one apart, from 2131165184 to 2131165202.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
    public static final int abc_activitychooserview_choose_application = 2131165191;
    public static final int abc_capital_off = 2131165192;
    public static final int abc_capital_on = 2131165193;
    public static final int abc_search_hint = 2131165194;
    public static final int abc_searchview_description_clear = 2131165195;
    public static final int abc_searchview_description_query = 2131165196;
    public static final int abc_searchview_description_search = 2131165197;
    public static final int abc_searchview_description_submit = 2131165198;
    public static final int abc_searchview_description_voice = 2131165199;
    public static final int abc_shareactionprovider_share_with = 2131165200;
    public static final int abc_shareactionprovider_share_with_application = 2131165201;
    public static final int abc_toolbar_collapse_description = 2131165202;
    /**
     * The sequence jumps from 2131165202 to 2131165218 here, so the ids are not contiguous across
     * the class and one cannot be reached from another by a fixed offset.
     */
    public static final int bdn_alp_cmd_confirm = 2131165218;
    public static final int bdn_alp_cmd_continue = 2131165219;
    public static final int bdn_alp_cmd_retry = 2131165220;
    public static final int bdn_alp_msg_connect_4dots = 2131165221;
    public static final int bdn_alp_msg_draw_an_unlock_pattern = 2131165222;
    public static final int bdn_alp_msg_draw_pattern_to_unlock = 2131165223;
    public static final int bdn_alp_msg_pattern_recorded = 2131165224;
    public static final int bdn_alp_msg_please_set_draw_password_again = 2131165225;
    public static final int bdn_alp_msg_redraw_pattern_to_confirm = 2131165226;
    public static final int bdn_alp_msg_release_finger_when_done = 2131165227;
    public static final int bdn_alp_msg_set_draw_password = 2131165228;
    public static final int bdn_alp_msg_try_again = 2131165229;
    public static final int bdn_alp_msg_twice_password_not_same = 2131165230;
    public static final int bdn_alp_msg_your_new_unlock_pattern = 2131165231;
    public static final int bdn_bluedon_app_name = 2131165232;
    public static final int bdn_bluedon_txt_memory_size_dec = 2131165233;
    public static final int bdn_bluedon_txt_release_memory_none = 2131165234;
    public static final int bdn_bluedon_txt_release_memory_size = 2131165235;
    public static final int bdn_error_load = 2131165236;
    public static final int bdn_forget_password = 2131165237;
    public static final int bdn_private_space_protect = 2131165238;
    public static final int bdn_reset_password = 2131165239;
    public static final int bdn_txt_cancel = 2131165240;
    public static final int bdn_txt_confirm = 2131165241;
    public static final int bdn_txt_external = 2131165242;
    public static final int bdn_txt_inner_common_unlock_title = 2131165243;
    public static final int bdn_txt_internal = 2131165244;
    public static final int bdn_txt_modify_unlock_pattern = 2131165245;
    public static final int bdn_txt_next = 2131165246;
    public static final int bdn_txt_privacy_shield_close = 2131165247;
    public static final int bdn_txt_privacy_shield_lock = 2131165248;
    public static final int bdn_txt_privacy_shield_use = 2131165249;
    public static final int bdn_txt_sacning = 2131165250;
    public static final int bdn_txt_secqaa = 2131165251;
    /**
     * The ten hint ids are consecutive, 2131165252 to 2131165261, so bdn_txt_secqaa_hint0 + i
     * gives hint i for i from 0 to 9.
     */
    public static final int bdn_txt_secqaa_hint0 = 2131165252;
    public static final int bdn_txt_secqaa_hint1 = 2131165253;
    public static final int bdn_txt_secqaa_hint2 = 2131165254;
    public static final int bdn_txt_secqaa_hint3 = 2131165255;
    public static final int bdn_txt_secqaa_hint4 = 2131165256;
    public static final int bdn_txt_secqaa_hint5 = 2131165257;
    public static final int bdn_txt_secqaa_hint6 = 2131165258;
    public static final int bdn_txt_secqaa_hint7 = 2131165259;
    public static final int bdn_txt_secqaa_hint8 = 2131165260;
    public static final int bdn_txt_secqaa_hint9 = 2131165261;
    public static final int bdn_txt_secqaa_setup = 2131165262;
    public static final int bdn_txt_secqaa_setup_submit = 2131165263;
    public static final int bdn_txt_setting_off = 2131165264;
    public static final int bdn_txt_setting_on = 2131165265;
    public static final int bdn_txt_status_app_lock = 2131165266;
    public static final int bdn_txt_strong_box_setting = 2131165267;
    /**
     * Fields are ordered by name, not value, so this value, 2131165203, fills the slot right after
     * abc_toolbar_collapse_description and before the gap.
     */
    public static final int status_bar_notification_info_overflow = 2131165203;
}
