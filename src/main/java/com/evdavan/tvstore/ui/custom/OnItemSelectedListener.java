package com.evdavan.tvstore.ui.custom;

import android.view.View;

/**
 * Selection callbacks for this package's AdapterView. onNothingSelected reports that the selection
 * has disappeared.
 */
public interface OnItemSelectedListener {

	/**
	 * Callback method to be invoked when an item in this AdapterView has been
	 * selected.
	 * </p>
	 * 
	 * @param parent
	 *            The AdapterView where the selection happened
	 * @param view
	 *            The view within the AdapterView that was clicked
	 * @param position
	 *            The position of the view in the adapter
	 * @param id
	 *            The row id of the item that is selected
	 */
	void onItemSelected(AdapterView<?> parent, View view, int position, long id);

	/**
	 * Callback method to be invoked when the selection disappears from this
	 * view. The selection can disappear for instance when touch is activated or
	 * when the adapter becomes empty.
	 * </p>
	 * 
	 * @param parent
	 *            The AdapterView that now contains no selected item.
	 */
	void onNothingSelected(AdapterView<?> parent);
	
}
