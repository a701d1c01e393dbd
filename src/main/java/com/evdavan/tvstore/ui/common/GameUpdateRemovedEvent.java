/*
 * Empty event; code typed for RefreshUpdateBadgeEvent also accepts it.
 */
package com.evdavan.tvstore.ui.common;

public class GameUpdateRemovedEvent extends RefreshUpdateBadgeEvent {
}
