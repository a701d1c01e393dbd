/*
 * Parcelable creator callbacks that rebuild VerticalViewPager.SavedState from a parcel with the
 * given class loader and allocate typed arrays of it.
 */
package com.evdavan.tvstore.ui.custom;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {

	public VerticalViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
		return new VerticalViewPager.SavedState(in, loader);
	}

	public VerticalViewPager.SavedState[] newArray(int size) {
		return new VerticalViewPager.SavedState[size];
	}
}
