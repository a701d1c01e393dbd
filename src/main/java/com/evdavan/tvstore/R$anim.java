package com.evdavan.tvstore;

/**
 * Animation resource IDs, one per animation resource. The values are consecutive: 2130968576,
 * 2130968577, 2130968578.
 */
public final class R$anim {
    /**
     * This is a resource ID, not an animation object. Load it with AnimationUtils.loadAnimation or
     * pass it to an API that takes an animation resource.
     */
    public static final int in_from_right = 2130968576;
    public static final int out_to_right = 2130968577;
    public static final int upgrade_progressbar_spin = 2130968578;
}
