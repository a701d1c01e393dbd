/*
 * Runnable that waits out pending data changes by reposting itself, then fires the AdapterView's
 * selection callback.
 */
package com.evdavan.tvstore.ui.custom;

import android.os.Handler;

class SelectionHandler extends Handler implements Runnable {

	SelectionHandler(AdapterView adapterView) {
		super();
		view = adapterView;
	}

	public void run() {
		if (view.dataChanged)
			post(this);
		else
			view.fireOnSelected();
	}

	final AdapterView view;
}
