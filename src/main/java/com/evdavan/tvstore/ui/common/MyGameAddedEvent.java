/*
 * Empty event; code typed for InstallNumChangeEvent also accepts it.
 */
package com.evdavan.tvstore.ui.common;

public class MyGameAddedEvent extends InstallNumChangeEvent {
}
