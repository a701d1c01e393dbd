package com.evdavan.tvstore;

/**
 * Custom attribute IDs used by XML layouts and by the R$styleable arrays. Fields are listed
 * alphabetically, not in ID order. For example, dividerWidth is the lowest value, 2130771968, and
 * state_night is the highest, 2130771979.
 */
public final class R$attr {
    /**
     * battery_inner_color (…977) sorts after battery_out_color (…975) and battery_out_width (…976)
     * by ID. R$styleable.batteryView follows ID order, not this listing order.
     */
    public static final int battery_inner_color = 2130771977;
    public static final int battery_out_color = 2130771975;
    public static final int battery_out_width = 2130771976;
    public static final int battery_progress = 2130771978;
    public static final int dividerWidth = 2130771968;
    public static final int inner_color = 2130771972;
    public static final int inner_radius = 2130771974;
    public static final int outer_color = 2130771971;
    public static final int outer_radius = 2130771973;
    public static final int slip_mode = 2130771969;
    public static final int state_highlighted = 2130771970;
    public static final int state_night = 2130771979;
}
