/*
 * Empty event; code typed for DownloadNumChangeEvent also accepts it.
 */
package com.evdavan.tvstore.ui.common;

public class JobsChangedEvent extends DownloadNumChangeEvent {
}
