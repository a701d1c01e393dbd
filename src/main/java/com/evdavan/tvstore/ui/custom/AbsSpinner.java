package com.evdavan.tvstore.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SpinnerAdapter;

/** An AdapterView over a SpinnerAdapter that keeps views it took off for reuse. */
public abstract class AbsSpinner extends AdapterView<SpinnerAdapter> {
	final RecycleBin recycleBin = new RecycleBin(this);

	public AbsSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Re-declared so that RecycleBin, in this package, can call it. */
	@Override
	protected void removeDetachedView(View child, boolean animate) {
		super.removeDetachedView(child, animate);
	}
}
