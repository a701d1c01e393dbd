package com.evdavan.tvstore.ui.custom;

import android.view.ContextMenu;
import android.view.View;

/**
 * Passes the target view, adapter position and row id to context-menu handlers.
 */
public class AdapterContextMenuInfo implements ContextMenu.ContextMenuInfo {

	public AdapterContextMenuInfo(View targetView, int position, long id) {
		this.targetView = targetView;
		this.position = position;
		this.id = id;
	}

	/**
	 * The child view for which the context menu is being displayed.
	 */
	public View targetView;

	/**
	 * The position in the adapter for which the context menu is being displayed.
	 */
	public int position;

	/**
	 * The row id of the item for which the context menu is being displayed.
	 */
	public long id;

}
