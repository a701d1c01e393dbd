package com.evdavan.tvstore;

/**
 * Style and theme resource IDs, used as themes for dialogs and activities, or as style references
 * from XML.
 */
public final class R$style {
    /**
     * AlertDialog (…257) and Dialog (…256) are separate styles, as are Theme_Dialog_Alert and
     * Transparent. Passing the wrong one to a Dialog constructor changes its window frame and
     * background.
     */
    public static final int AlertDialog = 2131296257;
    public static final int CustomDialog_Button = 2131296266;
    public static final int CustomDialog_TextAppearance = 2131296265;
    public static final int CustomDialog_Title = 2131296263;
    public static final int CustomDialog_Title_TextAppearance = 2131296264;
    public static final int Dialog = 2131296256;
    public static final int DialogWindowTitle = 2131296258;
    public static final int MyStyle_CustomDialog_TextAppearance = 2131296261;
    public static final int MyStyle_CustomDialog_Title_TextAppearance = 2131296260;
    public static final int MyStyle_Custom_Dialog_Title = 2131296259;
    public static final int Theme_Dialog_Alert = 2131296267;
    public static final int Transparent = 2131296268;
    /**
     * game_grid_item is lowercase and sits inside the ID range of the capitalized styles. Its case
     * has no effect on lookup, but its spelling must match exactly.
     */
    public static final int game_grid_item = 2131296262;
    public static final int menu_title_text_style = 2131296284;
    public static final int scoreRatingBar = 2131296285;
    public static final int search_dialog_menu = 2131296282;
    public static final int search_key_style = 2131296281;
    /**
     * The text_<n>_<hex> style names are used as they stand. The style's attributes come only from
     * the resource, not from the name.
     */
    public static final int text_100_222222 = 2131296269;
    public static final int text_22_46f0ff = 2131296276;
    public static final int text_22_ffffff = 2131296277;
    public static final int text_24_a6a7a7 = 2131296279;
    public static final int text_28_BBC0C5 = 2131296278;
    public static final int text_36_787474 = 2131296274;
    public static final int text_38_006aad = 2131296273;
    public static final int text_38_222222 = 2131296271;
    public static final int text_38_787474 = 2131296272;
    public static final int text_42_ffffff = 2131296275;
    public static final int text_45_ffffff = 2131296270;
    public static final int top_title_text_style = 2131296283;
    public static final int tvmarket_title_text = 2131296280;
}
