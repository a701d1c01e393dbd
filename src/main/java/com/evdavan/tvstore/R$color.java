package com.evdavan.tvstore;

/**
 * Color resource IDs. Each value is a resource ID, not an ARGB color. Passing it straight to
 * setTextColor or setBackgroundColor paints whatever color the integer happens to encode. Resolve
 * it first through Resources, for example getColor or getColorStateList.
 */
public final class R$color {
    public static final int black = 2131099650;
    public static final int clear_search_result_color = 2131099680;
    /**
     * Entries whose names end in _selector may need getColorStateList rather than getColor when
     * they resolve to a state list.
     */
    public static final int color_main_tab_text_selector = 2131099681;
    public static final int color_with_highlight = 2131099682;
    public static final int common_bg = 2131099654;
    public static final int common_bg_light = 2131099655;
    public static final int common_descript_text = 2131099667;
    public static final int dialog_font_color = 2131099661;
    public static final int divider_light = 2131099657;
    public static final int divider_light_deep = 2131099656;
    public static final int download_mng_game_detail_selector = 2131099683;
    public static final int download_progress_bar = 2131099662;
    public static final int download_progress_bar_front = 2131099663;
    public static final int download_ratio_selector = 2131099684;
    public static final int eight_black = 2131099673;
    public static final int exit_dialog_button_text_selector = 2131099685;
    public static final int game_detail_name = 2131099672;
    public static final int game_outer_line = 2131099671;
    public static final int green = 2131099658;
    public static final int half_black = 2131099651;
    public static final int half_white = 2131099649;
    public static final int holo_blue_light = 2131099664;
    public static final int indicator_focus_color = 2131099669;
    public static final int indicator_normal_color = 2131099670;
    public static final int main_tab_text_normal = 2131099659;
    public static final int main_tab_text_selected = 2131099660;
    public static final int menu_title_text_selector = 2131099686;
    public static final int operation_text = 2131099666;
    public static final int red = 2131099668;
    public static final int search_condition_list_select_color = 2131099675;
    public static final int search_edit_text = 2131099665;
    public static final int search_item_frame_color = 2131099674;
    public static final int search_key_text_color = 2131099687;
    public static final int search_result_content_text_color_selector = 2131099688;
    public static final int search_result_title_text_color_selector = 2131099689;
    public static final int search_type_bg_focus_fill_color = 2131099678;
    public static final int search_type_bg_focus_translucent_color = 2131099677;
    public static final int search_type_bg_selector_color = 2131099679;
    public static final int search_type_text_color = 2131099676;
    public static final int top_title_text_selector = 2131099690;
    public static final int transparent = 2131099652;
    public static final int transparent_black = 2131099653;
    /**
     * white has the lowest ID in this class, 2131099648, even though it is listed last. Do not
     * infer ID order from declaration order.
     */
    public static final int white = 2131099648;
}
