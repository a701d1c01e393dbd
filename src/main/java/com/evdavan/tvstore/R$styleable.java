package com.evdavan.tvstore;

/**
 * Attribute sets for obtainStyledAttributes. Each int[] lists attribute IDs in ascending value,
 * and each index constant is a position in its array. For example, batteryView holds
 * battery_out_color (…975), battery_out_width (…976), battery_inner_color (…977) and
 * battery_progress (…978) at indices 0 to 3. Reordering an array without renumbering its index
 * constants makes TypedArray reads return another attribute's value.
 */
public final class R$styleable {
    /**
     * The array name starts lowercase while its index constants use the BatteryView_ prefix. Both
     * are used as they stand.
     */
    public static final int[] batteryView = {R$attr.battery_out_color, R$attr.battery_out_width, R$attr.battery_inner_color, R$attr.battery_progress};
    public static final int BatteryView_battery_out_color = 0;
    public static final int BatteryView_battery_out_width = 1;
    public static final int BatteryView_battery_inner_color = 2;
    public static final int BatteryView_battery_progress = 3;
    /**
     * A single-attribute set, so its only valid index is 0.
     */
    public static final int[] dayOrNight = {R$attr.state_night};
    public static final int DayOrNight_state_night = 0;
    /**
     * The three framework attribute IDs come first because their values are lower than any custom
     * attribute ID. Their positions are named by the HorizontalListView_android_* constants, and
     * dividerWidth is last at index 3.
     */
    public static final int[] horizontalListView = {16842976, 16843049, 16843685, R$attr.dividerWidth};
    public static final int HorizontalListView_android_fadingEdgeLength = 0;
    public static final int HorizontalListView_android_divider = 1;
    public static final int HorizontalListView_android_requiresFadingEdge = 2;
    public static final int HorizontalListView_dividerWidth = 3;
    public static final int[] horizontalSlipLayout = {R$attr.slip_mode};
    public static final int HorizontalSlipLayout_slip_mode = 0;
    /**
     * ThemeView order is outer_color, inner_color, outer_radius, inner_radius, and that is also
     * ascending ID order (…971 to …974). Index 1 is inner_color, not outer_radius.
     */
    public static final int[] themeView = {R$attr.outer_color, R$attr.inner_color, R$attr.outer_radius, R$attr.inner_radius};
    public static final int ThemeView_outer_color = 0;
    public static final int ThemeView_inner_color = 1;
    public static final int ThemeView_outer_radius = 2;
    public static final int ThemeView_inner_radius = 3;
    /**
     * The index constant for this array is named state_button_state_highlighted, not
     * StateButton_…. Look it up by that exact name.
     */
    public static final int[] stateButton = {R$attr.state_highlighted};
    public static final int state_button_state_highlighted = 0;
}
