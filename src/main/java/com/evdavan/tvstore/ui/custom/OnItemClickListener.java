package com.evdavan.tvstore.ui.custom;

import android.view.View;

/**
 * Click callback. The parent is this package's AdapterView, not the platform one.
 */
public interface OnItemClickListener {

	/**
	 * The user has selected an item.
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
	 * </p>
	 */
	void onItemClick(AdapterView<?> parent, View view, int position, long id);

}
