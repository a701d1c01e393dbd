package com.evdavan.tvstore;

/**
 * View IDs used with findViewById and in layouts. A lookup returns null when the current layout
 * has no view with that ID, so callers must inflate the matching layout first.
 */
public final class R$id {
    /**
     * The values are not in name order. body is 2131361941, near the top of the range, while
     * listview_download_manager is the lowest at 2131361792.
     */
    public static final int body = 2131361941;
    public static final int category_frame = 2131361822;
    public static final int category_linear = 2131361881;
    public static final int clear_result_btn = 2131361879;
    public static final int content = 2131361828;
    public static final int divider_horizontal = 2131361830;
    public static final int divider_vertical = 2131361832;
    public static final int game_category = 2131361807;
    public static final int game_category_listview = 2131361882;
    public static final int game_category_name = 2131361855;
    public static final int game_company = 2131361806;
    public static final int game_company_label = 2131361805;
    public static final int game_date = 2131361842;
    public static final int game_description = 2131361815;
    public static final int game_icon = 2131361796;
    public static final int game_image = 2131361835;
    public static final int game_install = 2131361797;
    public static final int game_name = 2131361802;
    public static final int game_order_listview = 2131361885;
    public static final int game_rate = 2131361799;
    public static final int game_size = 2131361810;
    public static final int game_support = 2131361798;
    public static final int game_type = 2131361838;
    public static final int game_version = 2131361809;
    /**
     * R$id.icon is a view ID and differs from R$drawable.icon, 2130837559.
     */
    public static final int icon = 2131361825;
    public static final int id_gallery = 2131361848;
    public static final int id_horizontalScrollView = 2131361847;
    public static final int img_downloadgame_num_bg = 2131361869;
    public static final int img_num_bg = 2131361875;
    public static final int img_updategame_num_bg = 2131361864;
    public static final int iv_control = 2131361944;
    public static final int iv_hand = 2131361942;
    public static final int iv_kinect = 2131361943;
    public static final int iv_left_arrow = 2131361812;
    public static final int iv_loading = 2131361824;
    public static final int iv_logo = 2131361859;
    public static final int iv_mouse = 2131361945;
    public static final int iv_right_arrow = 2131361814;
    public static final int layout_bg = 2131361823;
    public static final int layout_bottom = 2131361843;
    public static final int layout_company = 2131361837;
    public static final int layout_company_type = 2131361804;
    public static final int layout_content = 2131361794;
    public static final int layout_download = 2131361866;
    public static final int layout_download_num = 2131361868;
    public static final int layout_header = 2131361817;
    public static final int layout_left = 2131361795;
    public static final int layout_main = 2131361793;
    public static final int layout_middle = 2131361839;
    public static final int layout_name = 2131361801;
    public static final int layout_no_content_hint = 2131361852;
    public static final int layout_recommend_detail = 2131361854;
    public static final int layout_right = 2131361800;
    public static final int layout_root = 2131361929;
    public static final int layout_size = 2131361841;
    public static final int layout_top = 2131361836;
    public static final int layout_update = 2131361861;
    public static final int layout_update_num = 2131361863;
    public static final int layout_version = 2131361840;
    public static final int layout_version_size = 2131361808;
    public static final int listview = 2131361849;
    public static final int listview_download_manager = 2131361792;
    public static final int listview_update = 2131361937;
    public static final int mImageView = 2131361850;
    public static final int mImageViewNew = 2131361853;
    public static final int mRatingBar = 2131361811;
    public static final int mSupportView = 2131361803;
    public static final int mTextView = 2131361851;
    public static final int mViewPager = 2131361813;
    public static final int message = 2131361829;
    public static final int negativeButton = 2131361831;
    public static final int opt_type = 2131361846;
    public static final int order_linear = 2131361884;
    public static final int positiveButton = 2131361833;
    public static final int progress = 2131361938;
    public static final int progressBar = 2131361818;
    public static final int progress_number = 2131361940;
    public static final int progress_percent = 2131361939;
    public static final int rb_game_score = 2131361844;
    public static final int result_game_date = 2131361935;
    public static final int result_game_date_label = 2131361934;
    public static final int result_game_name = 2131361931;
    public static final int result_icon = 2131361930;
    public static final int result_size_label_tv = 2131361932;
    public static final int result_size_tv = 2131361933;
    public static final int search_condition_btn = 2131361888;
    public static final int search_condition_linear = 2131361887;
    public static final int search_et = 2131361889;
    public static final int search_grey_divider = 2131361820;
    /**
     * The on-screen key IDs run contiguously: search_key_a = 2131361890 through search_key_z =
     * 2131361915 (a + 25), then search_key_0 = z + 1 = 2131361916 through search_key_9 =
     * 2131361925. After those come search_key_clear = 2131361926 and search_key_back = 2131361927.
     * Any code that computes a key from an offset depends on this order staying unchanged.
     */
    public static final int search_key_0 = 2131361916;
    public static final int search_key_1 = 2131361917;
    public static final int search_key_2 = 2131361918;
    public static final int search_key_3 = 2131361919;
    public static final int search_key_4 = 2131361920;
    public static final int search_key_5 = 2131361921;
    public static final int search_key_6 = 2131361922;
    public static final int search_key_7 = 2131361923;
    public static final int search_key_8 = 2131361924;
    public static final int search_key_9 = 2131361925;
    /**
     * search_key_a is the base of the letter block. The letter for a key ID k is 'a' + (k -
     * search_key_a) while k is at most search_key_z.
     */
    public static final int search_key_a = 2131361890;
    public static final int search_key_b = 2131361891;
    public static final int search_key_back = 2131361927;
    public static final int search_key_c = 2131361892;
    /**
     * The view ID is search_key_clear, while the matching string is str_search_key_clean. The
     * names differ as they stand.
     */
    public static final int search_key_clear = 2131361926;
    public static final int search_key_d = 2131361893;
    public static final int search_key_e = 2131361894;
    public static final int search_key_f = 2131361895;
    public static final int search_key_frame_content = 2131361819;
    public static final int search_key_g = 2131361896;
    public static final int search_key_h = 2131361897;
    public static final int search_key_i = 2131361898;
    public static final int search_key_j = 2131361899;
    public static final int search_key_k = 2131361900;
    public static final int search_key_l = 2131361901;
    public static final int search_key_m = 2131361902;
    public static final int search_key_n = 2131361903;
    public static final int search_key_o = 2131361904;
    public static final int search_key_p = 2131361905;
    public static final int search_key_q = 2131361906;
    public static final int search_key_r = 2131361907;
    public static final int search_key_s = 2131361908;
    public static final int search_key_t = 2131361909;
    public static final int search_key_u = 2131361910;
    public static final int search_key_v = 2131361911;
    public static final int search_key_w = 2131361912;
    public static final int search_key_x = 2131361913;
    public static final int search_key_y = 2131361914;
    public static final int search_key_z = 2131361915;
    public static final int search_result_gridview = 2131361928;
    public static final int search_result_list_frame_content = 2131361821;
    public static final int title = 2131361826;
    public static final int titleContainer = 2131361857;
    public static final int titleDividerTop = 2131361827;
    public static final int titleView = 2131361856;
    public static final int top_line_view = 2131361878;
    public static final int tv_cancel = 2131361874;
    public static final int tv_confirm = 2131361873;
    public static final int tv_download = 2131361867;
    public static final int tv_download_ratio = 2131361834;
    public static final int tv_downloadgame_num = 2131361870;
    public static final int tv_info = 2131361877;
    public static final int tv_num = 2131361876;
    public static final int tv_search = 2131361860;
    public static final int tv_support = 2131361845;
    /**
     * tv_test_dimen is an ordinary view ID like the rest. Removing it from the layout makes any
     * findViewById on it return null.
     */
    public static final int tv_test_dimen = 2131361871;
    public static final int tv_title = 2131361872;
    public static final int tv_update = 2131361862;
    public static final int tv_update_all = 2131361936;
    public static final int tv_updategame_num = 2131361865;
    public static final int vertical_line_view1 = 2131361880;
    public static final int vertical_line_view2 = 2131361883;
    public static final int vertical_line_view3 = 2131361886;
    public static final int view_vertical_line = 2131361858;
    public static final int webView = 2131361816;
}
