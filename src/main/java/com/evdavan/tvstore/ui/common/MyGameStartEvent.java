/*
 * Empty event; code typed for LauncherAppEvent also accepts it.
 */
package com.evdavan.tvstore.ui.common;

public class MyGameStartEvent extends LauncherAppEvent {
}
