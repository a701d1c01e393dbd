package com.evdavan.tvstore;

/**
 * Array resource IDs. The array contents are in the resources, not here.
 */
public final class R$array {
    public static final int search_order_conditions = 2131034112;
    /**
     * The name is used as it stands. A lookup must spell it exactly this way, or it will not
     * compile.
     */
    public static final int search_order_ondition_id = 2131034113;
}
