package com.evdavan.tvstore.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Adapter;

/** A ViewGroup whose children show the items of an adapter, one of them selected. */
public abstract class AdapterView<T extends Adapter> extends ViewGroup {
	T adapter;
	OnItemSelectedListener onItemSelectedListener;
	/** Set while the adapter's data is newer than the children; the next layout clears it. */
	boolean dataChanged;
	/** Adapter position of child 0. */
	int firstPosition;
	int itemCount;
	int selectedPosition = -1;
	private SelectionHandler selectionHandler;

	public AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Tells the listener about the new selection, after the pending layout when the data changed. */
	void selectionChanged() {
		if (onItemSelectedListener == null)
			return;
		if (!dataChanged) {
			fireOnSelected();
			return;
		}
		if (selectionHandler == null)
			selectionHandler = new SelectionHandler(this);
		selectionHandler.post(selectionHandler);
	}

	void fireOnSelected() {
		if (onItemSelectedListener == null)
			return;
		int p = selectedPosition;
		if (p >= 0)
			onItemSelectedListener.onItemSelected(this, getChildAt(p - firstPosition), p, adapter.getItemId(p));
		else
			onItemSelectedListener.onNothingSelected(this);
	}
}
