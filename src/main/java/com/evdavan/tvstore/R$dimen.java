package com.evdavan.tvstore;

/**
 * Dimension resource IDs. A value here is an ID, never a size in pixels. Convert it with
 * Resources.getDimensionPixelSize, getDimensionPixelOffset or getDimension. Using the raw int as a
 * size yields a value near two billion.
 */
public final class R$dimen {
    /**
     * Width and height entries of the same element are not guaranteed adjacent IDs. Always look
     * each one up by its own name.
     */
    public static final int activity_search_search_grey_divider_width = 2131165312;
    public static final int activity_search_search_key_frame_content_width = 2131165311;
    public static final int clear_result_btn_text_size = 2131165337;
    public static final int content_fragment_height = 2131165389;
    public static final int content_fragment_width = 2131165390;
    public static final int dialog_font_size1 = 2131165198;
    public static final int dialog_font_size2 = 2131165199;
    public static final int dialog_icon_height = 2131165186;
    public static final int dialog_icon_width = 2131165185;
    public static final int exit_dialog_height = 2131165421;
    public static final int exit_dialog_tv_cancel_padding = 2131165428;
    public static final int exit_dialog_tv_cancel_width = 2131165427;
    public static final int exit_dialog_tv_confirm_margin_right = 2131165426;
    public static final int exit_dialog_tv_confirm_padding = 2131165425;
    public static final int exit_dialog_tv_confirm_width = 2131165424;
    public static final int exit_dialog_tv_title_margin_bottom = 2131165423;
    public static final int exit_dialog_tv_title_margin_top = 2131165422;
    public static final int game_bg_margin = 2131165195;
    public static final int game_bg_width = 2131165194;
    public static final int game_category_item_game_category_name_padding_bottom = 2131165326;
    public static final int game_category_item_game_category_name_padding_top = 2131165325;
    public static final int game_company_game_detail_new_margin_right = 2131165292;
    public static final int game_company_game_detail_new_margin_top = 2131165294;
    public static final int game_company_text_size = 2131165252;
    public static final int game_date_text_size = 2131165256;
    public static final int game_detail_activity_left_height = 2131165270;
    public static final int game_detail_activity_left_width = 2131165268;
    public static final int game_detail_fragment_width = 2131165212;
    public static final int game_focused_bg_height = 2131165190;
    public static final int game_focused_bg_width = 2131165189;
    public static final int game_icon_game_detail_new_height = 2131165280;
    /**
     * game_icon_game_detail_new_width is 2131165434, the highest ID in this class. Its height
     * counterpart is 2131165280. Code that derives one from the other by offset would pick an
     * unrelated dimension.
     */
    public static final int game_icon_game_detail_new_width = 2131165434;
    public static final int game_image_height = 2131165236;
    public static final int game_image_width = 2131165235;
    public static final int game_install_game_detail_new_margin_top = 2131165281;
    public static final int game_item_margin_left = 2131165192;
    public static final int game_item_margin_top = 2131165193;
    public static final int game_margin = 2131165191;
    public static final int game_name_game_detail_new_margin_left = 2131165289;
    /**
     * Names spelled "marging" are used as they stand. Renaming them requires changing the
     * resources and every reference together.
     */
    public static final int game_name_marging_bottom = 2131165239;
    public static final int game_name_marging_left = 2131165237;
    public static final int game_name_marging_top = 2131165238;
    public static final int game_name_text_size = 2131165251;
    public static final int game_rate_detail_new_width = 2131165284;
    public static final int game_rate_margin_left = 2131165305;
    public static final int game_size_game_detail_new_margin_left = 2131165295;
    public static final int game_size_text_size = 2131165255;
    public static final int game_support_detail_new_width = 2131165283;
    public static final int game_type_text_size = 2131165253;
    public static final int game_version_text_size = 2131165254;
    public static final int hot_height_two = 2131165188;
    public static final int hot_width_one = 2131165187;
    public static final int img_num_bg_margin_left = 2131165407;
    public static final int img_num_bg_margin_top = 2131165406;
    public static final int info_game_detail_new_line_spacing_extra = 2131165304;
    public static final int info_game_detail_new_margin_left = 2131165302;
    public static final int info_game_detail_new_margin_top = 2131165303;
    public static final int iv_control_margin_left = 2131165419;
    public static final int iv_kinect_margin_left = 2131165418;
    public static final int iv_logo_margin_left = 2131165393;
    public static final int iv_logo_margin_right = 2131165394;
    public static final int iv_mouse_margin_left = 2131165420;
    public static final int layout_bottom_marging_left = 2131165246;
    public static final int layout_company_marging_right = 2131165241;
    public static final int layout_company_type_game_detail_new_margin_left = 2131165290;
    public static final int layout_company_type_game_detail_new_margin_top = 2131165291;
    public static final int layout_content_padding_left = 2131165273;
    public static final int layout_content_padding_right = 2131165274;
    public static final int layout_content_padding_top = 2131165272;
    public static final int layout_fragment_hlistview_divider_width = 2131165433;
    public static final int layout_header_height = 2131165392;
    public static final int layout_left_game_detail_new_padding = 2131165275;
    public static final int layout_left_game_detail_new_padding_left = 2131165278;
    public static final int layout_left_game_detail_new_padding_right = 2131165277;
    public static final int layout_left_game_detail_new_padding_top = 2131165279;
    public static final int layout_left_height = 2131165233;
    public static final int layout_left_padding = 2131165234;
    public static final int layout_left_width = 2131165232;
    public static final int layout_main_fragment_game_detail_height = 2131165220;
    public static final int layout_main_fragment_game_detail_padding_bottom = 2131165224;
    public static final int layout_main_fragment_game_detail_padding_left = 2131165221;
    public static final int layout_main_fragment_game_detail_padding_right = 2131165222;
    public static final int layout_main_fragment_game_detail_padding_top = 2131165223;
    public static final int layout_main_fragment_game_detail_width = 2131165219;
    public static final int layout_main_fragment_my_game_detail_height = 2131165263;
    public static final int layout_main_fragment_my_game_detail_padding_bottom = 2131165267;
    public static final int layout_main_fragment_my_game_detail_padding_left = 2131165264;
    public static final int layout_main_fragment_my_game_detail_padding_right = 2131165265;
    public static final int layout_main_fragment_my_game_detail_padding_top = 2131165266;
    public static final int layout_main_fragment_my_game_detail_width = 2131165262;
    public static final int layout_middle_marging_bottom = 2131165243;
    public static final int layout_middle_marging_left = 2131165242;
    public static final int layout_no_content_hint_margin_bottom = 2131165261;
    public static final int layout_no_content_hint_margin_left = 2131165258;
    public static final int layout_no_content_hint_margin_right = 2131165259;
    public static final int layout_no_content_hint_margin_top = 2131165260;
    public static final int layout_num_margin_left = 2131165396;
    public static final int layout_num_padding_top = 2131165397;
    public static final int layout_recommend_detail_height = 2131165214;
    public static final int layout_recommend_detail_padding_bottom = 2131165218;
    public static final int layout_recommend_detail_padding_left = 2131165215;
    public static final int layout_recommend_detail_padding_right = 2131165216;
    public static final int layout_recommend_detail_padding_top = 2131165217;
    public static final int layout_recommend_detail_width = 2131165213;
    public static final int layout_right_game_detail_new_margin_left = 2131165288;
    public static final int layout_right_game_detail_new_padding_left = 2131165287;
    public static final int layout_right_game_detail_new_padding_right = 2131165286;
    public static final int layout_right_game_detail_new_padding_top = 2131165285;
    public static final int layout_right_game_detail_new_padding_top_left = 2131165276;
    public static final int layout_right_margin_left = 2131165231;
    public static final int layout_size_marging_right = 2131165245;
    public static final int layout_support_game_detail_new_margin_top = 2131165282;
    public static final int layout_top_marging_left = 2131165240;
    public static final int layout_version_marging_right = 2131165244;
    public static final int layout_version_size_game_detail_new_margin_left = 2131165293;
    public static final int layout_viewpager_game_detail_new_height = 2131165299;
    public static final int layout_viewpager_game_detail_new_margin_top = 2131165298;
    public static final int left_fragment_width = 2131165204;
    public static final int list_view_divider_height = 2131165225;
    public static final int list_view_height = 2131165230;
    public static final int list_view_padding_bottom = 2131165229;
    public static final int list_view_padding_left = 2131165226;
    public static final int list_view_padding_right = 2131165227;
    public static final int list_view_padding_top = 2131165228;
    public static final int logo_margin_bottom = 2131165202;
    public static final int logo_margin_left = 2131165200;
    public static final int logo_margin_right = 2131165203;
    public static final int logo_margin_top = 2131165201;
    /**
     * The name keeps the mTextView spelling as it stands.
     */
    public static final int mTextView_height = 2131165399;
    public static final int mVerticalViewPager_height = 2131165402;
    public static final int menu_title_text_style_text_size = 2131165411;
    /**
     * progressbar_height_1 and progressbar_height_2 are separate resources. The numeric suffix
     * does not imply any relation between their values.
     */
    public static final int progressbar_height_1 = 2131165196;
    public static final int progressbar_height_2 = 2131165197;
    /**
     * The rating bar min/max heights come in small and big pairs. Each of the four is a separate
     * lookup, and the code does not check min against max.
     */
    public static final int rating_bar_big_maxHeight = 2131165415;
    public static final int rating_bar_big_minHeight = 2131165414;
    public static final int rating_bar_game_detail_new_margin_left = 2131165296;
    public static final int rating_bar_game_detail_new_margin_top = 2131165297;
    public static final int rating_bar_margin_right = 2131165247;
    public static final int rating_bar_small_maxHeight = 2131165413;
    public static final int rating_bar_small_minHeight = 2131165412;
    public static final int rating_dialog_height = 2131165429;
    public static final int rating_dialog_padding = 2131165430;
    public static final int rating_dialog_ratingbar_margin_top = 2131165432;
    public static final int rating_dialog_tv_info_margin_top = 2131165431;
    public static final int recommend_video_height = 2131165208;
    public static final int recommend_video_margin_bottom = 2131165210;
    public static final int recommend_video_margin_left = 2131165209;
    public static final int recommend_video_padding = 2131165211;
    public static final int recommend_video_width = 2131165207;
    public static final int search_condition_category_linear_width = 2131165317;
    public static final int search_condition_clear_result_btn_width = 2131165315;
    /**
     * "oder" is part of the resource name. The sibling entry is spelled
     * search_condition_game_order_padding_top, so the pair does not share a common prefix.
     */
    public static final int search_condition_game_oder_padding_bottom = 2131165323;
    public static final int search_condition_game_order_padding_top = 2131165322;
    public static final int search_condition_game_type_padding_bottom = 2131165319;
    public static final int search_condition_game_type_padding_top = 2131165318;
    public static final int search_condition_layout_height = 2131165313;
    public static final int search_condition_order_linear_width = 2131165321;
    public static final int search_condition_top_line_view_height = 2131165314;
    /**
     * The three vertical line widths are separate resources even where they render alike. Changing
     * one does not change the others.
     */
    public static final int search_condition_vertical_line_view1_width = 2131165316;
    public static final int search_condition_vertical_line_view2_width = 2131165320;
    public static final int search_condition_vertical_line_view3_width = 2131165324;
    /**
     * The search_key_* sizes are per-element. The key grid, the hint, the input field and the
     * condition button each read their own entry.
     */
    public static final int search_key_game_category_name_text_size = 2131165340;
    public static final int search_key_game_type_text_size = 2131165338;
    public static final int search_key_hint_text_size = 2131165342;
    public static final int search_key_order_by_text_size = 2131165339;
    public static final int search_key_search_condition_btn_margin_top = 2131165329;
    public static final int search_key_search_condition_btn_text_size = 2131165341;
    public static final int search_key_search_condition_linear_padding_left = 2131165327;
    public static final int search_key_search_condition_linear_padding_right = 2131165328;
    public static final int search_key_search_et_margin_top = 2131165332;
    public static final int search_key_search_et_padding = 2131165333;
    public static final int search_key_search_et_text_size = 2131165343;
    public static final int search_key_search_key_back_height = 2131165335;
    public static final int search_key_search_key_back_margin = 2131165336;
    public static final int search_key_search_key_style_height = 2131165345;
    public static final int search_key_search_key_style_margin = 2131165346;
    public static final int search_key_search_key_style_text_size = 2131165347;
    public static final int search_key_search_key_style_width = 2131165344;
    public static final int search_key_table_layout_margin_top = 2131165334;
    public static final int search_key_textview_hint_margin_bottom = 2131165331;
    public static final int search_key_textview_hint_margin_top = 2131165330;
    public static final int search_result_horizontal_spacing = 2131165205;
    public static final int search_result_item_layout_content_margin_left = 2131165352;
    public static final int search_result_item_layout_root_padding = 2131165349;
    public static final int search_result_item_result_game_date_label_margin_bottom = 2131165356;
    public static final int search_result_item_result_game_date_label_text_size = 2131165361;
    public static final int search_result_item_result_game_date_margin_bottom = 2131165357;
    public static final int search_result_item_result_game_date_text_size = 2131165362;
    public static final int search_result_item_result_game_name_margin_top = 2131165353;
    public static final int search_result_item_result_game_name_text_size = 2131165358;
    public static final int search_result_item_result_icon_height = 2131165351;
    public static final int search_result_item_result_icon_width = 2131165350;
    public static final int search_result_item_result_size_label_tv_margin_bottom = 2131165354;
    public static final int search_result_item_result_size_label_tv_text_size = 2131165359;
    public static final int search_result_item_result_size_tv_margin_bottom = 2131165355;
    public static final int search_result_item_result_size_tv_text_size = 2131165360;
    /**
     * The doubled "search_result_search_result" prefix is part of the name.
     */
    public static final int search_result_search_result_gridview_padding = 2131165348;
    public static final int search_result_vertical_spacing = 2131165206;
    /**
     * The name is short, so its use cannot be inferred from the name; check the layouts that
     * reference it before changing it.
     */
    public static final int shadow_w = 2131165269;
    public static final int support_view_margin_bottom = 2131165249;
    public static final int support_view_margin_right = 2131165248;
    /**
     * test_value holds the lowest ID in this class, 2131165184.
     */
    public static final int test_value = 2131165184;
    /**
     * The text_<n>_<hex>_text_size names are used as they stand. Nothing in this class ties the
     * value to the number in the name. The size comes only from the resource.
     */
    public static final int text_22_46f0ff_text_size = 2131165308;
    public static final int text_22_ffffff_text_size = 2131165309;
    public static final int text_24_a6a7a7_text_size = 2131165306;
    public static final int text_28_BBC0C5_text_size = 2131165310;
    public static final int text_42_ffffff_text_size = 2131165307;
    public static final int top_title_text_style_text_size = 2131165398;
    public static final int tv_download_ratio_text_size = 2131165250;
    public static final int tv_downloadedgame_num_margin_left = 2131165408;
    public static final int tv_downloadlist_height = 2131165405;
    public static final int tv_downloadlist_text_size = 2131165410;
    public static final int tv_downloadlist_width = 2131165404;
    public static final int tv_num_margin_left = 2131165400;
    public static final int tv_support_text_size = 2131165257;
    public static final int tv_update_all_text_size = 2131165373;
    public static final int tv_update_margin_left = 2131165395;
    /**
     * The update_fragment_* and update_list_item_* groups size different views. Editing one group
     * does not affect the other.
     */
    public static final int update_fragment_listview_divider_height = 2131165368;
    public static final int update_fragment_listview_margin_bottom = 2131165372;
    public static final int update_fragment_listview_margin_left = 2131165369;
    public static final int update_fragment_listview_margin_right = 2131165370;
    public static final int update_fragment_listview_margin_top = 2131165371;
    public static final int update_fragment_tv_update_all_drawable_padding = 2131165367;
    public static final int update_fragment_tv_update_all_margin_left = 2131165363;
    public static final int update_fragment_tv_update_all_margin_top = 2131165364;
    public static final int update_fragment_tv_update_all_padding_left = 2131165365;
    public static final int update_fragment_tv_update_all_padding_right = 2131165366;
    public static final int update_list_item_game_image_height = 2131165379;
    public static final int update_list_item_game_image_width = 2131165378;
    public static final int update_list_item_game_name_margin_bottom = 2131165380;
    public static final int update_list_item_game_name_margin_left = 2131165382;
    public static final int update_list_item_game_name_margin_top = 2131165381;
    public static final int update_list_item_layout_company_margin_right = 2131165384;
    public static final int update_list_item_layout_left_height = 2131165376;
    public static final int update_list_item_layout_left_padding = 2131165377;
    public static final int update_list_item_layout_left_width = 2131165375;
    public static final int update_list_item_layout_middle_margin_bottom = 2131165386;
    public static final int update_list_item_layout_middle_margin_left = 2131165385;
    public static final int update_list_item_layout_right_margin_left = 2131165374;
    public static final int update_list_item_layout_size_margin_right = 2131165388;
    public static final int update_list_item_layout_top_margin_left = 2131165383;
    public static final int update_list_item_layout_version_margin_right = 2131165387;
    /**
     * vertical_view_pager_margin and view_pager_margin are independent resources.
     */
    public static final int vertical_view_pager_margin = 2131165416;
    public static final int view_download_line_height = 2131165403;
    public static final int view_pager_margin = 2131165417;
    public static final int view_vertical_line_width = 2131165409;
    public static final int viewpager_container_margin_left = 2131165401;
    public static final int viewpager_game_detail_new_margin_left = 2131165300;
    public static final int viewpager_game_detail_new_margin_right = 2131165301;
    public static final int web_view_margin = 2131165271;
    public static final int welcome_font_margin_top = 2131165391;
}
