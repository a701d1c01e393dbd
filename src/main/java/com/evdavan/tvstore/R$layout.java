package com.evdavan.tvstore;

/**
 * Layout resource IDs, consecutive in alphabetical order from activity_downloadlist = 2130903040
 * to view_game_support = 2130903080, which makes 41 layouts. Adding one shifts every later ID,
 * with the same inlining caveat as the other classes.
 */
public final class R$layout {
    public static final int activity_downloadlist = 2130903040;
    public static final int activity_game_detail_new = 2130903041;
    public static final int activity_news = 2130903042;
    public static final int activity_search = 2130903043;
    public static final int activity_tvstore = 2130903044;
    public static final int activity_welcome = 2130903045;
    /**
     * "commom" is part of the resource name as it stands.
     */
    public static final int commom_custom_dialog_template = 2130903046;
    public static final int download_list_item = 2130903047;
    public static final int download_list_item_new = 2130903048;
    public static final int fragment_category_new = 2130903049;
    /**
     * Layouts with _new or _test suffixes are distinct resources. Inflating one gives only the
     * view IDs defined in that file, so findViewById for IDs from a sibling layout returns null.
     */
    public static final int fragment_category_test = 2130903050;
    public static final int fragment_download_manager = 2130903051;
    public static final int fragment_download_manager_new = 2130903052;
    public static final int fragment_game_detail = 2130903053;
    public static final int fragment_my_game = 2130903054;
    public static final int fragment_my_game_detail = 2130903055;
    public static final int fragment_my_game_detail_new = 2130903056;
    public static final int fragment_my_game_detail_test = 2130903057;
    public static final int fragment_my_game_new = 2130903058;
    public static final int fragment_my_game_test = 2130903059;
    public static final int fragment_recommend = 2130903060;
    public static final int fragment_recommend_detail = 2130903061;
    public static final int fragment_recommend_new = 2130903062;
    public static final int fragment_viewpager = 2130903063;
    public static final int game_category_item = 2130903064;
    public static final int include_category = 2130903065;
    public static final int include_header = 2130903066;
    public static final int layout_category_detail = 2130903067;
    public static final int layout_category_detail_new = 2130903068;
    public static final int layout_exit_dialog = 2130903069;
    public static final int layout_menu_item = 2130903070;
    public static final int layout_rate_dialog = 2130903071;
    public static final int search_condition = 2130903072;
    public static final int search_key = 2130903073;
    public static final int search_result = 2130903074;
    public static final int search_result_item = 2130903075;
    public static final int update_fragment = 2130903076;
    public static final int update_list_item = 2130903077;
    public static final int upgrade_alert_dialog_progress = 2130903078;
    public static final int upgrade_progress_dialog = 2130903079;
    public static final int view_game_support = 2130903080;
}
