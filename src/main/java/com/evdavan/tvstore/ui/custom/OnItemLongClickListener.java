package com.evdavan.tvstore.ui.custom;

import android.view.View;

/**
 * Long-click callback for this package's AdapterView. Returning true consumes the event.
 */
public interface OnItemLongClickListener {

	/**
	 * The user has long selected an item.
	 * 
	 * @param parent
	 *            The AdapterView that has been clicked.
	 * @param view
	 *            The view within the AdapterView that was clicked. Note that
	 *            this is the actual View clicked and not a recycled one.
	 * @param position
	 *            The position of the clicked item.
	 * @param id
	 *            The id of the item, as set by the adapter. If the clicked view
	 *            is not defined in the adapter, this value is undefined.
	 * @return true if the listener has consumed the event, false otherwise.
	 * </p>
	 */
	boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
	
}
