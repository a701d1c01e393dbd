package com.evdavan.tvstore;

/**
 * Drawable resource IDs. They are consecutive in alphabetical order of name, from
 * arrow_left_selector = 2130837504 to welcome_loading = 2130837639, which makes 136 entries.
 * Adding or removing a drawable that sorts before an existing name moves every later ID by one.
 */
public final class R$drawable {
    /**
     * These constants are static final int with constant initializers, so Java inlines them into
     * each class that reads them. A class compiled against an older value keeps that value until
     * it is recompiled. After the IDs shift, such a class would load a neighbouring drawable.
     */
    public static final int arrow_left_selector = 2130837504;
    public static final int arrow_right_selector = 2130837505;
    public static final int bg_game_detail = 2130837506;
    public static final int bg_game_detail_selector = 2130837507;
    public static final int bg_with_corners_common = 2130837508;
    public static final int big_rate_normal = 2130837509;
    public static final int big_rate_selected = 2130837510;
    public static final int big_rating_bar = 2130837511;
    public static final int blue_button = 2130837512;
    public static final int blue_button_focused = 2130837513;
    /**
     * Entries ending in _selector are separate resources from the plain and _focused images beside
     * them. Pass the selector ID to a view when the image should follow focus and press state.
     */
    public static final int blue_button_selector = 2130837514;
    public static final int clear_filter_selector = 2130837515;
    public static final int clear_search_result_bg = 2130837516;
    public static final int default_image = 2130837517;
    public static final int default_image_new = 2130837518;
    public static final int dialog_btn_cancel_selector = 2130837519;
    public static final int dialog_btn_closed_selector = 2130837520;
    public static final int dialog_btn_download_selector = 2130837521;
    public static final int dialog_btn_install_selector = 2130837522;
    public static final int dialog_btn_open_selector = 2130837523;
    public static final int dialog_button_focus = 2130837524;
    public static final int dialog_button_normal = 2130837525;
    public static final int dialog_button_press = 2130837526;
    public static final int dialog_button_selector = 2130837527;
    public static final int dialog_close = 2130837528;
    public static final int dialog_close_focused = 2130837529;
    public static final int dialog_game_detial = 2130837530;
    public static final int download_icon = 2130837531;
    public static final int download_icon_pressed = 2130837532;
    public static final int download_icon_selector = 2130837533;
    public static final int download_list_item = 2130837534;
    public static final int download_list_item_pressed = 2130837535;
    public static final int download_list_item_selector = 2130837536;
    public static final int download_progress_bar = 2130837537;
    public static final int download_progress_bar_style = 2130837538;
    public static final int frame_with_corners_bottom_common_bg = 2130837539;
    public static final int frame_with_corners_light_bg = 2130837540;
    public static final int frame_with_corners_top_common_bg = 2130837541;
    public static final int frame_with_left_corner_common_bg = 2130837542;
    public static final int game_cancel = 2130837543;
    public static final int game_cancel_focused = 2130837544;
    public static final int game_detail_bg_left = 2130837545;
    public static final int game_detail_bg_right = 2130837546;
    public static final int game_detail_download_shadow = 2130837547;
    public static final int game_detail_line = 2130837548;
    public static final int game_detail_progressbar_bg = 2130837549;
    public static final int game_download = 2130837550;
    public static final int game_download_cancel = 2130837551;
    public static final int game_download_focused = 2130837552;
    public static final int game_focused_bg_transparent = 2130837553;
    public static final int game_install = 2130837554;
    public static final int game_install_focused = 2130837555;
    public static final int game_open = 2130837556;
    public static final int game_open_focused = 2130837557;
    public static final int header_bg = 2130837558;
    /**
     * R$drawable.icon and R$id.icon share a name but belong to different resource types and hold
     * different values. Passing one where the other is expected finds the wrong resource or none.
     */
    public static final int icon = 2130837559;
    public static final int icon_arrow_left_normal = 2130837560;
    public static final int icon_arrow_left_press = 2130837561;
    public static final int icon_arrow_right_normal = 2130837562;
    public static final int icon_arrow_right_press = 2130837563;
    public static final int icon_control = 2130837564;
    public static final int icon_control_selected = 2130837565;
    public static final int icon_hand = 2130837566;
    public static final int icon_hand_selected = 2130837567;
    public static final int icon_kinect = 2130837568;
    public static final int icon_kinect_selected = 2130837569;
    public static final int icon_mouse = 2130837570;
    public static final int icon_mouse_selected = 2130837571;
    public static final int img_update = 2130837572;
    public static final int img_update_all = 2130837573;
    public static final int img_update_all_pressed = 2130837574;
    public static final int img_update_pressed = 2130837575;
    public static final int layout_download_icon = 2130837576;
    public static final int layout_download_icon_pressed = 2130837577;
    public static final int layout_download_icon_selector = 2130837578;
    public static final int layout_update_bg = 2130837579;
    public static final int layout_update_bg_pressed = 2130837580;
    public static final int layout_update_icon_selector = 2130837581;
    public static final int loading_main = 2130837582;
    public static final int loading_progressbar = 2130837583;
    public static final int main_bg = 2130837584;
    public static final int menu_bg = 2130837585;
    public static final int menu_font_bg_selector = 2130837586;
    public static final int menu_font_selected_bg = 2130837587;
    public static final int new_show = 2130837588;
    public static final int normal_button = 2130837589;
    public static final int normal_button_focused = 2130837590;
    public static final int normal_button_selector = 2130837591;
    public static final int not_selected_background = 2130837592;
    public static final int num_hint_bg = 2130837593;
    public static final int pwrd_logo = 2130837594;
    public static final int recommend_detail_bg = 2130837595;
    public static final int recommend_video_bg = 2130837596;
    public static final int score_rating_bar = 2130837597;
    public static final int score_select = 2130837598;
    public static final int score_unselect = 2130837599;
    public static final int search_back_key_selector = 2130837600;
    public static final int search_condition_list_selector = 2130837601;
    public static final int search_filter_game_focus_icon = 2130837602;
    public static final int search_filter_game_icon = 2130837603;
    public static final int search_filter_game_selector = 2130837604;
    public static final int search_frame_drawable = 2130837605;
    public static final int search_frame_hover_drawable = 2130837606;
    public static final int search_input_bg = 2130837607;
    public static final int search_key_background_icon = 2130837608;
    public static final int search_key_btn_selector = 2130837609;
    public static final int search_key_delete_hover_icon = 2130837610;
    public static final int search_key_delete_icon = 2130837611;
    public static final int search_result_background_focus_icon = 2130837612;
    public static final int search_result_background_icon = 2130837613;
    public static final int search_result_background_selector = 2130837614;
    public static final int search_result_selector = 2130837615;
    public static final int search_type_bg_icon = 2130837616;
    public static final int search_type_focus_drawable = 2130837617;
    public static final int selected_background = 2130837618;
    public static final int selector_item_background = 2130837619;
    public static final int store_tab_focused_bg = 2130837620;
    public static final int tab_font_bg = 2130837621;
    public static final int undownload_game_background = 2130837622;
    public static final int update_all_background_selector = 2130837623;
    public static final int update_icon_selector = 2130837624;
    public static final int update_list_item_selector = 2130837625;
    public static final int upgrade_btn_dark = 2130837626;
    public static final int upgrade_btn_dark_default = 2130837627;
    public static final int upgrade_btn_dark_focused = 2130837628;
    public static final int upgrade_btn_dark_pressed = 2130837629;
    public static final int upgrade_btn_light = 2130837630;
    public static final int upgrade_spinner_inner_holo = 2130837631;
    public static final int view_menu_split = 2130837632;
    public static final int viewpage_position_off = 2130837633;
    public static final int viewpage_position_on = 2130837634;
    public static final int wanmei_logo = 2130837635;
    public static final int welcome_bg = 2130837636;
    public static final int welcome_font = 2130837637;
    public static final int welcome_icon = 2130837638;
    public static final int welcome_loading = 2130837639;
}
