package com.evdavan.tvstore;

/**
 * String resource IDs. Read them with getString or getText. Passing the int to a method that takes
 * a CharSequence gives a compile error or a call to a different overload.
 */
public final class R$string {
    public static final int apk_exception = 2131230727;
    /**
     * app_name has the lowest ID in this class, 2131230720.
     */
    public static final int app_name = 2131230720;
    public static final int button_status_cancel = 2131230796;
    public static final int button_status_download = 2131230797;
    public static final int button_status_install = 2131230794;
    public static final int button_status_installing = 2131230795;
    public static final int button_status_open = 2131230793;
    public static final int download_exception = 2131230726;
    public static final int download_manager = 2131230746;
    public static final int game_info_plus = 2131230745;
    public static final int game_store = 2131230721;
    public static final int hot_game = 2131230723;
    public static final int install_failed_incompatible = 2131230730;
    public static final int install_failed_insufficient_storage = 2131230729;
    public static final int install_failed_invalid_apk = 2131230728;
    public static final int install_failed_unknown = 2131230731;
    public static final int my_game = 2131230722;
    public static final int network_error = 2131230725;
    public static final int str_all = 2131230792;
    public static final int str_clear_search_result = 2131230789;
    public static final int str_game_category = 2131230790;
    public static final int str_game_order = 2131230791;
    public static final int str_product_size = 2131230788;
    public static final int str_release_date = 2131230787;
    public static final int str_search_game_title = 2131230747;
    /**
     * The digit strings follow the letter strings: str_search_key_a = 2131230749 through z =
     * 2131230774, then 0 = 2131230775 through 9 = 2131230784, then clean = 2131230785 and back =
     * 2131230786. This is the same order as the search_key_* view IDs, but with a different base.
     * The string for a key is therefore not the view ID plus a fixed value unless that difference
     * (2131361890 - 2131230749 = 131141) is kept in step for all of them.
     */
    public static final int str_search_key_0 = 2131230775;
    public static final int str_search_key_1 = 2131230776;
    public static final int str_search_key_2 = 2131230777;
    public static final int str_search_key_3 = 2131230778;
    public static final int str_search_key_4 = 2131230779;
    public static final int str_search_key_5 = 2131230780;
    public static final int str_search_key_6 = 2131230781;
    public static final int str_search_key_7 = 2131230782;
    public static final int str_search_key_8 = 2131230783;
    public static final int str_search_key_9 = 2131230784;
    public static final int str_search_key_a = 2131230749;
    public static final int str_search_key_b = 2131230750;
    public static final int str_search_key_back = 2131230786;
    public static final int str_search_key_c = 2131230751;
    public static final int str_search_key_clean = 2131230785;
    public static final int str_search_key_d = 2131230752;
    public static final int str_search_key_e = 2131230753;
    public static final int str_search_key_f = 2131230754;
    public static final int str_search_key_g = 2131230755;
    public static final int str_search_key_h = 2131230756;
    public static final int str_search_key_i = 2131230757;
    public static final int str_search_key_j = 2131230758;
    public static final int str_search_key_k = 2131230759;
    public static final int str_search_key_l = 2131230760;
    public static final int str_search_key_m = 2131230761;
    public static final int str_search_key_n = 2131230762;
    public static final int str_search_key_o = 2131230763;
    public static final int str_search_key_p = 2131230764;
    public static final int str_search_key_q = 2131230765;
    public static final int str_search_key_r = 2131230766;
    public static final int str_search_key_s = 2131230767;
    public static final int str_search_key_t = 2131230768;
    public static final int str_search_key_u = 2131230769;
    public static final int str_search_key_v = 2131230770;
    public static final int str_search_key_w = 2131230771;
    public static final int str_search_key_x = 2131230772;
    public static final int str_search_key_y = 2131230773;
    public static final int str_search_key_z = 2131230774;
    public static final int str_search_tip = 2131230748;
    /**
     * test is an ordinary string resource, and removing it breaks every reference.
     */
    public static final int test = 2131230724;
    public static final int upgrade_button_upgrade = 2131230739;
    public static final int upgrade_cancel = 2131230744;
    public static final int upgrade_checking = 2131230740;
    public static final int upgrade_dialog_badversion = 2131230733;
    public static final int upgrade_dialog_version = 2131230732;
    public static final int upgrade_fail = 2131230743;
    public static final int upgrade_latest = 2131230741;
    public static final int upgrade_noupdate = 2131230742;
    public static final int upgrade_stop = 2131230734;
    public static final int upgrade_text = 2131230738;
    public static final int upgrade_title_connecting = 2131230736;
    public static final int upgrade_title_downloading = 2131230735;
    public static final int upgrade_title_versionfound = 2131230737;
}
